/*
 * Requests a humidity reading for the device and decodes the reply into an
 * ObtainSenserHumidityResult. An adapter handler wraps the caller's handler and reads a raw value
 * and a base-ten exponent from the reply's integer arguments. It scales one by the other and
 * forwards the result, skipping delivery when the caller's handler is null.
 */
package com.velravik.video.sdk.platform.device.senser;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;

import java.util.List;

/**
 * <p>
 * <b>Package</b> com.velravik.video.sdk.platform.device.senser
 * <p>
 * <b>Description</b> 该类对应的子设备类型包括：1）温/湿度设备；
 */
public class HumiditySenser extends HubDevice implements HumiditySenserInterface{
	
	/**
     * 获取湿度传感器湿度数据
     *
     * @param requestId 请求ID，用于标志该请求
     * @param handler 网络请求返回结果对象
     */
	@Override
    public boolean obtainSenserHumidity(final int requestId,
			       					   final PlatformResultHandler handler) {
    	// Failure callbacks carry no reading; command failures use the caller's requestId and
    	// other failures the id on the platform result.
    	PlatformResultHandler ptHandler = new PlatformResultHandler() {

			@Override
			public void onCommandExecFailure(PlatformResult result, int errorCode) {
				if(handler != null){
					handler.onCommandExecFailure(new ObtainSenserHumidityResult(requestId), errorCode);
				}
			}

			@Override
			public void onOtherFailure(PlatformResult result, HttpException exception) {
				if(handler != null){
					handler.onOtherFailure(new ObtainSenserHumidityResult(result.getRequestId()),
											exception);
				}
			}

			@Override
			public void onSuccess(PlatformResult result) {
				IotRunCmdResult r = (IotRunCmdResult)result;
				if(handler != null){
					if(r != null){
						List<Integer> ints = r.getIntArgs();
						if(ints != null && !ints.isEmpty()){
							
							// decode result
						    double ret = 0.0f;
                            // The raw reading is read from index 0 and its exponent from index 1
                            // of the reply's integer arguments.
                            int exponent = ints.get(1);
                            // The exponent is a power of ten used as the multiplier or divisor. Raw 45
                            // gives 4500.0 with 2, 0.45 with -2, and 45.0 with 0.
                            if(exponent >= 0){
                                ret = ints.get(0) * Math.pow(10, exponent);
                            }else{
                                // The raw Integer is unboxed to int and widened to double before
                                // dividing, so the quotient keeps its fraction.
                                ret = (double)(int)ints.get(0) / Math.pow(10, Math.abs(exponent));
                            }
                            
							handler.onSuccess(new ObtainSenserHumidityResult(r.getRequestId(), ret));
							return;
						}
					}
					// A null reply or an empty argument list still reports success, with
					// getHumidity() returning null.
					handler.onSuccess(new ObtainSenserHumidityResult(requestId));
				}
				
			}
		};
		
		// Addressed by getDeviceId() with no command arguments, in contrast to AirQualitySenser's
		// hub-and-sub-id addressing.
		return Session.getSession().iotRunCmdV4(requestId, getDeviceId(),
								                SupportControlCmd.OBTAIN_SENSER_HUMIDITY.getCmd(),
								                null, null, null, null, null, ptHandler);
    }
}
