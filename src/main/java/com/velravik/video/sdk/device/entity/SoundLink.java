/*
 * Sets up Wi-Fi pairing over sound using a DtmfAudioCodec. The encode methods build a command byte
 * array from the codec and then have the codec encode it with a seconds string, returning the
 * codec's boolean result. Decoding requires decodeInit first, which stores the listener and
 * prepares the codec; each decode call feeds a buffer and maps the codec's int state to
 * DecodeState; decodeUninit ends the session. Codec results reach the caller through an adapter
 * that forwards to whatever listener is currently stored.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.jni.DtmfAudioCodec;
import com.velravik.video.sdk.device.constant.WifiEnctype;

/**
 * 声波配网的编码与解码。
 * 
 */
public class SoundLink {
	public static enum DecodeState {
		IDLE, DECODE;
		/**
		 * Maps codec states: below 3 gives IDLE, exactly 3 gives DECODE, and anything above 3
		 * gives null, so for example a state of 5 makes decode return null.
		 */
		public static DecodeState getDecodeState(int state) {
			if (state < 3) {
				return IDLE;
			} else if (state == 3) {
				return DECODE;
			} else {
				return null;
			}
		}
	}

	/**
	 * One codec per SoundLink; the listener field is shared by the adapter below and decodeInit.
	 */
	private DtmfAudioCodec codec = new DtmfAudioCodec();
	private OnSoundLinkDecodeListener listener;

	public SoundLink() {
		// The adapter is registered once in the constructor and checks for null on every callback,
		// because no listener exists until decodeInit is called.
		codec.setOnIdentifiedListener(new DtmfAudioCodec.OnDtmfAudioReceiveListener() {
			public void onReceiveDeviceId(String deviceId) {
				if (listener != null) {
					listener.onReceiveDeviceId(deviceId);
				}
			}

			public void onReceiveError() {
				if (listener != null) {
					listener.onReceiveError();
				}
			}

			public void onReceiveWifiSettingSuccess() {
				if (listener != null) {
					listener.onReceiveWifiSettingSuccess();
				}
			}
		});
	}

	public DecodeState decode(byte[] buffer) {
		// Always passes the whole array length, so buffer must be non-null and filled to its end.
		codec.decode(buffer, buffer.length);

		return DecodeState.getDecodeState(codec.getDecodeState());
	}

	public void decodeInit(OnSoundLinkDecodeListener listener) {
		this.listener = listener;
		codec.decodeInit();
	}

	public void decodeUninit() {
		codec.decodeUninit();
	}

	public boolean encodeGetDeviceId(String seconds) {
		byte[] command = codec.getDeviceIdCommand();
		return codec.encode(command, seconds);
	}

	public boolean encodeWifiSetting(String ssid, WifiEnctype enctype, String password, String seconds) {
		// Passes true with null network fields; the overload below passes false together with
		// explicit BSSID, gateway, netmask, IP and DHCP server.
		byte[] command = codec.getWifiCommand(ssid, enctype.getNum(), password, true, null, null, null, null, null);
		return codec.encode(command, seconds);
	}

	public boolean encodeWifiSetting(String ssid, WifiEnctype enctype, String password, String bssid, String gateway,
                                     String netmask, String ipAddress, String dhcpServer, String seconds) {
		byte[] command = codec.getWifiCommand(ssid, enctype.getNum(), password, false, bssid, gateway, netmask,
				ipAddress, dhcpServer);
		return codec.encode(command, seconds);
	}

	public interface OnSoundLinkDecodeListener {
		void onReceiveDeviceId(String deviceId);
		void onReceiveWifiSettingSuccess();
		void onReceiveError();
	}

}
