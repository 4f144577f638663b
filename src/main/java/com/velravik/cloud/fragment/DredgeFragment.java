/*
 * Renders four cloud service panels (personal storage, push, doorbell, IP camera) and routes taps
 * on their manage buttons. onCreateView inflates and binds the views. onActivityCreated sets ct,
 * then handlerViewData runs sortView, which gets the service list from MainActivity and switches
 * each panel between its open and not-open layout, and then initData, which fills in counts, space
 * and remaining days. For each open service an asynchronous user-info lookup is issued; its
 * callback picks the panel by request id and shows or hides the expired or will-expire badge. Taps
 * on an open service either fetch user info and open a detail or upgrade screen, or open the
 * manage screen directly.
 */
package com.velravik.cloud.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.cloud.VelravikCloudModule;
import com.velravik.cloud.R;
import com.velravik.cloud.activity.DevBindSerDetailActivity;
import com.velravik.cloud.activity.FreeServiceActivity;
import com.velravik.cloud.activity.MainActivity;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.cloud.activity.SmartManageActivity;
import com.velravik.cloud.domain.CloudBindInfo;
import com.velravik.cloud.domain.SiteUrlInfo;
import com.velravik.cloud.domain.StatisticalHelper;
import com.velravik.cloud.fragment.base.BaseFragment;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar.TitleBarView;
import com.velravik.cloud.ui.widget.StatisticsView;
import com.velravik.cloud.utils.DateTimeUtils;
import com.velravik.cloud.utils.DateTimeUtils.ExpireState;
import com.velravik.cloud.utils.HandlerUtils;
import com.velravik.cloud.utils.ParseErrorCodeUtil;
import com.velravik.cloud.utils.StringUtils;
import com.velravik.cloud.utils.ToastUtil;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.ServiceState;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.entity.CloudDeviceInfo;
import com.velravik.video.sdk.cloud.storage.entity.StatisticalCloudInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudInfoResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import java.util.List;

/**
 * Suppresses the lint warning for inflating a layout with a null parent, which onCreateView does.
 */
@SuppressLint("InflateParams")
public class DredgeFragment extends BaseFragment implements View.OnClickListener, VelravikCloudTitleBar.OnTitleViewClickListener {
	private TextView mTvSpaceManage;			//个人空间管理
	private TextView mTvPushManage;				//推送管理
	private TextView mTvDoorBellManage;			//门铃服务管理
	private TextView mTvIpcamManage;			//网络摄像机

	private View mSpaceUnDregde;				//个人空间底图(未开通时显示)
	private View mSpaceDetail;					//个人空间底图(已开通,代替个人空间底图)

	private TextView mTvSpaceUnDredgeTag;		//未开通标签
	private TextView mTvTimeLen;				//可使用时间： xx天
	private StatisticsView mStatisticsView;		//个人空间使用情况
	private TextView mTvSpace;					//已使用空间大小
	private ImageView mIvSpaceExpireTag;		//个人空间过期标签
	
	private ImageView mIvPushExpireTag;			//推送过期标签
	
	private TextView  mTvDoorbell;				//门铃服务信息                           
	private TextView  mTvDoorBellDes;			//门铃服务信息描述
	private ImageView mIvDoorBellExpireTag;		//门铃服务过期标签

	private TextView  mTvIpcam;					//网络摄像机服务信息
	private TextView  mTvIpcamDes;				//网络摄像机服务信息描述
	private ImageView mIvIpcamExpireTag;		//网络摄像机服务过期标签

	private VelravikCloud mVelravikCloud;			//视频云的单例门面
	private List<StatisticalCloudInfo> mCloudInfoList;//服务列表
	private StatisticalHelper mHelper;					//服务排序帮助类
	
	/**
	 * Assigned in sortView; the click handlers and every set*Data method dereference these, so
	 * they stay null until sortView has run.
	 */
	private StatisticalCloudInfo	mPersonalSerInfo;	//个人空间服务
	private StatisticalCloudInfo	mPushSerInfo;		//推送服务
	private StatisticalCloudInfo	mDoorbellSerInfo;	//门铃服务
	private StatisticalCloudInfo	mIpcamSerInfo;		//网络摄像机

