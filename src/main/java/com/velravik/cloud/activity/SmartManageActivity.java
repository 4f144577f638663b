/*
 * Lists the devices for one cloud-storage service type (doorbell or IP camera) and shows which of
 * them have a cloud service bound, so the user can bind or unbind one. The service statistics come
 * in through the launching Intent. The device list is read from VelravikCloud and filtered by
 * type, and the user cloud info for those devices is then requested; the response is merged into
 * CloudBindInfo rows for BindServcieAdapter. Bind and unbind toggles come back through
 * onBindChanged: binding opens BindDetialActivity, and unbinding goes through a popup, a confirm
 * dialog and then an UNBIND request. mTotalNum and mUsedNum hold the sold and bound counts that
 * the bind check and the count labels share.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.adapter.BindServcieAdapter;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.dialog.VelravikAlertDialog;
import com.velravik.cloud.dialog.VelravikAlertDialog.OnHandListener;
import com.velravik.cloud.dialog.VelravikAlertPopupWindow;
import com.velravik.cloud.dialog.VelravikAlertPopupWindow.OnHanderListener;
import com.velravik.cloud.domain.CloudBindInfo;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar.OnTitleViewClickListener;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar.TitleBarView;
import com.velravik.cloud.utils.HandlerUtils;
import com.velravik.cloud.utils.ParseErrorCodeUtil;
import com.velravik.cloud.utils.ToastUtil;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.ActionState;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.entity.CloudDeviceInfo;
import com.velravik.video.sdk.cloud.storage.entity.StatisticalCloudInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudInfoResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import java.util.List;

/**
 * 类说明：被绑服务设备管理类
 */
