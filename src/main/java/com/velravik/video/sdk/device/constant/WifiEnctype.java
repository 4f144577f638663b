/*
 * Converts Wi-Fi security between scan-style text, numeric codes 0 to 6, and text again. The
 * string lookup uppercases its input and tests substrings from most to least specific. toString
 * emits text that the string lookup reads back to the same constant for every value except
 * INVALID.
 */
package com.velravik.video.sdk.device.constant;

/** wifi 加密方式 */
public enum WifiEnctype
{

	/** 无效 */
	INVALID(0),
	/** 无加密 */
	NONE(1),
	/** WEP加密 */
	WEP(2),
	/** WPA_TKIP加密 */
	WPA_TKIP(3),
	/** WPA_AES加密 */
	WPA_AES(4),
	/** WPA2_TKIP加密 */
	WPA2_TKIP(5),
	/** WPA2_AES加密 */
	WPA2_AES(6);

	private int num;

	private WifiEnctype(int num)
	{
		this.num = num;
	}

	public static WifiEnctype getEnctype(String str)
	{
		// A missing description is taken as WPA2_AES rather than NONE.
		if (str == null) {

			return WifiEnctype.WPA2_AES;
		}
		String safeType = str.toUpperCase();
		// The mixed TKIP+CCMP forms are tested first because they also contain WPA2-PSK-TKIP; for
		// example, [WPA2-PSK-TKIP+CCMP] gives WPA2_AES, not WPA2_TKIP.
		if (safeType.contains("WPA2-PSK-CCMP") || safeType.contains("WPA2-PSK-TKIP+CCMP") || safeType.contains("WPA2-PSK-CCMP+TKIP")) {

			return WPA2_AES;
		} else if (safeType.contains("WPA2-PSK-TKIP")) {

			return WPA2_TKIP;
		} else if (safeType.contains("WPA2")) {

			return WPA2_AES;
		} else if (safeType.contains("WPA-PSK-CCMP") || safeType.contains("WPA-PSK-TKIP+CCMP") || safeType.contains("WPA-PSK-CCMP+TKIP")) {

			return WPA_AES;
		} else if (safeType.contains("WPA-PSK-TKIP")) {

			return WPA_TKIP;
		} else if (safeType.contains("WPA")) {
			
			// Every WPA2 case has already returned by this point, since a plain WPA test would
			// also match WPA2 text.
			return WPA_AES;
		} else if (safeType.contains("WEP")) {
			
			return WEP;
		}

		return NONE;
	}

	public static WifiEnctype getEnctype(int num)
	{
		if (num == WPA2_AES.num)
			return WPA2_AES;
		else if (num == WPA2_TKIP.num) return WPA2_TKIP;
		else if (num == WPA_AES.num) return WPA_AES;
		else if (num == WPA_TKIP.num) return WPA_TKIP;
		else if (num == WEP.num) return WEP;
		// Code 0, code 1 and any unknown value all decode to NONE, so INVALID is never returned.
		return NONE;
	}

	public int getNum()
	{
		return num;
	}
	
	@Override
    public String toString() {
		switch (this) {
		
		case NONE:
			return "";
		case WEP:
			return "WEP";
		case WPA_TKIP:
			return "WPA-PSK-TKIP";
		case WPA_AES:
			return "WPA-PSK-CCMP";
		case WPA2_TKIP:
			return "WPA2-PSK-TKIP";
		case WPA2_AES:
			return "WPA2-PSK-CCMP";
			

		default:
			break;
		}
	    return "";
    }
}
