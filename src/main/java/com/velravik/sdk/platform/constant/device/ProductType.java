package com.velravik.sdk.platform.constant.device;

import java.util.ArrayList;
import java.util.List;

/**
 * The product classes a device belongs to.
 */
public enum ProductType {
    IPC(1), NVR(2), DVR(3), HUB(4), DOORBELL(5), SENSOR(6);

    private final int num;

    ProductType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * The product types a class_code names: product codes joined by commas, such as "1,4";
     * unknown or unreadable codes are left out.
     */
    public static List<ProductType> handleDeviceProductCodeArg(String classCode) {
        List<ProductType> list = new ArrayList<>();
        if (classCode != null) {
            for (String code : classCode.split(",")) {
                for (ProductType type : values()) {
                    if (String.valueOf(type.num).equals(code.trim())) {
                        list.add(type);
                    }
                }
            }
        }
        return list;
    }
}
