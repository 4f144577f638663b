/*
 * Screen for ordering a new cloud service or renewing a bound one, priced by service, storage
 * size, months and quantity. onCreate binds the views, reads the service type and optional bind
 * info from the launching intent, shows the widgets for that type, and asks the SDK for the
 * service list. SDK replies come back through onSuccess, onCommandExecFailure and onOtherFailure,
 * which branch on the command. Each selection widget updates shared fields (mDanaService,
 * mSpaceSize, mDays, mSellNums) and requests a fresh price; mRequestCode tags each price request
 * so only the newest reply changes the total. The submit button places the order from the same
 * fields.
 */
package com.velravik.cloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.adapter.OrderServiceTypeAdapter;
import com.velravik.cloud.adapter.PersonalStorageAdapter;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.domain.CloudBindInfo;
import com.velravik.cloud.domain.OrderCloudInfo;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.ui.widget.comboSeekBar.VelravikCloudComboSeekBar;
import com.velravik.cloud.utils.ParseErrorCodeUtil;
import com.velravik.cloud.utils.SystemUtils;
import com.velravik.cloud.utils.ToastUtil;
import com.velravik.cloud.utils.ViewUtils;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.platform.constant.Currency;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.entity.DanaService;
import com.velravik.video.sdk.cloud.storage.entity.UserOrderCloudAdd;
import com.velravik.video.sdk.cloud.storage.entity.UserServicePriceInfo;
import com.velravik.video.sdk.cloud.storage.result.GetDanaServicesListResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserServicesPriceInfoResult;
import com.velravik.video.sdk.cloud.storage.result.SwapUserServicesPriceResult;
import com.velravik.video.sdk.cloud.storage.result.UserGetUpdateCloudInfoResult;
import com.velravik.video.sdk.cloud.storage.result.UserOrderCloudAddResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own listener for the submit button, the month seek bar, the quantity field, the
 * title bar and every SDK callback, so each callback must first tell its source apart.
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener,
		PlatformResultHandler, AdapterView.OnItemClickListener, TextWatcher, VelravikCloudTitleBar.OnTitleViewClickListener {

	private VelravikCloudTitleBar mTitleBar;

	/**
	 * Month selector; its positions 0 to 11 map to the labels in mTimeStrList, which run from 1 to
	 * 12 months.
	 */
	private VelravikCloudComboSeekBar mSbSelMoths;
	private TextView mTvTotalFee;
	private TextView mTvSensational;
	private TextView mTvSellPrice;
	private TextView mTvSellNum;
	private Button mBtnSubmit;

	private TextView mTvServiceName;
	private TextView mTvServiceDes;
	private ListView mLvServiceType;
	/**
	 * Created in setData2Lv only after the service list arrives, so it stays null until that
	 * reply.
	 */
	private OrderServiceTypeAdapter mLvAdapter;
	private PersonalStorageAdapter mGlAdapter;

	private GridView mGridView;

	private LinearLayout mSellNumLl;

	private EditText mEtSellNum;

	/**
	 * Filled with "1" to "12" by initComboSeekBar; onItemClick parses these labels back into a
	 * month count.
	 */
	private List<String> mTimeStrList = new ArrayList<String>();

	/** 购买时长，以天为单位（月数 * 30）*/
	private int mDays = 30;
	
	/**
	 * Quantity typed by the user, capped at 99999 and reset to 0 on unparsable input; only new
	 * orders send it, because renewals pass 1.
	 */
	private int mSellNums=1;

	private VelravikCloud mVelravikCloud;

	/** 从服务端获取的服务列表*/
	private List<DanaService> mDanaServiceList;

	/** 选中的主要功能服务*/
	private DanaService mDanaService;

	/** 服务价格*/
	private UserServicePriceInfo mPriceInfo;

	/** 选择服务类型，进入购买页用户确定好*/
	private ServiceType mServiceType;
	
	/** 设置了服务类型，服务列表返回之后，进行设置列表选中*/
	private boolean isFrist=true;
	
	/** 是否为续费*/
	private boolean isUpgrade=false;
	
	/** 请求码，用来标识请求和返回是否对应 */
	private int mRequestCode = 0;
	
	
	/**
	 * Storage sizes offered in the personal storage grid; a grid position is an index into this
	 * list.
	 */
	private List<Integer> mSpaceSizes =Arrays.asList(50, 100, 150);
	/**
	 * Stays 0 unless the type is personal storage, where setData2Lv or a grid click sets it.
	 */
	private int mSpaceSize=0;
	/**
	 * Non-null means a renewal; handlerServiceType sets isUpgrade from it.
	 */
	private CloudBindInfo mBindInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.velravik_cloud_order_activity);
		// Views must be bound first, since initData calls handlerServiceType, which changes their
		// visibility and text.
		initView();
		initData();
		initListener();
	}

	private void initData() {

		mVelravikCloud = VelravikCloud.getVelravikCloud();

		
		Intent intent = getIntent();
		// If the extra is absent this is null, and none of the branches in handlerServiceType
		// match.
		mServiceType = (ServiceType) intent.getSerializableExtra(Constants.EXTRA_SERVICE_TYPE);
		mBindInfo =(CloudBindInfo) intent.getSerializableExtra(Constants.EXTRA_CLOUD_BIND_INFO);
	
		// Runs before the list request because a renewal replaces mServiceType with the type
		// stored in the bind info.
		handlerServiceType();
		
		requestGetDanaServicesList(mServiceType);

	}



	/**
	 * 购买页面显示，根据服务类型设置
	 */
	private void handlerServiceType() {
		
		if(mBindInfo!=null){//如果不为空，说明是续费
			isUpgrade=true;
			mServiceType=mBindInfo.serviceType;
			
			// Renewals keep the quantity fixed; their price and order calls pass 1 whatever the
			// field holds.
			mEtSellNum.setEnabled(false);
			
		}
		// Doorbell and camera types show the service list and the quantity row; personal storage
		// shows the size grid instead, and push shows the list without quantity.
		if (ServiceType.DOORBELL ==mServiceType ||ServiceType.IPCAM ==mServiceType) {
			mLvServiceType.setVisibility(View.VISIBLE);
			mGridView.setVisibility(View.GONE);
			mSellNumLl.setVisibility(View.VISIBLE);
			mTvSensational.setVisibility(View.VISIBLE);
			mTvSellNum.setVisibility(View.VISIBLE);
			mTvServiceDes.setVisibility(View.GONE);

			if(ServiceType.DOORBELL ==mServiceType){
				mTvServiceName.setText(R.string.velravik_cloud_doorbell_service);
			}else{
				mTvServiceName.setText(R.string.velravik_cloud_IPCAM_service);
			}

		} else if (ServiceType.PERSONAL_CLOUD_STORAGE ==mServiceType) {
			mLvServiceType.setVisibility(View.GONE);
			mGridView.setVisibility(View.VISIBLE);
			mSellNumLl.setVisibility(View.GONE);
			mTvSensational.setVisibility(View.GONE);
			mTvSellNum.setVisibility(View.GONE);
			mTvServiceDes.setVisibility(View.GONE);
			// Outside a Chinese locale the price label takes the sell-count text for storage and
			// push.
			if(!SystemUtils.isZh(this)){
				mTvSellPrice.setText(R.string.velravik_cloud_sell_num);
			}
			mTvServiceName.setText(R.string.velravik_cloud_stroage_service);
		}else if(ServiceType.PUSH==mServiceType){
			mLvServiceType.setVisibility(View.VISIBLE);
			mGridView.setVisibility(View.GONE);
			mSellNumLl.setVisibility(View.GONE);
			mTvSensational.setVisibility(View.GONE);
			mTvSellNum.setVisibility(View.GONE);
			mTvServiceDes.setVisibility(View.GONE);
			if(!SystemUtils.isZh(this)){
				mTvSellPrice.setText(R.string.velravik_cloud_sell_num);
			}
			mTvServiceName.setText(R.string.velravik_cloud_push_service);
		}
	}

	private void initListener() {
		mTitleBar.setOnTitleViewClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		mSbSelMoths.setOnItemClickListener(this);
		mEtSellNum.addTextChangedListener(this);
		// The list and the grid both route taps to doGetUserServicesPriceInfo, which reads
		// mServiceType to decide what the position means.
		mLvServiceType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				doGetUserServicesPriceInfo(position);
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				doGetUserServicesPriceInfo(position);
			}

		});
	}

	private void doGetUserServicesPriceInfo(int position) {
		if(ServiceType.DOORBELL ==mServiceType ||ServiceType.IPCAM ==mServiceType||ServiceType.PUSH ==mServiceType){
			// For list-based types the position picks a service from the server list.
			mDanaService = mDanaServiceList.get(position);
			mLvAdapter.setSelectIndex(position);
		}else if( ServiceType.PERSONAL_CLOUD_STORAGE ==mServiceType){
			mGlAdapter.setSelectedIndex(position);
			// For storage the position picks a size, for example position 1 gives 100;
			// mDanaService stays the one chosen when the list arrived.
			mSpaceSize = mSpaceSizes.get(position);
		}
		requestGetUserServicesPriceInfo();
	}

	private void initView() {
		mTitleBar = (VelravikCloudTitleBar) findViewById(R.id.velravik_cloud_titlebar);
		mTvServiceName=(TextView) findViewById(R.id.velravik_cloud_service_name_tv);
		mLvServiceType = (ListView) findViewById(R.id.velravik_cloud_space_sizes_lv);
		mGridView = (GridView) findViewById(R.id.velravik_cloud_space_sizes_gv);
		mSellNumLl=(LinearLayout)findViewById(R.id.velravik_cloud_sell_nums_ll);
		mEtSellNum=(EditText)findViewById(R.id.velravik_cloud_sell_num);
		// Puts the cursor after any prefilled quantity text.
		mEtSellNum.setSelection(mEtSellNum.getText().toString().length());
		mBtnSubmit = (Button) findViewById(R.id.velravik_cloud_btn_submit_order);
		mSbSelMoths = (VelravikCloudComboSeekBar) findViewById(R.id.velravik_cloud_service_time_seekbar);
		mTvTotalFee = (TextView) findViewById(R.id.velravik_cloud_total_fee_tv);
		mTvSensational = (TextView) findViewById(R.id.velravik_cloud_sell_sensational_tv);
		mTvSellPrice = (TextView) findViewById(R.id.velravik_cloud_sell_price);
		mTvSellNum= (TextView) findViewById(R.id.velravik_cloud_sell_num_tv);
		mTvServiceDes=(TextView) findViewById(R.id.velravik_cloud_cloud_stroage_des_tv);
		initComboSeekBar();
	}

	private void initComboSeekBar() {
		// Runs for i from 1 to 12, giving twelve month labels.
		for (int i = 1; i < 13; i++) {
			mTimeStrList.add(String.valueOf(i));
		}
		mSbSelMoths.setColor(getResources().getColor(R.color.velravik_cloud_new_main_blue));
		mSbSelMoths.setAdapter(mTimeStrList);
	}

	/**
	 * 请求指定服务类型的服务列表
	 */
	private void requestGetDanaServicesList(ServiceType serviceType) {
		if (checkNetState()) {
			showProgDialog(getString(R.string.velravik_cloud_waiting));
			// This call passes 0 as the request id; list replies are not checked against
			// mRequestCode.
			mVelravikCloud.getDanaServiceList(0, serviceType, this);
		}
	}

	private void doGetDanaServicesListEx(boolean isEmpty) {
		dismissProgDialog();
		// isEmpty separates a list with no services from a failed request, and each case shows its
		// own toast.
		if (isEmpty) {
			ToastUtil.showToast(R.string.velravik_cloud_suport_service_empty);
		} else {
			ToastUtil.showToast(R.string.velravik_cloud_service_info_failed);
		}
	}

	/**
	 * Builds the adapter matching the service type; for storage it also picks the starting size
	 * and requests its price.
	 */
	private void setData2Lv(List<DanaService> list) {
		if (ServiceType.DOORBELL ==mServiceType ||ServiceType.IPCAM ==mServiceType||ServiceType.PUSH ==mServiceType) {
			mLvAdapter = new OrderServiceTypeAdapter(this, list);
			mLvServiceType.setAdapter(mLvAdapter);
			ViewUtils.setListViewHeightBasedOnChildren(mLvServiceType);
		}else if(ServiceType.PERSONAL_CLOUD_STORAGE ==mServiceType){
			mGlAdapter = new PersonalStorageAdapter(this,mSpaceSizes);
			mGridView.setAdapter(mGlAdapter);
			if(mBindInfo==null){
				mGlAdapter.setSelectedIndex(0);
				mSpaceSize=mSpaceSizes.get(0);
			}else{
				// The cast makes indexOf search for an Integer, so a bound size of 100 finds index
				// 1; a size not in the list falls back to index 0.
				int indexOf = mSpaceSizes.indexOf((int)mBindInfo.spaceSize);
				if(indexOf==-1){
					mGlAdapter.setSelectedIndex(0);
					mSpaceSize=mSpaceSizes.get(0);
				}else{
					mGlAdapter.setSelectedIndex(indexOf);
					mSpaceSize=mSpaceSizes.get(indexOf);
				}
			}
		
			// For storage the first price request waits until here, after mSpaceSize is set; other
			// types request it in onSuccess.
			requestGetUserServicesPriceInfo();
		}
	}

	/**
	 * 点击某种产品的套餐，显示价格
	 */
	private void requestGetUserServicesPriceInfo() {
		// When either check fails, the else branch disables submit and shows the price failure
		// text.
		if (checkNetState() && mDanaService != null) {
			doGetPriceWaiting();
			if (isUpgrade) {
				// Only the China country abbreviation selects CHINA; any other country value is
				// priced as USA.
				if (Country.CHINA.getAbbr().equals(VelravikCloud.getVelravikCloud().getCountry())) {
					// Both pricing calls pass space size before days, as the SDK takes them.
					mVelravikCloud.userGetUpdateCloudInfo(++mRequestCode,mBindInfo.id,mBindInfo.orderId, mDanaService.getServiceId(), mSpaceSize, mDays, 1, Country.CHINA, this);
				} else {
					mVelravikCloud.userGetUpdateCloudInfo(++mRequestCode,mBindInfo.id,mBindInfo.orderId, mDanaService.getServiceId(), mSpaceSize, mDays, 1, Country.USA, this);
				}
			} else {
				if (Country.CHINA.getAbbr().equals(VelravikCloud.getVelravikCloud().getCountry())) {
					// The pre-increment gives each request a new id, so a reply carrying an older
					// id is dropped in the callbacks.
					mVelravikCloud.getUserServicesPriceInfo(++mRequestCode, mDanaService.getServiceId(), mSpaceSize, mDays, Country.CHINA, mSellNums, this);
				} else {
					mVelravikCloud.getUserServicesPriceInfo(++mRequestCode, mDanaService.getServiceId(), mSpaceSize, mDays, Country.USA, mSellNums, this);
				}
			}
		} else {
			doGetPriceEx(false);
		}
	}



	/**
	 * 根据是否获得价格设置下单按钮是否可点击，获取失败时显示失败提示
	 * 
	 * @param success
	 */
	private void doGetPriceEx(boolean success) {
		// Submit is only made clickable once a price reply is accepted.
		if (success) {
			mBtnSubmit.setClickable(true);
		} else {
			mBtnSubmit.setClickable(false);
			mTvTotalFee.setText(R.string.velravik_cloud_get_service_price_failed);
		}
	}

	private void doGetPriceWaiting() {
		mTvTotalFee.setText(R.string.velravik_cloud_get_service_price_ing);
	}

	/**
	 * 将当前价格转换为美元
	 */
	@Deprecated
	private void requestSwapUserServicesPrice() {
		// Reuses the current mRequestCode without incrementing, so its reply is kept only if no
		// newer price request was sent.
		mVelravikCloud.swapUserServicesPrice(mRequestCode, mPriceInfo.getTotalFee(), mPriceInfo.getCurrency(), Currency.USD, this);
	}




	/**
	 * 下单
	 */
	 public void requestUserOrderCloudAdd() {
		 // If the network check fails or no service is chosen, no dialog is shown and nothing is
		 // sent.
		 if(checkNetState() && mDanaService != null){
	            showProgDialog(getString(R.string.velravik_cloud_waiting));
	            if(isUpgrade){
	            	  if(Country.CHINA.getAbbr().equals(VelravikCloud.getVelravikCloud().getCountry())){
	                      // Renewals send the bind id and order id with quantity 1; new orders
	                      // send empty strings for both ids and the typed quantity.
	                      mVelravikCloud.userOrderCloudAdd(2,mBindInfo.id, mDanaService.getServiceId(),mBindInfo.orderId,mSpaceSize,mDays, 1,Country.CHINA, this);
	                  }else{
	                      mVelravikCloud.userOrderCloudAdd(2,mBindInfo.id, mDanaService.getServiceId(),mBindInfo.orderId,mSpaceSize,mDays, 1,Country.USA, this);
	                  }
	            }else{
	            	if(Country.CHINA.getAbbr().equals(VelravikCloud.getVelravikCloud().getCountry())){
		                mVelravikCloud.userOrderCloudAdd(2,"",mDanaService.getServiceId(),"",mSpaceSize,mDays,mSellNums,Country.CHINA, this);
		            }else{
		                mVelravikCloud.userOrderCloudAdd(2,"",mDanaService.getServiceId(),"",mSpaceSize, mDays,mSellNums,Country.USA, this);
		            }
	            }
	          
	        }
	  }

	private void doUserOrderCloudAddEx() {
		dismissProgDialog();
		// 提示下单失败
		ToastUtil.showToast(R.string.velravik_cloud_send_order_failed);
	}

	/**
	 * Fills an OrderCloudInfo with the service, the order reply, the record type, the days and a
	 * country and currency pair: CHINA with RMB, otherwise USA with USD.
	 */
	private void startOrderPay(UserOrderCloudAdd cloudAdd) {
		if(isUpgrade){
			OrderCloudInfo cloudInfo = new OrderCloudInfo();
			cloudInfo.danaService = mDanaService;
			cloudInfo.cloudAdd = cloudAdd;
			cloudInfo.recordType = mDanaService.getServiceRecordType();
			if (Country.CHINA.getAbbr().equals(VelravikCloud.getVelravikCloud().getCountry())) {
				cloudInfo.country = Country.CHINA;
				cloudInfo.currency = Currency.RMB;
			} else {
				cloudInfo.country = Country.USA;
				cloudInfo.currency = Currency.USD;
			}
			cloudInfo.timeLen = mDays;
		}else{
			OrderCloudInfo cloudInfo = new OrderCloudInfo();
			cloudInfo.danaService = mDanaService;
			cloudInfo.cloudAdd = cloudAdd;
			cloudInfo.recordType = mDanaService.getServiceRecordType();
			if (Country.CHINA.getAbbr().equals(VelravikCloud.getVelravikCloud().getCountry())) {
				cloudInfo.country = Country.CHINA;
				cloudInfo.currency = Currency.RMB;
			} else {
				cloudInfo.country = Country.USA;
				cloudInfo.currency = Currency.USD;
			}
			cloudInfo.timeLen = mDays;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the submit button is registered with this listener.
		if (v == mBtnSubmit) {
			requestUserOrderCloudAdd();
		}
	}

	@Override
	public void onSuccess(PlatformResult result) {
		// Each branch casts the result to the class that matches its command.
		if (PlatformCmd.userOrderCloudAdd == result.getRequestCommand()) {
			dismissProgDialog();
			UserOrderCloudAdd cloudAdd = ((UserOrderCloudAddResult) result).getUserOrderCloudAdd();
			 startOrderPay(cloudAdd);
		} else if (PlatformCmd.getDanaServiceList == result.getRequestCommand()) {
			dismissProgDialog();
			mDanaServiceList = ((GetDanaServicesListResult) result).getDanaServiceList();
			// An empty list shows the "empty" toast and stops, so no default service is chosen.
			if (mVelravikCloud == null || mDanaServiceList.size() == 0) {
				doGetDanaServicesListEx(true);
				return;
			}
			// The default pick runs only on the first list reply.
			if(isFrist){
				isFrist=false;
				mDanaService=mDanaServiceList.get(0);// 把第一个设置为默认选中
				// Storage waits to request a price until setData2Lv has chosen a size.
				if(ServiceType.PERSONAL_CLOUD_STORAGE !=mServiceType){
					requestGetUserServicesPriceInfo();
				}
				
			}
			
			setData2Lv(mDanaServiceList);

		} else if (PlatformCmd.getUserServicesPriceInfo == result.getRequestCommand()) {
			// A reply whose id is older than the latest request is ignored, so a slow response
			// cannot overwrite a newer total.
			if (mRequestCode != result.getRequestId()) {
				return;
			}
			mPriceInfo = ((GetUserServicesPriceInfoResult) result).getUserServicePriceInfo();
			doGetPriceEx(true);
			// Shows the fee, a space and the currency; a fee of 9.9 in RMB displays as "9.9 RMB".
			mTvTotalFee.setText(mPriceInfo.getTotalFee() + " " + mPriceInfo.getCurrency());
		} else if (PlatformCmd.userGetUpdateCloudInfo == result.getRequestCommand()) {
			if (mRequestCode != result.getRequestId()) {
				return;
			}
			mPriceInfo = ((UserGetUpdateCloudInfoResult) result).getUserServicePriceInfo();
			doGetPriceEx(true);
			mTvTotalFee.setText(mPriceInfo.getTotalFee() + " " + mPriceInfo.getCurrency());
		} else if (PlatformCmd.swapUserServicesPrice == result.getRequestCommand()) {
			if (mRequestCode != result.getRequestId()) {
				return;
			}
			mPriceInfo = ((SwapUserServicesPriceResult) result).getUserServicePriceInfo();
			doGetPriceEx(true);
			mTvTotalFee.setText(mPriceInfo.getTotalFee() + " " + mPriceInfo.getCurrency());
		}
	}

	@Override
	public void onCommandExecFailure(PlatformResult result, int errorCode) {

		// The error message is looked up by code, with "unknown error" as the fallback, and shown
		// as a toast for every failed command before the branch runs.
		String errorMsg = (String) ParseErrorCodeUtil.getErrorCodeMap(this).get(errorCode, "unknown error");
		ToastUtil.showToast(errorMsg);

		if (PlatformCmd.userOrderCloudAdd == result.getRequestCommand()) {
			doUserOrderCloudAddEx();
		} else if (PlatformCmd.getDanaServiceList == result.getRequestCommand()) {
			doGetDanaServicesListEx(false);
		} else if (PlatformCmd.getUserServicesPriceInfo == result.getRequestCommand()) {
			if (mRequestCode != result.getRequestId()) {
				return;
			}
			doGetPriceEx(false);
		} else if (PlatformCmd.userGetUpdateCloudInfo == result.getRequestCommand()) {
			if (mRequestCode != result.getRequestId()) {
				return;
			}
			doGetPriceEx(false);
		}
		// This check is separate from the chain above, but only the swap command reaches it with a
		// match.
		if (PlatformCmd.swapUserServicesPrice == result.getRequestCommand()) {
			if (mRequestCode != result.getRequestId()) {
				return;
			}
			doGetPriceEx(false);
		}
	}

	@Override
	public void onOtherFailure(PlatformResult result, HttpException exception) {
		if (PlatformCmd.userOrderCloudAdd == result.getRequestCommand()) {
			doUserOrderCloudAddEx();
		} else if (PlatformCmd.getDanaServiceList == result.getRequestCommand()) {
			doGetDanaServicesListEx(false);
		} else if (PlatformCmd.getUserServicesPriceInfo == result.getRequestCommand()) {
			if (mRequestCode != result.getRequestId()) {
				return;
			}
			doGetPriceEx(false);
		} else if (PlatformCmd.userGetUpdateCloudInfo == result.getRequestCommand()) {
			if (mRequestCode != result.getRequestId()) {
				return;
			}
			doGetPriceEx(false);
		}
		if (PlatformCmd.swapUserServicesPrice == result.getRequestCommand()) {
			if (mRequestCode != result.getRequestId()) {
				return;
			}
			doGetPriceEx(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 2 holds "3", so mDays becomes 90; months count as 30 days each.
		int comboTimeMonth = Integer.parseInt(mTimeStrList.get(position));
		mDays = comboTimeMonth * 30;
		requestGetUserServicesPriceInfo();
	}

	@Override
	public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView titleBarView) {
		// Only the left image of the title bar closes the screen.
		if (VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW.equals(titleBarView)) {
			finish();
		}
	}

	/**
	 * 输入框监听
	 * 
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Re-parses the whole field on each edit, so the quantity always reflects the full text.
		String str_sellNum = s.toString();
		try {
			mSellNums=Integer.parseInt(str_sellNum);
			if(mSellNums==0){
				// Bumping the id makes any price reply still in flight stale, so a total for the
				// old quantity cannot reappear.
				mRequestCode++;
				mBtnSubmit.setClickable(false);
				mTvTotalFee.setText("");
			}else if(mSellNums>99999){
				mSellNums=99999;
				// setText calls this method again with "99999", which then takes the last branch
				// and requests the price; the return stops a second request here.
				mEtSellNum.setText("99999");
				int length = mEtSellNum.getText().toString().length();
				mEtSellNum.setSelection(length);
				return;
			}else{
				requestGetUserServicesPriceInfo();
			}
		} catch (Exception	e) {
			// An empty or non-numeric field lands here and is treated like zero: pending price
			// replies are dropped, submit is disabled and the total is cleared.
			mRequestCode++;
			mSellNums=0;
			mBtnSubmit.setClickable(false);
			mTvTotalFee.setText("");
		}
	
	}

}
