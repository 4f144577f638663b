/*
 * Wraps the static DanaAirLink calls. Each start builds a DanaAirLink.NetConfigInfo from the
 * credentials and enctype.getNum(), passes the shared rawListener, and reports success as a native
 * return of 0. Results come back as ints through rawListener, which converts them with
 * AirLinkResult.valueOf and forwards them to whichever caller listener is stored at that moment.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.jni.DanaAirLink;
import com.velravik.video.sdk.device.constant.AirLinkResult;
import com.velravik.video.sdk.device.constant.WifiEnctype;

public class AirLink {

	/**
	 * Only one caller listener is held: each start overwrites it and stop clears it, so results
	 * arriving after stop are dropped.
	 */
	private static OnReceiveAirLinkListener listener;

	private static DanaAirLink.OnAirLinkResultListener rawListener = new DanaAirLink.OnAirLinkResultListener() {

		@Override
		public void onReceiveAirLinkResult(int result) {
			if (listener != null) {
				listener.onReceiveAirLinkResult(AirLinkResult.valueOf(result));
			}
		}
	};

	public static boolean start(String username, String password,
			WifiEnctype enctype, long time, OnReceiveAirLinkListener listener) {
		// Set before the native call, so it stays stored even when start returns false.
		AirLink.listener = listener;
		return DanaAirLink.start(
				new DanaAirLink.NetConfigInfo(username, password, enctype.getNum()), time,
				rawListener) == 0;
	}

	public static boolean stop() {
		// Cleared first so that any late result is ignored.
		listener = null;
		return DanaAirLink.stop() == 0;

	}

	public static boolean start(String username, String password,
			WifiEnctype enctype, String AccessToken, long time,
			OnReceiveAirLinkListener listener) {
		AirLink.listener = listener;
		return DanaAirLink.start(
				new DanaAirLink.NetConfigInfo(username, password, enctype.getNum()),
				AccessToken, time, rawListener) == 0;
	}

	public static boolean start(String username, String password,
			WifiEnctype enctype, String ipaddr, String netmask, String gateway,
			String dns, String access_token, String data_token, long time,
			OnReceiveAirLinkListener listener) {
		AirLink.listener = listener;
		// Unlike the overload below, data_token is passed alongside NetConfigInfo instead of
		// inside it.
		return DanaAirLink.start(
				new DanaAirLink.NetConfigInfo(username, password, enctype.getNum(), ipaddr,
						netmask, gateway, dns, access_token), data_token, time,
				rawListener) == 0;
	}

	public static boolean start(String username, String password,
			WifiEnctype enctype, String ipaddr, String netmask, String gateway,
			String dns, String access_token, long time,
			OnReceiveAirLinkListener listener) {
		AirLink.listener = listener;
		return DanaAirLink.start(
				new DanaAirLink.NetConfigInfo(username, password, enctype.getNum(), ipaddr,
						netmask, gateway, dns, access_token),
				time, rawListener) == 0;
	}

	public interface OnReceiveAirLinkListener {
		public void onReceiveAirLinkResult(AirLinkResult result);
	}

}
