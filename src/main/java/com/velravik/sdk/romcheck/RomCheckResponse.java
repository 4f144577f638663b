/*
 * Response of the batch ROM check. It holds one Body entry per device, with the device's ROM data
 * and a separate set of the same data for its wifi module.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class RomCheckResponse extends BaseResponse {

	public List<Body> body;

	@Override
	public Class<RomCheckRequest> getRelateRequestClass() {
		return RomCheckRequest.class;
	}

	public class Body{
		public String device_id;
		public String rom_ver;
		public String rom_cur_ver;
		public long create_time;
		public String change_log;
        public String down_url;
        public String rom_md5;
		public int rom_status;

		public String wifi_device_id;
		public String wifi_rom_ver;
		public String wifi_rom_cur_ver;
		public long wifi_create_time;
		public String wifi_change_log;
		public int wifi_rom_status;
	}
}
