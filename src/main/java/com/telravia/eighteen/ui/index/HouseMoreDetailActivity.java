/*
 * Shows the extra details of one new-house project, the Parcelable MoreMsgBean passed in through
 * the Intent, with a vertical list of its permits. start packs the bean and title under two extra
 * keys, and initData reads them back under the same keys. initData then sets the title, copies
 * each bean value into its @BindView TextView and loads the permits into the list's adapter. It
 * relies on those fields already being filled, which HouseMoreDetailActivity_ViewBinding does by
 * looking them up in the layout from getLayoutId.
 */
package com.telravia.eighteen.ui.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.caltezo.region.ActivityNavigator;
import com.caltezo.base.BaseActivity;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtil;
import com.telravia.eighteen.R;
import com.telravia.eighteen.adapter.HouseDetailMoreAdapter;
import com.telravia.eighteen.entity.NewHouseDetailEntity;

import java.util.ArrayList;

public class HouseMoreDetailActivity extends BaseActivity {

    /**
     * These keys must match between start and initData; renaming one side makes the read return
     * null and the screen show only the title.
     */
    private static final String EXTRA_BEAN = "BEAN";
    private static final String EXTRA_TITLE = "TITLE";

    @BindView(R.id.tv_more_company)
    TextView mTvCompany;
    @BindView(R.id.tv_more_status)
    TextView mTvStatus;
    @BindView(R.id.tv_more_averageprice)
    TextView mTvAverageprice;
    @BindView(R.id.tv_more_newopening)
    TextView mTvNewopening;
    @BindView(R.id.tv_more_time)
    TextView mTvTime;
    @BindView(R.id.tv_more_location)
    TextView mTvLocation;
    @BindView(R.id.tv_more_buildingaddress)
    TextView mTvBuildingaddress;
    @BindView(R.id.tv_more_buyaddress)
    TextView mTvBuyaddress;
    @BindView(R.id.tv_more_buildingtype)
    TextView mTvBuildingtype;
    @BindView(R.id.tv_more_year)
    TextView mTvYear;
    @BindView(R.id.tv_more_decoration)
    TextView mTvDecoration;
    @BindView(R.id.tv_more_area)
    TextView mTvArea;
    @BindView(R.id.tv_more_area1)
    TextView mTvArea1;
    @BindView(R.id.tv_more_volumerate)
    TextView mTvVolumerate;
    @BindView(R.id.tv_more_greenrate)
    TextView mTvGreenrate;
    @BindView(R.id.tv_more_room)
    TextView mTvRoom;
    @BindView(R.id.tv_more_building)
    TextView mTvBuilding;
    @BindView(R.id.tv_more_park)
    TextView mTvPark;
    @BindView(R.id.tv_more_type)
    TextView mTvType;
    @BindView(R.id.tv_more_propertycompany)
    TextView mTvPropertycompany;
    @BindView(R.id.tv_more_money)
    TextView mTvMoney;
    @BindView(R.id.tv_more_warmtype)
    TextView mTvWarmtype;
    @BindView(R.id.tv_more_watertype)
    TextView mTvWatertype;
    @BindView(R.id.tv_more_batterytype)
    TextView mTvBatterytype;
    @BindView(R.id.recyclerView_more)
    RecyclerView mRv;


    private NewHouseDetailEntity.MoreMsgBean moreMsg;
    private String title;
    private HouseDetailMoreAdapter adapter;
    /**
     * The adapter is handed this list, and later calls fill it in place and then notify the
     * adapter; replacing the list object would leave the adapter showing the old one.
     */
    private ArrayList<NewHouseDetailEntity.MoreMsgBean.PermitBean> permits = new ArrayList<>();


    /**
     * Null is accepted for moreMsg; the screen then shows only the title.
     */
    public static void start(Context context, NewHouseDetailEntity.MoreMsgBean moreMsg, String title) {
        Intent intent = new Intent(context, HouseMoreDetailActivity.class);
        // The bean travels as a Parcelable extra, so every field shown later must survive its
        // parcel round trip.
        intent.putExtra(EXTRA_BEAN, moreMsg);
        intent.putExtra(EXTRA_TITLE, title);
        ActivityNavigator.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_more_detail;
    }

    /**
     * 传递数据进来
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Both reads return null if the extra is missing, so a screen started without a bean keeps
        // its layout defaults.
        moreMsg = getIntent().getParcelableExtra(EXTRA_BEAN);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        // The title is set before the null check, so it appears even when there is no bean.
        setTitleText(title);
        if (moreMsg != null) {
            mTvCompany.setText(moreMsg.getKfs());
            mTvStatus.setText(moreMsg.getStatus_str());
            mTvAverageprice.setText(moreMsg.getPrice());
            mTvNewopening.setText(moreMsg.getOpen_time());
            mTvTime.setText(moreMsg.getHand_in_time());
            mTvLocation.setText(moreMsg.getArea());
            mTvBuildingaddress.setText(moreMsg.getPremise_address());
            mTvBuyaddress.setText(moreMsg.getSale_address());
            mTvBuildingtype.setText(moreMsg.getBuilding_type());
            mTvYear.setText(moreMsg.getCqnx());
            mTvDecoration.setText(moreMsg.getZx_standard());
            mTvArea.setText(moreMsg.getArea_covered());
            mTvArea1.setText(moreMsg.getBuilt_up_area());
            mTvVolumerate.setText(moreMsg.getPlot_ratio());
            mTvGreenrate.setText(moreMsg.getGreen_ratio());
            // Appending "" turns the value into text. For an int this avoids setText(int), which
            // would treat the number as a string resource id and can throw; a null boxed value
            // would show as "null".
            mTvRoom.setText(moreMsg.getPlan_households() + "");
            mTvBuilding.setText(moreMsg.getPlan_buildings() + "");
            mTvPark.setText(moreMsg.getPlan_cars() + "");
            mTvType.setText(moreMsg.getCatid());
            mTvPropertycompany.setText(moreMsg.getProperty_company());
            mTvMoney.setText(moreMsg.getProperty_fee());
            mTvWarmtype.setText(moreMsg.getHeating_mode());
            mTvWatertype.setText(moreMsg.getWater_mode());
            mTvBatterytype.setText(moreMsg.getPower_mode());

            // The list is set up only inside this branch, so with a null bean the RecyclerView
            // never gets an adapter or layout manager.
            RecyclerViewUtil.initVertical(mRv);
            adapter = new HouseDetailMoreAdapter(permits);
            mRv.setAdapter(adapter);
            // A null permit list leaves permits empty, and the list shows no rows.
            if (moreMsg.getPermit() != null) {
                // Clearing before addAll keeps a repeat call from duplicating rows; for example,
                // two permits loaded twice stay two rows, not four.
                permits.clear();
                permits.addAll(moreMsg.getPermit());
                adapter.notifyDataSetChanged();
            }
        }
    }

}
