/*
 * Result holder for a record-list command: an array of RecordInfo entries plus a separate count.
 * RxHelper.findResponse can create it from a RecordListRequest class name, and RxHelper logs it
 * through toString.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class RecordListResponse extends BaseCmdResponse {


    RecordInfo[] rec_lists;
    /**
     * Set on its own and never checked against rec_lists.length.
     */
    int rec_lists_count;

    public RecordInfo[] getRec_lists() {
        return rec_lists;
    }

    public int getRec_lists_count() {
        return rec_lists_count;
    }

    public void setRec_lists(RecordInfo[] rec_lists) {
        this.rec_lists = rec_lists;
    }

    public void setRec_lists_count(int rec_lists_count) {
        this.rec_lists_count = rec_lists_count;
    }

    @Override
    public String toString() {
        return "RecordListResponse{" +
                "rec_lists_count=" + rec_lists_count +
                ", rec_lists=" + Arrays.toString(rec_lists) +
                '}';
    }
}
