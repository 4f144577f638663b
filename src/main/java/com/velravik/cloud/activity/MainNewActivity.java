/*
 * Shows four cloud services as cards: personal storage, push, IPCAM and doorbell. Each card
 * switches between an opened and an unopened look, and a tap on a card opens that service's
 * screen. Every resume or pull-to-refresh clears the request bit mask and sends two requests whose
 * results come back to this activity's onSuccess: statistics for all services, and free-service
 * offers. The statistics result goes through sortView, which stores one StatisticalCloudInfo per
 * service and, for opened services, sends expiry lookups whose own handler sets the badges and
 * records completion bits. Storage and push taps act only once their expiry lookup has succeeded
 * since the last reset.
 */
package com.velravik.cloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.cloud.VelravikCloudModule;
import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.constant.SupportType;
import com.velravik.cloud.domain.CloudBindInfo;
import com.velravik.cloud.domain.StatisticalHelper;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.ui.widget.PullToRefreshScrollView;
import com.velravik.cloud.utils.DateTimeUtils;
import com.velravik.cloud.utils.HandlerUtils;
import com.velravik.cloud.utils.ParseErrorCodeUtil;
import com.velravik.cloud.utils.StringUtils;
import com.velravik.cloud.utils.ToastUtil;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.ServiceState;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.entity.CloudDeviceInfo;
import com.velravik.video.sdk.cloud.storage.entity.FreeServiceInfo;
import com.velravik.video.sdk.cloud.storage.entity.StatisticalCloudInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.cloud.storage.result.GetFreeServiceResult;
import com.velravik.video.sdk.cloud.storage.result.GetStatisticalCloudInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudInfoResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import java.util.List;

/**
 * Handles card clicks, title bar clicks, pull-to-refresh and the platform results of the
 * statistics, free-service and on-demand user-cloud-info requests, which it tells apart by request
 * command and request id.
 */
