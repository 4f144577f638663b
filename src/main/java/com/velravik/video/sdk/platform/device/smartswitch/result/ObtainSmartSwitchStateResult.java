/*
 * Carries the reply to a smart switch state query, tagged with the obtainSmartSwitchState command
 * and the caller's request id, and unpacks packed state words into one entry per switch.
 */
package com.velravik.video.sdk.platform.device.smartswitch.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.smartswitch.SmartSwitchState;

import java.util.ArrayList;
import java.util.List;

public class ObtainSmartSwitchStateResult extends PlatformResult {

    /**
     * Null when built with only a request id or from a null list.
     */
    private List<SmartSwitchState> mSmartSwitchStateList;

    public ObtainSmartSwitchStateResult(int requestId) {
        super();
        super.reqCmd = PlatformCmd.obtainSmartSwitchState;
        super.requestId = requestId;
    }

    public ObtainSmartSwitchStateResult(int requestId, List<Integer> currentState, int num) {
        this(requestId);
        mSmartSwitchStateList = separateStateFromIntList(currentState, num);
    }

    /**
     * Switch number 32*i+k reads bit k of word i; for [0b1010] and num 3, switch 1 gets state
     * value 1, switch 2 gets 0 and switch 3 gets 1.
     */
    private List<SmartSwitchState> separateStateFromIntList(List<Integer> currentStateList, int num) {
        if (currentStateList == null) {
            return null;
        }
        List<SmartSwitchState> switchStateList = new ArrayList<>();
        for (int i = 0; i < currentStateList.size(); i++) {
            int value = currentStateList.get(i);
            for (int k = 0; k < 32; k++) {
                int currentNum = 32 * i + k;
                // Bit 0 of the first word is skipped, so numbering starts at 1.
                if (currentNum == 0) {
                    continue;
                }
                // Break ends only the inner loop, but every later word starts beyond num and adds
                // nothing.
                if (currentNum > num) {
                    break;
                }
                SmartSwitchState smartSwitchState = new SmartSwitchState();
                smartSwitchState.setNum(currentNum);
                SmartSwitchState.SwitchState state = SmartSwitchState.SwitchState.getSwitchState((value >> k) & 0x01);
                smartSwitchState.setState(state);
                switchStateList.add(smartSwitchState);
            }
        }

        return switchStateList;
    }

    public List<SmartSwitchState> getCurrentSwitchStateList() {
        return mSmartSwitchStateList;
    }
}
