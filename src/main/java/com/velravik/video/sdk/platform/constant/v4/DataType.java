/*
 * Identifies four readings by a cmd string and an int offset, and getDataType matches such a pair
 * back to a constant.
 */
package com.velravik.video.sdk.platform.constant.v4;

/**
 * 空气盒子数据type
 */
public enum DataType {

    /**
     * PM2.5
     */
    PM25("801901", 4),

    /**
     * 甲醛
     */
    HCHO("801901", 10),

    /**
     * 温度
     */
    TEMPERATURE("801901", 11),

    /**
     * 湿度
     */
    HUMIDITY("801901", 12);

    private String cmd;
    private int offset;

    DataType(String cmd, int offset) {

        this.cmd = cmd;
        this.offset = offset;
    }

    public String getCmd() {
        return cmd;
    }

    /**
     * Not static, so it is called on any constant; all four constants share one cmd, so the offset
     * decides: 10 gives HCHO, while offset 5 or a different or null cmd gives null.
     */
    public DataType getDataType(String cmd, int offset) {
        if (PM25.cmd.equals(cmd) && PM25.offset == offset) {
            return PM25;
        } else if (HCHO.cmd.equals(cmd) && HCHO.offset == offset) {
            return HCHO;
        } else if (TEMPERATURE.cmd.equals(cmd) && TEMPERATURE.offset == offset) {
            return TEMPERATURE;
        } else if (HUMIDITY.cmd.equals(cmd) && HUMIDITY.offset == offset) {
            return HUMIDITY;
        } else return null;
    }

    public int getOffset() {
        return offset;
    }
}
