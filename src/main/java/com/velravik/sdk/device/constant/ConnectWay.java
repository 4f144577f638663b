/*
 * Two connection kinds, each tied to a fixed string returned by getMagicName.
 */
package com.velravik.sdk.device.constant;

public enum ConnectWay {
	VIDEO ("VIDEO_CONN"),
	AUDIO("AUDIO_CONN");
	
	private String magicName;
	
	private ConnectWay(String magicName) {
		this.magicName = magicName;
	}
	
	public String getMagicName() {
		return magicName;
	}
	

}
