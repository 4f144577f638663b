/*
 * Photo resolutions with the codes 1 to 9 and width*height text; for example, code 3 is
 * "1280*1024". getShotImageResolution maps a code back to its constant and returns null for any
 * code outside 1 to 9.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

public enum ShotImageResolution {
    SIZE_1024_768(1, "1024*768"),
    SIZE_1280_800(2, "1280*800"),
    SIZE_1280_1024(3, "1280*1024"),
    SIZE_1366_768(4, "1366*768"),
    SIZE_1440_900(5, "1440*900"),
    SIZE_1600_900(6, "1600*900"),
    SIZE_1680_1050(7, "1680*1050"),
    SIZE_1920_1200(8, "1920*1200"),
    SIZE_2560_1600(9, "2560*1600"),
    ;

    /**
     * Compares the code against each constant in turn, so a new constant also needs its own branch
     * here. For example, 9 gives SIZE_2560_1600, and 0 or 10 gives null.
     */
    public static ShotImageResolution getShotImageResolution(int resolution) {
        if (SIZE_1024_768.resolution == resolution) return SIZE_1024_768;
        else if (SIZE_1280_800.resolution == resolution) return SIZE_1280_800;
        else if (SIZE_1280_1024.resolution == resolution) return SIZE_1280_1024;
        else if (SIZE_1366_768.resolution == resolution) return SIZE_1366_768;
        else if (SIZE_1440_900.resolution == resolution) return SIZE_1440_900;
        else if (SIZE_1600_900.resolution == resolution) return SIZE_1600_900;
        else if (SIZE_1680_1050.resolution == resolution) return SIZE_1680_1050;
        else if (SIZE_1920_1200.resolution == resolution) return SIZE_1920_1200;
        else if (SIZE_2560_1600.resolution == resolution) return SIZE_2560_1600;
        else return null;
    }

    /**
     * resolution holds the device code from 1 to 9, not a pixel dimension; the pixel size appears
     * only in description.
     */
    int resolution;
    String description;

    ShotImageResolution(int resolution, String description) {
        this.resolution = resolution;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getResolution() {
        return resolution;
    }

}
