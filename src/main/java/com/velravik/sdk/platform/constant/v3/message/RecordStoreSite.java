/*
 * Storage locations for recordings, each with an int code from 1 to 5 and a fixed host string
 * returned by getHost.
 */
package com.velravik.sdk.platform.constant.v3.message;

public enum RecordStoreSite {
	SDCARD(1, ""),
	HUAWEI(2, ""),
	S3(3, "s3.amazonaws.com"),
	GOOGLE(4, ""),
	ALIYUN(5, "oss-cn-qingdao.aliyuncs.com");
	private final int num;
	private final String host;

	RecordStoreSite(int num, String host){
		this.num = num;
		this.host = host;
	}

	/**
	 * Codes outside 1 to 5, including 0, return null, so check the result for null before calling
	 * getHost on it.
	 */
	public static RecordStoreSite getRecordStoreSite(int num){
		if(num == SDCARD.getNum()){
			return SDCARD;
		}
		else if(num == HUAWEI.getNum()){
			return HUAWEI;
		}
		else if(num == S3.getNum()){
			return S3;
		}
		else if(num == GOOGLE.getNum()){
			return GOOGLE;
		}
		else if(num == ALIYUN.getNum()){
			return ALIYUN;
		}
		else
			return null;
	}
	
	public String getHost(){
		return host;
	}

	public int getNum(){ return num; }
}
