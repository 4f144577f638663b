/*
 * Wraps a list of DeviceData entries, each splitting reported values into separate lists by type:
 * Long, Double, String, and byte data held as strings.
 */
package com.velravik.video.sdk.platform.response.v4;

import java.util.List;

public class GetDeviceReportDataResponse {
    public List<DeviceData> device_data;

    public static class DeviceData {
        public List<Long> data_int32;
        public List<Double> data_double;
        public List<String> data_string;
        public List<String> data_byte;
    }
}
