/*
 * Builds the AppVerCheck command by copying client type, OS, vendor, model and version details
 * into a Body sent with the base cmd and request id.
 */
package com.velravik.video.sdk.platform.request;

public class AppVerCheckRequest extends BaseVideoRequest {
	
	public Body body = new Body();

	public AppVerCheckRequest(int request_id, String client_id, int client_type, String client_os_ver , String client_vender , String client_model, int client_os_type, int client_os_byte, String client_ver, int client_verid) {
		super("AppVerCheck", request_id);
		// A null client id becomes an empty string; the other strings are stored unchanged, so
		// they may still be null.
		if (client_id == null){
			client_id = "";
		}
		body.client_id = client_id;
		body.client_type = client_type;
		body.client_os_ver = client_os_ver;
		body.client_vender = client_vender;
		body.client_model = client_model;
		body.client_os_type = client_os_type;
		body.client_os_byte = client_os_byte;
		body.client_ver = client_ver;
		body.client_verid = client_verid;
	}

	private class Body {
		public String client_id;
		public int client_type;
		public String client_os_ver;
		public String client_vender;
		public String client_model;
		public int client_os_type;
		public int client_os_byte;
		public String client_ver;
		public int client_verid;
	}

}
