/*
 * Shows the order history page by POSTing the serialized request as JSON to a URL in a WebView.
 * Both values arrive as intent extras set by startActivity. A progress bar is visible while a page
 * loads. Any SSL error cancels the load.
 */
package com.velravik.cloud.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.pay.braintree.HistoryOrdersRequest;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.ui.widget.ProgressBarDeterminate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.apache.http.util.EncodingUtils;

public class HistoryOrdersActivity extends BaseActivity {

    private String mUrl; //请求url
    private HistoryOrdersRequest mRequest; //请求参数
    private WebView mWebView;
    private VelravikCloudTitleBar mTitle;
    private ProgressBarDeterminate mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velravik_cloud_activity_history_order);
        initView();
        initData();
    }

    /**
     * 创建该Activity
     */
    public static void startActivity(Context context, HistoryOrdersRequest request, String url) {
        Intent intent = new Intent(context, HistoryOrdersActivity.class);
        intent.putExtra("order_list_param", request);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private void initData() {
        mRequest = (HistoryOrdersRequest) getIntent().getSerializableExtra("order_list_param");
        mUrl = getIntent().getStringExtra("url");
        // With no request extra, nothing is loaded and the WebView stays blank.
        if (mRequest != null) {
            String postData = obj2Json(mRequest);
            // The JSON body is sent as UTF-8 bytes in a POST to mUrl.
            mWebView.postUrl(mUrl, EncodingUtils.getBytes(postData, "utf-8"));
        }
    }

    private void initView() {
        mTitle = (VelravikCloudTitleBar) findViewById(R.id.title);
        mTitle.setOnTitleViewClickListener(new VelravikCloudTitleBar.OnTitleViewClickListener() {

            @Override
            public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView titleBar) {
                // Either the left image or the right text closes the page.
                if (titleBar == VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW ||
                        titleBar == VelravikCloudTitleBar.TitleBarView.RIGHT_TEXT_VIEW) {
                    finish();
                }
            }
        });

        mProgress = (ProgressBarDeterminate) findViewById(R.id.progress);

        mWebView = (WebView) findViewById(R.id.webview);
        initWebView();
    }

    private void initWebView() {
        // Enable Javascript
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each visit fetch the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content can only be set from Lollipop on; older versions keep the WebView
            // default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns the default result, so links load inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any certificate error.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgress.setVisibility(View.GONE);
            }
        });
    }

    private static String obj2Json(Object data) {
        // serializeNulls writes null fields as JSON null instead of leaving them out of the body.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(data);
        return json;
    }

}
