/*
 * Checks two behaviors of the platform SDK's requests. V4 ROM checks are signed with the password
 * held in UserCache, so changing only the cached password makes the server refuse the signature. A
 * request to a port that does not answer is retried on the next configured port.
 */
package com.velravik.sdk;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.romupgrade.RomStatus;
import com.velravik.sdk.romupgrade.ipc.IpcRomCheckResult;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpgradeService;
import com.velravik.standin.PlatformServer;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class PlatformInterceptorTest extends PlatformTestBase {

    @Test
    public void v4CallsAreSignedWithTheUsersPassword() {
        registerAndLogin("hal@example.com", "pw");
        Velravik.get().getPlatformDeviceService().addDevice(1, "cam-4", "Hall", "core", ",", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().single();
        server.state.devices.get("cam-4").addProperty("rom_cur_ver", "1.0");
        server.state.devices.get("cam-4").addProperty("rom_new_ver", "1.1");

        IpcRomCheckResult result = IpcRomUpgradeService.getInstance().getIpcRomCheck(2, Collections.singletonList("cam-4"))
                .toBlocking().single();
        // A V4 answer carries its outcome as a response code instead of a thrown error, so both
        // checks read getResponseCode.
        assertEquals(0, result.getResponseCode());
        assertEquals(RomStatus.NEED_UPDATE, result.getRomCheckResult().get(0).deviceRomStatus);

        // a signature made with another password is refused
        UserCache.getCache().setPassword("other");
        assertEquals(PlatformServer.ERR_SIGN, IpcRomUpgradeService.getInstance()
                .getIpcRomCheck(3, Collections.singletonList("cam-4")).toBlocking().single().getResponseCode());
    }

    @Test
    public void aCallToAPortThatDoesNotAnswerIsRetriedOnAnotherPort() throws Exception {
        registerAndLogin("ida@example.com", "pw");
        int closedPort;
        // Binding port 0 takes a free port, and try-with-resources closes it at once, so nothing
        // listens there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Rebuilds the SDK with the closed port as the server address and as the first port, and
        // the real server's port second. The test relies on ida's login carrying over the rebuild.
        new Velravik.Builder(Velravik.get().getBuilder().getContext()).setServer("http://127.0.0.1:" + closedPort)
                .setNetPorts(closedPort, server.port()).build();

        // ida has no devices, so an empty list shows the call was answered through the second
        // port.
        assertEquals(0, Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 10).toBlocking().single()
                .getDeviceList().size());
    }
}
