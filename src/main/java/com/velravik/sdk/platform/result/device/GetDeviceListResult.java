/*
 * Builds the user's device list from a list response by syncing each entry into the shared
 * DeviceCache and collecting the Device that the cache returns for it. createBy first hands the
 * whole body to DeviceCache.removeDeleteDevice. It then updates and collects each device, and
 * finally requests product configs for all listed device IDs. The success callback of that request
 * sets audio codecs from the feature map and passes each product_config JSON string to
 * fillProductConfig, which writes the fisheye radius and sample rates. These later updates go to
 * devices fetched from DeviceCache, not to mDeviceList directly.
 */
package com.velravik.sdk.platform.result.device;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetProductConfigResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Action1;

/**
 * 查询用户设备列表的结果
 */
public class GetDeviceListResult extends PlatformApiResult<UserDeviceListResponse> {
    /**
     * Number of entries in the response, used as the initial capacity of mDeviceList.
     */
    private int total;
    /**
     * Null until createBy or setDeviceList runs; setDeviceList replaces the whole list.
     */
    private List<Device> mDeviceList;


    public GetDeviceListResult(UserDeviceListResponse response) {
        super(response);
    }

    public List<Device> getDeviceList() {
        return mDeviceList;
    }

    public void setDeviceList(List<Device> deviceList) {
        mDeviceList = deviceList;
    }

    @Override
    public void createBy(UserDeviceListResponse response) {
        // response.body must be non-null; an empty body gives an empty list, and the product
        // config request is still made, with an empty ID list.
        total = response.body.size();
        mDeviceList = new ArrayList<>(total);
        List<String> deviceIds = new ArrayList<>();
        // The full body is passed before any per-device update, so this call sees the new list
        // before the cache is changed entry by entry.
        DeviceCache.getInstance().removeDeleteDevice(response.body);
        for (UserDeviceListResponse.DeviceInfo deviceInfo : response.body) {
            // updateDevice must come before getDevice so that the list receives the device as the
            // cache holds it after this entry's update.
            DeviceCache.getInstance().updateDevice(deviceInfo);
            Device device = DeviceCache.getInstance().getDevice(deviceInfo.device_id);
            mDeviceList.add(device);
            // IDs keep the body's order, and duplicates are kept.
            deviceIds.add(deviceInfo.device_id);
        }

        // createBy does not use the result itself; every effect of this request happens in the two
        // callbacks below.
        Velravik.get().getPlatformDeviceInfoService().getProductConfig(111, deviceIds).subscribe(new Action1<GetProductConfigResult>() {
                                                                                                   @Override
                                                                                                   public void call(GetProductConfigResult getProductConfigResult) {
                                                                                                       Map<String, List<Feature>> featureMap = getProductConfigResult.getFeatures();
                                                                                                       // IDs that are not in DeviceCache, or that have a
                                                                                                       // null feature list, are skipped.
                                                                                                       for (String deviceId : featureMap.keySet()) {
                                                                                                           Device device = DeviceCache.getInstance().getDevice(deviceId);
                                                                                                           if (device != null) {
                                                                                                               List<Feature> featureList = featureMap.get(deviceId);
                                                                                                               if (featureList != null) {

                                                                                                                   // G711A takes precedence over PCM, so a list with
                                                                                                                   // both AUDIO_CODE_PCM and AUDIO_CODE_G711A gives
                                                                                                                   // G711A; with neither, the data code is left
                                                                                                                   // unchanged.
                                                                                                                   if (featureList.contains(Feature.AUDIO_CODE_G711A)) {
                                                                                                                       device.getAudioTrackExtendData().setDataCode(DataCode.G711A);
                                                                                                                   } else if (featureList.contains(Feature.AUDIO_CODE_PCM)) {
                                                                                                                       device.getAudioTrackExtendData().setDataCode(DataCode.PCM);
                                                                                                                   }

                                                                                                                   // Talkback PCM maps to PCM_NOT_CONVERT_G711A rather
                                                                                                                   // than PCM, unlike the playback branch above; G711A
                                                                                                                   // again wins when both are present.
                                                                                                                   if (featureList.contains(Feature.TALK_CODE_G711A)) {
                                                                                                                       device.getAudioRecordExtendData().setDataCode(DataCode.G711A);
                                                                                                                   } else if (featureList.contains(Feature.TALK_CODE_PCM)) {
                                                                                                                       device.getAudioRecordExtendData().setDataCode(DataCode.PCM_NOT_CONVERT_G711A);
                                                                                                                   }
                                                                                                               }
                                                                                                           }
                                                                                                       }

                                                                                                       // Product configs are applied after the codec
                                                                                                       // choices, and each entry is handled on its own by
                                                                                                       // fillProductConfig.
                                                                                                       List<GetProductConfigResult.ProductConfig> productConfigList = getProductConfigResult.getProductConfigs();
                                                                                                       for (GetProductConfigResult.ProductConfig productConfig : productConfigList) {
                                                                                                           String deviceId = productConfig.device_id;
                                                                                                           String jsonStr = productConfig.product_config;
                                                                                                           fillProductConfig(deviceId, jsonStr);
                                                                                                       }
                                                                                                   }
                                                                                               }, new Action1<Throwable>() {
                                                                                                   // The error handler does nothing, so a failed
                                                                                                   // request leaves codecs, fisheye radius and sample
                                                                                                   // rates as they were.
                                                                                                   @Override
                                                                                                   public void call(Throwable throwable) {

                                                                                                   }
                                                                                               }
        );
    }

