/*
 * Usage of one service type: its state, space and count, each with its used part, and time length.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetStatisticalCloudInfoResponse {
    public int service_type;
    public int state;
    public int space_size;
    public float used_space_size;
    public int num;
    public int used_num;
    public int time_len;
}
