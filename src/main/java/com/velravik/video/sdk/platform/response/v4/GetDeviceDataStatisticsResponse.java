/*
 * Wraps a list of MetricData points, each an archive time paired with a double metric.
 */
package com.velravik.video.sdk.platform.response.v4;

import java.util.List;

public class GetDeviceDataStatisticsResponse {
    public List<MetricData> metric_data;

    public static class MetricData {
        public long archive_time;
        public double metric;
    }
}