    /**
     * A null or empty string is ignored. Otherwise the text must parse as a JSON object whose
     * top-level values are all objects, or getAsJsonObject throws.
     */
    private void fillProductConfig(String deviceId, String productConfigStr) {
        if (!TextUtils.isEmpty(productConfigStr)) {
            JsonParser  parser=new JsonParser();
            JsonObject configObj = parser.parse(productConfigStr).getAsJsonObject();
            //遍历product_config中的多个配置项
            Set<Map.Entry<String, JsonElement>> configEntries = configObj.entrySet();
            if (configEntries != null) {
                // Each config entry writes the same three device fields, so when there are several
                // entries the last one iterated wins.
                for (Map.Entry<String, JsonElement> configEntry : configEntries) {
                    JsonObject cfgValue = configEntry.getValue().getAsJsonObject();
                    //获取fisheye_radius，并转化为int值
                    JsonElement fisheye_radius = cfgValue.get("fisheye_radius");
                    // Missing keys fall back to a radius of 0 and rates of 8000, so an entry
                    // without them resets earlier values. For example,
                    // {"a":{"fisheye_radius":512}} gives radius 512 and both rates 8000.
                    int fisheyeCutRadius = 0;
                    if (fisheye_radius != null) {
                        fisheyeCutRadius = fisheye_radius.getAsInt();
                    }
                    //获取monitor_sampling_frequency
                    JsonElement monitor_sampling_frequency = cfgValue.get("monitor_sampling_frequency");
                    int monitor_rate = 8000;
                    if (monitor_sampling_frequency != null) {
                        monitor_rate = monitor_sampling_frequency.getAsInt();
                    }
                    //获取talkback_sampling_frequency
                    JsonElement talkback_sampling_frequency = cfgValue.get("talkback_sampling_frequency");
                    int talkBack_rate = 8000;
                    if (talkback_sampling_frequency != null) {
                        talkBack_rate = talkback_sampling_frequency.getAsInt();
                    }
                    // If the device is not cached, the parsed values are discarded.
                    Device device = DeviceCache.getInstance().getDevice(deviceId);
                    if (device != null) {
                        //设置对应device中鱼眼的参数
                        device.setFisheyeCutRadius(fisheyeCutRadius);
                        device.getAudioTrackExtendData().setSampleRate(monitor_rate);
                        device.getAudioRecordExtendData().setSampleRate(talkBack_rate);
                    }
                }
            }
        }
    }
}
