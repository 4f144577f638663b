/*
 * A message id paired with its is_link value, fields only.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class CheckMsgIsLinkRecordResponse {
    public String msg_id;
    public int is_link;
}
