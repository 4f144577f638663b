/*
 * Shows the renewal order page for a bound service in a WebView. onCreate reads the bind info,
 * service and service type from the intent, then asks the platform for its pay web servers.
 * onSuccess posts the order JSON to the first server's order path, and either failure callback
 * closes the screen. When the page navigates to a link with the trade-status prefix, the query
 * fields are stored as a payment record and handed to CheckPaymentService, and the activity
 * finishes.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.database.DBPaymentEntity;
import com.velravik.cloud.database.util.DBService;
import com.velravik.cloud.domain.CloudBindInfo;
import com.velravik.cloud.service.CheckPaymentService;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.utils.ErrorCode;
import com.velravik.cloud.utils.ToastUtil;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.entity.DanaService;
import com.velravik.video.sdk.cloud.storage.entity.PayWebServer;
import com.velravik.video.sdk.cloud.storage.result.GetPayWebServersResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.utils.MD5Util;

import org.apache.http.util.EncodingUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The renewal page of a bound service, served by the pay web server: it is posted the account and
 * the order to renew and shows the order. When the page hands back a trade ("trade_status" link),
 * the trade is kept as an unreported payment and CheckPaymentService checks it with the platform.
 */
public class OrderDetailWebViewActivity extends BaseActivity implements PlatformResultHandler,
        VelravikCloudTitleBar.OnTitleViewClickListener {

    private static final String ORDER_WEB_VIEW_PATH = "/Danacloud/Order/view";
    /**
     * A navigation to any URL starting with this prefix is caught instead of loaded; the trade
     * fields follow as query parameters.
     */
    private static final String RESULT_INFO = "http://velravik_pay_wap/?trade_status=";

    private WebView mWebView;
    private CloudBindInfo mBindInfo;
    private DanaService mService;
    private ServiceType mServiceType;

    /**
     * All three objects travel as Serializable extras, and their keys must match the ones onCreate
     * reads back; the "service" key is a literal in both places.
     */
    public static void startActivityForUpdateService(Activity activity, CloudBindInfo bindInfo, DanaService service,
                                                     ServiceType serviceType) {
        Intent intent = new Intent(activity, OrderDetailWebViewActivity.class);
        intent.putExtra(Constants.EXTRA_CLOUD_BIND_INFO, bindInfo);
        intent.putExtra("service", service);
        intent.putExtra(Constants.EXTRA_SERVICE_TYPE, serviceType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velravik_cloud_activity_manager_webview);
        // Any of these three can be null if the caller left the extra out, and orderPostData
        // checks each one before use.
        mBindInfo = (CloudBindInfo) getIntent().getSerializableExtra(Constants.EXTRA_CLOUD_BIND_INFO);
        mService = (DanaService) getIntent().getSerializableExtra("service");
        mServiceType = (ServiceType) getIntent().getSerializableExtra(Constants.EXTRA_SERVICE_TYPE);
        ((VelravikCloudTitleBar) findViewById(R.id.velravik_cloud_transport_main_titlebar)).setOnTitleViewClickListener(this);
        mWebView = (WebView) findViewById(R.id.velravik_cloud_manager_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the result link; every other URL
                // returns false and loads normally.
                if (url.startsWith(RESULT_INFO)) {
                    keepPayment(Uri.parse(url));
                    // keepPayment runs before finish, so the record is stored and the service
                    // started before the screen closes.
                    finish();
                    return true;
                }
                return false;
            }
        });
        showProgDialog(getString(R.string.velravik_cloud_waiting));
        // This activity is the result handler, so the reply arrives in onSuccess,
        // onCommandExecFailure or onOtherFailure, and each of them dismisses the progress dialog.
        VelravikCloud.getVelravikCloud().GetPayWebServers(0, this);
    }

    /**
     * The order posted to the page: the account, and the bound service and device to renew.
     */
    private String orderPostData() {
        // LinkedHashMap keeps insertion order, and a later put on the same key replaces the value
        // but keeps the first position. For example, a bind info service_id of 5 followed by a
        // service id of 7 sends "service_id":7 right after "channel".
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("user_name", VelravikCloud.getVelravikCloud().getUserName());
        order.put("user_pass", MD5Util.MD5Hash(VelravikCloud.getVelravikCloud().getPassWord()));
        if (mBindInfo != null) {
            order.put("order_id", mBindInfo.orderId);
            order.put("device_id", mBindInfo.deviceId);
            order.put("channel", mBindInfo.channel);
            order.put("service_id", mBindInfo.serviceId);
            // A null service type on the bind info is sent as 0.
            order.put("service_type", mBindInfo.serviceType == null ? 0 : mBindInfo.serviceType.getNum());
        }
        // When the caller passed a service or a service type, it overrides the bind info's value.
        if (mService != null) {
            order.put("service_id", mService.getServiceId());
        }
        if (mServiceType != null) {
            order.put("service_type", mServiceType.getNum());
        }
        return new Gson().toJson(order);
    }

    /**
     * Keeps the trade the page handed back as a payment not yet confirmed by the platform, and has
     * it checked.
     */
    private void keepPayment(Uri result) {
        // Each field is read from the query parameter of the same name, and getQueryParameter
        // gives null for a missing one. Every record starts with status STATUS_FAIL.
        DBPaymentEntity payment = new DBPaymentEntity(result.getQueryParameter(DBPaymentEntity.ORDER_ID),
                result.getQueryParameter(DBPaymentEntity.SELLER_ID), result.getQueryParameter(DBPaymentEntity.SELLER_EMAIL),
                result.getQueryParameter(DBPaymentEntity.BUYER_ID), result.getQueryParameter(DBPaymentEntity.BUYER_EMAIL),
                result.getQueryParameter(DBPaymentEntity.NITIFY_TIME), result.getQueryParameter(DBPaymentEntity.NOTIFY_TYPE),
                result.getQueryParameter(DBPaymentEntity.TOTAL_FEE), result.getQueryParameter(DBPaymentEntity.PAYMENT_FEE),
                DBPaymentEntity.STATUS_FAIL);
        DBService.insertPayment(payment);
        List<DBPaymentEntity> payments = new ArrayList<>();
        payments.add(payment);
        Intent intent = new Intent(this, CheckPaymentService.class);
        intent.setAction("check_payment_action");
        // The single payment is wrapped in a list and serialized with its List type token, so the
        // service receives a JSON array with one entry.
        intent.putExtra("json key", new Gson().toJson(payments, new TypeToken<List<DBPaymentEntity>>() {
        }.getType()));
        startService(intent);
    }

    @Override
    public void onSuccess(PlatformResult result) {
        dismissProgDialog();
        // The cast assumes GetPayWebServers is the only command this handler issues.
        List<PayWebServer> servers = ((GetPayWebServersResult) result).getPayWebServersList();
        // With no server there is nowhere to load the order, so the screen closes.
        if (servers == null || servers.isEmpty()) {
            finish();
            return;
        }
        // Only the first server is used. The order JSON is sent as the UTF-8 POST body to that
        // server's order path.
        mWebView.postUrl(servers.get(0).getUrlStringWithPath(ORDER_WEB_VIEW_PATH),
                EncodingUtils.getBytes(orderPostData(), "utf-8"));
    }

    @Override
    public void onCommandExecFailure(PlatformResult result, int errorCode) {
        dismissProgDialog();
        // This failure path shows the platform's error text, while onOtherFailure closes with no
        // message.
        ToastUtil.showToast(ErrorCode.getPlatformErrorString(errorCode));
        finish();
    }

    @Override
    public void onOtherFailure(PlatformResult result, HttpException e) {
        dismissProgDialog();
        finish();
    }

    @Override
    public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView titleBarView) {
        // Only the left image view closes the screen, and clicks on other title bar views are
        // ignored.
        if (VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW.equals(titleBarView)) {
            finish();
        }
    }
}
