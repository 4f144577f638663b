/*
 * Drives a smart light attached to a hub. Three control methods set brightness, colour and on/off
 * state, and three obtain methods read back the reported values. Each method wraps the caller's
 * handler in an anonymous PlatformResultHandler that turns the session's IotRunCmdResult or
 * GetDeviceReportDataResult into the matching smart-light result, then forwards success, other
 * failure or command-execution failure, doing nothing when the caller's handler is null. Control
 * commands go through iotRunCmdV4, addressed by hub id and sub id. Reads go through
 * getDeviceReportDataV4 by device id, reusing each property's control command code.
 */
package com.velravik.video.sdk.platform.device.smartlight;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.smartlight.result.ControlBrightnessResult;
import com.velravik.video.sdk.platform.device.smartlight.result.ControlColorsResult;
import com.velravik.video.sdk.platform.device.smartlight.result.ControlSmartLightSwitchResult;
import com.velravik.video.sdk.platform.device.smartlight.result.ObtainBrightnessResult;
import com.velravik.video.sdk.platform.device.smartlight.result.ObtainColorsResult;
import com.velravik.video.sdk.platform.device.smartlight.result.ObtainSmartLightSwitchResult;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

public class SmartLight extends HubDevice {
	
	private static final long serialVersionUID = 5468433609603006387L;
	
