/*
 * Loads the free service package the user may claim, from the module's cache or through a cloud
 * request, and claims it when the get button is pressed. onCreateView binds the views and the
 * click listener. onActivityCreated then runs initData, which either shows the cached first
 * package or calls requestGetFreeService. The success handler of that request caches the list and
 * sets the claimed flag from the result's error code. A click runs requestSetFreeService, which
 * marks the package claimed and, on success, lets doGetSuccess choose the next screen from the
 * data returned by getDataFromCloud.
 */
package com.velravik.cloud.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.cloud.VelravikCloudModule;
import com.velravik.cloud.R;
import com.velravik.cloud.activity.FreeServiceActivity;
import com.velravik.cloud.fragment.base.BaseFragment;
import com.velravik.cloud.utils.HandlerUtils;
import com.velravik.cloud.utils.ParseErrorCodeUtil;
import com.velravik.cloud.utils.ToastUtil;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.entity.FreeService;
import com.velravik.video.sdk.cloud.storage.entity.FreeServiceInfo;
import com.velravik.video.sdk.cloud.storage.result.GetFreeServiceResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import java.util.List;

/**
 * Shows the free service package the user can claim, and claims it once. The claimed flag lives in
 * both mIsGet and VelravikCloudModule.isGet, and every change below updates both so the module copy
 * outlives this fragment.
 */
public class FreeServiceFragment extends BaseFragment implements OnClickListener {
	/**
	 * Claimed flag read by requestSetFreeService and setGetStateView; while true, a click sends
	 * nothing.
	 */
	private boolean mIsGet;
	/**
	 * Same list object that is stored in VelravikCloudModule, so a later initData reads what the
	 * last query returned.
	 */
	private List<FreeServiceInfo> mFreeServiceInfos;
	/**
	 * First entry of mFreeServiceInfos and the package whose id is claimed; it stays null until
	 * data arrives, and a click does nothing while it is null.
	 */
	private FreeServiceInfo mServiceInfo;
	private List<FreeService> mFreeServices;
	private VelravikCloud mVelravikCloud;
	
	private RelativeLayout mRlNews;
	private RelativeLayout mRlIpcam;
	private RelativeLayout mRlDell;
	private RelativeLayout mRlZone;
	
	private TextView mTvIpcamDes;
	private TextView mTvBellDes;
	private TextView mTvZoneDes;
	
