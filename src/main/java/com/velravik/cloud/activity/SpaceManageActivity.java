/*
 * Fetches the user's personal cloud storage info so that the title bar's right-hand text can open
 * the service update page for it. onCreate wires the title bar and sends a single getUserCloudInfo
 * request, and onSuccess keeps the first returned entry in mUserCloudInfo. Until that arrives, or
 * if the request fails or returns no entries, the right-hand action does nothing.
 */
package com.velravik.cloud.activity;

import android.os.Bundle;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.domain.CloudBindInfo;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.utils.ParseErrorCodeUtil;
import com.velravik.cloud.utils.ToastUtil;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudInfoResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import java.util.List;

public class SpaceManageActivity extends BaseActivity implements PlatformResultHandler,
		VelravikCloudTitleBar.OnTitleViewClickListener {

	private VelravikCloudTitleBar mTitleBar;
	private UserCloudInfo mUserCloudInfo;
	private VelravikCloud mVelravikCloud;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.velravik_cloud_space_service_manage_activity);
		initView();
		initListener();
		initData();
	}

	private void initView() {
		mTitleBar = (VelravikCloudTitleBar) findViewById(R.id.velravik_cloud_titlebar);
	}

	private void initListener() {
		mTitleBar.setOnTitleViewClickListener(this);
	}

	private void initData() {
		mVelravikCloud = VelravikCloud.getVelravikCloud();
		requestGetUserCloudInfo();
	}

	private void requestGetUserCloudInfo() {
		// With no network, no request is sent and no dialog is shown, so mUserCloudInfo stays
		// null.
		if (checkNetState()) {
			showProgDialog(getString(R.string.velravik_cloud_waiting));
			mVelravikCloud.getUserCloudInfo(0, ServiceType.PERSONAL_CLOUD_STORAGE, null, null, this);
		}
	}

	@Override
	public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView id) {
		if (VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW.equals(id)) {
			finish();
		} else if (VelravikCloudTitleBar.TitleBarView.RIGHT_TEXT_VIEW.equals(id)) {
			// Ignored until a successful response has stored an entry.
			if (mUserCloudInfo != null) {
				OrderDetailWebViewActivity.startActivityForUpdateService(this, new CloudBindInfo(null,
						mUserCloudInfo), null, null);
			}
		}
	}

	@Override
	public void onCommandExecFailure(PlatformResult result, int errorCode) {
		// A toast is shown for every command, with "unknown error" used when the code has no entry
		// in the map; the dialog is dismissed only for getUserCloudInfo.
		String error = (String) ParseErrorCodeUtil.getErrorCodeMap(this).get(errorCode, "unknown error");
		ToastUtil.showToast(error);

		PlatformCmd cmd = result.getRequestCommand();
		if (PlatformCmd.getUserCloudInfo == cmd) {
			dismissProgDialog();
		}
	}

	@Override
	public void onOtherFailure(PlatformResult result, HttpException error) {
		// Transport failures always show the message mapped to 404, whatever the HttpException
		// holds.
		String error1 = (String) ParseErrorCodeUtil.getErrorCodeMap(this).get(404);
		ToastUtil.showToast(error1);

		PlatformCmd cmd = result.getRequestCommand();

		if (PlatformCmd.getUserCloudInfo == cmd) {
			dismissProgDialog();
		}
	}

	@Override
	public void onSuccess(PlatformResult result) {
		PlatformCmd cmd = result.getRequestCommand();
		if (PlatformCmd.getUserCloudInfo == cmd) {
			dismissProgDialog();
			GetUserCloudInfoResult getUserCloudInfoResult = (GetUserCloudInfoResult) result;
			List<UserCloudInfo> list = getUserCloudInfoResult.getUserCloudInfoList();
			// Only the first entry is kept. An empty list leaves mUserCloudInfo unchanged, null
			// after a first request.
			if (list.size() > 0) {
				mUserCloudInfo = list.get(0);
			}
		}
	}

}
