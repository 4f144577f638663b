/*
 * Holds four picture settings as plain ints with getters and setters. No range is checked, and a
 * new instance reads 0 for each setting until it is set.
 */
package com.velravik.video.sdk.device.entity;

/**
 * 色彩和亮度: brightness, contrast, hue and saturation of the picture.
 */
public class ColorInfo {
	private int brightness;
	private int contrast;
	private int hue;
	private int saturation;

	public int getBrightness() {
		return brightness;
	}

	public int getContrast() {
		return contrast;
	}

	public int getHue() {
		return hue;
	}

	public int getSaturation() {
		return saturation;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public void setContrast(int contrast) {
		this.contrast = contrast;
	}

	public void setHue(int hue) {
		this.hue = hue;
	}

	public void setSaturation(int saturation) {
		this.saturation = saturation;
	}
}
