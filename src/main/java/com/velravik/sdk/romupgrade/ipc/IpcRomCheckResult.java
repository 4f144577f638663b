/*
 * Converts each per-device entry of an IPC firmware check response into a RomCheckEntity, collects
 * them in response order and passes the list to DeviceCache.updateRomState.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras' firmware against the newest; also kept in DeviceCache.
 */
public class IpcRomCheckResult extends PlatformApiResult<IpcRomCheckResponse> {
    /**
     * Entries are only appended, never cleared, so calling createBy twice on one object doubles
     * them; the getter returns this same list.
     */
    private final List<RomCheckEntity> mEntities = new ArrayList<>();

    public IpcRomCheckResult(IpcRomCheckResponse response) {
        super(response);
    }

    public List<RomCheckEntity> getRomCheckResult() {
        return mEntities;
    }

    @Override
    public void createBy(IpcRomCheckResponse response) {
        if (response.body != null) {
            for (IpcRomCheckResponse.Body body : response.body) {
                RomCheckEntity entity = new RomCheckEntity();
                entity.deviceId = body.device_id;
                // Codes without a RomStatus become null: rom_status 3 gives LOADING_FOR_UPDATE,
                // while 2 matches no constant and gives null.
                entity.deviceRomStatus = RomStatus.getStatus(body.rom_status);
                entity.deviceRomNewVer = body.rom_ver;
                entity.deviceRomCurVer = body.rom_cur_ver;
                entity.deviceRomChangeLog = body.change_log;
                mEntities.add(entity);
            }
            // Reached only when body is non-null; an empty body list still sends an empty list,
            // while a null body leaves the cache untouched.
            DeviceCache.getInstance().updateRomState(mEntities);
        }
    }
}
