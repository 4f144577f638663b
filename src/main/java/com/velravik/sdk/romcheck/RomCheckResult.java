/*
 * Turns a RomCheckResponse into a list of RomCheckEntity objects and stores that list in the
 * device cache. The conversion runs once, from the constructor.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import java.util.ArrayList;
import java.util.List;

public class RomCheckResult extends PlatformApiResult<RomCheckResponse> {

	private List<RomCheckEntity> result;

	/**
	 * createBy runs right after super, so the list is already filled when the constructor returns.
	 */
	public RomCheckResult(RomCheckResponse response) {
		super(response);
		createBy(response);
	}

	public List<RomCheckEntity> getRomCheckResult() {
		return result;
	}

	@Override
	public void createBy(RomCheckResponse response) {
		// With no body, result stays null and the cache is not touched; an empty body yields an
		// empty list that is still passed to the cache.
		if (response.body != null) {
			result = new ArrayList<>();
			for (RomCheckResponse.Body body : response.body) {
				RomCheckEntity entity = new RomCheckEntity();

				entity.deviceId = body.device_id;
				// Integer status codes become RomStatus values; the wifi block below mirrors this
				// one except that it has no download URL or MD5.
				entity.deviceRomStatus = RomStatus.getStatus(body.rom_status);
				entity.deviceRomNewVer = body.rom_ver;
				entity.deviceRomCurVer = body.rom_cur_ver;
				entity.deviceRomTime = body.create_time;
				entity.deviceRomChangeLog = body.change_log;
				entity.downUrl = body.down_url;
				entity.romMd5 = body.rom_md5;

				entity.wifiId = body.wifi_device_id;
				entity.wifiRomStatus = RomStatus.getStatus(body.wifi_rom_status);
				entity.wifiRomNewVer = body.wifi_rom_ver;
				entity.wifiRomCurVer = body.wifi_rom_cur_ver;
				entity.wifiRomTime = body.wifi_create_time;
				entity.wifiRomChangeLog = body.wifi_change_log;

				result.add(entity);
			}
            //缓存ROM 升级信息
            DeviceCache.getInstance().updateRomState(result);
		}
	}

}
