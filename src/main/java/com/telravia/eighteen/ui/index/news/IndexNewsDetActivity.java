/*
 * Shows one news item, identified by an int id passed through start. initData reads the id, and
 * loadDetail fetches the item, fills the header, counters and WebView, and stores the result in
 * detail. The share button and the like button do nothing until detail is set, and vote edits
 * detail's count and flag in place once the server accepts. onDestroy tears down the WebView and
 * share dialog, and onActivityResult forwards results to the Umeng share SDK.
 */
package com.telravia.eighteen.ui.index.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.caltezo.region.ActivityNavigator;
import com.caltezo.region.ToastUtil;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.dialog.ShareDialog;
import com.telravia.eighteen.entity.IndexNewsDetEntity;
import com.telravia.eighteen.utils.WebViewHelper;
import com.umeng.socialize.UMShareAPI;

public class IndexNewsDetActivity extends BaseActivity implements LoadDataLayout.OnRetryListener {

    @BindView(R.id.webView)
    WebView mWebContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_views_num)
    TextView mTvViewNum;
    @BindView(R.id.tv_zan)
    TextView mTvZan;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;

    /**
     * Extra key written by start and read in initData; a missing extra reads as 0.
     */
    public static final String EXTRA_IDS = "ids";
    private int infoId = 0;
    /**
     * Stays null until the first detail load succeeds. After that, vote changes its votes and
     * is_vote locally instead of reloading.
     */
    IndexNewsDetEntity detail;
    private ShareDialog shareDialog;

    public static void start(Context context, int infoId){
        Intent intent = new Intent(context, IndexNewsDetActivity.class);
        intent.putExtra(EXTRA_IDS, infoId);
        ActivityNavigator.startActivity(context, intent);
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        // The dialog is built only once, on the first tap after detail loads, from that detail's
        // title, introduction, first thumbnail and share URL. With no thumbnails the image URL is
        // an empty string, and a later reload through retry leaves the existing dialog as it is.
        if (detail == null){
            return;
        }
        if (shareDialog == null){
            String imgUrl = "";
            if (detail.getThumb() != null && detail.getThumb().size() > 0){
                imgUrl = detail.getThumb().get(0);
            }
            shareDialog =  new ShareDialog(context, detail.getTitle(), detail.getIntroduce(),  imgUrl, detail.getShare_url());
        }
        shareDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_news_det;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("资询详情");
        infoId = getIntent().getIntExtra(EXTRA_IDS, 0);
        // The right image in the title bar is the share button handled in onTitleRightClick.
        getTitleBar().setActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_IMG);
        getTitleBar().setRightDrawable(R.mipmap.ic_black_share);
        mLoadDataLayout.setOnRetryListener(this);
        // Status 10 is set before the request; success sets 11, error sets 13, and retry reruns
        // loadDetail.
        mLoadDataLayout.setStatus(10);
        loadDetail();
        mTvZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null){
                    return;
                }
                // The direction comes from the local is_vote flag: 1 means the item is already
                // liked so the tap unlikes it, and any other value likes it.
                if (detail.getIs_vote() == 1){
                    vote(false);
                } else {
                    vote(true);
                }
            }
        });
    }

    @Override
    public void onRetry(View v, int status) {
        // Retry calls loadDetail directly, so status 10 is not set again before the request.
        loadDetail();
    }

    private void loadDetail(){

        HttpParams params = new HttpParams();
        params.put("info_id", infoId);
        // Tagged with the activity's hashCode, the same tag vote uses.
        HttpRequests.getWithTag(context, "https://www.sample-host.example/api/information/details", context.hashCode() ,params, new ResponseCallback<ResponseBean<IndexNewsDetEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<IndexNewsDetEntity> response) {
                mLoadDataLayout.setStatus(11);
                detail = response.data;
                // Content is loaded only when it is non-empty; for an item with no body the
                // WebView keeps its layout visibility.
                if (!TextUtils.isEmpty(detail.getContent())){
                    loadContent(detail.getContent(), mWebContent);
                }
                if (detail.getIs_vote() == 1){
                    updateVoteIcon(true);
                } else {
                    updateVoteIcon(false);
                }
                mTvZan.setText(String.valueOf(detail.getVotes()));
                mTvViewNum.setText(String.valueOf(detail.getHits()));
                // Each text view is only overwritten when its value is non-empty, so an empty
                // field keeps the layout's default text.
                if (!TextUtils.isEmpty(detail.getTitle())){
                    mTvTitle.setText(detail.getTitle());
                }
                if (!TextUtils.isEmpty(detail.getCopyform())){
                    mTvFrom.setText(detail.getCopyform());
                }
                if (!TextUtils.isEmpty(detail.getCreate_time())){
                    mTvTime.setText(detail.getCreate_time());
                }
            }

            @Override
            public void onError(Response<ResponseBean<IndexNewsDetEntity>> response) {
                super.onError(response);
                mLoadDataLayout.setStatus(13);
            }
        });
    }

    /**
     * Liking and unliking post the same info_id to the same endpoint; isVote only decides how the
     * count and icon change on success. For example, 4 votes with isVote true become 5 with
     * is_vote 1, and unliking at 0 leaves 0 because the count is only lowered when it is above
     * zero.
     */
    private void vote(final boolean isVote){
        HttpParams params = new HttpParams();
        // The loading indicator is shown before the request and dismissed in both callbacks.
        showDefaultLoading();
        params.put("info_id", infoId);

        HttpRequests.post(context, "https://www.sample-host.example/api/information/vote", context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onDataParsed(ResponseBean<Void> data) {
                dismissLoading();
                if (isVote){
                    ToastUtil.showToast("已点赞");
                    int votes = detail.getVotes();
                    detail.setVotes(votes + 1);
                    mTvZan.setText(String.valueOf(detail.getVotes()));
                    detail.setIs_vote(1);
                    updateVoteIcon(true);
                } else {
                    ToastUtil.showToast("已取消");
                    if (detail.getVotes() > 0){
                        int votes = detail.getVotes();
                        detail.setVotes(votes - 1);
                        mTvZan.setText(String.valueOf(detail.getVotes()));
                    }
                    detail.setIs_vote(0);
                    updateVoteIcon(false);
                }
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                dismissLoading();
                // Any exception while reading the error body's msg is swallowed, which only skips
                // the toast.
                try {
                    ToastUtil.showToast(response.body().msg);
                } catch (Exception e){}
            }
        });
    }

    /**
     * Puts the liked or unliked icon on the left of the like count with 5 px of padding.
     */
    private void updateVoteIcon(boolean isVoted){
        Drawable drawable = null;
        if (isVoted){
            drawable = getResources().getDrawable(R.mipmap.ic_zan_p);
        } else {
            drawable = getResources().getDrawable(R.mipmap.ic_zan_n);
        }
        mTvZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mTvZan.setCompoundDrawablePadding(5);
    }

    @Override
    protected void onDestroy() {
        // 释放webview资源
        if (mWebContent != null){
            // The page is blanked and its history cleared, then the view is detached from its
            // parent before destroy.
            mWebContent.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebContent.clearHistory();

            ((ViewGroup) mWebContent.getParent()).removeView(mWebContent);
            mWebContent.destroy();
            mWebContent = null;
        }
        if (shareDialog != null){
            // Lets the share dialog release its share resources tied to this context.
            shareDialog.releaseShare(context);
        }
        super.onDestroy();
    }

    /**
     * The view is made visible before the empty check, so an empty string shows a blank WebView;
     * setup runs on each call before the HTML is loaded.
     */
    private void loadContent(final String content, WebView webView){
        if (webView != null){
            webView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(content)){
                return;
            }
            WebViewHelper.setup(webView);
            WebViewHelper.loadHtmlContent(webView, content);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the share SDK learns how a share started from this screen ended.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