	/**
	 * Android recreates fragments through a public no-argument constructor, so this must stay.
	 */
	public DredgeFragment() {
    }

	/**初始化布局
	 */
    private void initView(View view) {
    	VelravikCloudTitleBar velravikCloudTitleBar = (VelravikCloudTitleBar) view.findViewById(R.id.velravik_cloud_titlebar);
    	// Only the right text view of the title bar reacts, in onTitleBarClick.
    	velravikCloudTitleBar.setOnTitleViewClickListener(this);
    	mTvSpaceUnDredgeTag = (TextView) view	.findViewById(R.id.velravik_cloud_cloud_space_undredge_tag);
    	mTvSpaceManage		= (TextView) view	.findViewById(R.id.velravik_cloud_space_manager);
    	mSpaceUnDregde		= view				.findViewById(R.id.velravik_cloud_cloud_space_empty);
    	mSpaceDetail		= view				.findViewById(R.id.velravik_cloud_statistcs_space);
    	mStatisticsView		= (StatisticsView)  view.findViewById(R.id.velravik_cloud_statistics);
    	mTvTimeLen			= (TextView) 		view.findViewById(R.id.velravik_cloud_cloud_tiemlen);
    	mTvSpace			= (TextView) 		view.findViewById(R.id.velravik_cloud_cloud_space_size);
    	mIvSpaceExpireTag	= (ImageView)		view.findViewById(R.id.velravik_cloud_cloud_space_expire_time_tag_iv);
    	mTvPushManage		= (TextView) 		view.findViewById(R.id.velravik_cloud_push_manager);
    	mIvPushExpireTag	= (ImageView) 		view.findViewById(R.id.velravik_cloud_push_expire_time_tag_iv);
    	mTvDoorBellManage	= (TextView) 		view.findViewById(R.id.velravik_cloud_doorbell_manager);
    	mTvDoorbell			= (TextView) 		view.findViewById(R.id.velravik_cloud_undredge_doorbell_tv);
    	mTvDoorBellDes		= (TextView) 		view.findViewById(R.id.velravik_cloud_undredge_doorbell_des_tv);
    	mIvDoorBellExpireTag= (ImageView) 		view.findViewById(R.id.velravik_cloud_doorbell_expire_time_tag_iv);
    	mTvIpcamManage		= (TextView) 		view.findViewById(R.id.velravik_cloud_ipcam_manager);
    	mTvIpcam			= (TextView) 		view.findViewById(R.id.velravik_cloud_undredge_ipcam_tv);
    	mTvIpcamDes			= (TextView) 		view.findViewById(R.id.velravik_cloud_undredge_ipcam_des_tv);
    	mIvIpcamExpireTag	= (ImageView) 		view.findViewById(R.id.velravik_cloud_ipcam_expire_time_tag_iv);
    }
    
    /**初始化数据
     */
    private void initData() { 
		// Each setter checks its own service state, so calling all four is harmless for services
		// that are not open.
		setPersonalSerData();
		setPushSerData();
		setDoorbellData();
		setIpcamData();
    }
    
