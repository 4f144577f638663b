/*
 * Result of a searchFamily command: a list of FamilyInfo entries and a total. Each constructor
 * sets requestId and reqCmd on its own without chaining. The list is the one field with a setter,
 * so it can be replaced after construction.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.FamilyInfo;

import java.util.List;

public class SearchFamilyResult extends PlatformResult {

    private List<FamilyInfo> list;
    private int total;

    public SearchFamilyResult(int requestId, List<FamilyInfo> list, int total) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.searchFamily;
        this.list = list;
        this.total = total;
    }

    public List<FamilyInfo> getFamilyInfoList() {
        return list;
    }

    public void setFamilyInfoList(List<FamilyInfo> list) {
        this.list = list;
    }

    public SearchFamilyResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.searchFamily;
    }
}
