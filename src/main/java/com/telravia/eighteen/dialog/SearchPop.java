/*
 * A popup offering two keyword choices as text views; tapping one hands its current text to
 * SearchListener and dismisses the popup. The views are bound in onCreatePopupView through
 * ButterKnife, which also routes both clicks to onViewClicked, and replaceText can change either
 * label afterwards.
 */
package com.telravia.eighteen.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.popup.base.BasePopup;
import com.telravia.eighteen.R;

/**
 * 关键字搜索
 */
public class SearchPop extends BasePopup<SearchPop> {
    /**
     * When no listener is set, taps do nothing and the popup stays open.
     */
    private SearchListener listener;
    @BindView(R.id.tv_pop_search_1)
    TextView mTv1;
    @BindView(R.id.tv_pop_search_2)
    TextView mTv2;


    public SearchPop(Context context) {
        super(context);
    }

    @Override
    public View onCreatePopupView() {
        View view = View.inflate(mContext, R.layout.pop_search, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUiBeforShow() {
    }

    /**
     * 替换text
     *
     * @param oldOne 要替换的oldtext
     * @param newOne 替换的newtext
     */
    public void replaceText(String oldOne, String newOne) {
        // mTv1 is checked first, so if both labels equal oldOne only the first is replaced; oldOne
        // must be non-null because equals is called on it, and when nothing matches, nothing
        // changes.
        if (oldOne.equals(mTv1.getText().toString())) {
            mTv1.setText(newOne);
        } else if (oldOne.equals(mTv2.getText().toString())) {
            mTv2.setText(newOne);
        }
    }

    @OnClick({R.id.tv_pop_search_1, R.id.tv_pop_search_2})
    public void onViewClicked(View view) {
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_pop_search_1:
                // The text is read at click time, so a label changed by replaceText is what the
                // listener receives.
                listener.onSearchSelected(mTv1.getText().toString());
                dismiss();
                break;
            case R.id.tv_pop_search_2:
                listener.onSearchSelected(mTv2.getText().toString());
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public interface SearchListener {
        /**
         * 选择了搜索关键词
         *
         * @param keyword 关键词
         */
        void onSearchSelected(String keyword);
    }
}
