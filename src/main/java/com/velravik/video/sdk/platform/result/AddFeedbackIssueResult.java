/*
 * Result of adding a feedback issue, tagged with the request id and the addFeedbackIssue command,
 * plus the new issue's numeric id when given.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class AddFeedbackIssueResult extends PlatformResult {
    /**
     * 问题id 数字
     */
    private int issueId;

    public int getIssueId() {
        return issueId;
    }

    public AddFeedbackIssueResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.addFeedbackIssue;
    }

    /**
     * Chains to the first constructor so the command is set before the id is stored.
     */
    public AddFeedbackIssueResult(int requestId, int issueId) {
        this(requestId);
        this.issueId = issueId;
    }
}
