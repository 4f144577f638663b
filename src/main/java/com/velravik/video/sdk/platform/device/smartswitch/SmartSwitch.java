/*
 * Drives a hub-attached multi-switch device through the shared Session. initSwitches fetches the
 * device's command info, and setDeviceCmdInfo takes the switch count from its product config;
 * obtainSwitchState refuses to run until both are present. Replies are turned into an
 * ObtainSmartSwitchStateResult sized by that count, its state list is cached in listItem, and the
 * result goes to the caller. Each request wraps the caller's handler in a SmartSwitchHandler
 * subclass that adds onSuccess.
 */
package com.velravik.video.sdk.platform.device.smartswitch;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.smartswitch.result.ObtainSmartSwitchStateResult;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceCmdResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *智能开关
 *
 */
public class SmartSwitch extends HubDevice {
	private static final long serialVersionUID = 2L;

	// 开关个数
	private int mSwitchNum = -1;
	/**
	 * 设备配置
	 */
	private DeviceCmdInfo deviceCmdInfo;
	/**
	 * 产品配置
	 */
	private SmartSwitchProductConfig productConfig;

	/**
	 * Holds the last switch states built from a reply; it stays null until a control or query call
	 * succeeds or setListItem is used.
	 */
	private List<SmartSwitchState> listItem;

	/**
	 * True once the switch count differs from its -1 start value and a DeviceCmdInfo is set;
	 * unlike isInit, it ignores productConfig.
	 */
	private boolean checkState() {
		if (mSwitchNum == -1 || deviceCmdInfo == null) {
			return false;
		}
		return true;
	}

	/**
	 * 开启或者是关闭所有开关
	 * 
	 * @param jSesssionId
	 * @param bool
	 *            true表示要打开，false表示要关闭
	 * @param handler
	 * @return
	 */
	public boolean contrlAllSwitchOnOff(int jSesssionId, boolean bool, PlatformResultHandler handler) {
		// Sends [state, target]: with bool true the list is [1, 0], where target 0 addresses every
		// switch.
		ArrayList<Integer> list = new ArrayList<Integer>();
		list.add(bool ? 1 : 0);// 开关状态
		list.add(0);// 传0时，控制所有开关
		return onSwitchesOnOff(jSesssionId, handler, list);
	}