public class SmartManageActivity extends BaseActivity implements
											 	 PlatformResultHandler,
												 BindServcieAdapter.OnBindChangedListener,
												 OnTitleViewClickListener,
												 OnItemClickListener{
	
	
	private VelravikCloudTitleBar mTitleBar;
	private TextView mTvDevices,mTvNum,mTvBind;
	private ListView mLvDevices;
	private int mUsedNum,mTotalNum;
	private VelravikCloud mVelravikCloud;
	private List<CloudDeviceInfo> mCloudDevInfo,mDoorBellDevices,mIpCamDevices;
	private StatisticalCloudInfo mCloudInfo;
	private BindServcieAdapter mAdapter;
	private List<UserCloudInfo> mCloudInfos;
	private VelravikAlertPopupWindow mPopupWindow;
	private List<CloudBindInfo> mCloudBindInfoList;
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent Intent) {
		// A result other than RESULT_OK only refreshes the list, so rows redraw from data that has
		// not changed.
		switch (resultCode) {
			case Activity.RESULT_OK:
				if(requestCode == Constants.REQUEST_CODE_BIND){
					// Counts the new binding first, then re-filters the cached device list, which
					// sends a fresh cloud-info request so the rows show the new state.
					handlerBindView();
					//重新加载云存储信息
					handlerDeviceList(mCloudDevInfo);
				}
				break;
			default:
				if(mAdapter != null) mAdapter.notifyDataSetChanged();
				break;
		}
	}

	/**
	 * 处理绑定后的控件
	 */
	private void handlerBindView(){
		mAdapter.notifyDataSetChanged();
		// For example, total 5 with 2 used shows and stores 3 used; setServiceNumText writes the
		// fields, so goToBindActivity sees the new free count.
		int temp = mUsedNum + 1;
		setServiceNumText(mTotalNum, temp);
	}

	/**
	 * Clears the row's cloud data and flags in place so the adapter draws it as unbound, then
	 * lowers the used count by one (3 becomes 2).
	 */
	private void handlerUnBindView(CloudBindInfo cloudBindInfo){
		cloudBindInfo.removeCloudInfo();
		cloudBindInfo.isCloudOpen = false;
		cloudBindInfo.isHasService = false;
		mAdapter.notifyDataSetChanged();
		int temp = mUsedNum - 1;
		setServiceNumText(mTotalNum, temp);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.velravik_cloud_smart_manage_activity);
		// initView must run first, because initListener and initData use the view fields it
		// assigns.
		initView();
		initListener();
		initData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//释放图片内存缓存
		Glide.get(this).clearMemory();
	}
	
	@Override
	public void onTitleBarClick(TitleBarView titleBarView) {
		// Only the left icon does anything; a right icon tap is ignored.
		if(TitleBarView.LEFT_IMAGE_VIEW.equals(titleBarView))
			finish();
		else if(TitleBarView.RIGHT_IMAGE_VIEW.equals(titleBarView)){
			
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The position indexes mCloudBindInfoList, the same list the adapter was given in
		// setCloudInfo2Lv.
		CloudBindInfo cloudBindInfo = mCloudBindInfoList.get(position);
		// Rows without a bound service do nothing when tapped.
		if(cloudBindInfo.isHasService){
			DevBindSerDetailActivity.startActivity(this, cloudBindInfo);
		}
	}
	


	@Override
	public void onCommandExecFailure(PlatformResult platformResult, int errorCode) {
		SparseArray<String> errorMap = ParseErrorCodeUtil.getErrorCodeMap(this);
		// Error codes that are not in the map fall back to the "unknown error" text.
		String errorMsg = errorMap.get(errorCode,"unknown error");
		ToastUtil.showToast(errorMsg);
		if (PlatformCmd.getUserCloudInfo == platformResult.getRequestCommand()) {
			dismissProgDialog();
			// Rebuilds the list with null cloud info so the filtered devices are still shown after
			// the request fails.
			setCloudInfo2Lv(null);
		}
	}

	@Override
	public void onOtherFailure(PlatformResult platformResult, HttpException httpException) {
		SparseArray<String> errorMap = ParseErrorCodeUtil.getErrorCodeMap(this);
		// Every transport failure is shown with the message mapped to 404, whatever the exception
		// was.
		String errorMsg = errorMap.get(404);
		ToastUtil.showToast(errorMsg);
		if (PlatformCmd.getUserCloudInfo == platformResult.getRequestCommand()) {
			dismissProgDialog();
			setCloudInfo2Lv(null);
		}
	}

	@Override
	public void onSuccess(PlatformResult platformResult) {
		if (PlatformCmd.getUserCloudInfo == platformResult.getRequestCommand()) {
			// The command check makes this cast match the request sent in requestGetUserCloudInfo.
			GetUserCloudInfoResult result = (GetUserCloudInfoResult)platformResult;
			dismissProgDialog();
			mCloudInfos = result.getUserCloudInfoList();
			setCloudInfo2Lv(mCloudInfos);
		}
	}
	
	private void initData() {
		// Needs the extra that startActivity puts in; the getters below are called on it without a
		// null check.
		mCloudInfo = (StatisticalCloudInfo) getIntent().getSerializableExtra(Constants.EXTRA_STATISTICAL_CLOUD_INFO);
		setTitleText(mCloudInfo);
		setServiceNumText(mCloudInfo.getNum(), mCloudInfo.getUsedNum());
		// Shows zero until handlerDeviceList has filtered the devices by type.
		setDevcieNumText(0);
		mVelravikCloud = VelravikCloud.getVelravikCloud();
		//获取设备列表
		mCloudDevInfo = mVelravikCloud.getDataFromCloud();
		handlerDeviceList(mCloudDevInfo);
	}


	private void initListener() {
		mTitleBar.setOnTitleViewClickListener(this);
		mLvDevices.setOnItemClickListener(this);
	}

	private void initView() {
		mTitleBar = (VelravikCloudTitleBar)findViewById(R.id.velravik_cloud_titlebar);
		mTvDevices = (TextView) findViewById(R.id.velravik_cloud_devices_tv);
		mTvNum = (TextView) findViewById(R.id.velravik_cloud_service_num_tv);
		mTvBind = (TextView) findViewById(R.id.velravik_cloud_service_bind_tv);
		mLvDevices = (ListView) findViewById(R.id.velravik_cloud_devices_lv);
	}

	public static void startActivity(Activity activity,StatisticalCloudInfo info){
		Intent intent = new Intent(activity, SmartManageActivity.class);
		intent.putExtra(Constants.EXTRA_STATISTICAL_CLOUD_INFO, info);
		activity.startActivity(intent);
	}
	
	/**
	 * Service types other than IPCAM and DOORBELL leave the title unchanged.
	 */
	private void setTitleText(StatisticalCloudInfo info){
		if(info.getServiceType() == ServiceType.IPCAM){
			mTitleBar.setTitle(R.string.velravik_cloud_ipcam_device);
		}else if(info.getServiceType() == ServiceType.DOORBELL){
			mTitleBar.setTitle(R.string.velravik_cloud_doorbell_device);
		}
	}
	
	/**
	 * 设置设备数量
	 * @param num 设备数量
	 */
	private void setDevcieNumText(int num){
		// For example, 3 gives the devices label followed by "( 3 )".
		mTvDevices.setText(getString(R.string.velravik_cloud_devices) + "( "+ num +" )");
	}
	
	/**
	 * 设置服务个数
	 * @param totalNum 售出个数
	 * @param usedNum 绑定个数
	 */
	private void setServiceNumText(int totalNum,int usedNum){
		// These fields are the shared bind counts; handlerBindView, handlerUnBindView and
		// goToBindActivity all work from them.
		mTotalNum = totalNum;
		mUsedNum = usedNum;
		mTvNum.setText(String.format(getString(R.string.velravik_cloud_service_num), ""+mTotalNum));
		mTvBind.setText(String.format(getString(R.string.velravik_cloud_service_bind), ""+mUsedNum));
	}
	
	/**
	 * 处理拿到了设备列表
	 * @param list 设备列表
	 */
	private void handlerDeviceList(List<CloudDeviceInfo> list) {
		// Keeps the filtered list in a field so setCloudInfo2Lv can pair the server response with
		// the same devices.
		if(mCloudInfo.getServiceType() == ServiceType.DOORBELL){
			mDoorBellDevices = HandlerUtils.getDoorBellDevices(list);
			setDevcieNumText(mDoorBellDevices.size());
			// With no devices of this type no request is sent, so any progress dialog is closed
			// here.
			if(mDoorBellDevices.size() == 0){
				dismissProgDialog();
				ToastUtil.showToast(R.string.velravik_cloud_none_device);
			}else{
				// The id and channel lists are built from the same filtered list and are passed
				// together to the request.
				List<String> ids = HandlerUtils.getDeviceIds(mDoorBellDevices);
				List<Integer> channels = HandlerUtils.getDeviceChannels(mDoorBellDevices);
				requestGetUserCloudInfo(ServiceType.DOORBELL,ids, channels);
			}
		}else if(mCloudInfo.getServiceType() == ServiceType.IPCAM){
			mIpCamDevices = HandlerUtils.getIpCamDevices(list);
			setDevcieNumText(mIpCamDevices.size());
			if(mIpCamDevices.size() == 0){
				dismissProgDialog();
				ToastUtil.showToast(R.string.velravik_cloud_none_device);
			}else{
				List<String> ids = HandlerUtils.getDeviceIds(mIpCamDevices);
				List<Integer> channels = HandlerUtils.getDeviceChannels(mIpCamDevices);
				requestGetUserCloudInfo(ServiceType.IPCAM,ids, channels);
			}
		}
	}
	
	private void requestGetUserCloudInfo(ServiceType type,List<String> devices,List<Integer> channels){
		// With no network nothing is sent and no progress dialog is shown; otherwise the dialog
		// stays until one of the three result callbacks closes it.
		if(checkNetState()){
			showProgDialog(getString(R.string.velravik_cloud_waiting));
			mVelravikCloud.getUserCloudInfo(1, type, devices, channels, this);
		}
	}

	private void setCloudInfo2Lv(List<UserCloudInfo> cloudInfos){
		if(mCloudInfo.getServiceType() == ServiceType.DOORBELL){
			mCloudBindInfoList = HandlerUtils.getCloudBindInfoList(mDoorBellDevices, cloudInfos,ServiceType.DOORBELL);
		}else if(mCloudInfo.getServiceType() == ServiceType.IPCAM){
			mCloudBindInfoList = HandlerUtils.getCloudBindInfoList(mIpCamDevices, cloudInfos,ServiceType.IPCAM);
		}
		// The adapter is created and attached on the first result only; later results swap its
		// data and refresh it.
		if(mAdapter == null){
			mAdapter = new BindServcieAdapter(this, mCloudBindInfoList);
			mAdapter.setOnBindChangedListener(this);
			mLvDevices.setAdapter(mAdapter);			
		}else{
			mAdapter.setData(mCloudBindInfoList);
			mAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 解绑服务弹出框
	 */
	private void doUnbindVelravikService() {
		// The popup and its listeners are created once and then reused on every unbind toggle.
		if(mPopupWindow == null){
			mPopupWindow = new VelravikAlertPopupWindow(this);
			mPopupWindow.setAnimationStyle(R.style.velravik_cloud_popup_alert_anim);
			mPopupWindow.setOnHanderListener(new OnHanderListener() {
				@Override
				public void onUnBind(PopupWindow popupWindow) {
					// Dismissing fires the dismiss listener below, which restores full brightness
					// before the confirm dialog opens.
					popupWindow.dismiss();
					showConfrimDailog();
				}
				@Override
				public void onCancel(PopupWindow popupWindow) {
					popupWindow.dismiss();
					mAdapter.notifyDataSetChanged();
				}
			});
			mPopupWindow.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					// Undoes the 0.4 dimming set when the popup was shown, and redraws rows so the
					// toggle matches the unchanged data.
					lightOnOrOff(true);
					mAdapter.notifyDataSetChanged();
				}
			});
		}
		mPopupWindow.showAsDropDown(findViewById(R.id.velravik_cloud_bottom_anchor),0,0);
		// Dims the window while the popup is showing; onDismiss brightens it again.
		lightOnOrOff(false);
	}
	
	/**
	 * 解绑服务确认框
	 */
	protected void showConfrimDailog() {
		VelravikAlertDialog dialog = new VelravikAlertDialog(this, R.style.velravik_cloud_dialog);
		dialog.setMsg(getString(R.string.velravik_cloud_unbind_msg));
		dialog.setPositionMsg(getString(R.string.velravik_cloud_confirm_unbind));
		dialog.setCancelMsg(getString(R.string.velravik_cloud_cancel_unbind));
		dialog.setOnHandListener(new OnHandListener() {
			@Override
			public void onConfirm(VelravikAlertDialog dialog) {
				dialog.dismiss();
				// Confirming sends the UNBIND request for mSelectedInfo.
				requestBindServiceToDevice();
			}
			@Override
			public void onCancel(VelravikAlertDialog dialog) {
				dialog.dismiss();
				mAdapter.notifyDataSetChanged();
			}
		});
		dialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// A back press is handled like Cancel, so the toggled row redraws with its
				// unchanged state.
				dialog.dismiss();
				mAdapter.notifyDataSetChanged();
			}
		});
		dialog.show();
	}

	/**
	 * The row chosen for unbinding; the popup, the dialog and the request callback all read it
	 * after onBindChanged sets it.
	 */
	CloudBindInfo mSelectedInfo;
	@Override
	public void onBindChanged(CloudBindInfo cloudBindInfo,boolean isBind) {
		if(isBind){
			goToBindActivity(cloudBindInfo);
		}else{
			mSelectedInfo = cloudBindInfo;
			doUnbindVelravikService();
		}
	}

	private void goToBindActivity(CloudBindInfo cloudBindInfo) {
		// Free services are the sold total minus those in use; with total 3 and used 3 this is 0,
		// so binding is refused.
		int temp = mTotalNum - mUsedNum;
		if(temp <= 0){
			ToastUtil.showToast(R.string.velravik_cloud_none_service_bind);
			// Redraws the list so the toggle the user flipped shows its unchanged state again.
			mAdapter.notifyDataSetChanged();
		}else{
			BindDetialActivity.startActivity(this, cloudBindInfo);			
		}
	}
	
	/**
	 * 发送解绑请求
	 */
	protected void requestBindServiceToDevice(){
		// When offline or with no row selected, the else branch only redraws the list so the
		// toggle goes back.
		if(checkNetState() && mSelectedInfo != null){	
			showProgDialog(getString(R.string.velravik_cloud_waiting));
			mVelravikCloud.bindServiceToDevice(2, mSelectedInfo.deviceId, ActionState.UNBIND, mSelectedInfo.channel, mSelectedInfo.id, new PlatformResultHandler() {
				@Override
				public void onOtherFailure(PlatformResult platformResult, HttpException httpException) {
					dismissProgDialog();
					SparseArray<String> errorMap = ParseErrorCodeUtil.getErrorCodeMap(SmartManageActivity.this);
					String errorMsg = errorMap.get(404);
					ToastUtil.showToast(errorMsg);
				}

				@Override
				public void onSuccess(PlatformResult platformResult) {
					dismissProgDialog();
					// The row is updated locally on success; no cloud-info reload is made.
					handlerUnBindView(mSelectedInfo);
				}

				@Override
				public void onCommandExecFailure(PlatformResult platformResult, int errorCode) {
					SparseArray<String> errorMap = ParseErrorCodeUtil.getErrorCodeMap(SmartManageActivity.this);
					String errorMsg = errorMap.get(errorCode,"unknown error");
					ToastUtil.showToast(errorMsg);
					dismissProgDialog();
				}
			});
		}else{
			mAdapter.notifyDataSetChanged();
		}
	}
	
	private void lightOnOrOff(boolean isOpen){
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// 1.0 is fully opaque; 0.4 dims the activity behind the popup.
		params.alpha = isOpen ? 1.0f : 0.4f;
		getWindow().setAttributes(params);
	}
	
}
