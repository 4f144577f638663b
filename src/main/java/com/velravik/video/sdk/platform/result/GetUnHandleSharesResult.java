/*
 * Result object for a getUnHandledShares command, pairing a list of unhandled-share responses with
 * a count. Both constructors set requestId and reqCmd themselves, and the fuller one does not
 * chain to the shorter, so any change to the tagging must be made in both places.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.response.GetUnHandledSharesResponse;

import java.util.List;

public class GetUnHandleSharesResult extends PlatformResult {

    /**
     * Package-private rather than private, so code in the same package can read or assign count
     * and responses directly, not only through the getters.
     */
    int count;

    public int getCount() {
        return count;
    }

    List<GetUnHandledSharesResponse> responses;

    public List<GetUnHandledSharesResponse> getResponses() {
        return responses;
    }

    public GetUnHandleSharesResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getUnHandledShares;
    }

    public GetUnHandleSharesResult(int requestId, List<GetUnHandledSharesResponse> responses, int count) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getUnHandledShares;
        this.responses = responses;
        this.count = count;

    }
}
