/*
 * Describes the on-screen display overlay for a video channel as four independent items:
 * date/time, channel name and two custom texts. Each item has a show flag and an X/Y position;
 * date/time adds display-attribute, date-format, time-format and show-week settings. Every setter
 * stores its argument as given, with no range check on coordinates and no null check on texts or
 * enum values, so callers must supply values the device accepts. The boolean fields are named
 * isShowX while their setters are setShowX and their getters isShowX, which is the pairing
 * JavaBean tools expect for boolean properties.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.OsdDateFormat;
import com.velravik.video.sdk.device.constant.OsdDateTimeAttr;
import com.velravik.video.sdk.device.constant.OsdTimeFormat;

/**
 * OSD信息实体
 *
 * 
 */
public class OsdInfo {
    /**
     * Date/time group: the show flag, the attribute, the position and both formats apply together
     * to the timestamp overlay; isShowWeek only adds the weekday to it.
     */
    protected boolean isShowDateTime;
    protected OsdDateTimeAttr dateTimeAttr;
    /**
     * Coordinates are plain ints with no bounds enforced here; any value, including negatives, is
     * stored unchanged.
     */
    protected int dateTimeX;
    protected int dateTimeY;
    protected OsdDateFormat dateFormat;
    protected OsdTimeFormat timeFormat;
    protected boolean isShowWeek;

    /**
     * Channel-name group has only a flag and a position; the name text itself is not held in this
     * class.
     */
    protected boolean isShowChannelName;
    protected int channelNameX;
    protected int channelNameY;

    /**
     * First custom text: its flag, text and position are independent fields, so showing it with a
     * null customText1 is not prevented here.
     */
    protected boolean isShowCustomText1;
    protected String customText1;
    protected int customText1X;
    protected int customText1Y;

    /**
     * Second custom text, laid out exactly like the first.
     */
    protected boolean isShowCustomText2;
    protected String customText2;
    protected int customText2X;
    protected int customText2Y;

    public int getChannelNameX() {
        return channelNameX;
    }

    public int getChannelNameY() {
        return channelNameY;
    }

    public String getCustomText1() {
        return customText1;
    }

    public int getCustomText1X() {
        return customText1X;
    }

    public int getCustomText1Y() {
        return customText1Y;
    }

    public String getCustomText2() {
        return customText2;
    }

    public int getCustomText2X() {
        return customText2X;
    }

    public int getCustomText2Y() {
        return customText2Y;
    }

    public OsdDateFormat getDateFormat() {
        return dateFormat;
    }

    public OsdDateTimeAttr getDateTimeAttr() {
        return dateTimeAttr;
    }

    public int getDateTimeX() {
        return dateTimeX;
    }

    public int getDateTimeY() {
        return dateTimeY;
    }

    public OsdTimeFormat getTimeFormat() {
        return timeFormat;
    }

    public boolean isShowChannelName() {
        return isShowChannelName;
    }

    public boolean isShowCustomText1() {
        return isShowCustomText1;
    }

    public boolean isShowCustomText2() {
        return isShowCustomText2;
    }

    public boolean isShowDateTime() {
        return isShowDateTime;
    }

    public boolean isShowWeek() {
        return isShowWeek;
    }

    public void setChannelNameX(int channelNameX) {
        this.channelNameX = channelNameX;
    }

    public void setChannelNameY(int channelNameY) {
        this.channelNameY = channelNameY;
    }

    public void setCustomText1(String customText1) {
        this.customText1 = customText1;
    }

    public void setCustomText1X(int customText1X) {
        this.customText1X = customText1X;
    }

    public void setCustomText1Y(int customText1Y) {
        this.customText1Y = customText1Y;
    }

    public void setCustomText2(String customText2) {
        this.customText2 = customText2;
    }

    public void setCustomText2X(int customText2X) {
        this.customText2X = customText2X;
    }

    public void setCustomText2Y(int customText2Y) {
        this.customText2Y = customText2Y;
    }

    public void setDateFormat(OsdDateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setDateTimeAttr(OsdDateTimeAttr dateTimeAttr) {
        this.dateTimeAttr = dateTimeAttr;
    }

    public void setDateTimeX(int dateTimeX) {
        this.dateTimeX = dateTimeX;
    }

    public void setDateTimeY(int dateTimeY) {
        this.dateTimeY = dateTimeY;
    }

    /**
     * Setter name drops the "is" prefix so that isShowChannelName and setShowChannelName form one
     * bean property.
     */
    public void setShowChannelName(boolean isShowChannelName) {
        this.isShowChannelName = isShowChannelName;
    }

    public void setShowCustomText1(boolean isShowCustomText1) {
        this.isShowCustomText1 = isShowCustomText1;
    }

    public void setShowCustomText2(boolean isShowCustomText2) {
        this.isShowCustomText2 = isShowCustomText2;
    }

    public void setShowDateTime(boolean isShowDateTime) {
        this.isShowDateTime = isShowDateTime;
    }

    public void setShowWeek(boolean isShowWeek) {
        this.isShowWeek = isShowWeek;
    }

    public void setTimeFormat(OsdTimeFormat timeFormat) {
        this.timeFormat = timeFormat;
    }
}
