/*
 * Holds one decoded air-quality reading: the integer AQI and ten scaled measurements, plus the
 * request id and the obtainSenserAirQuality command tag. The fields are boxed, so a result built
 * from the one-argument constructor, as for failures or empty replies, reports null for every
 * reading. The full constructor fills all of them at once.
 */
package com.velravik.video.sdk.platform.device.senser;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * <p>
 * <b>Package</b> com.velravik.video.sdk.platform.device.senser
 * <p>
 * <b>Description</b> 实时获取空气质量结果
 */
public class ObtainSenserAirQualityResult extends PlatformResult {
    private Integer mAirQuality;
    private Double mPM10;
    private Double mPM25;
    private Double mNO2;
    private Double mSO2;
    private Double mO3;
    private Double mCO;
    private Double mCO2;
    private Double mHCHO;
    private Double mTemperature;
    private Double mHumidity;

    public Integer getAirQuality() {
        return mAirQuality;
    }
    
    public Double getCO() {
        return mCO;
    }

    public Double getCO2() {
        return mCO2;
    }

    public Double getHCHO() {
        return mHCHO;
    }
    
    public Double getHumidity() {
        return mHumidity;
    }

    public Double getNO2() {
        return mNO2;
    }

    public Double getO3() {
        return mO3;
    }

    public Double getPM10() {
        return mPM10;
    }
    
    public Double getPM25() {
        return mPM25;
    }

    public Double getSO2() {
        return mSO2;
    }
    
    public Double getTemperature() {
        return mTemperature;
    }
    
    /**
     * Sets only the inherited requestId and reqCmd; every reading stays null.
     */
    public ObtainSenserAirQualityResult(int requestId) {
    	this.requestId = requestId;
        reqCmd = PlatformCmd.obtainSenserAirQuality;
    }

    /**
     * Chains to the one-argument constructor first, then stores the values in the order the sensor
     * reply lists them, with PM10 before PM2.5 and temperature before humidity.
     */
    public ObtainSenserAirQualityResult(int requestId, Integer airQuality,
                                        Double pm10, Double pm25,
    		                            Double no2, Double so2, 
    		                            Double o3, Double co,
    		                            Double co2, Double hcho,
    		                            Double temperature, Double humidity) {
    	this(requestId);
        mAirQuality = airQuality;
        mPM10 = pm10;
        mPM25 = pm25;
        mNO2 = no2;
        mSO2 = so2;
        mO3 = o3;
        mCO = co;
        mCO2 = co2;
        mHCHO = hcho;
        mTemperature = temperature;
        mHumidity = humidity;
    }

}
