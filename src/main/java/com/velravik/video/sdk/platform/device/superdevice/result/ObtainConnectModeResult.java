/*
 * Carries the connection mode a device reports in reply to obtainConnectMode, decoded from its
 * integer code into a ConnectMode.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.ConnectMode;

public class ObtainConnectModeResult extends PlatformResult {

    /**
     * 设备端当前的连接模式
     */
    private ConnectMode mCurrentMode = null;

    /**
     * Leaves mCurrentMode null, so getCurrentConnectMode returns null.
     */
    public ObtainConnectModeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainConnectMode;
    }

    public ObtainConnectModeResult(int requestId, int modeValue) {
        this(requestId);
        // Code 2 gives ETHNET; any code outside 1 to 3 gives null.
        mCurrentMode = ConnectMode.getConnectMode(modeValue);
    }

    /**
     * 获取当前连接模式，参见 {@link ConnectMode}
     *
     * @return 设备端当前的连接模式
     */
    public ConnectMode getCurrentConnectMode() {
        return mCurrentMode;
    }
}
