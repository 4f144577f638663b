/*
 * Builds the getFamilyInfo result, which can also carry an ArrayList of FamilyInfo. The
 * two-argument constructor chains to the one-argument one, so requestId and reqCmd are set either
 * way; the one-argument form leaves the list null.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.FamilyInfo;
import java.util.ArrayList;

public class GetFamilyInfoResult extends PlatformResult {

    private ArrayList<FamilyInfo> familyInfos;

    public GetFamilyInfoResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getFamilyInfo;
    }

    public GetFamilyInfoResult(int requestId, ArrayList<FamilyInfo> familyInfos) {
        this(requestId);
        this.familyInfos = familyInfos;
    }

    /**
     * Returns the stored ArrayList itself, so edits by a caller change this result; it is null if
     * no list was given.
     */
    public ArrayList<FamilyInfo> getFamilyInfos() {
        return familyInfos;
    }
}
