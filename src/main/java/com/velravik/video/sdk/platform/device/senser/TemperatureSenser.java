/*
 * Asks the device for its temperature by sending an IoT run command through the shared session,
 * then turns the session's callbacks into ObtainSenserTemperatureResult objects for the caller's
 * handler. On success the wrapper turns the first two integer arguments of the reply into a
 * Celsius value. Failures and empty replies still reach the caller, with a result that carries
 * only a request id.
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

public class TemperatureSenser extends HubDevice implements TemperatureSenserInterface{


	@Override
	public boolean obtainSenserTemperature(final int requestId, final PlatformResultHandler handler) {
		// Every callback checks for a null caller handler, so passing null still sends the command
		// but drops the outcome.
		PlatformResultHandler resultHandler = new PlatformResultHandler(){

			@Override
			public void onCommandExecFailure(PlatformResult result, int cmd) {
				if(handler != null){
					handler.onCommandExecFailure(new ObtainSenserTemperatureResult(requestId), cmd);
				}
			}

			@Override
			public void onOtherFailure(PlatformResult result, HttpException e) {
				if(handler != null){
					handler.onOtherFailure(new ObtainSenserTemperatureResult(result.getRequestId()), e);
				}
			}

			@Override
			public void onSuccess(PlatformResult result) {
				IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;

				if (handler != null) {
					List<Integer> integers;
					// A null result or a missing or empty argument list is still reported as
					// success, just without a temperature value.
					if (iotRunCmdResult == null || iotRunCmdResult.getIntArgs() == null || iotRunCmdResult.getIntArgs().isEmpty()) {
						handler.onSuccess(new ObtainSenserTemperatureResult(requestId));
					} else {
						integers = iotRunCmdResult.getIntArgs();
						double celsius;
						// 第二个值非负时为乘数，否则其绝对值为除数
						if (integers.get(1)>=0) {
							celsius = (integers.get(0) * integers.get(1));
						}else {
							celsius = ((double) integers.get(0) / Math.abs(integers.get(1)));
						}
						handler.onSuccess(new ObtainSenserTemperatureResult(iotRunCmdResult.getRequestId(), celsius));
					} 
				}
			}
			
		};
		// The boolean returned is the session's own return value for sending the command.
		return Session.getSession().iotRunCmdV4(requestId, getDeviceId(), 
				SupportControlCmd.OBTAIN_SENSER_TEMPERATURE.getCmd(),null, null, null, null, null, resultHandler);
	}
	
}