    /**请求用户当前服务信息
     */
    private void requestUserCloudInfo(final ServiceType serviceType) {
		// When checkNetState reports false, no progress dialog is shown and no request is sent.
		if(!checkNetState()){
			return;
		}
		((MainActivity)ct).showProgDialog(getString(R.string.velravik_cloud_waiting));
		// Request id 0 is used here because these callbacks never read the request id, unlike
		// showExpireTimeTag.
		mVelravikCloud.getUserCloudInfo(0, serviceType, null, null, new PlatformResultHandler() {
			@Override
			public void onSuccess(PlatformResult result) {
				((MainActivity) ct).dismissProgDialog();
				GetUserCloudInfoResult userCloudInfoResult = (GetUserCloudInfoResult) result;
				List<UserCloudInfo> userCloudInfos = userCloudInfoResult.getUserCloudInfoList();
				// With a null or empty list the dialog is closed and nothing opens; otherwise only
				// the first entry is used.
				if (userCloudInfos != null && userCloudInfos.size() > 0) {
					UserCloudInfo userCloudInfo = userCloudInfos.get(0);
					// Only PUSH and PERSONAL_CLOUD_STORAGE open a screen; this method is called
					// with no other type.
					if (ServiceType.PUSH == serviceType) {// 推送服务列表界面
						CloudBindInfo cloudBindInfo = new CloudBindInfo(null, userCloudInfo);
						DevBindSerDetailActivity.startActivity(ct, cloudBindInfo);
					} else if (ServiceType.PERSONAL_CLOUD_STORAGE == serviceType) { // 个人空间的升级
						CloudBindInfo cloudBindInfo = new CloudBindInfo(null, userCloudInfo);
						OrderDetailWebViewActivity.startActivityForUpdateService(ct, cloudBindInfo, null,null);
					}
				}
			}
			@Override
			public void onOtherFailure(PlatformResult result, HttpException e) {
				((MainActivity) ct).dismissProgDialog();
				// Every failure of this kind shows the message stored under key 404, whatever the
				// actual error.
				ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(getActivity())
						.get(404));
			}
			@Override
			public void onCommandExecFailure(PlatformResult result, int errorCode) {
				((MainActivity) ct).dismissProgDialog();
				// Error codes missing from the map fall back to the text "unknown error".
				ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(getActivity())
						.get(errorCode, "unknown error"));
			}
		});
    }
    
    /**
     * A tap on a service that is not open does nothing in these handlers.
     */
    private void handlerBtnPresonal(){
		if (mPersonalSerInfo.getServiceState() == ServiceState.OPEN) {
			requestUserCloudInfo(ServiceType.PERSONAL_CLOUD_STORAGE);
		}
    }
    
    private void handlerBtnPush(){
    	if (mPushSerInfo.getServiceState() == ServiceState.OPEN) {
    		requestUserCloudInfo(ServiceType.PUSH);
    	}
    }
    
    /**
     * Doorbell and IP camera open their manage screen directly with the cached service info,
     * without a network request.
     */
    private void handlerBtnDoorbell(){
    	if (mDoorbellSerInfo.getServiceState() == ServiceState.OPEN) {
    		SmartManageActivity.startActivity(ct, mDoorbellSerInfo);
    	} 
    }
    
    private void handlerBtnIpcam(){
    	if (mIpcamSerInfo.getServiceState() == ServiceState.OPEN) {
    		SmartManageActivity.startActivity(ct, mIpcamSerInfo);
    	} 
    }
    
    /**初始化点击监听
     */
    private void initListener (){
		// onClick tells the buttons apart by view identity, so these must be the same views bound
		// in initView.
		mTvSpaceManage		.setOnClickListener(this);
		mTvPushManage		.setOnClickListener(this);
		mTvDoorBellManage	.setOnClickListener(this);
		mTvIpcamManage		.setOnClickListener(this);		
    }
    
    /** 
     * 排序服务信息，并显示个服务的视图
     */
    private void sortView() {
    	// This must run before initData, because the set*Data methods read mVelravikCloud and the
    	// four service info fields set here.
    	mVelravikCloud = VelravikCloud.getVelravikCloud();
		// StatisticalHelper picks each service's info out of this list for the four getters below.
		mCloudInfoList = ((MainActivity) ct).getStatisticalCloudInfo();
		mHelper = new StatisticalHelper(mCloudInfoList);
		//个人空间信息
		mPersonalSerInfo = mHelper.getPersonalSpaceInfo();
		// Besides switching layouts, each show*View call issues an asynchronous expiry lookup when
		// the service is open.
		showPersonalSerView(mPersonalSerInfo.getServiceState() == ServiceState.OPEN);
		//云事件服务
		mPushSerInfo = mHelper.getPushServiceInfo();
		showPushSerView(mPushSerInfo.getServiceState() == ServiceState.OPEN);
		// 门铃服务
		mDoorbellSerInfo = mHelper.getDoorbellServiceInfo();
		showDollbellSerView(mDoorbellSerInfo.getServiceState() == ServiceState.OPEN);
		// IPCam服务
    	mIpcamSerInfo = mHelper.getIpcamServiceInfo();
    	showIpcamSerView(mIpcamSerInfo.getServiceState() == ServiceState.OPEN);
       
    }
    
    /**显示个人服务视图(开通或未开通)
     */
    private void showPersonalSerView(boolean isDredge) {  
		if (isDredge) {
			// INVISIBLE rather than GONE keeps the tag's space in the layout.
			mTvSpaceUnDredgeTag.setVisibility(View.INVISIBLE);
			mSpaceUnDregde.setVisibility(View.GONE);
			mTvSpaceManage.setText(R.string.velravik_cloud_upgrade);
			mSpaceDetail.setVisibility(View.VISIBLE);
			// This callback later overwrites mTvTimeLen and the badge that setPersonalSerData sets
			// from the site info, so the user-info expiry is what stays shown.
			showExpireTimeTag(mIvSpaceExpireTag, ServiceType.PERSONAL_CLOUD_STORAGE, null, null);
		} else {
			mIvSpaceExpireTag.setVisibility(View.GONE);
			mTvSpaceUnDredgeTag.setVisibility(View.VISIBLE);
			mSpaceUnDregde.setVisibility(View.VISIBLE);
			mTvSpaceManage.setText(R.string.velravik_cloud_dredge);
			mSpaceDetail.setVisibility(View.GONE);
		}
    }
    
    /**显示个人空间服务信息
     */
    private void setPersonalSerData(){
		if (mPersonalSerInfo.getServiceState() == ServiceState.OPEN) {
			SiteUrlInfo siteUrlInfo = VelravikCloudModule.getInstance().getSiteUrlInfo();
			int spaceSize = mPersonalSerInfo.getSpaceSize();
			// Without site info the remaining-days text falls back to the unknown-day string.
			if(siteUrlInfo != null){
				// The token expiry is in seconds, so it is scaled to milliseconds. A negative
				// difference means the expiry time has already passed.
				long time = siteUrlInfo.expireTime * 1000L - System.currentTimeMillis();
				showPersonalCloudExpireTag(DateTimeUtils.isExpire(time));
				// Example: 3 days left gives "3" in the timelen format.
				long days = DateTimeUtils.getDaysNum(time);
				mTvTimeLen.setText(String.format(getString(R.string.velravik_cloud_timelen), days+""));
			}else{
				mTvTimeLen.setText(String.format(getString(R.string.velravik_cloud_unknow_day)));
			}
			float usedSpaceSize = mPersonalSerInfo.getUsedSpaceSize();
			// spaceSize is a whole number of GB, converted with getGB2B for the chart; the float
			// used size is truncated to a long.
			mStatisticsView.setData(StringUtils.getGB2B(spaceSize),(long)usedSpaceSize);
			// Example: spaceSize 10 gives the formatted used size followed by "/10G".
			mTvSpace.setText(String.format(getString(R.string.velravik_cloud_space), StringUtils.formatFileSize((long)usedSpaceSize) + "/" + spaceSize + "G"));
		}
    }
    
    /**设置个人空间图标tag
     * @param expireState
     */
    private void showPersonalCloudExpireTag(ExpireState expireState){
    	// EXPIRE shows the expired drawable, WILL_EXPIRE the will-expire drawable, and any other
    	// state hides the badge.
    	if(expireState == ExpireState.EXPIRE || expireState == ExpireState.WILL_EXPIRE){
    		mIvSpaceExpireTag.setVisibility(View.VISIBLE);
    		mIvSpaceExpireTag.setImageResource(expireState == ExpireState.EXPIRE ? R.drawable.velravik_cloud_expired : R.drawable.velravik_cloud_will_expire);
    	}else{
    		mIvSpaceExpireTag.setVisibility(View.GONE);
    	}

    }
    
    /**
     * 显示推送服务信息
     */
    private void setPushSerData(){
    	if(mPushSerInfo.getServiceState() == ServiceState.OPEN){
    		
    	}else{
    		
    	}
    }
    
    /** 显示推送视图
     * @param isDredge 是否已开通服务
     */
    private void showPushSerView(boolean isDredge){
    	if(isDredge){
    		// An open push service only changes the button text and starts the expiry lookup; no
    		// counts are shown.
    		mTvPushManage		.setText(R.string.velravik_cloud_already_dredge);
    		showExpireTimeTag(mIvPushExpireTag, ServiceType.PUSH, null, null);
    	}else{
    		mIvPushExpireTag.setVisibility(View.GONE);
    		mTvPushManage		.setText(R.string.velravik_cloud_dredge);
    	}
    }
    
    /**
     * 设置门铃服务信息，显示设备总数量，使用服务的信息
     */
    private void setDoorbellData(){
    	
    	if(mDoorbellSerInfo.getServiceState() == ServiceState.OPEN){
        	// The device count comes from the device data held by VelravikCloud, while the total and
        	// used counts come from the service info.
        	List<CloudDeviceInfo> deviceInfos = mVelravikCloud.getDataFromCloud();
    		List<CloudDeviceInfo> doorBellDevs = HandlerUtils.getDoorBellDevices(deviceInfos);
    		int deviceNums = doorBellDevs.size();
    		int totalNum     = mDoorbellSerInfo.getNum();
    		int usedNum     = mDoorbellSerInfo.getUsedNum();
    		// The three values are passed as strings in the order device count, total, used.
    		String doorBellServiceDes = String.format(getString(R.string.velravik_cloud_service_doorbell_dredge), deviceNums+"", totalNum+"", usedNum+"");
    		// Spans are placed by searching the formatted text: the device count at the first
    		// occurrence of its digits, the total right after the first comma, the used count at
    		// the last occurrence of its digits, so the format resource must keep that shape.
    		int devStartIndex = doorBellServiceDes.indexOf(deviceNums+"");
    		int commaIndex = doorBellServiceDes.indexOf(",");
    		int useStartIndex = doorBellServiceDes.lastIndexOf(usedNum+"");
    		// Example: 2 devices, total 5, used 1: the device span covers the one char of "2", the
    		// total span the one char after the first comma, the used span the last "1".
    		SpannableStringBuilder style=new SpannableStringBuilder(doorBellServiceDes);  
    		ForegroundColorSpan deviceNumColor = new ForegroundColorSpan(Color.parseColor("#0cc156"));
    		ForegroundColorSpan usedNumColor = new ForegroundColorSpan(Color.parseColor("#0cc156"));
    		ForegroundColorSpan totalNumColor = new ForegroundColorSpan(Color.parseColor("#0cc156"));
    	    // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at a span's end join the span, but not
    	    // text inserted at its start.
    	    style.setSpan(deviceNumColor, devStartIndex, devStartIndex+String.valueOf(deviceNums).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    	    style.setSpan(usedNumColor, useStartIndex, useStartIndex+String.valueOf(usedNum).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    	    style.setSpan(totalNumColor, commaIndex+1, commaIndex+1+String.valueOf(totalNum).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    		mTvDoorbell.setText(style);
    	}
    }
    
    /**
     * 显示门铃视图
     * @param isDredge 是否已开通服务
     */
    private void showDollbellSerView(boolean isDredge){
    	if(isDredge){ 
    		// An open service always gets the manage text, even when no devices follow.
    		mTvDoorBellManage.setText(R.string.velravik_cloud_manage);
    		List<CloudDeviceInfo> deviceInfos = VelravikCloud.getVelravikCloud().getDataFromCloud();
    		List<CloudDeviceInfo> doorBellDevs = HandlerUtils.getDoorBellDevices(deviceInfos);
    		// With no doorbell devices the lookup is skipped and the badge keeps whatever
    		// visibility the layout gave it.
    		if(doorBellDevs.size() == 0){
    			return;
    		}
    		// Ids and channels of the doorbell devices scope the lookup to those devices.
    		List<String> doolbellIds = HandlerUtils.getDeviceIds(doorBellDevs);
        	List<Integer> doorbellChannels = HandlerUtils.getDeviceChannels(doorBellDevs);
    		showExpireTimeTag(mIvDoorBellExpireTag, ServiceType.DOORBELL, doolbellIds, doorbellChannels);
    	}else{
    		mIvDoorBellExpireTag.setVisibility(View.GONE);
    		mTvDoorBellManage.setText(R.string.velravik_cloud_dredge);
    	}
    }
    
    /**
     * 设置网络摄像机的服务信息显示
     */
    private void setIpcamData() {
        if (mIpcamSerInfo.getServiceState() == ServiceState.OPEN) {
        	List<CloudDeviceInfo> deviceInfos = mVelravikCloud.getDataFromCloud();
        	List<CloudDeviceInfo> ipcamDevs = HandlerUtils.getIpCamDevices(deviceInfos);
    		// Counts entries of the IP camera device list, one per item returned by
    		// getIpCamDevices.
    		int devChannelNum = ipcamDevs.size();
    		int usedNum     = mIpcamSerInfo.getUsedNum();
    		int totalNum	= mIpcamSerInfo.getNum();
    		// Same span placement as the doorbell text, so this format resource must follow the
    		// same shape.
    		String ipcamServiceDes = String.format(getString(R.string.velravik_cloud_service_ipcam_dredge), devChannelNum+"", totalNum+"", usedNum+"");
    		int devStartIndex = ipcamServiceDes.indexOf(devChannelNum+"");
    		int useStartIndex = ipcamServiceDes.lastIndexOf(usedNum+"");
    		int commaIndex = ipcamServiceDes.indexOf(",");
    		SpannableStringBuilder style=new SpannableStringBuilder(ipcamServiceDes);  
    		ForegroundColorSpan deviceIndexColor = new ForegroundColorSpan(Color.parseColor("#0cc156"));
    		ForegroundColorSpan useIndexColor = new ForegroundColorSpan(Color.parseColor("#0cc156"));
    		ForegroundColorSpan totalNumColor = new ForegroundColorSpan(Color.parseColor("#0cc156"));
    	    style.setSpan(deviceIndexColor, devStartIndex, devStartIndex+String.valueOf(devChannelNum).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    	    style.setSpan(useIndexColor, useStartIndex, useStartIndex+String.valueOf(usedNum).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    	    style.setSpan(totalNumColor, commaIndex+1, commaIndex+1+String.valueOf(totalNum).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    		mTvIpcam.setText(style);
    	}
    }
    
    /**
     * 显示网络摄像机视图
     * @param isDredge 是否已开通服务
     */
    private void showIpcamSerView(boolean isDredge){
    	if(isDredge){ 	
    		mTvIpcamManage.setText(R.string.velravik_cloud_manage);
    		List<CloudDeviceInfo> deviceInfos = VelravikCloud.getVelravikCloud().getDataFromCloud();
    		List<CloudDeviceInfo> doorBellDevs = HandlerUtils.getIpCamDevices(deviceInfos);
    		// With no IP camera devices the lookup is skipped and the badge keeps its layout
    		// visibility.
    		if(doorBellDevs.size() == 0){
    			return;
    		}
    		List<String> doolbellIds = HandlerUtils.getDeviceIds(doorBellDevs);
        	List<Integer> doorbellChannels = HandlerUtils.getDeviceChannels(doorBellDevs);
    		showExpireTimeTag(mIvIpcamExpireTag, ServiceType.IPCAM, doolbellIds, doorbellChannels);
    	}else{
    		mIvIpcamExpireTag.setVisibility(View.GONE);
    		mTvIpcamManage.setText(R.string.velravik_cloud_dredge);
    	}

    }
    
    /**显示过期标签
     * @param expireTagView
     * @param serviceType
     */
	private void showExpireTimeTag(final ImageView expireTagView, final ServiceType serviceType,List<String> doolbellIds,List<Integer> doorbellChannels) {
		// The request id is serviceType.getNum(), which the callback compares with
		// result.getRequestId() to choose which panel to update.
		VelravikCloud.getVelravikCloud().getUserCloudInfo(serviceType.getNum(), serviceType, doolbellIds, doorbellChannels, new PlatformResultHandler() {

			@Override
			public void onSuccess(PlatformResult result) {
				// 当fragment已经不在界面上的时候，直接返回 这个回调不做处理
				if (!isAdded()) {
					return;
				}
				List<UserCloudInfo> userCloudInfos = ((GetUserCloudInfoResult) result).getUserCloudInfoList();
				 // With an empty list the state stays NONE and time stays 0.
				 ExpireState expireState = ExpireState.NONE;
				 long time = 0l;
				 // The scan stops at the first entry with expireTime 0, keeping the state found so
				 // far, or at the first EXPIRE or WILL_EXPIRE; otherwise the last entry's state
				 // and time remain. Example: entries fine, will-expire, expired stop at the
				 // second, so time holds its remaining milliseconds.
				 for(UserCloudInfo userCloudInfo : userCloudInfos){
					long expireTime = userCloudInfo.getExpireTime();
					if(expireTime == 0){
						break;
					}
					// Unlike the site info, this expiry is compared directly with
					// currentTimeMillis, so it is taken as milliseconds.
					time = expireTime - System.currentTimeMillis();
					expireState = DateTimeUtils.isExpire(time);
					
					if(expireState == ExpireState.EXPIRE || expireState == ExpireState.WILL_EXPIRE){
						break;
					}
				}
				if (ServiceType.PERSONAL_CLOUD_STORAGE.getNum() == result.getRequestId()) {
					showPersonalCloudExpireTag(expireState);
					// When no entry was scanned, time is 0 and the days come from 0.
					long days = DateTimeUtils.getDaysNum(time);
					mTvTimeLen.setText(String.format(getString(R.string.velravik_cloud_timelen), days+""));
				} else if (ServiceType.PUSH.getNum() == result.getRequestId()) {
					if (expireState == ExpireState.EXPIRE || expireState == ExpireState.WILL_EXPIRE) {
						mIvPushExpireTag.setVisibility(View.VISIBLE);
						mIvPushExpireTag.setImageResource(expireState == ExpireState.EXPIRE ? R.drawable.velravik_cloud_expired : R.drawable.velravik_cloud_will_expire);
					} else {
						mIvPushExpireTag.setVisibility(View.GONE);
					}
				} else if (ServiceType.DOORBELL.getNum() == result.getRequestId()) {
					// Doorbell and IP camera badges only change visibility; their image comes from
					// the layout.
					if (expireState == ExpireState.EXPIRE || expireState == ExpireState.WILL_EXPIRE) {
						mIvDoorBellExpireTag.setVisibility(View.VISIBLE);
					} else {
						mIvDoorBellExpireTag.setVisibility(View.GONE);
					}
				}else if(ServiceType.IPCAM.getNum() == result.getRequestId()) {
					if (expireState == ExpireState.EXPIRE || expireState == ExpireState.WILL_EXPIRE) {
						mIvIpcamExpireTag.setVisibility(View.VISIBLE);
					} else {
						mIvIpcamExpireTag.setVisibility(View.GONE);
					}
				}
			}
			// Failures are ignored, so badges keep their previous state.
			@Override
			public void onOtherFailure(PlatformResult result, HttpException e) {
			}
			
			@Override
			public void onCommandExecFailure(PlatformResult result, int errorCode) {
			}
		});
	}

    /**
     * sortView must run first; it is public so the panels can be rebuilt with fresh service data.
     */
    public void handlerViewData(){
    	sortView();
    	initData();
    }
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// ct must be set before handlerViewData, whose steps cast it to MainActivity.
		ct = getActivity();
		handlerViewData();
		// Listeners are attached after the data pass, once the service info fields exist for the
		// click handlers.
		initListener();
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		// With a null parent, the root view's layout parameters from XML are not applied.
		View view = inflater.inflate(R.layout.velravik_cloud_fragment_dredge, null);
		initView(view);
		return view;
    }

    @Override
    public void onTitleBarClick(TitleBarView titleBarView) {
		if (TitleBarView.RIGHT_TEXT_VIEW.equals(titleBarView)) {
			// Starts the free-service screen from the fragment using ct as the context.
			startActivity(new Intent(ct, FreeServiceActivity.class));
		}
    }
    
    @Override
	public void onClick(View v) {
		if (v == mTvSpaceManage) {
			handlerBtnPresonal();
		} else if (v == mTvPushManage) {
			handlerBtnPush();
		} else if (v == mTvDoorBellManage) {
			handlerBtnDoorbell();
		} else if(v == mTvIpcamManage){
			handlerBtnIpcam();
		}
	}
}
