/*
 * Carries the reply to a getDeviceReportData command as separate typed lists of long, double,
 * string and Base64-encoded byte values. The full constructor chains to the id-only one for
 * tagging and stores four lists. Some getters return a stored list directly, while others build a
 * new one on each call by decoding bytes or narrowing longs to ints.
 */
package com.velravik.video.sdk.platform.result.v4;

import android.util.Base64;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataResult extends PlatformResult {

    private List<Integer> intDataList;
    private List<Long> longDataList;
    private List<Double> doubleDataList;
    private List<String> stringDataList;
    private List<String> byteStringDataList;

    /**
     * Builds a fresh list on every call, decoding each stored string with android.util.Base64
     * DEFAULT flags. Returns null when no byte strings were stored, and malformed Base64 input
     * makes decode throw IllegalArgumentException.
     */
    public ArrayList<byte[]> getByteDatas() {
        if (byteStringDataList != null) {
            ArrayList<byte[]> list = new ArrayList<>();
            for (String s : byteStringDataList) {
                byte[] array = Base64.decode(s, Base64.DEFAULT);
                list.add(array);
            }
            return list;
        } else {
            return null;
        }
    }

    public List<Double> getDoubleDatas() {
        return doubleDataList;
    }

    /**
     * Derived from longDataList: each value is narrowed with intValue, which keeps only the low 32
     * bits, so 3000000000L becomes -1294967296. Unlike getByteDatas, this returns an empty list
     * rather than null when no longs were stored.
     */
    public List<Integer> getIntDatas() {
        List<Integer> list = new ArrayList<>();
        if (longDataList != null) {
            for (Long aLong : longDataList) {
                list.add(aLong.intValue());
            }
            return list;
        } else {
            return list;
        }
    }

    public List<Long> getLongDatas() {
        return longDataList;
    }

    public List<String> getStringDatas() {
        return stringDataList;
    }


    public GetDeviceReportDataResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceReportData;
    }

    public GetDeviceReportDataResult(int requestId, List<Long> longDataList, List<Double> doubleDataList,
                                     List<String> stringDataList, List<String> byteStringDataList) {
        this(requestId);
        this.longDataList = longDataList;
        this.doubleDataList = doubleDataList;
        this.stringDataList = stringDataList;
        this.byteStringDataList = byteStringDataList;
    }
}
