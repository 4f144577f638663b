/*
 * Lets the user pick one of their cloud services and bind it to a device. The caller passes a
 * CloudBindInfo in the intent through startActivity, which starts this screen for a result with
 * REQUEST_CODE_BIND. onCreate shows the alias and requests the user's services of that service
 * type. Both platform requests report back through the PlatformResultHandler methods, which tell
 * them apart by request command, close the progress dialog and then fill the list or finish. A
 * successful bind sets RESULT_OK and closes the screen.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.adapter.BindDetailAdapter;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.domain.CloudBindInfo;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.utils.HandlerUtils;
import com.velravik.cloud.utils.ParseErrorCodeUtil;
import com.velravik.cloud.utils.ToastUtil;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.ActionState;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudInfoResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import java.util.List;

public class BindDetialActivity extends BaseActivity implements VelravikCloudTitleBar.OnTitleViewClickListener,
AdapterView.OnItemClickListener, View.OnClickListener, PlatformResultHandler {

	private VelravikCloud mVelravikCloud;
	private VelravikCloudTitleBar mTitleBar;
	private TextView mTvDes;
	private ListView mServicesLv;
	private Button mBtnBind;
	
	private BindDetailAdapter mAdapter;
	
	private CloudBindInfo mCloudBindInfo;
	/**
	 * The service to bind: the first listed one after loading, then whichever row was tapped;
	 * while it is null, the bind button only shows a toast.
	 */
	private UserCloudInfo mCloudInfo;
	private List<UserCloudInfo> mUserCloudInfos;
	/**
	 * Read only by the title bar back button to pick the result code.
	 */
	private boolean isBindSuccess = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.velravik_cloud_bind_detail_activity);
		// Views are looked up before listeners attach to them and before initData writes the title
		// and description into them.
		initView();
		initListener();
		initData();
	}

	private void initData() {
		mVelravikCloud = VelravikCloud.getVelravikCloud();
		Intent intent = getIntent();
		// The extra must be present; a null here throws when alias is read on the next line.
		mCloudBindInfo = (CloudBindInfo) intent.getSerializableExtra(Constants.EXTRA_CLOUD_BIND_INFO);
		mTitleBar.setTitle(mCloudBindInfo.alias);
		String des = String.format(getString(R.string.velravik_cloud_bind_service_des), mCloudBindInfo.alias);
		mTvDes.setText(des);
		requesetGetUserCloudInfo();
	}

	private void initListener() {
		mTitleBar.setOnTitleViewClickListener(this);
		mServicesLv.setOnItemClickListener(this);
		mBtnBind.setOnClickListener(this);
	}

	private void initView() {
		mTitleBar = (VelravikCloudTitleBar) findViewById(R.id.velravik_cloud_titlebar);
		mTvDes = (TextView) findViewById(R.id.velravik_cloud_bind_detail_des);
		mServicesLv = (ListView) findViewById(R.id.velravik_cloud_service_info_lv);
		mBtnBind = (Button) findViewById(R.id.velravik_cloud_bind_detail_bind);
	}
	
	private void requesetGetUserCloudInfo() {
		// Without network nothing is sent and no dialog is shown; otherwise the dialog stays until
		// a callback dismisses it.
		if(checkNetState()){
			showProgDialog(getString(R.string.velravik_cloud_waiting));
			mVelravikCloud.getUserCloudInfo(1, mCloudBindInfo.serviceType, null, null, this);
		}
	}
	
	private void requestBindServiceToDevice() {
		if(checkNetState()){
			if(mCloudInfo != null){
				showProgDialog(getString(R.string.velravik_cloud_waiting));
				// Sends the device id, the channels HandlerUtils derives from the bind info and
				// the chosen service id.
				mVelravikCloud.bindServiceToDevice(0, mCloudBindInfo.deviceId, ActionState.BIND, HandlerUtils.getDeviceChannels(mCloudBindInfo), mCloudInfo.getId(), this);
			}
			else{
				ToastUtil.showToast(R.string.velravik_cloud_un_select_bind_service);
			}
		}
	}
	
	private void setUserCloudInfo2Lv(List<UserCloudInfo> userCloudInfos) {
		mUserCloudInfos = userCloudInfos;
		// A null or empty list leaves the ListView without an adapter and mCloudInfo unchanged.
		if(mUserCloudInfos != null && mUserCloudInfos.size() > 0){
			mCloudInfo = userCloudInfos.get(0);
			mAdapter = new BindDetailAdapter(this,mUserCloudInfos);
			mServicesLv.setAdapter(mAdapter);
		}
	}
	
	public static void startActivity(Activity activity, CloudBindInfo cloudBindInfo){
		Intent intent = new Intent(activity,BindDetialActivity.class);
		intent.putExtra(Constants.EXTRA_CLOUD_BIND_INFO, cloudBindInfo);
		activity.startActivityForResult(intent,Constants.REQUEST_CODE_BIND);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView tv) {
		if(VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW.equals(tv)){//点击返回
			if(isBindSuccess){//根据是否绑定成功来决定返回的resultCode
				setResult(RESULT_OK);
			}
			else{
				setResult(RESULT_CANCELED);
			}
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions match mUserCloudInfos because the adapter was built from that same list.
		mCloudInfo = mUserCloudInfos.get(position);
		mAdapter.setSelected(position);
	}
	
	@Override
	public void onClick(View v) {
		if (v == mBtnBind) {
			requestBindServiceToDevice();
		}
	}
	//PlatformResultHandler的方法和回调
	
	@Override
	public void onSuccess(PlatformResult result) {
		if (PlatformCmd.bindServiceToDevice == result.getRequestCommand()) {
			isBindSuccess = true;
			dismissProgDialog();
			setResult(RESULT_OK);
			finish();
		} 
		else if (PlatformCmd.getUserCloudInfo == result.getRequestCommand()) {
			dismissProgDialog();
			// The cast relies on getUserCloudInfo results being GetUserCloudInfoResult.
			setUserCloudInfo2Lv(((GetUserCloudInfoResult)result).getUserCloudInfoList());
		}
	}

	@Override
	public void onCommandExecFailure(PlatformResult result, int errCode) {
		if (PlatformCmd.bindServiceToDevice == result.getRequestCommand()) {
			isBindSuccess = false;
			dismissProgDialog();
		} else if (PlatformCmd.getUserCloudInfo == result.getRequestCommand()) {
			dismissProgDialog();
		}
		// Runs for either command; codes missing from the map show "unknown error".
		ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(this).get(errCode, "unknown error"));
	}

	@Override
	public void onOtherFailure(PlatformResult result, HttpException e) {
		if (PlatformCmd.bindServiceToDevice == result.getRequestCommand()) {
			isBindSuccess = false;
			dismissProgDialog();
		} else if (PlatformCmd.getUserCloudInfo == result.getRequestCommand()) {
			dismissProgDialog();
		}
		// Transport failures always show the message mapped to 404, whatever the exception says.
		ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(this).get(404));
	}

	

}
