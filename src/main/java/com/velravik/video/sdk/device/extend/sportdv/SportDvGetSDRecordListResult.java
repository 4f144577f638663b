/*
 * Carries an SD file listing: a base url, a count and a list of RecordInfo entries. Each entry
 * exposes its name, its size and its type code mapped to QueryType.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;
import com.velravik.video.sdk.device.extend.sportdv.constant.QueryType;

import java.util.List;

/**
 * 查询记录列表返回
 */
public class SportDvGetSDRecordListResult extends DeviceExtendJsonResult {


    private int count;
    private String url;
    private List<RecordInfo> body;

    public String getBaseUrl() {
        return url;
    }

    /**
     * Returns the stored list itself, which is null until a body has been set.
     */
    public List<RecordInfo> getRecordList() {
        return body;
    }

    public class RecordInfo {
        String name;
        int type;
        int size;

        public String getFileName() {
            return name;
        }

        public int getFileSize() {
            return size;
        }

        public QueryType getQueryType() {
            // Throws IllegalArgumentException for any type other than 1 or 2.
            return QueryType.getQueryType(type);
        }
    }
}
