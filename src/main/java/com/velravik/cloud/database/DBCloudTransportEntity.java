/*
 * Holds one upload or download record: remote site URL and path, local path, cloud file name,
 * size, local id, direction, state and time. The int constants give the values for transport_type
 * (0 upload, 1 download) and transport_state (0 to 5). The string constants equal the field names.
 * Nothing is checked, and there is no equals or hashCode, so two instances are equal only when
 * they are the same object.
 */
package com.velravik.cloud.database;

/**
 * CloudTransport
 * 
 * 
 */
public class DBCloudTransportEntity {
	// 未开始传输
	public static final int TRANSPORT_UNSTART = 0;
	// 传输中
	public static final int TRANSPORT_RUNNING = 1;
	// 传输暂停
	public static final int TRANSPORT_PAUSE = 2;
	// 传输完成
	public static final int TRANSPORT_COMPLETE = 3;
	// 上传， 文件存储完成
	public static final int TRANSPORT_UPLOAD_COMPLETE = 4;
	// 传输失败
	public static final int TRANSPORT_FAIL = 5;
	// 上传
	public static final int TRANSPORT_TYPE_UPLOAD = 0;
	// 下载
	public static final int TRANSPORT_TYPE_DOWNLOAD = 1;

	/**
	 * Key names equal to the matching field names. CLOUD_FILE_NAME and LOCAL_ID use the same
	 * strings as the keys in DBCloudFileEntity.
	 */
	public static final String SITE_URL = "site_url";
	public static final String SITE_PATH = "site_path";
	public static final String LOCAL_PATH = "local_path";
	public static final String CLOUD_FILE_NAME = "cloud_file_name";
	public static final String TRANSPORT_TYPE = "transport_type";
	public static final String TRANSPORT_STATE = "transport_state";
	public static final String TRANSFER_SIZE = "transfer_size";
	public static final String LOCAL_ID = "local_id";
	public static final String TRANSPORT_TIME = "transport_time";

	private String site_url;
	private String site_path;
	private String cloud_file_name;
	private String local_path;
	private int transport_type;
	/**
	 * Any int is accepted. Neither the constructor nor the setter limits it to the TRANSPORT_*
	 * values above.
	 */
	private int transport_state;
	private double transfer_size;
	private long local_id;
	private long transport_time;

	public String getCloud_file_name() {
		return cloud_file_name;
	}

	public long getLocal_id() {
		return local_id;
	}

	public String getLocal_path() {
		return local_path;
	}

	public String getSite_path() {
		return site_path;
	}

	public String getSite_url() {
		return site_url;
	}

	public double getTransfer_size() {
		return transfer_size;
	}

	public int getTransport_state() {
		return transport_state;
	}

	public long getTransport_time() {
		return transport_time;
	}

	public int getTransport_type() {
		return transport_type;
	}

	public void setCloud_file_name(String cloud_file_name) {
		this.cloud_file_name = cloud_file_name;
	}

	public void setLocal_id(long local_id) {
		this.local_id = local_id;
	}

	public void setLocal_path(String local_path) {
		this.local_path = local_path;
	}

	public void setSite_path(String site_path) {
		this.site_path = site_path;
	}

	public void setSite_url(String site_url) {
		this.site_url = site_url;
	}

	public void setTransfer_size(double transfer_size) {
		this.transfer_size = transfer_size;
	}

	public void setTransport_state(int transport_state) {
		this.transport_state = transport_state;
	}

	public void setTransport_time(long transport_time) {
		this.transport_time = transport_time;
	}

	public void setTransport_type(int transport_type) {
		this.transport_type = transport_type;
	}

	/**
	 * The parameter order differs from the field order, with transfer_size and local_id before
	 * transport_type and transport_state. transport_type and transport_state are adjacent ints, so
	 * swapping them still compiles. The same is true for the adjacent String parameters.
	 */
	public DBCloudTransportEntity(String site_url, String site_path, String cloud_file_name,
			String local_path, double transfer_size, long local_id, int transport_type,
			int transport_state, long transport_time) {
		this.site_url = site_url;
		this.site_path = site_path;
		this.cloud_file_name = cloud_file_name;
		this.local_path = local_path;
		this.transfer_size = transfer_size;
		this.local_id = local_id;
		this.transport_type = transport_type;
		this.transport_state = transport_state;
		this.transport_time = transport_time;
	}
}