public class MainNewActivity extends BaseActivity implements View.OnClickListener,
        VelravikCloudTitleBar.OnTitleViewClickListener, PlatformResultHandler,
        PullToRefreshScrollView.OnPullToRefreshListener {

    private VelravikCloudTitleBar mTitleBar;
    private PullToRefreshScrollView mScrollView;

    private RelativeLayout mStorageTipRl;
    private ImageView mStorageExpireTagIv;
    private TextView mStorageIconTv;
    private TextView mStorageUndredgeDesTv;
    private RelativeLayout mStorageDredgeRl;
    private TextView mStorageLeftTv;
    private TextView mStorageSpaceTv;
    private ImageButton mStorageFileIbtn;

    private RelativeLayout mPushTipRl;
    private ImageView mPushExpireTagIv;
    private TextView mPushIconTv;

    private RelativeLayout mIpcamTipRl;
    private ImageView mIpcamExpireTagIv;
    private TextView mIpcamIconTv;
    private TextView mIpcamUnDredgeDesTv;
    private RelativeLayout mIpcamDredgeRl;
    private TextView mIpcamDevicesTv;
    private TextView mIpcamServiceTv;

    private RelativeLayout mDoorTipRl;
    private ImageView mDoorExpireTagIv;
    private TextView mDoorIconTv;
    private TextView mDoorUndredgeDesTv;
    private RelativeLayout mDoorDredgeRl;
    private TextView mDoorDevicesTv;
    private TextView mDoorServicesTv;

    /**
     * Created on the first free-service offer and reused for every later show.
     */
    private PopupWindow mFreePopupWindow;

    private VelravikCloud mVelravikCloud;

    /**
     * Filled by sortView from the latest statistics result and null until the first one arrives,
     * which each click handler checks before use.
     */
    private StatisticalCloudInfo mPersonalSerInfo;
    private StatisticalCloudInfo mPushSerInfo;
    private StatisticalCloudInfo mDoorbellSerInfo;
    private StatisticalCloudInfo mIpcamSerInfo;

    /**
     * Last expiry state from the storage and push lookups. It is null before the first successful
     * lookup, but it is only read once the matching bit in mRequestTag is set, and that bit is set
     * after this field is assigned.
     */
    private DateTimeUtils.ExpireState mStorageExpireTag;
    private DateTimeUtils.ExpireState mPushExpireTag;

    //请求标签：
    private int mRequestTag = 0x00000000;
    //获取统计信息标签
    private int mStatRequestTag = 0x00000001;
    //检测储存时长标签
    private int mStorageRequestTag = 0x00000002;
    //检测PUSH时长标签
    private int mPushRequestTag = 0x00000004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velravik_cloud_activity_main_new_activity);
        // initView must run after setContentView, and initListener after initView, because each
        // finds or uses views set up by the step before it.
        initView();
        initListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is requested on every resume rather than once in onCreate, so coming back from a
        // detail screen reloads the counts and badges.
        initData();
    }

    private void initView() {
        mTitleBar = (VelravikCloudTitleBar) findViewById(R.id.velravik_cloud_titlebar);
        mTitleBar.setDivideViewColor(getResources().getColor(R.color.velravik_cloud_new_main_blue));
        mScrollView = (PullToRefreshScrollView) findViewById(R.id.velravik_cloud_pull_to_refresh_scroll);

        LinearLayout partOne = (LinearLayout) findViewById(R.id.velravik_cloud_new_part_one);
        LinearLayout partTwo = (LinearLayout) findViewById(R.id.velravik_cloud_new_part_two);

        RelativeLayout storage = (RelativeLayout) View.inflate(this, R.layout.velravik_cloud_part_cloud_storage_layout, null);
        RelativeLayout push = (RelativeLayout) View.inflate(this, R.layout.velravik_cloud_part_push_layout, null);

        //监控云
        RelativeLayout ipcam = (RelativeLayout) View.inflate(this, R.layout.velravik_cloud_part_ipcam_layout, null);
        //门铃云
        RelativeLayout doorbell = (RelativeLayout) View.inflate(this, R.layout.velravik_cloud_part_door_bell_layout, null);

        // Width 0 with weight 1 makes the two cards in a row share its width equally.
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        if (SupportType.ALL.equals(VelravikCloudModule.supportType)) {
            partOne.addView(storage, l);
            partOne.addView(push, l);
            partTwo.addView(ipcam, l);
            partTwo.addView(doorbell, l);
        } else if (SupportType.DOORBELL.equals(VelravikCloudModule.supportType)) {
            partOne.addView(doorbell, l);
            partOne.addView(storage, l);
            partTwo.addView(push,l);
            partTwo.addView(ipcam,l);
            push.setVisibility(View.INVISIBLE);
            ipcam.setVisibility(View.INVISIBLE);
        } else if (SupportType.IPCAM.equals(VelravikCloudModule.supportType)) {
            partOne.addView(ipcam, l);
            partOne.addView(storage, l);
            partTwo.addView(push,l);
            partTwo.addView(doorbell,l);
            push.setVisibility(View.INVISIBLE);
            doorbell.setVisibility(View.INVISIBLE);
        }

        // Runs for all four cards whichever were added, so every view field is set before the
        // later show and hide calls.
        initStorageView(storage);
        initPushView(push);
        initIpcamView(ipcam);
        initDoorbellView(doorbell);
    }

    private void initStorageView(final RelativeLayout root) {
        mStorageTipRl = (RelativeLayout) root.findViewById(R.id.velravik_cloud_new_storage_tip_rl);
        mStorageExpireTagIv = (ImageView) root.findViewById(R.id.velravik_cloud_new_stroage_expire_tag);
        mStorageIconTv = (TextView) root.findViewById(R.id.velravik_cloud_new_stroage_icon_tv);
        mStorageUndredgeDesTv = (TextView) root.findViewById(R.id.velravik_cloud_new_stroage_undredge_des);
        mStorageDredgeRl = (RelativeLayout) root.findViewById(R.id.velravik_cloud_new_stroage_dredge_rl);
        mStorageLeftTv = (TextView) root.findViewById(R.id.velravik_cloud_new_stroage_dredge_left);
        mStorageSpaceTv = (TextView) root.findViewById(R.id.velravik_cloud_new_stroage_dredge_space);
        mStorageFileIbtn = (ImageButton) root.findViewById(R.id.velravik_cloud_new_stroage_dredge_file_manage_ibtn);

        // The tip area, the icon and, for storage, the file button all go to onClick, which maps
        // them to one handler per service.
        mStorageTipRl.setOnClickListener(this);
        mStorageIconTv.setOnClickListener(this);
        mStorageFileIbtn.setOnClickListener(this);
    }

    private void initPushView(final RelativeLayout root) {
        mPushTipRl = (RelativeLayout) root.findViewById(R.id.velravik_cloud_new_push_tip_rl);
        mPushExpireTagIv = (ImageView) root.findViewById(R.id.velravik_cloud_new_push_expire_tag);
        mPushIconTv = (TextView) root.findViewById(R.id.velravik_cloud_new_push_icon_tv);

        mPushTipRl.setOnClickListener(this);
        mPushIconTv.setOnClickListener(this);
    }

    private void initIpcamView(final RelativeLayout root) {
        mIpcamTipRl = (RelativeLayout) root.findViewById(R.id.velravik_cloud_new_ipcam_tip_rl);
        mIpcamExpireTagIv = (ImageView) root.findViewById(R.id.velravik_cloud_new_ipcam_expire_tag);
        mIpcamIconTv = (TextView) root.findViewById(R.id.velravik_cloud_new_ipcam_icon_tv);
        mIpcamUnDredgeDesTv = (TextView) root.findViewById(R.id.velravik_cloud_new_ipcam_undredge_des);
        mIpcamDredgeRl = (RelativeLayout) root.findViewById(R.id.velravik_cloud_new_ipcam_dredge_rl);
        mIpcamDevicesTv = (TextView) root.findViewById(R.id.velravik_cloud_new_ipcam_dredge_devices);
        mIpcamServiceTv = (TextView) root.findViewById(R.id.velravik_cloud_new_ipcam_dredge_services);

        mIpcamTipRl.setOnClickListener(this);
        mIpcamIconTv.setOnClickListener(this);
    }

    private void initDoorbellView(final RelativeLayout root) {
        mDoorTipRl = (RelativeLayout) root.findViewById(R.id.velravik_cloud_new_doorbell_tip_rl);
        mDoorExpireTagIv = (ImageView) root.findViewById(R.id.velravik_cloud_new_doorbell_expire_tag);
        mDoorIconTv = (TextView) root.findViewById(R.id.velravik_cloud_new_doorbell_icon_tv);
        mDoorUndredgeDesTv = (TextView) root.findViewById(R.id.velravik_cloud_new_doorbell_undredge_des);
        mDoorDredgeRl = (RelativeLayout) root.findViewById(R.id.velravik_cloud_new_doorbell_dredge_rl);
        mDoorDevicesTv = (TextView) root.findViewById(R.id.velravik_cloud_new_doorbell_dredge_devices);
        mDoorServicesTv = (TextView) root.findViewById(R.id.velravik_cloud_new_doorbell_dredge_services);

        mDoorTipRl.setOnClickListener(this);
        mDoorIconTv.setOnClickListener(this);
    }

    private void initListener() {
        mTitleBar.setOnTitleViewClickListener(this);
        mScrollView.setOnPullToRefreshListener(this);
    }

    private void initData() {
        // The field is assigned here before requestData, so every request method that uses
        // mVelravikCloud relies on onResume having run first.
        mVelravikCloud = VelravikCloud.getVelravikCloud();
        requestData();
    }

    private void requestData() {
        // The mask is cleared only when the network check passes. Otherwise the bits from the last
        // load stay, and taps keep acting on the earlier expiry states.
        if (checkNetState()) {
            mRequestTag = 0x00000000;
            // Both requests pass this activity as handler, so their results come back through
            // onSuccess, onCommandExecFailure or onOtherFailure and are told apart by command.
            requestGetStatisticalCloudInfo(ServiceType.ALL);
            requestGetFreeService();
        }
    }

    public void requestGetStatisticalCloudInfo(ServiceType serviceType) {
        if (checkNetState()) {
            // The wait view is hidden again in the statistics branch of each of the three result
            // callbacks.
            mTitleBar.toggleWaitView(true);
            mVelravikCloud.getStatisticalCloudInfo(0, serviceType, this);
        }
    }

    /**
     * 检测存储时长
     */
    public void requestCheckStroageExpire() {
        // Storage is checked with null device ids and channels, unlike IPCAM and doorbell, which
        // pass lists built from their devices.
        showExpireTimeTag(ServiceType.PERSONAL_CLOUD_STORAGE, null, null);
    }

    /**
     * 检测PUSH时长
     */
    public void requestCheckPushExpire() {
        showExpireTimeTag(ServiceType.PUSH, null, null);
    }

    /**
     * 检测IPCAM时长
     */
    public void requestCheckIpcamExpire() {
        List<CloudDeviceInfo> devices = HandlerUtils.getIpCamDevices(VelravikCloud.getVelravikCloud().getDataFromCloud());
        // With no IPCAM devices in the cloud data, no lookup is sent, and the badge keeps the
        // visibility it already had.
        if (devices.size() == 0) {
            return;
        }
        List<String> deviceIds = HandlerUtils.getDeviceIds(devices);
        List<Integer> channels = HandlerUtils.getDeviceChannels(devices);
        showExpireTimeTag(ServiceType.IPCAM, deviceIds, channels);
    }

    /**
     * 检测DoorBell时长
     */
    public void requestCheckDoorBellExpire() {
        List<CloudDeviceInfo> devices = HandlerUtils.getDoorBellDevices(VelravikCloud.getVelravikCloud().getDataFromCloud());
        // Same early return as for IPCAM: no doorbell devices means no lookup and no badge change.
        if (devices.size() == 0) {
            return;
        }
        List<String> deviceIds = HandlerUtils.getDeviceIds(devices);
        List<Integer> channels = HandlerUtils.getDeviceChannels(devices);
        showExpireTimeTag(ServiceType.DOORBELL, deviceIds, channels);
    }

    /**
     * 显示到期标签
     */
    private void showExpireTimeTag(ServiceType serviceType, List<String> deviceIds, List<Integer> channels) {
        if (checkNetState()) {
            // The service type's number is sent as the request id and read back from
            // getRequestId() to pick which card to update. This private handler keeps these
            // lookups away from the activity's own getUserCloudInfo branch, which opens detail
            // screens.
            VelravikCloud.getVelravikCloud().getUserCloudInfo(serviceType.getNum(), serviceType, deviceIds, channels, new PlatformResultHandler() {
                @Override
                public void onSuccess(PlatformResult result) {
                    // Results can arrive after the user has left, and returning here keeps the
                    // views of a finishing activity untouched.
                    if (isFinishing()) {
                        return;
                    }
                    //取第一条已到期或即将到期的服务的剩余时间
                    List<UserCloudInfo> infoList = ((GetUserCloudInfoResult) result).getUserCloudInfoList();
                    // Entries with expire time 0 are skipped. The loop stops at the first entry
                    // rated EXPIRE or WILL_EXPIRE; otherwise state and remaining time come from
                    // the last non-zero entry. With no such entry, state stays NONE and remaining
                    // time stays 0. Example: for expire times 0, now plus 40 days and now minus 1
                    // day, the first is skipped, the second is rated, and the third gives a
                    // negative difference that stops the loop if isExpire rates it EXPIRE or
                    // WILL_EXPIRE.
                    long expireTimeMill = 0;
                    DateTimeUtils.ExpireState state = DateTimeUtils.ExpireState.NONE;
                    for (UserCloudInfo info : infoList) {
                        long expireTime = info.getExpireTime();
                        if (expireTime == 0) {
                            continue;
                        }
                        expireTimeMill = expireTime - System.currentTimeMillis();
                        //判断是否即将到期或已经到期
                        state = DateTimeUtils.isExpire(expireTimeMill);
                        if ((state == DateTimeUtils.ExpireState.EXPIRE)
                                || (state == DateTimeUtils.ExpireState.WILL_EXPIRE)) {
                            break;
                        }
                    }
                    if (ServiceType.PERSONAL_CLOUD_STORAGE.getNum() == result.getRequestId()) {
                        // Remaining milliseconds become a day count for the storage countdown
                        // line. The used-space line set in showPersonalSerView is a separate view
                        // and stays as it was.
                        long diff = DateTimeUtils.getDaysNum(expireTimeMill);
                        setStorageData(false, diff);
                        if ((state == DateTimeUtils.ExpireState.EXPIRE)
                                || (state == DateTimeUtils.ExpireState.WILL_EXPIRE)) {
                            mStorageExpireTagIv.setImageResource(state == DateTimeUtils.ExpireState.EXPIRE ?
                                    R.drawable.velravik_cloud_new_expired : R.drawable.velravik_cloud_new_will_expire);
                            mStorageExpireTagIv.setVisibility(View.VISIBLE);
                        } else {
                            mStorageExpireTagIv.setVisibility(View.GONE);
                        }
                        // The state is stored before the bit is set, so a tap never sees the bit
                        // without a matching state.
                        mStorageExpireTag = state;
                        handleRequestTag(mStorageRequestTag);
                    } else if (ServiceType.PUSH.getNum() == result.getRequestId()) {
                        if ((state == DateTimeUtils.ExpireState.EXPIRE)
                                || (state == DateTimeUtils.ExpireState.WILL_EXPIRE)) {
                            mPushExpireTagIv.setImageResource(state == DateTimeUtils.ExpireState.EXPIRE ?
                                    R.drawable.velravik_cloud_new_expired : R.drawable.velravik_cloud_new_will_expire);
                            mPushExpireTagIv.setVisibility(View.VISIBLE);
                        } else {
                            mPushExpireTagIv.setVisibility(View.GONE);
                        }
                        mPushExpireTag = state;
                        handleRequestTag(mPushRequestTag);
                    } else if (ServiceType.DOORBELL.getNum() == result.getRequestId()) {
                        if ((state == DateTimeUtils.ExpireState.EXPIRE)
                                || (state == DateTimeUtils.ExpireState.WILL_EXPIRE)) {
                            mDoorExpireTagIv.setVisibility(View.VISIBLE);
                        } else {
                            mDoorExpireTagIv.setVisibility(View.GONE);
                        }
                    } else if (ServiceType.IPCAM.getNum() == result.getRequestId()) {
                        if ((state == DateTimeUtils.ExpireState.EXPIRE)
                                || (state == DateTimeUtils.ExpireState.WILL_EXPIRE)) {
                            mIpcamExpireTagIv.setVisibility(View.VISIBLE);
                        } else {
                            mIpcamExpireTagIv.setVisibility(View.GONE);
                        }
                    }
                }

                // A failed expiry lookup changes nothing: no badge update and no completion bit.
                // Storage and push taps keep showing the waiting toast until a later load
                // succeeds.
                @Override
                public void onCommandExecFailure(PlatformResult result, int errCode) {

                }

                @Override
                public void onOtherFailure(PlatformResult result, HttpException httpException) {

                }
            });

        }
    }

    /**
     * Each service's state picks the opened or unopened layout. Opened services also send their
     * expiry lookups, so one statistics result can lead to up to four more requests.
     */
    private void sortView(List<StatisticalCloudInfo> serviceInfos) {
        StatisticalHelper statisticalHelper = new StatisticalHelper(serviceInfos);
        mPersonalSerInfo = statisticalHelper.getPersonalSpaceInfo();
        showPersonalSerView(mPersonalSerInfo.getServiceState() == ServiceState.OPEN);

        mPushSerInfo = statisticalHelper.getPushServiceInfo();
        showPushSerView(mPushSerInfo.getServiceState() == ServiceState.OPEN);

        mDoorbellSerInfo = statisticalHelper.getDoorbellServiceInfo();
        showDollbellSerView(mDoorbellSerInfo.getServiceState() == ServiceState.OPEN);

        mIpcamSerInfo = statisticalHelper.getIpcamServiceInfo();
        showIpcamSerView(mIpcamSerInfo.getServiceState() == ServiceState.OPEN);
    }

    private void showPersonalSerView(boolean visible) {
        if (visible) {
            mStorageDredgeRl.setVisibility(View.VISIBLE);
            mStorageUndredgeDesTv.setVisibility(View.INVISIBLE);
            // Fills the used-space line now; the countdown line follows when the storage expiry
            // lookup returns.
            setStorageData(true, 0);

            requestCheckStroageExpire();
        } else {
            mStorageDredgeRl.setVisibility(View.GONE);
            mStorageUndredgeDesTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has no else branch, so the push card's views are left as they are when the service is not
     * open.
     */
    private void showPushSerView(boolean visible) {
        if (visible) {
            requestCheckPushExpire();
        }
    }

    private void showIpcamSerView(boolean visible) {
        if (visible) {
            mIpcamUnDredgeDesTv.setVisibility(View.GONE);
            mIpcamDredgeRl.setVisibility(View.VISIBLE);
            setIpcamData();

            requestCheckIpcamExpire();
        } else {
            mIpcamUnDredgeDesTv.setVisibility(View.VISIBLE);
            mIpcamDredgeRl.setVisibility(View.GONE);
        }
    }

    private void showDollbellSerView(boolean visible) {
        if (visible) {
            mDoorUndredgeDesTv.setVisibility(View.GONE);
            mDoorDredgeRl.setVisibility(View.VISIBLE);
            setDoorbellData();

            requestCheckDoorBellExpire();
        } else {
            mDoorUndredgeDesTv.setVisibility(View.VISIBLE);
            mDoorDredgeRl.setVisibility(View.GONE);
        }
    }

    /**
     * 设置门铃云服务信息
     */
    private void setDoorbellData() {
        if (mDoorbellSerInfo.getServiceState() == ServiceState.OPEN) {
            // The device count comes from the cloud data, not from the statistics entry. The left
            // count is the total minus the used count, so getNum 5 and getUsedNum 2 give "5" and
            // "3".
            String devicesCount = String.valueOf(HandlerUtils.getDoorBellDevices(mVelravikCloud.getDataFromCloud()).size());
            String serCount = String.valueOf(mDoorbellSerInfo.getNum());
            String leftSerCount = String.valueOf(mDoorbellSerInfo.getNum() - mDoorbellSerInfo.getUsedNum());

            spanDevicesDes(mDoorDevicesTv, devicesCount);
            spanServicesDes(mDoorServicesTv, serCount, leftSerCount);
        }
    }

    /**
     * 设置监控云服务信息
     */
    private void setIpcamData() {
        if (mIpcamSerInfo.getServiceState() == ServiceState.OPEN) {
            // Same derivation as the doorbell card, using the IPCAM devices and the IPCAM
            // statistics entry.
            String devicesCount = String.valueOf(HandlerUtils.getIpCamDevices(mVelravikCloud.getDataFromCloud()).size());
            String serCount = String.valueOf(mIpcamSerInfo.getNum());
            String leftSerCount = String.valueOf(mIpcamSerInfo.getNum() - mIpcamSerInfo.getUsedNum());

            spanDevicesDes(mIpcamDevicesTv, devicesCount);
            spanServicesDes(mIpcamServiceTv, serCount, leftSerCount);
        }
    }

    /**
     * 显示存储云信息
     *
     * @param isShowLft true 显示已用空间，false 显示剩余天数
     * @param expiseS   剩余天数
     */
    private void setStorageData(boolean isShowLft, long expiseS) {
        SpannableStringBuilder spb = new SpannableStringBuilder();
        // Both branches color the number red by finding it inside the text formatted from the
        // resource string.
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.velravik_cloud_new_main_red));
        if (isShowLft) {
            int storageGb = mPersonalSerInfo.getSpaceSize();
            String usedSizeStr = StringUtils.formatFileSize(mPersonalSerInfo.getUsedSpaceSize())
                    + "/" + storageGb + "G";
            String leftSpaceStr = String.format(getString(R.string.velravik_cloud_space), usedSizeStr);
            spb.append(leftSpaceStr);
            // The span covers the last usedSizeStr.length() characters, so the highlight lands on
            // the value only when the resource puts it at the end. For a 20-character text with an
            // 8-character value, indices 12 to 20 are colored.
            spb.setSpan(fcs, leftSpaceStr.length() - usedSizeStr.length(), leftSpaceStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mStorageSpaceTv.setText(spb);
        } else {
            String countDowStr = String.format(getString(R.string.velravik_cloud_timelen), expiseS + "");
            // Colors from the first place the day count appears up to the end of the text. With 12
            // days, coloring starts where "12" first appears and includes any text after it.
            int hi = countDowStr.indexOf(expiseS + "");
            spb.append(countDowStr);
            spb.setSpan(fcs, hi, countDowStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mStorageLeftTv.setText(spb);
        }
    }

    /**
     * 高亮设备描述
     */
    private void spanDevicesDes(TextView textView, String value) {
        String formart = String.format(getString(R.string.velravik_cloud_new_devices_num), value);
        // Same rule as the countdown: coloring runs from the first occurrence of the count to the
        // end of the text.
        int position = formart.indexOf(value);

        SpannableStringBuilder spb = new SpannableStringBuilder(formart);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.velravik_cloud_new_main_red));
        spb.setSpan(span, position, formart.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(spb);
    }

    /**
     * 高亮服务描述
     */
    private void spanServicesDes(TextView textView, String serCount, String lftCount) {
        String fromat = String.format(getString(R.string.velravik_cloud_new_services_num), serCount, lftCount);
        SpannableStringBuilder spb = new SpannableStringBuilder(fromat);
        // indexOf for the total and lastIndexOf for the remainder give equal values separate
        // spans. With 5 services and none used, both strings are "5", and the first and last "5"
        // in the text are both colored. Two span objects are needed because setting one span
        // instance again moves it rather than adding a second range.
        int pos_ser = fromat.indexOf(serCount);
        int pos_lft = fromat.lastIndexOf(lftCount);

        ForegroundColorSpan fcs_ser = new ForegroundColorSpan(getResources().getColor(R.color.velravik_cloud_new_main_red));
        ForegroundColorSpan fcs_lft = new ForegroundColorSpan(getResources().getColor(R.color.velravik_cloud_new_main_red));
        spb.setSpan(fcs_ser, pos_ser, pos_ser + serCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(fcs_lft, pos_lft, pos_lft + lftCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spb);
    }

    @Override
    public void onClick(View v) {
        // Compares against the stored view references, so only views bound in the init methods
        // match.
        if (v == mStorageIconTv || v == mStorageTipRl || v == mStorageFileIbtn) {
            handlerBtnPresonal();
        } else if (v == mPushIconTv || v == mPushTipRl) {
            handlerBtnPush();
        } else if (v == mIpcamIconTv || v == mIpcamTipRl) {
            handlerBtnIpcam();
        } else if (v == mDoorIconTv || v == mDoorTipRl) {
            handlerBtnDoorbell();
        }
    }

    private void handlerBtnPresonal() {
        if (mPersonalSerInfo == null) {
            return;
        }
        if (mPersonalSerInfo.getServiceState() == ServiceState.OPEN) {
            // Passes when bit 0x2 is set. A mask of 0x3 (statistics and storage done) & 0x2 gives
            // 0x2 and passes; a mask of 0x1 fails and shows the waiting toast.
            if ((mRequestTag & mStorageRequestTag) == mStorageRequestTag) {
                // Only NONE or WILL_EXPIRE opens the storage screen. Any other state, such as
                // EXPIRE, leaves the tap with no effect.
                if ((mStorageExpireTag != DateTimeUtils.ExpireState.NONE)
                        && (mStorageExpireTag != DateTimeUtils.ExpireState.WILL_EXPIRE)) {
                    // 已到期时不处理
                } else {
                    MainActivity.startActivity(MainNewActivity.this);
                }
            } else {
                ToastUtil.showToast(getString(R.string.velravik_cloud_get_expire_tiem));
            }
        }
    }

    private void handlerBtnPush() {
        if (mPushSerInfo == null) {
            return;
        }
        if (mPushSerInfo.getServiceState() == ServiceState.OPEN) {
            if ((mRequestTag & mPushRequestTag) == mPushRequestTag) {
                if ((mPushExpireTag != DateTimeUtils.ExpireState.NONE)
                        && (mPushExpireTag != DateTimeUtils.ExpireState.WILL_EXPIRE)) {
                    // 已到期时不处理
                } else {
                    // The result comes back through onSuccess's getUserCloudInfo branch, which
                    // opens the push detail screen with the first record.
                    requestUserCloudInfo(ServiceType.PUSH);
                }
            } else {
                ToastUtil.showToast(getString(R.string.velravik_cloud_get_expire_tiem));
            }
        }
    }

    private void handlerBtnIpcam() {
        if (mIpcamSerInfo == null) {
            return;
        }
        if (mIpcamSerInfo.getServiceState() == ServiceState.OPEN) {
            // The badge is hidden before the screen opens. The next resume reloads the data and
            // may show it again.
            mIpcamExpireTagIv.setVisibility(View.INVISIBLE);
            SmartManageActivity.startActivity(MainNewActivity.this, mIpcamSerInfo);
        }
    }

    private void handlerBtnDoorbell() {
        if (mDoorbellSerInfo == null) {
            return;
        }
        if (mDoorbellSerInfo.getServiceState() == ServiceState.OPEN) {
            mDoorExpireTagIv.setVisibility(View.INVISIBLE);
            SmartManageActivity.startActivity(MainNewActivity.this, mDoorbellSerInfo);
        }
    }

    @Override
    public void onSuccess(PlatformResult result) {
        // Dispatches on command, because statistics, free-service and user-cloud-info requests all
        // share this handler.
        PlatformCmd cmd = result.getRequestCommand();
        if (PlatformCmd.getStatisticalCloudInfo == cmd) {
            mTitleBar.toggleWaitView(false);
            //获得统计信息
            List<StatisticalCloudInfo> serviceInfos = ((GetStatisticalCloudInfoResult) result).getStatisticalCloudInfoList();
            sortView(serviceInfos);
            // Bit 0x1 records that statistics loaded, though no check in this class reads it.
            handleRequestTag(mStatRequestTag);
        } else if (PlatformCmd.getFreeService == cmd) {
            //获取免费时长
            List<FreeServiceInfo> list = ((GetFreeServiceResult) result).getFreeServiceList();
            // An empty list leaves the module's stored offers and the popup unchanged.
            if (list.size() > 0) {
                VelravikCloudModule.getInstance().setFreeServiceInfos(list);
                // Error code 2020 sets isGet and closes a popup that is showing. Code 0 shows the
                // offer popup. Any other code only stores the list.
                VelravikCloudModule.getInstance().isGet = result.getErrorCode() == 2020;

                if (result.getErrorCode() == 0) {
                    showGetFreePopupWindow();
                } else if (result.getErrorCode() == 2020) {
                    if ((mFreePopupWindow != null) && mFreePopupWindow.isShowing()) {
                        mFreePopupWindow.dismiss();
                    }
                }

            }
        } else if (PlatformCmd.getUserCloudInfo == cmd) {
            // The dialog is dismissed before the empty check, so an empty result does not leave it
            // on screen.
            dismissProgDialog();

            List<UserCloudInfo> userCloudInfoList = ((GetUserCloudInfoResult) result).getUserCloudInfoList();
            if (userCloudInfoList == null || userCloudInfoList.size() <= 0) {
                return;
            }
            // Only the first record is passed to the detail screen.
            UserCloudInfo userCloudInfo = userCloudInfoList.get(0);

            // The request id tells which service requestUserCloudInfo asked about.
            if (ServiceType.PUSH.getNum() == result.getRequestId()) {
                DevBindSerDetailActivity.startActivity(MainNewActivity.this, new CloudBindInfo(null, userCloudInfo));
            } else if (ServiceType.PERSONAL_CLOUD_STORAGE.getNum() == result.getRequestId()) {
                OrderDetailWebViewActivity.startActivityForUpdateService(MainNewActivity.this,
                        new CloudBindInfo(null, userCloudInfo), null, null);
            }
        }

    }

    @Override
    public void onCommandExecFailure(PlatformResult result, int errCode) {
        PlatformCmd cmd = result.getRequestCommand();
        if (PlatformCmd.getStatisticalCloudInfo == cmd) {
            mTitleBar.toggleWaitView(false);
        } else if (PlatformCmd.getUserCloudInfo == cmd) {
            dismissProgDialog();
            // Falls back to "unknown error" when the code has no entry in the map.
            ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(MainNewActivity.this).get(errCode, "unknown error"));
        }
    }

    @Override
    public void onOtherFailure(PlatformResult result, HttpException httpException) {
        PlatformCmd cmd = result.getRequestCommand();
        if (PlatformCmd.getStatisticalCloudInfo == cmd) {
            mTitleBar.toggleWaitView(false);
        } else if (PlatformCmd.getUserCloudInfo == cmd) {
            dismissProgDialog();
            // Transport failures always show the message stored under key 404, whatever the
            // exception holds.
            ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(MainNewActivity.this).get(404));
        }
    }

    public void requestGetFreeService() {
        if (checkNetState()) {
            // Sent with request id 0; onSuccess picks its branch by command, not id.
            mVelravikCloud.getFreeService(0, this);
        }
    }

    @Override
    public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView clickedView) {
        if (VelravikCloudTitleBar.TitleBarView.RIGHT_TEXT_VIEW.equals(clickedView)) {
            startActivity(new Intent(MainNewActivity.this, ConsumeRecordActivity.class));
        } else if (VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW.equals(clickedView)) {
            finish();
        }
    }

    public void showGetFreePopupWindow() {
        // Built once; later calls only show the same window again under the title bar. The false
        // argument makes it non-focusable.
        if (mFreePopupWindow == null) {
            View view = View.inflate(this, R.layout.velravik_cloud_new_part_free_service_view, null);

            mFreePopupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            TextView mGetFreeTime = (TextView) view.findViewById(R.id.velravik_cloud_new_tv);
            ImageView mCloseTip = (ImageView) view.findViewById(R.id.velravik_cloud_new_iv);

            mGetFreeTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the free-service screen starts, so it is not
                    // left open behind it.
                    mFreePopupWindow.dismiss();
                    startActivity(new Intent(MainNewActivity.this, FreeServiceActivity.class));
                }
            });
            mCloseTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFreePopupWindow.dismiss();
                }
            });

            mFreePopupWindow.setAnimationStyle(R.style.velravik_cloud_popup_free_anim);
        }
        mFreePopupWindow.showAsDropDown(mTitleBar, 0, 0);
    }


    @Override
    public void onRefresh() {
        // Takes the same path as onResume: clears the mask and sends both requests again.
        requestData();
    }

    /**
     * 请求用户云服务信息，成功后进入对应的详情页
     */
    private void requestUserCloudInfo(ServiceType serviceType) {
        if (checkNetState()) {
            // The dialog is dismissed in the getUserCloudInfo branches of onSuccess,
            // onCommandExecFailure and onOtherFailure.
            showProgDialog(getString(R.string.velravik_cloud_waiting));
            mVelravikCloud.getUserCloudInfo(serviceType.getNum(), serviceType, null, null, this);
        }
    }

    /**
     * 记录已完成的请求
     */
    private void handleRequestTag(int requestTag) {
        // Bits are only ever added here; requestData is where the mask is cleared.
        mRequestTag = mRequestTag | requestTag;
    }
}