	/**
	 * <br>功能描述：调节亮度，亮度区间0~100
	 * @param brightness 亮度值
	 */
	public boolean controlBrightness(final int requestId, int brightness, final PlatformResultHandler handler) {
		
		// The range is inclusive: 0 and 100 pass, while -1 or 101 is rejected before any request
		// is built, so the session is not called.
		if (brightness < 0 || brightness > 100) {
			if (handler != null) {
				// The rejection is reported through onOtherFailure with a client
				// ParameterException and a result holding only the request id; with a null handler
				// the false return is the only sign of it.
				handler.onOtherFailure(new ControlBrightnessResult(requestId), 
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		
		// Adapter that translates the session's generic callbacks into ControlBrightnessResult
		// objects for the caller's handler.
		PlatformResultHandler pfResultHandler = new PlatformResultHandler() {
			
			@Override
			public void onSuccess(PlatformResult pfResult) {
				// The cast expects iotRunCmdV4 to deliver an IotRunCmdResult; a null result passes
				// the cast and is handled in the else branch.
				IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) pfResult;
				if (handler != null) {
					if (iotRunCmdResult != null) {
						List<Integer> intArgs = iotRunCmdResult.getIntArgs();
						// The echoed brightness defaults to 1 when intArgs is null or empty;
						// otherwise the first element is taken, so an echo of [60] gives 60.
						int intArg = 1;
						if (intArgs != null && intArgs.size() > 0) {
							intArg = intArgs.get(0);
						}
						handler.onSuccess(new ControlBrightnessResult(iotRunCmdResult.getRequestId(),
								iotRunCmdResult.getCmdResult(), intArg));
					} else {
						// With no result object the caller still gets onSuccess, but the
						// brightness and the command outcome are left null.
						handler.onSuccess(new ControlBrightnessResult(requestId));
					}
				}
			}
			
			@Override
			public void onOtherFailure(PlatformResult pfResult, HttpException e) {
				if (handler != null) {
					// This result takes its request id from the session's result, not from the
					// captured parameter.
					handler.onOtherFailure(new ControlBrightnessResult(pfResult.getRequestId()), e);
				}
			}
			
			@Override
			public void onCommandExecFailure(PlatformResult pfResult, int cmdResultCode) {
				if (handler != null) {
					// The device's result code is passed through unchanged, and the result is
					// tagged with the captured requestId.
					handler.onCommandExecFailure(new ControlBrightnessResult(requestId), cmdResultCode);
				}
			}
		};
		
		// The brightness command takes exactly one integer argument.
		List<Integer> intArgs = new ArrayList<>();
		intArgs.add(brightness);
		// Addressing by hub id plus sub id lets the hub relay the command to this light; the
		// session call's boolean is returned as is.
		return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_SMART_LIGHT_BRIGHTNESS.getCmd(), getSubId(), intArgs, null, null, null, pfResultHandler);
	}
	
	/**
	 * <br>功能描述：调节颜色
	 * @param areaValue 区域值，为null时按0处理
	 * @param redValue 红色RGB值
	 * @param greenValue 绿色RGB值
	 * @param blueValue 蓝色RGB值
	 */
	public boolean controlColors(final int requestId, final Integer areaValue, int redValue, int greenValue, int blueValue, final PlatformResultHandler handler) {
		// Unlike brightness and switch control, colours get no local range check, so any int
		// values are sent as given.
		PlatformResultHandler pfResultHandler = new PlatformResultHandler() {
			
			@Override
			public void onSuccess(PlatformResult pfResult) {
				IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) pfResult;
				if (handler != null) {
					if (iotRunCmdResult != null) {
						List<Integer> intArgs = iotRunCmdResult.getIntArgs();
						// All four values default to 0 when the device echoes no arguments; a
						// non-empty echo is read as area, red, green, blue, the same order the
						// request list is built in below.
						int areaValue = 0, redValue = 0, greenValue = 0, blueValue = 0;
						if (intArgs != null && intArgs.size() > 0) {
							areaValue = intArgs.get(0);
							redValue = intArgs.get(1);
							greenValue = intArgs.get(2);
							blueValue = intArgs.get(3);
						} 
						handler.onSuccess(new ControlColorsResult(iotRunCmdResult.getRequestId(),
								iotRunCmdResult.getCmdResult(), areaValue, redValue, greenValue, blueValue));
					} else {
						handler.onSuccess(new ControlColorsResult(requestId));
					}
				}
			}
			
			@Override
			public void onOtherFailure(PlatformResult pfResult, HttpException e) {
				if (handler != null) {
					handler.onOtherFailure(new ControlColorsResult(pfResult.getRequestId()), e);
				}
			}
			
			@Override
			public void onCommandExecFailure(PlatformResult pfResult, int cmdResultCode) {
				if (handler != null) {
					handler.onCommandExecFailure(new ControlColorsResult(requestId), cmdResultCode);
				}
			}
		};
		
		List<Integer> intArgs = new ArrayList<>();
		// A null area is sent as 0, so (null, 255, 128, 0) goes out as [0, 255, 128, 0]; keep this
		// order in step with what onSuccess reads back.
		if (areaValue == null) {
			intArgs.add(0);
		} else {
			intArgs.add(areaValue);
		}
		intArgs.add(redValue);
		intArgs.add(greenValue);
		intArgs.add(blueValue);
		// Same hub and sub-id addressing as brightness, with the colour command code.
		return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_SMART_LIGHT_COLORS.getCmd(), getSubId(), intArgs, null, null, null, pfResultHandler);
	}
	
	/**
	 * <br>功能描述：调节开关状态
	 * @param lightSwitch 开关状态
	 */
	public boolean controlSmartLightSwitch(final int requestId, Switch lightSwitch, final PlatformResultHandler handler) {
		
		// A null switch is rejected the same way as an out-of-range brightness: a
		// ParameterException through onOtherFailure and a false return, with no request sent.
		if (lightSwitch == null) {
			if (handler != null) {
				handler.onOtherFailure(new ControlSmartLightSwitchResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		
		PlatformResultHandler pfResultHandler = new PlatformResultHandler() {
			
			@Override
			public void onSuccess(PlatformResult pfResult) {
				IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) pfResult;
				if (handler != null) {
					if (iotRunCmdResult != null) {
						// Without an echoed argument the state defaults to the int of
						// Switch.CLOSE; ControlSmartLightSwitchResult then maps the int back to a
						// Switch.
						int intArg = Switch.CLOSE.getState();
						List<Integer> intArgs = iotRunCmdResult.getIntArgs();
						if (intArgs != null && intArgs.size() > 0) {
							intArg = intArgs.get(0);
						}
						handler.onSuccess(new ControlSmartLightSwitchResult(iotRunCmdResult.getRequestId(),
								iotRunCmdResult.getCmdResult(), intArg));
					} else {
						handler.onSuccess(new ControlSmartLightSwitchResult(requestId));
					}
				}
			}
			
			@Override
			public void onOtherFailure(PlatformResult pfResult, HttpException e) {
				if (handler != null) {
					handler.onOtherFailure(new ControlSmartLightSwitchResult(pfResult.getRequestId()), e);
				}
			}
			
			@Override
			public void onCommandExecFailure(PlatformResult pfResult, int cmdResultCode) {
				if (handler != null) {
					handler.onCommandExecFailure(new ControlSmartLightSwitchResult(requestId), cmdResultCode);
				}
			}
		};
		
		List<Integer> intArgs = new ArrayList<>();
		// The switch is sent as its integer state, which the result classes turn back into a
		// Switch through Switch.getSwitch.
		intArgs.add(lightSwitch.getState());
		return Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_SMART_LIGHT_SWITCH.getCmd(), getSubId(), intArgs, null, null, null, pfResultHandler);
	}

	/**
	 * Sends no arguments, so there is no local check, and the session call's boolean is returned
	 * directly.
	 */
	public boolean obtainBrightness(final int requestId, final PlatformResultHandler handler) {
		PlatformResultHandler pfResultHandler = new PlatformResultHandler() {
			
			@Override
			public void onSuccess(PlatformResult pfResult) {
				// The read path delivers a GetDeviceReportDataResult, not the IotRunCmdResult used
				// by the control methods.
				GetDeviceReportDataResult result = (GetDeviceReportDataResult) pfResult;
				if (handler != null) {
					if (result != null) {
						List<Integer> intDatas = result.getIntDatas();
						// Only the first reported integer is used; a null or empty list still ends
						// in onSuccess, with the brightness left null.
						if (intDatas != null && !intDatas.isEmpty()) {
							handler.onSuccess(new ObtainBrightnessResult(result.getRequestId(), intDatas.get(0)));
						} else {
							handler.onSuccess(new ObtainBrightnessResult(requestId));
						}
					} else {
						handler.onSuccess(new ObtainBrightnessResult(requestId));
					}
				}
			}
			
			@Override
			public void onOtherFailure(PlatformResult pfResult, HttpException e) {
				if (handler != null) {
					handler.onOtherFailure(new ObtainBrightnessResult(pfResult.getRequestId()), e);
				}
			}
			
			@Override
			public void onCommandExecFailure(PlatformResult pfResult, int cmdResultCode) {
				if (handler != null) {
					handler.onCommandExecFailure(new ObtainBrightnessResult(requestId), cmdResultCode);
				}
			}
		};
		
		// Queried by device id rather than hub and sub id, with the brightness control command
		// code selecting the property.
		return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_BRIGHTNESS.getCmd(), pfResultHandler);
	}
	
	/**
	 * Reads the reported area and RGB values together as one report.
	 */
	public boolean obtainColors(final int requestId, final PlatformResultHandler handler) {
		PlatformResultHandler pfResultHandler = new PlatformResultHandler() {
			
			@Override
			public void onSuccess(PlatformResult pfResult) {
				GetDeviceReportDataResult result = (GetDeviceReportDataResult) pfResult;
				if (handler != null) {
					if (result != null) {
						List<Integer> intDatas = result.getIntDatas();
						// A non-empty list is read as area, red, green, blue at positions 0 to 3,
						// the same order controlColors sends.
						if (intDatas != null && !intDatas.isEmpty()) {
							handler.onSuccess(new ObtainColorsResult(result.getRequestId(), intDatas.get(0), intDatas.get(1), intDatas.get(2), intDatas.get(3)));
						} else {
							handler.onSuccess(new ObtainColorsResult(requestId));
						}
					} else {
						handler.onSuccess(new ObtainColorsResult(requestId));
					}
				}
			}
			
			@Override
			public void onOtherFailure(PlatformResult pfResult, HttpException e) {
				if (handler != null) {
					handler.onOtherFailure(new ObtainColorsResult(pfResult.getRequestId()), e);
				}
			}
			
			@Override
			public void onCommandExecFailure(PlatformResult pfResult, int cmdResultCode) {
				if (handler != null) {
					handler.onCommandExecFailure(new ObtainColorsResult(requestId), cmdResultCode);
				}
			}
		};
		
		// Queried by device id with the colour command code as the property selector.
		return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_COLORS.getCmd(), pfResultHandler);
	}
	
	/**
	 * Reads the reported switch state; ObtainSmartLightSwitchResult maps the first integer to a
	 * Switch.
	 */
	public boolean obtainSmartLightSwitch(final int requestId, final PlatformResultHandler handler) {
		PlatformResultHandler pfResultHandler = new PlatformResultHandler() {
			
			@Override
			public void onSuccess(PlatformResult pfResult) {
				GetDeviceReportDataResult result = (GetDeviceReportDataResult) pfResult;
				if (handler != null) {
					if (result != null) {
						List<Integer> intDatas = result.getIntDatas();
						if (intDatas != null && !intDatas.isEmpty()) {
							handler.onSuccess(new ObtainSmartLightSwitchResult(result.getRequestId(), intDatas.get(0)));
						} else {
							handler.onSuccess(new ObtainSmartLightSwitchResult(requestId));
						}
					} else {
						handler.onSuccess(new ObtainSmartLightSwitchResult(requestId));
					}
				}
			}
			
			@Override
			public void onOtherFailure(PlatformResult pfResult, HttpException e) {
				if (handler != null) {
					handler.onOtherFailure(new ObtainSmartLightSwitchResult(pfResult.getRequestId()), e);
				}
			}
			
			@Override
			public void onCommandExecFailure(PlatformResult pfResult, int cmdResultCode) {
				if (handler != null) {
					handler.onCommandExecFailure(new ObtainSmartLightSwitchResult(requestId), cmdResultCode);
				}
			}
		};
		
		// Queried by device id with the switch command code as the property selector.
		return Session.getSession().getDeviceReportDataV4(requestId, getDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_SWITCH.getCmd(), pfResultHandler);
	}
	
}
