/*
 * Shows the details of one cloud service bound to a device. The screen is launched through
 * startActivity with a CloudBindInfo extra. It inflates its layout, looks up its views, then in
 * initData reads that extra and fills the title, the device thumbnail and the detail rows
 * according to the service type. Doorbell and IP-camera services show the picture row with the
 * device ID, while push services hide it and show the service name instead. All three types show
 * the service duration and the expiry date. The only navigation handled is the title bar's left
 * icon, which closes the screen.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.domain.CloudBindInfo;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.utils.DateTimeUtils;
import com.velravik.cloud.utils.FileUtils;
import com.velravik.cloud.utils.HandlerUtils;
import com.velravik.cloud.utils.ParseErrorCodeUtil;
import com.velravik.cloud.utils.ToastUtil;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.entity.UserServicePriceInfo;
import com.velravik.video.sdk.cloud.storage.result.GetUserServicesPriceInfoResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

/**
 * Desc: 设置中的服务详情
 */

public class DevBindSerDetailActivity extends BaseActivity implements View.OnClickListener,
        VelravikCloudTitleBar.OnTitleViewClickListener {

    private Button mBtnUpgrade;
    private VelravikCloudTitleBar mTitleBar;
    private ImageView mIvPic;
    private TextView mTvDeviceId;
    private TextView mTvSpace;
    private TextView mTvTimeLen;
    private TextView mTvTimeRest;
    private TextView mTvPrice;
    private TextView mTvDate;
    private LinearLayout mLlDetailPic; // 显示 设备截图 图片后面 设备id 数值大小 信息的ll
    private RelativeLayout mRlSpace;// 服务容量：capacity .
    /**
     * Bind record passed in by the launching screen; it is set once in initData and read by both
     * setTitleText and setServcieDate, so it must be assigned before either runs.
     */
    private CloudBindInfo mBindInfo;

    private VelravikCloud mVelravikCloud;

    private void initData() {
        mVelravikCloud = VelravikCloud.getVelravikCloud();
        // The cast relies on the caller having stored a CloudBindInfo under this key, as
        // startActivity below does; without that extra, mBindInfo stays null and the setters that
        // follow dereference it.
        mBindInfo = (CloudBindInfo) this.getIntent().getSerializableExtra(
                Constants.EXTRA_CLOUD_BIND_INFO);
        // Both calls write into views found by initView, which is why onCreate runs initData last.
        setTitleText();
        setServcieDate();
    }

    private void initListener() {
        mBtnUpgrade.setOnClickListener(this);
        mTitleBar.setOnTitleViewClickListener(this);
    }

    private void initView() {
        mTitleBar = (VelravikCloudTitleBar) findViewById(R.id.velravik_cloud_titlebar);
        mIvPic = (ImageView) findViewById(R.id.velravik_cloud_type_pic);
        mTvDeviceId = (TextView) findViewById(R.id.velravik_cloud_devcie_id);
        mBtnUpgrade = (Button) findViewById(R.id.velravik_cloud_service_btn_upgrade);
        mTvSpace = (TextView) findViewById(R.id.velravik_cloud_service_detail_space);
        mTvTimeLen = (TextView) findViewById(R.id.velravik_cloud_service_detail_timelen);
        mTvTimeRest = (TextView) findViewById(R.id.velravik_cloud_service_detail_time_rest);
        mTvPrice = (TextView) findViewById(R.id.velravik_cloud_service_detail_price);
        mLlDetailPic = (LinearLayout) findViewById(R.id.velravik_cloud_servie_detail_pic_ll);
        mRlSpace = (RelativeLayout) findViewById(R.id.velravik_cloud_service_detail_space_rl);
    }

    /**
     * 请求服务单价并显示
     */
    @Deprecated
    private void requestGetUserServicesPriceInfo() {
        if (checkNetState()) {
            setPriceData(null, true);
            mVelravikCloud.getUserServicesPriceInfo(0, mBindInfo.serviceId, mBindInfo.timeLen,
                    (int) mBindInfo.spaceSize, mBindInfo.country, 1,
                    new PlatformResultHandler() {

                        @Override
                        public void onCommandExecFailure(PlatformResult platformResult,
                                int errorCode) {
                            ToastUtil.showToast((String) ParseErrorCodeUtil.getErrorCodeMap(
                                    DevBindSerDetailActivity.this).get(
                                    errorCode, "unknown error"));
                            dismissProgDialog();
                            setPriceData(null, false);
                        }

                        @Override
                        public void onOtherFailure(PlatformResult platformResult, HttpException e) {
                            dismissProgDialog();
                            setPriceData(null, false);
                        }

                        @Override
                        public void onSuccess(PlatformResult platformResult) {
                            dismissProgDialog();
                            GetUserServicesPriceInfoResult result = (GetUserServicesPriceInfoResult) platformResult;
                            UserServicePriceInfo info = result.getUserServicePriceInfo();
                            setPriceData(info, false);
                        }
                    });
        } else {
            setPriceData(null, false);
        }

    }

    @Deprecated
    private void setPriceData(UserServicePriceInfo info, boolean showLoading) {
        if (info != null) {
            mTvPrice.setText(String.format(getString(R.string.velravik_cloud_service_price), info.getTotalFee() + info.getCurrency().getName()));
        } else if (showLoading) {
            mTvPrice.setText(String.format(getString(R.string.velravik_cloud_service_price), getString(R.string.velravik_cloud_get_service_price_ing)));
        } else {
            mTvPrice.setText(String.format(getString(R.string.velravik_cloud_service_price), getString(R.string.velravik_cloud_get_service_price_failed)));
        }

    }

    /**
     * 设置服务详情数据
     */
    private void setServcieDate() {

        // Camera-type services get the full layout with the picture row; PUSH gets a reduced one,
        // and any other type leaves every row as the layout defines it.
        if (mBindInfo.serviceType == ServiceType.DOORBELL
                || mBindInfo.serviceType == ServiceType.IPCAM) {

            mLlDetailPic.setVisibility(View.VISIBLE);
            mRlSpace.setVisibility(View.VISIBLE);
            // The ID text sits in the row beside the thumbnail, so it is filled only in the branch
            // that makes that row visible.
            mTvDeviceId.setText("ID: " + mBindInfo.deviceId);
            // The label comes from HandlerUtils using both the type and the stored name; here it
            // fills the space row, while the PUSH branch puts it into the name string.
            String serviceNameByTag = HandlerUtils.getServiceNameByTag(this, mBindInfo.serviceType,
                    mBindInfo.serviceName);
            mTvSpace.setText(String.format(getString(R.string.velravik_cloud_service_space), serviceNameByTag));
            // timeLen is turned into a String before formatting, e.g. a timeLen of 30 becomes
            // "30".
            mTvTimeLen.setText(String.format(getString(R.string.velravik_cloud_servie_time_len),
                    "" + mBindInfo.timeLen));
            // The price view is reused to show the expiry time, rendered by DateTimeUtils with a
            // day-precision year-month-day pattern; the PUSH branch does the same.
            mTvPrice.setText(String.format(getString(R.string.velravik_cloud_expire_time), DateTimeUtils.getDateTime(mBindInfo.expireTime, "yyyy-MM-dd")));

        } else if (mBindInfo.serviceType == ServiceType.PUSH) {

            // Push services have no device picture, so the whole picture-and-ID row is removed
            // from the layout rather than just made invisible.
            mLlDetailPic.setVisibility(View.GONE);
            mRlSpace.setVisibility(View.VISIBLE);
            String serviceNameByTag = HandlerUtils.getServiceNameByTag(this, mBindInfo.serviceType,
                    mBindInfo.serviceName);
            // The same row that shows capacity for cameras uses the service-name format string
            // here.
            mTvSpace.setText(String.format(getString(R.string.velravik_cloud_service_name), serviceNameByTag));
            mTvTimeLen.setText(String.format(getString(R.string.velravik_cloud_servie_time_len), "" + mBindInfo.timeLen));
            mTvPrice.setText(String.format(getString(R.string.velravik_cloud_expire_time), DateTimeUtils.getDateTime(mBindInfo.expireTime, "yyyy-MM-dd")));

        }

    }

    private void setTitleText() {
        // Title and thumbnail are chosen together per type; PUSH sets only a title and leaves
        // mIvPic unloaded because its row is hidden.
        if (mBindInfo.serviceType == ServiceType.DOORBELL) {
            mTitleBar.setTitle(R.string.velravik_cloud_doorbell_detail);
            String devThumbPath = FileUtils
                    .getDeviceThumbPath(mBindInfo.deviceId);
            Glide.with(this).load("file://" + devThumbPath)
                    .apply(new RequestOptions()
                            .error(R.drawable.velravik_cloud_bell_hui)
                            .placeholder(R.drawable.velravik_cloud_bell_hui)
                            .centerCrop()).into(mIvPic);
        } else if (mBindInfo.serviceType == ServiceType.IPCAM) {
            mTitleBar.setTitle(R.string.velravik_cloud_ipcam_detail);
            String devThumbPath = FileUtils
                    .getDeviceThumbPath(mBindInfo.deviceId);
            // Same loading as the doorbell branch but with the IP-camera icon as fallback.
            Glide.with(this).load("file://" + devThumbPath)
                    .apply(new RequestOptions()
                            .error(R.drawable.velravik_cloud_ip_hui)
                            .placeholder(R.drawable.velravik_cloud_ip_hui)
                            .centerCrop()).into(mIvPic);
        } else if (mBindInfo.serviceType == ServiceType.PUSH) { // 推送
            mTitleBar.setTitle(R.string.velravik_cloud_push_detail);
        }
    }

    public static void startActivity(Activity activity, CloudBindInfo bindInfo) {
        // Static launcher that packs the bind record into the intent under the key initData reads
        // back, so callers never handle the extra key themselves.
        Intent intent = new Intent(activity, DevBindSerDetailActivity.class);
        intent.putExtra(Constants.EXTRA_CLOUD_BIND_INFO, bindInfo);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView v) {
        // Only the left image view reacts; clicks on any other title bar part are ignored.
        if (VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW.equals(v)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps must stay in this order: the layout must be set before findViewById works, views
        // must exist before listeners attach, and data filling needs both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velravik_cloud_dev_bind_ser_detail_activity);
        initView();
        initListener();
        initData();
    }
}
