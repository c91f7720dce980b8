/*
 * Lets the user pick one feedback category from a server-loaded list and submit free text under
 * it. initData sets up the vertical list and its click handler before requesting the categories,
 * so the adapter already exists when the response arrives and refreshes it. A tap on a row records
 * that row's type_id in selectedTypeId and marks only that row checked. The submit click checks
 * that text and a category are present, then posts both and closes the screen on success.
 */
package com.telravia.eighteen.ui.sys;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.region.ToastUtil;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.adapter.FeedBackTypeAdapter;
import com.telravia.eighteen.entity.FeedBackTypeEntity;
import com.telravia.eighteen.http.HttpRequests;

import java.util.ArrayList;

/**
 * @Description: 反馈页面
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText mEtContent;

    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    /**
     * loadFeedBackTypes refills typeItems and then notifies this adapter, while the click handler
     * reads rows back through typeAdapter.getData(). The -1 in selectedTypeId below means no row
     * has been tapped yet, and onViewClick refuses to submit until a tap replaces it.
     */
    private FeedBackTypeAdapter typeAdapter;
    //选择的反馈类型id
    private int selectedTypeId = -1;
    //存储反馈类型
    private ArrayList<FeedBackTypeEntity.ItemBean> typeItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("");
        // initView must run before the load, because the load callback calls
        // typeAdapter.notifyDataSetChanged and would throw a NullPointerException on a null
        // adapter.
        initView();
        loadFeedBackTypes();
    }

    /**
    * @Description：初始化反馈类型列表
    */
    private void initView() {
        RecyclerViewUtil.initVertical(mRv);
        typeAdapter = new FeedBackTypeAdapter(typeItems);
        mRv.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //记录选中的反馈类型
                selectedTypeId = typeAdapter.getData().get(position).getType_id();
                // Tapping the row that is already checked stops here, after its id has been
                // stored, so no redraw happens.
                if (typeAdapter.getData().get(position).isCheck())
                    return;
                // After this loop exactly the tapped row is checked. For example, tapping position
                // 2 in a four-row list leaves only index 2 set and clears any row checked before.
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    if (i == position){
                        typeAdapter.getData().get(i).setCheck(true);
                    }else {
                        typeAdapter.getData().get(i).setCheck(false);
                    }
                }
                // Every row is redrawn because two rows can change at once: the row that was
                // checked before and the new one.
                typeAdapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick({R.id.tv_submit})
    public void onViewClick(View v){
        if (v.getId() == R.id.tv_submit) {
            String content = mEtContent.getText().toString();
            // Only zero-length text is rejected, so text made only of spaces passes. The text is
            // checked before the category, so an empty form reports the missing text first.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast("");
                return;
            }
            // -1 is the starting value and is replaced by any tap, so this catches the case where
            // no row was ever chosen.
            if (selectedTypeId == -1){
                ToastUtil.showToast("");
                return;
            }
            submitFeedBack(content);
        }
    }

    /**
     * @Description：提交反馈内容
     */
    private void submitFeedBack(String content) {
        // The loading indicator is dismissed in both callbacks below.
        showDefaultLoading();
        HttpParams params = new HttpParams();
        params.put("", selectedTypeId);
        params.put("", content);

        // On success the loader is hidden, a toast is shown and the screen is closed. On error the
        // screen stays open with the typed text, so the user can submit again.
        HttpRequests.post(context, "", context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onDataParsed(ResponseBean<Void> bean) {
                dismissLoading();
                ToastUtil.showToast("");
                finishActivity(FeedBackActivity.this);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                dismissLoading();
                 // The server message is toasted only when an error body came back; otherwise only
                 // the base onError handling runs.
                 if (response.body() != null){
                     ToastUtil.showToast(response.body().msg);
                 }
            }
        });
    }

    /**
     * @Description：加载反馈类型
     */
    private void loadFeedBackTypes() {
        HttpParams params = new HttpParams();
        HttpRequests.getWithTag(context, "", context.hashCode(), params, new ResponseCallback<ResponseBean<FeedBackTypeEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<FeedBackTypeEntity> bean) {
                FeedBackTypeEntity feedBackTypeEntity = bean.data;
                // A null item list leaves the current categories untouched. Otherwise the list is
                // replaced rather than appended to, so a repeated load does not duplicate rows.
                if (feedBackTypeEntity.getItem() != null){
                    typeItems.clear();
                    typeItems.addAll(feedBackTypeEntity.getItem());
                    typeAdapter.notifyDataSetChanged();
                }
            }

            // A failed load adds nothing beyond the base handling. The list keeps its previous
            // rows and selectedTypeId stays -1 until a row is tapped, so submit stays blocked on
            // an empty list.
            @Override
            public void onError(Response<ResponseBean<FeedBackTypeEntity>> response) {
                super.onError(response);
            }
        });
    }
}
