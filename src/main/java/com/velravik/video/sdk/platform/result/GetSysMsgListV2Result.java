/*
 * Carries the outcome of a getSysMsgListV2 platform command. The constructors stamp the inherited
 * request id and command tag, and the two-argument form also stores the message list, which
 * getSysMsgs hands back as the same reference.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.SystemMsgNew;

import java.util.List;

public class GetSysMsgListV2Result extends PlatformResult {

    private List<SystemMsgNew> sysMsgs;
    public List<SystemMsgNew> getSysMsgs() {
        return sysMsgs;
    }

    public GetSysMsgListV2Result(int requestId) {
        super();
        this.reqCmd = PlatformCmd.getSysMsgListV2;
        this.requestId = requestId;
    }

    public GetSysMsgListV2Result(int requestId, List<SystemMsgNew> sysMsgs) {
        this(requestId);
        this.sysMsgs = sysMsgs;
    }
}
