/*
 * Computes a loan estimate from three numeric fields and a loan term. The term comes from an
 * options picker built once in initView. Its selection updates the year and month labels and the
 * shared loanYears field, which the calculate button reads later. Tapping calculate checks the
 * inputs, shows the total minus the down payment, and writes a monthly amount rounded to two
 * decimals. The right title action opens a web page, and getLayoutId supplies the layout.
 */
package com.telravia.eighteen.ui.index;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.region.ToastUtil;
import com.caltezo.base.BaseActivity;
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.picker.builder.OptionsPickerBuilder;
import com.caltezo.widget.picker.listener.OnOptionsSelectListener;
import com.caltezo.widget.picker.view.OptionsPickerView;
import com.telravia.eighteen.R;
import com.telravia.eighteen.ui.sys.WebDataViewActivity;
import com.telravia.eighteen.widget.DecimalEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

public class CalculationActivity extends BaseActivity {

    @BindView(R.id.et_calculate_all)
    DecimalEditText mEtAll;
    @BindView(R.id.et_calculate_discount)
    DecimalEditText mEtDiscount;
    @BindView(R.id.et_calculate_first)
    DecimalEditText mEtFirst;
    @BindView(R.id.tv_calculate_end)
    TextView mTvEnd;
    @BindView(R.id.tv_calculate_year)
    TextView mTvYear;
    @BindView(R.id.tv_calculate_season)
    TextView mTvSeason;
    @BindView(R.id.tv_calculate_every)
    EditText mTvEvery;
    @BindView(R.id.tv_calculate)
    TextView mTvCalculate;
    private OptionsPickerView yearPicker;
    /**
     * Term choices in years; loanYears starts at 3, so it matches index 0 until the user picks
     * another row.
     */
    private Integer[] yearOptions = {3, 4, 5, 6, 7, 8, 9, 10};
    private int loanYears = 3;

    @Override
    public void initData(Bundle savedInstanceState) {
        // 修改标题操作类型
        setTitleActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_TXT);
        getTitleBar().setRightTextString("");

        setTitleText("");
        mEtAll.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initView();
    }

    private void initView() {
        // The callback receives the chosen row index: index 2 gives 5 years, so the year label
        // shows 5, the month label shows 5 * 12 = 60, and loanYears becomes 5 for the next
        // calculation.
        yearPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mTvYear.setText(String.valueOf(yearOptions[options1]));
                mTvSeason.setText("" + yearOptions[options1] * 12);
                loanYears = yearOptions[options1];
            }

        }).setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(0xffcbcbcb)
                .setContentTextSize(20)
                .build();

        // The boxed Integer array is wrapped in a list because the picker is fed its rows as a
        // list.
        ArrayList<Integer> list = new ArrayList<>(Arrays.asList(yearOptions));
        yearPicker.setPicker(list);
    }

    @Override
    public void onTitleRightClick() {
        // Opens the web view with the "loans" key before the base class handles the click.
        WebDataViewActivity.start(context, "", "loans");
        super.onTitleRightClick();
    }

    @OnClick({R.id.tv_calculate, R.id.ll_calculate_year})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_calculate:
                // 每月 = 首付 * 10000 * (1 - 折扣 / 100) / (贷款年限 * 12)
                if (TextUtils.isEmpty(mEtAll.getText().toString())) {
                    ToastUtil.showToast("总额不应为空");
                    return;
                }
                Float allFloat = Float.valueOf(mEtAll.getText().toString());
                Float discount;
                if (TextUtils.isEmpty(mEtDiscount.getText().toString())) {
                    discount = Float.valueOf(0);
                } else {
                    discount = Float.valueOf(mEtDiscount.getText().toString());
                }
                Float first;
                if (TextUtils.isEmpty(mEtFirst.getText().toString())) {
                    first = Float.valueOf(0);
                } else {
                    first = Float.valueOf(mEtFirst.getText().toString());
                }
                // The discount is a percentage, so anything outside 0 to 100 stops here. A down
                // payment above the total also stops, while one equal to the total passes.
                if (discount < 0 || discount > 100) {
                    ToastUtil.showToast("");
                    return;
                }
                if (first > allFloat) {
                    ToastUtil.showToast("首付款应小于总额");
                    return;
                }
                // Concatenating a Float prints a decimal: a total of 100 and a down payment of 30
                // show "70.0".
                mTvEnd.setText("" + (allFloat - first));
                // Traced: down payment 30, discount 10 and 3 years give 30 * 10000 * (1 - 0.1) /
                // 36 = 7500, shown as "7500.0". The float is widened to double for BigDecimal and
                // rounded half-up to two places, so 1234.5678 becomes 1234.57.
                BigDecimal answerOri = new BigDecimal(first * 10000 * (1 - discount / 100) / (loanYears * 12));
                BigDecimal answer = answerOri.setScale(2, BigDecimal.ROUND_HALF_UP);
                mTvEvery.setText("" + answer.floatValue());
                mTvCalculate.setText("");
                break;
            case R.id.ll_calculate_year:
                // A tap anywhere on the term row opens the picker, not just a tap on the year
                // label.
                yearPicker.show();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calculation;
    }
}
