/*
 * Splits each GetProductConfigResponse body entry into two views. One is a map from device_id to
 * the Feature list that Feature.getFeatures builds from device_feature. The other is a list of
 * ProductConfig pairs that keep the device_id and its product_config text unparsed. Both getters
 * return the held collections, and a null body leaves both empty.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each device's features and its product configuration text.
 */
public class GetProductConfigResult extends PlatformApiResult<GetProductConfigResponse> {
    private final Map<String, List<Feature>> mFeatures = new HashMap<>();
    private final List<ProductConfig> mProductConfigs = new ArrayList<>();

    public GetProductConfigResult(GetProductConfigResponse response) {
        super(response);
    }

    public Map<String, List<Feature>> getFeatures() {
        return mFeatures;
    }

    public List<ProductConfig> getProductConfigs() {
        return mProductConfigs;
    }

    @Override
    public void createBy(GetProductConfigResponse response) {
        if (response.body == null) {
            return;
        }
        for (GetProductConfigResponse.Body item : response.body) {
            // A repeated device_id replaces its earlier feature list here, while the config list
            // below still gains one entry per body item, so the two collections can differ in
            // size.
            mFeatures.put(item.device_id, Feature.getFeatures(item.device_feature));
            ProductConfig config = new ProductConfig();
            config.device_id = item.device_id;
            config.product_config = item.product_config;
            mProductConfigs.add(config);
        }
    }

    public static class ProductConfig {
        public String device_id;
        public String product_config;
    }
}
