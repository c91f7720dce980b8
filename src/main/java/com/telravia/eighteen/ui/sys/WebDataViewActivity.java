/*
 * Shows, in a WebView, either HTML passed in by the caller or an agreement fetched from the
 * server, under a title taken from the intent. The content extra selects the path: "register" and
 * "loans" are sent as the type of an agreement request, and any other non-empty value is rendered
 * directly. A PageLayout around layout_content shows loading, content, empty and error states for
 * the request, and its retry button repeats the request. onDestroy blanks the WebView and detaches
 * it before destroying it.
 */
package com.telravia.eighteen.ui.sys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.region.ActivityNavigator;
import com.caltezo.widget.pagelayout.PageLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.AgreementEntity;
import com.telravia.eighteen.http.HttpRequests;

public class WebDataViewActivity extends BaseActivity {
    private static final String TITLE_KEY = "title";
    private static final String CONTENT_KEY = "content";

    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    private PageLayout pageLayout;
    private String content;
    private String title = "";
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_data_view;
    }

    /**
     * Callers pass the page title and, as content, either an agreement key or raw markup.
     */
    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, WebDataViewActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(CONTENT_KEY, content);
        ActivityNavigator.startActivity(context, intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        content = getIntent().getStringExtra(CONTENT_KEY);
        title = getIntent().getStringExtra(TITLE_KEY);
        if (!TextUtils.isEmpty(title)) {
            // Titles longer than 15 characters are cut to their first 14. A 20-character title
            // shows characters 0–13, while a title of exactly 15 characters is shown in full.
            if (title.length() > 15) {
                setTitleText(title.substring(0, 14));
            }else {
                setTitleText(title);
            }

        } else {
            setTitleText("");
        }
        // Built before any request so that loadAgreement can switch its states. Retry reloads with
        // the same content key.
        pageLayout =new PageLayout.Builder(this)
                .initPage(layoutContent)
                .setOnRetryListener(new PageLayout.OnRetryClickListener() {
                    @Override
                    public void onRetry() {
                        loadAgreement(content);
                    }
                })
                .create();
        // With empty content, no WebView is looked up and no request is made.
        if (!TextUtils.isEmpty(content)) {

            webView = findViewById(
                    R.id.webView);
            webView.getSettings().setDefaultTextEncodingName(
                    "UTF-8");//设置默认为utf-8
            switch (content) {
                case "register":
                    loadAgreement(content);
                    break;
                case "loans":
                    loadAgreement(content);
                    break;
                default:
                    // Any other content is treated as page markup and loaded with the MIME type
                    // taken from resources.
                    webView.loadData(content , getString(R.string.mime_type),null);
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading blank HTML and clearing the history stop the current page. Removing the view
            // from its parent before destroy takes it out of the view tree.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    /**
     * @Description：加载协议内容
     */
    private void loadAgreement(String type) {
        // The loading state is shown on every attempt, retries included.
        pageLayout.showLoading();
        HttpParams params = new HttpParams();
        params.put("type", type);
        HttpRequests.post(context, "", context.hashCode(), params, new ResponseCallback<ResponseBean<AgreementEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<AgreementEntity> bean) {
                // An empty or missing agreement text shows the empty state instead of a blank
                // WebView.
                if (!TextUtils.isEmpty(bean.data.getAgreement())) {
                    pageLayout.showContent();
                    webView.loadData(bean.data.getAgreement(), getString(R.string.mime_type), null);
                } else {
                    pageLayout.showEmpty();
                }
            }

            @Override
            public void onError(Response<ResponseBean<AgreementEntity>> response) {
                super.onError(response);
                // A failure shows the error state, whose retry button calls this method again.
                pageLayout.showError();
            }
        });
    }
}
