/*
 * Recording modes with the codes 1 to 9, each with display text; for example, code 4 is "1080*30".
 * getRecordQuality checks the constants in order and returns null for any code outside 1 to 9.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

/**
 * 录像模式
 */
public enum RecordQuality {
    VGA(1, "VGA"),
    Q_720_30(2, "720*30"),
    Q_720_60(3, "720*60"),
    Q_1080_30(4, "1080*30"),
    Q_1080_60(5, "1080*60"),
    Q_2000_30(6, "2K*30"),
    Q_2000_60(7, "2K*60"),
    Q_4000_30(8, "4K*30"),
    Q_4000_60(9, "4K*60"),;


    /**
     * Compares the code against each constant by hand. A constant added to the enum also needs a
     * branch here, or its code will map to null.
     */
    public static RecordQuality getRecordQuality(int quality) {
        if (VGA.quality == quality) return VGA;
        else if (Q_720_30.quality == quality) return Q_720_30;
        else if (Q_720_60.quality == quality) return Q_720_60;
        else if (Q_1080_30.quality == quality) return Q_1080_30;
        else if (Q_1080_60.quality == quality) return Q_1080_60;
        else if (Q_2000_30.quality == quality) return Q_2000_30;
        else if (Q_2000_60.quality == quality) return Q_2000_60;
        else if (Q_4000_30.quality == quality) return Q_4000_30;
        else if (Q_4000_60.quality == quality) return Q_4000_60;
        else return null;
    }

    int quality;
    String description;

    RecordQuality(int quality, String description) {
        this.quality = quality;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getQuality() {
        return quality;
    }

}
