/*
 * Requests a live air-quality reading from a hub sub-device and decodes the reply into an
 * ObtainSenserAirQualityResult. The request runs through iotRunCmdV4 addressed by getHubId() and
 * getSubId(). An adapter handler unpacks the reply's integer arguments into scaled readings and
 * forwards them to the caller's handler, if one was given.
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
 * <b>Description</b>该类对应的子设备类型包括：1）空气质量设备；
 */
public class AirQualitySenser extends HubDevice implements AirQualitySenserInterface {
	
	/**
     * 实时获取空气质量
     *
     * @param requestId 请求ID，用于标志该请求
     * @param handler 网络请求返回结果对象
     */
	@Override
    public boolean obtainSenserAirQuality(final int requestId,
			    		    			  final PlatformResultHandler handler) {
    	// Failure callbacks carry no readings. On success the reply's integer list is read in a
    	// fixed order: decimal exponent, AQI, then PM10, PM2.5, NO2, SO2, O3, CO, CO2, HCHO,
    	// temperature and humidity, twelve values in all.
    	PlatformResultHandler ptHandler = new PlatformResultHandler() {

			@Override
			public void onCommandExecFailure(PlatformResult result, int errorCode) {
				if(handler != null){
					handler.onCommandExecFailure(new ObtainSenserAirQualityResult(
                    		requestId), errorCode);
				}
			}

			@Override
			public void onOtherFailure(PlatformResult result, HttpException exception) {
				if(handler != null){
					handler.onOtherFailure(new ObtainSenserAirQualityResult(
							result.getRequestId()), exception);
				}
			}

			@Override
			public void onSuccess(PlatformResult result) {
				IotRunCmdResult r = (IotRunCmdResult)result;
				if(handler != null){
					if(r != null){
						
						// decode result
						List<Integer> ints = r.getIntArgs();
						if(ints != null && !ints.isEmpty()){
							int index = 0;
					        // The first entry is a base-ten exponent shared by all ten measured
					        // values; the AQI in the second entry is passed through unscaled.
					        int point = ints.get(index++);
					        int aqi = ints.get(index++);
					        double pm10;
					        double pm25;
					        double no2;
					        double so2;
					        double o3;
					        double co;
					        double co2;
					        double hcho;
					        double airTemperature;
					        double airHumidity;
					        
					        // 数据解码
					        if (point >= 0) {
				                double paramZoom = Math.pow(10, point);
				                pm10 = ((double) ints.get(index++)) * paramZoom;
				                pm25 = ((double) ints.get(index++)) * paramZoom;
				                no2 = ((double) ints.get(index++)) * paramZoom;
				                so2 = ((double) ints.get(index++)) * paramZoom;
				                o3 = ((double) ints.get(index++)) * paramZoom;
				                co = ((double) ints.get(index++)) * paramZoom;
				                co2 = ((double) ints.get(index++)) * paramZoom;
				                hcho = ((double) ints.get(index++)) * paramZoom;
				                airTemperature = ((double) ints.get(index++)) * paramZoom;
				                airHumidity = ((double) ints.get(index++)) * paramZoom;
					        }else {
				                double paramZoom = Math.pow(10, Math.abs(point));
				                pm10 = ((double) ints.get(index++)) / paramZoom;
				                pm25 = ((double) ints.get(index++)) / paramZoom;
				                no2 = ((double) ints.get(index++)) / paramZoom;
				                so2 = ((double) ints.get(index++)) / paramZoom;
				                o3 = ((double) ints.get(index++)) / paramZoom;
				                co = ((double) ints.get(index++)) / paramZoom;
				                co2 = ((double) ints.get(index++)) / paramZoom;
				                hcho = ((double) ints.get(index++)) / paramZoom;
				                airTemperature = ((double) ints.get(index++)) / paramZoom;
				                airHumidity = ((double) ints.get(index++)) / paramZoom;
				            }
					        
							handler.onSuccess(new ObtainSenserAirQualityResult(r.getRequestId(),
								    							       			   aqi,
								    							       			   pm10, pm25,
								    							       			   no2, so2,
								    							       			   o3, co,
								    							       			   co2, hcho,
								    							       			   airTemperature,
								    							       			   airHumidity));
							return;
						}
					}
					// Reached when the reply is null or has no integer arguments; the caller still
					// gets onSuccess, with every reading null.
					handler.onSuccess(new ObtainSenserAirQualityResult(requestId));
				}
				
			}
		};
		
		// Unlike HumiditySenser, this command is addressed by hub id and sub id, and it sends no
		// arguments.
		return Session.getSession().iotRunCmdV4(requestId, getHubId(),
								       		    SupportControlCmd.OBTAIN_SENSER_AIR_QUALITY.getCmd(),
								       		    getSubId(), null, null, null, null, ptHandler);
    }
}