	private ImageButton mIbtnGet;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, layout parameters from the container are not applied to the inflated
		// root.
		View view = inflater.inflate(R.layout.velravik_cloud_free_service_fragment, null);
		initView(view);
		initListener();
		return view;
	}

	private void initView(View view) {
		mRlNews = (RelativeLayout) view.findViewById(R.id.velravik_cloud_news_rl);
		mRlIpcam = (RelativeLayout) view.findViewById(R.id.velravik_cloud_ipcam_rl);
		mRlDell = (RelativeLayout) view.findViewById(R.id.velravik_cloud_bell_rl);
		mRlZone = (RelativeLayout) view.findViewById(R.id.velravik_cloud_zone_rl);
		mTvIpcamDes = (TextView) view.findViewById(R.id.velravik_cloud_ipcam_des_tv);
		mTvBellDes = (TextView) view.findViewById(R.id.velravik_cloud_bell_des_tv);
		mTvZoneDes = (TextView) view.findViewById(R.id.velravik_cloud_zone_des_tv);
		mIbtnGet = (ImageButton) view.findViewById(R.id.velravik_cloud_free_service_get_btn);
	}
	
	private void initListener(){
		mIbtnGet.setOnClickListener(this);
	}
	
	/**
	 * Reuses the list cached in VelravikCloudModule when it has at least one entry, and asks the
	 * cloud only when it is null or empty. Only the first FreeServiceInfo is ever shown. This runs
	 * from onActivityCreated, after onCreateView has bound the views that sortFreeServices
	 * touches.
	 */
	private void initData() {
		mVelravikCloud = VelravikCloud.getVelravikCloud();
		mIsGet = VelravikCloudModule.getInstance().isGet;
		mFreeServiceInfos = VelravikCloudModule.getInstance().getFreeServiceInfos();
		// A null or empty cache means no query has stored a usable list yet, so the fragment asks
		// the cloud instead of drawing rows.
		if (mFreeServiceInfos == null || mFreeServiceInfos.size() == 0) { // 与后台进行交互
			requestGetFreeService();
		}else {
			mServiceInfo = mFreeServiceInfos.get(0);
			mFreeServices = mServiceInfo.getFreeServices();
			sortFreeServices();
			setGetStateView();
		}
	}
	
	/**
	 * Each HandlerUtils lookup picks one kind of service out of mFreeServices, and each show
	 * method hides its row when the lookup returns null or a count of zero. A package that lacks a
	 * kind therefore shows no row for it.
	 */
	private void sortFreeServices() {
		FreeService freeService = null;
		freeService = HandlerUtils.getIpcamFreeService(mFreeServices);
		showIpcamFreeView(freeService);
		
		freeService = HandlerUtils.getBellFreeService(mFreeServices);
		showBellFreeView(freeService);
		
		freeService = HandlerUtils.getStorageFreeService(mFreeServices);
		showStorageFreeView(freeService);
		
		freeService = HandlerUtils.getPushFreeService(mFreeServices);
		showPushFreeView(freeService);
	}
	
	private void showPushFreeView(FreeService pushFreeService) {
		if (pushFreeService != null && pushFreeService.getNum() > 0) {
			mRlNews.setVisibility(View.VISIBLE);
		}else{
			mRlNews.setVisibility(View.GONE);
		}
	}

	private void showStorageFreeView(FreeService storageFreeService) {
		if (storageFreeService != null && storageFreeService.getNum() > 0) {
			mRlZone.setVisibility(View.VISIBLE);
			// Example: a space size of 5 gives "5G". The string is put into the template, and the
			// first place "5G" occurs in the result is coloured red.
			String num = storageFreeService.getSpaceSize() + "G";
			String des = getString(R.string.velravik_cloud_free_zone_des);
			des = String.format(des, num);
			SpannableStringBuilder style=new SpannableStringBuilder(des);   
			ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
			int start = des.indexOf(num);
			style.setSpan(span,start,start+num.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			mTvZoneDes.setText(style);
		}else{
			mRlZone.setVisibility(View.GONE);
		}
	}

	private void showBellFreeView(FreeService bellFreeService) {
		if (bellFreeService != null && bellFreeService.getNum() > 0) {
			mRlDell.setVisibility(View.VISIBLE);
			// Example: a count of 3 becomes "3", and the first "3" in the formatted text is
			// coloured red.
			String num = String.valueOf(bellFreeService.getNum());
			String des = getString(R.string.velravik_cloud_free_bell_des);
			des = String.format(des, num);
			SpannableStringBuilder style=new SpannableStringBuilder(des);   
			ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
			int start = des.indexOf(num);
			style.setSpan(span,start,start+num.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			mTvBellDes.setText(style);
		}else{
			mRlDell.setVisibility(View.GONE);
		}
	}

	private void showIpcamFreeView(FreeService ipcamFreeService) {
		if (ipcamFreeService != null && ipcamFreeService.getNum() > 0) {
			mRlIpcam.setVisibility(View.VISIBLE);
			String num = String.valueOf(ipcamFreeService.getNum());
			// Service type name for the tag, with "" as the fallback passed in; it fills the
			// template's second placeholder.
			String day = HandlerUtils.getServiceNameByTag(ct, ipcamFreeService.getServiceType(), "");
			String des = getString(R.string.velravik_cloud_free_ipcam_des);
			des = String.format(des, num,day);
			
			SpannableStringBuilder style=new SpannableStringBuilder(des);   
			ForegroundColorSpan span1 = new ForegroundColorSpan(Color.RED);
			ForegroundColorSpan span2 = new ForegroundColorSpan(Color.RED);
			// Each span starts where its text first occurs in the formatted description and runs
			// for that text's length.
			int start1 = des.indexOf(num);
			int start2 = des.indexOf(day);
			style.setSpan(span1,start1,start1+num.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(span2,start2,start2+day.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			
			mTvIpcamDes.setText(style);
		}else{
			mRlIpcam.setVisibility(View.GONE);
		}
	}
	
	private void setGetStateView() {
		// Claimed shows the fixed received image; unclaimed shows the selector drawable for the
		// get button.
		if (mIsGet) {
			mIbtnGet.setImageResource(R.drawable.velravik_cloud_but_receive_p);
		}else{
			mIbtnGet.setImageResource(R.drawable.velravik_cloud_btn_lingqu_selector);
		}
	}
	
	/**
	 * 向云端发送查询free service的请求
	 */
	private void requestGetFreeService() {
		// When checkNetState returns false, no request is sent and no progress dialog is shown.
		if (!checkNetState()) {
			return;
		}
		showProgDialog(getString(R.string.velravik_cloud_waiting));
		mVelravikCloud.getFreeService(0, new PlatformResultHandler() {
			
			@Override
			public void onSuccess(PlatformResult result) {
				dismissProgDialog();
				GetFreeServiceResult getResult = (GetFreeServiceResult) result;
				
				// The returned list replaces the module cache before the error code is checked. A
				// null result is cached too, so the next initData queries again.
				mFreeServiceInfos = getResult.getFreeServiceList();
				VelravikCloudModule.getInstance().setFreeServiceInfos(mFreeServiceInfos);
				// Code 0 marks the package unclaimed and code 2020 marks it claimed; any other
				// code leaves both flags as they were.
				if (result.getErrorCode() == 0) {
					mIsGet = false;
					VelravikCloudModule.getInstance().isGet = false;
				}else if (result.getErrorCode() == 2020) {
					mIsGet = true;
					VelravikCloudModule.getInstance().isGet = true;
				}
				// With an empty or null list the rows keep their layout visibility, and only the
				// button image is updated.
				if (mFreeServiceInfos != null && mFreeServiceInfos.size() > 0) {
					mServiceInfo = mFreeServiceInfos.get(0);
					mFreeServices = mServiceInfo.getFreeServices();
					sortFreeServices();
				}
				setGetStateView();
			}
			
			@Override
			public void onOtherFailure(PlatformResult result, HttpException exception) {
				// Transport failures always show the message stored under key 404. Command
				// failures look up the returned code, with "unknown error" as the fallback.
				ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(getActivity()).get(404));
				dismissProgDialog();
			}
			
			@Override
			public void onCommandExecFailure(PlatformResult result, int errcode) {
				ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(getActivity()).get(errcode, "unknown error"));
				dismissProgDialog();
			}
		});
	}
	
	/**
	 * 向云端发送设置的请求
	 */
	private void requestSetFreeService() {
		// Offline or already claimed stops here; with no mServiceInfo the block below is skipped
		// too, so no dialog appears.
		if (!checkNetState() || mIsGet) {
			return;
		}
		if (mServiceInfo != null) {
			showProgDialog(getString(R.string.velravik_cloud_waiting));
			mVelravikCloud.setFreeService(0, mServiceInfo.getPackageId(), new PlatformResultHandler(){
				
				@Override
				public void onSuccess(PlatformResult result) {
					dismissProgDialog();
					// Both flags are set before doGetSuccess, so the module copy already reads
					// claimed when the activity changes screens.
					VelravikCloudModule.getInstance().isGet = true;
					mIsGet = true;
					setGetStateView();
					doGetSuccess();
				}
				
				@Override
				public void onOtherFailure(PlatformResult result, HttpException exception) {
					dismissProgDialog();
					ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(getActivity()).get(404));
				}
				
				@Override
				public void onCommandExecFailure(PlatformResult result, int errcode) {
					ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(getActivity()).get(errcode, "unknown error"));
					dismissProgDialog();
					// Code 2020 updates the flags and the button as on success, but doGetSuccess
					// is not called, so the user stays on this screen.
					if (errcode == 2020) {
						VelravikCloudModule.getInstance().isGet = true;
						mIsGet = true;
						setGetStateView();
					}
				}
			});
		}
	}
	
	/**
	 * 设置成功后跳转界面
	 */
	private void doGetSuccess() {
		// A non-empty list switches the activity's fragment with argument 20; a null or empty list
		// goes to the main activity. Both casts require ct to be a FreeServiceActivity.
		List<?> dataFromCloud = mVelravikCloud.getDataFromCloud();
		if (dataFromCloud != null && dataFromCloud.size() >0) {
			((FreeServiceActivity)ct).switchFragment(20);
		}else{
			((FreeServiceActivity)ct).goToMainActivity();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The get button is the only view registered with this listener.
		case R.id.velravik_cloud_free_service_get_btn:
			requestSetFreeService();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}
}
