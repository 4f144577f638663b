/*
 * Builds the AppUpdateCheck command by copying the caller's version, client, channel, patch and
 * terminal details into a Body sent under the base request's cmd and request id.
 */
package com.velravik.video.sdk.platform.request;

public class AppUpdateCheckRequest extends BaseVideoRequest {
	
	/**
	 * The field is public while Body is private, so code outside this class can read the field but
	 * cannot name its type.
	 */
	public Body body = new Body();

	public AppUpdateCheckRequest(int request_id , String version_name , int version_code
			, String clientId , int client_type , int[] patch_versions , int channel_code , String current_apk_md5 , long update_time
			, String terminal_did , String terminal_vender , String terminal_model , String terminal_os_byte , String terminal_os_ver) {
		super("AppUpdateCheck", request_id);
		// A null client id is sent as an empty string; every other argument, including a null
		// patch_versions array, is stored as given.
		if (clientId == null) {
			clientId = "";
		}
		body.version_name = version_name;
		body.version_code = version_code;
		body.client_id = clientId;
		body.client_type = client_type;
		body.patch_versions = patch_versions;
		body.channel_code = channel_code;
		body.current_apk_md5 = current_apk_md5;
		body.update_time = update_time;
		body.terminal_did = terminal_did;
		body.terminal_vender = terminal_vender;
		body.terminal_model = terminal_model;
		body.terminal_os_byte = terminal_os_byte;
		body.terminal_os_ver = terminal_os_ver;
	}

	private class Body {
		public String version_name;
		public int version_code;
		public String client_id;
		public int client_type;
		public int[] patch_versions;
		public int channel_code;
		public String current_apk_md5;
		public long update_time;
		public String terminal_did;
		public String terminal_vender;
		public String terminal_model;
		public String terminal_os_byte;
		public String terminal_os_ver;
	}

}