	/**
	 * 开启或者是关闭单个开关
	 * 
	 * @param requestId
	 * @param smartSwitchState
	 *            要开关的哪个开关
	 * @param handler
	 * @return
	 */
	public boolean contrlSwitchItemOnOff(final int requestId, SmartSwitchState smartSwitchState,
			final PlatformResultHandler handler) {
		// A null state fails through the handler's onOtherFailure with a parameter error, and
		// nothing is sent.
		if (smartSwitchState == null) {
			if (handler != null) {
				handler.onOtherFailure(null, new HttpClientException(
						HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		ArrayList<Integer> list = new ArrayList<Integer>();
		// For a CLOSE state on switch 2 the list is [0, 2].
		list.add(smartSwitchState.getState().getInt());
		list.add(smartSwitchState.getNum());// 传sn时，控制单个开关
		return onSwitchesOnOff(requestId, handler, list);
	}

	/**
	 * Returns true once the command is handed to the session; the outcome reaches the handler, and
	 * the reply is decoded with the switch count held at that time.
	 */
	private boolean onSwitchesOnOff(final int requestId, final PlatformResultHandler handler,
			ArrayList<Integer> list) {
		Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_SWITCH_STATE.getCmd(),
				getSubId(), list, null, null, null, new SmartSwitchHandler(handler) {

					@Override
					public void onSuccess(PlatformResult result) {
						IotRunCmdResult mResult = (IotRunCmdResult) result;
						List<Integer> intArgs = mResult.getIntArgs();
						ObtainSmartSwitchStateResult switchResult = new ObtainSmartSwitchStateResult(requestId,
								intArgs, mSwitchNum);
						// The cache is overwritten before the caller is told, so getListItem
						// already holds the new states inside onSuccess.
						listItem = switchResult.getCurrentSwitchStateList();
						if (handler != null) {
							handler.onSuccess(switchResult);
						}
					}

				});
		return true;
	}

	public DeviceCmdInfo getDeviceCmdInfo() {
		return deviceCmdInfo;
	}

	public List<SmartSwitchState> getListItem() {
		return listItem;
	}

	public int getSwitchNum() {
		return mSwitchNum;
	}

	public boolean initSwitches(final int requestId, final PlatformResultHandler handler) {
		// Applies only the first returned entry; a null or empty list leaves the state unchanged
		// but still reports success.
		Session.getSession().getDeviceCmdV4(requestId, Arrays.asList(deviceId), new SmartSwitchHandler(handler) {

			@Override
			public void onSuccess(PlatformResult result) {
				GetDeviceCmdResult cmdResult = (GetDeviceCmdResult) result;
				if (cmdResult.getDeviceCmds() != null && cmdResult.getDeviceCmds().size() != 0) {
					DeviceCmdInfo devicmCmd = cmdResult.getDeviceCmds().get(0);
					setDeviceCmdInfo(devicmCmd);
					DanaLog.i("initSwitchesCmd " + devicmCmd.toString());
				}
				if (handler != null) {
					handler.onSuccess(result);
				}
			}
		});
		return true;

	}

	private void handleDeviceCmdInfo(DeviceCmdInfo devicmCmd) {
		// The product config must be a SmartSwitchProductConfig, or the cast throws
		// ClassCastException.
		setSmartSwitchProductConfig((SmartSwitchProductConfig) devicmCmd.getProductConfig());
	}

	private void setSmartSwitchProductConfig(SmartSwitchProductConfig productConfig) {
		this.productConfig = productConfig;
		this.mSwitchNum = productConfig.getSwitchNumber();
	}

	/**
	 * 判断初始化信息是否完成
	 * 
	 * @return
	 */
	public boolean isInit() {
		// Stricter than checkState: it also needs productConfig, which only setDeviceCmdInfo
		// fills.
		if (mSwitchNum != -1 && deviceCmdInfo != null && productConfig != null) {
			return true;
		}
		return false;
	}

	public boolean obtainSwitchState(final int requestId, final PlatformResultHandler handler) {
		// Returns false without calling the handler when the count or the command info is missing.
		if (!checkState()) {
			return false;
		}
		Session.getSession().getDeviceReportDataV4(requestId, getHubId(), SupportControlCmd.OBTAIN_SWITCH_STATE.getCmd(), new SmartSwitchHandler(
				handler) {

			@Override
			public void onSuccess(PlatformResult result) {
				GetDeviceReportDataResult mResult = (GetDeviceReportDataResult) result;
				List<Integer> intValues = mResult.getIntDatas();
					ObtainSmartSwitchStateResult switchResult = new ObtainSmartSwitchStateResult(requestId,
							intValues, mSwitchNum);
					listItem = switchResult.getCurrentSwitchStateList();
					if (handler != null) {
						handler.onSuccess(switchResult);
					}
				}
			});
		return true;
	}

	public void setDeviceCmdInfo(DeviceCmdInfo deviceCmdInfo) {
		// The field is set first, then read back. Neither it nor its product config may be null,
		// because the switch count is taken from that config.
		this.deviceCmdInfo = deviceCmdInfo;
		handleDeviceCmdInfo(this.deviceCmdInfo);
	}

	public void setListItem(List<SmartSwitchState> listItem) {
		this.listItem = listItem;
	}

	public void setSwitchNum(int mSwitchNum) {
		this.mSwitchNum = mSwitchNum;
	}


	/**
	 * Both failure callbacks forward to the wrapped handler and are dropped when that handler is
	 * null.
	 */
	private abstract class SmartSwitchHandler implements PlatformResultHandler {
		private PlatformResultHandler mHandler;

		public SmartSwitchHandler(PlatformResultHandler handler) {
			this.mHandler = handler;
		}

		@Override
		public void onCommandExecFailure(PlatformResult result, int errCode) {
			if (mHandler != null) {
				mHandler.onCommandExecFailure(result, errCode);
			}
		}

		@Override
		public void onOtherFailure(PlatformResult result, HttpException e) {
			if (mHandler != null) {
				mHandler.onOtherFailure(result, e);
			}

		}

	}
}
