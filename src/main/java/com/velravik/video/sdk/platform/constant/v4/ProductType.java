/*
 * Ties each product constant to a string type code; getProductType searches the codes for a match
 * and getType returns a constant's code. Most codes are five digits, while FLOOR_LIGHT and SYLPH
 * use seven-character codes. Two constants share a code, and the lookup resolves that code to just
 * one of them.
 */
package com.velravik.video.sdk.platform.constant.v4;

/**
 * 产品类型
 */
public enum ProductType {
    IPC("60000"),
    NVR("60001"),
    DVR("60002"),
    DV("60003"),
    DOORBELL("60004"),
    VISUAL_GARAGE_DOOR("60005"),
    AIR_CONDITION("60101"),
    TEMPERATURE_CONTROL("60102"),
    DOOR_MAGNET("60601"),
    BODY_SENSING("60602"),
    HUMIDITY_DETECTOR("60603"),
    SMOKE_DETECTOR("60604"),
    WATER_DETECTOR("60605"),
    LIGHT_DETECTOR("60606"),
    TEMPERATURE_DETECTOR("60607"),
    SMART_LIGHT("60608"),
    SMART_SOCKET("60609"),
    ON_OFF_CONTROL("60610"),
    SMART_CURTAIN("60612"),
    AIR_QUALITY_DETECTOR("60614"),
    /**
     * Shares "60602" with BODY_SENSING; because getProductType tests this constant and never tests
     * BODY_SENSING, a lookup of "60602" always returns HUMAN_BODY_SENSER.
     */
    HUMAN_BODY_SENSER("60602"),
    SMART_SWITCH("60615"),
    FLOOR_LIGHT("0000001"),
    SYLPH("0000002"),
    HUB("60611");

    private String type;

    ProductType(String type) {
        this.type = type;
    }

    /**
     * Tests each code with equalsIgnoreCase in a fixed order, unlike the declaration order, and
     * returns the first hit, so "60609" fails fourteen checks before matching SMART_SOCKET; the
     * codes are digit strings, so ignoring case changes nothing for them.
     */
    public static ProductType getProductType(String typeCode) {
        // A null typeCode makes every equalsIgnoreCase call false, so it reaches the final null
        // instead of throwing.
        if (IPC.type.equalsIgnoreCase(typeCode)) {
            return IPC;
        } else if (DVR.type.equalsIgnoreCase(typeCode)) {
            return DVR;
        } else if (NVR.type.equalsIgnoreCase(typeCode)) {
            return NVR;
        } else if (DV.type.equalsIgnoreCase(typeCode)) {
            return DV;
        } else if (DOORBELL.type.equalsIgnoreCase(typeCode)) {
            return DOORBELL;
        } else if (AIR_CONDITION.type.equalsIgnoreCase(typeCode)) {
            return AIR_CONDITION;
        } else if (TEMPERATURE_CONTROL.type.equalsIgnoreCase(typeCode)) {
            return TEMPERATURE_CONTROL;
        } else if (DOOR_MAGNET.type.equalsIgnoreCase(typeCode)) {
            return DOOR_MAGNET;
        } else if (HUMIDITY_DETECTOR.type.equalsIgnoreCase(typeCode)) {
            return HUMIDITY_DETECTOR;
        } else if (SMOKE_DETECTOR.type.equalsIgnoreCase(typeCode)) {
            return SMOKE_DETECTOR;
        } else if (WATER_DETECTOR.type.equalsIgnoreCase(typeCode)) {
            return WATER_DETECTOR;
        } else if (LIGHT_DETECTOR.type.equalsIgnoreCase(typeCode)) {
            return LIGHT_DETECTOR;
        } else if (TEMPERATURE_DETECTOR.type.equalsIgnoreCase(typeCode)) {
            return TEMPERATURE_DETECTOR;
        } else if (SMART_LIGHT.type.equalsIgnoreCase(typeCode)) {
            return SMART_LIGHT;
        }else if (SMART_SOCKET.type.equalsIgnoreCase(typeCode)) {
            return SMART_SOCKET;
        }else if (ON_OFF_CONTROL.type.equalsIgnoreCase(typeCode)) {
            return ON_OFF_CONTROL;
        }else if (VISUAL_GARAGE_DOOR.type.equalsIgnoreCase(typeCode)) {
            return VISUAL_GARAGE_DOOR;
        }else if (SMART_CURTAIN.type.equalsIgnoreCase(typeCode)) {
            return SMART_CURTAIN;
        }else if (HUMAN_BODY_SENSER.type.equalsIgnoreCase(typeCode)) {
            return HUMAN_BODY_SENSER;
        }else if (SMART_SWITCH.type.equalsIgnoreCase(typeCode)) {
            return SMART_SWITCH;
        }else if (FLOOR_LIGHT.type.equalsIgnoreCase(typeCode)) {
            return FLOOR_LIGHT;
        }else if (HUB.type.equalsIgnoreCase(typeCode)) {
            return HUB;
        }else if (AIR_QUALITY_DETECTOR.type.equalsIgnoreCase(typeCode)) {
            return AIR_QUALITY_DETECTOR;
        }else if (SYLPH.type.equalsIgnoreCase(typeCode)) {
            return SYLPH;
        }

        // Unknown codes, and codes with surrounding spaces such as " 60000", are not trimmed and
        // end here.
        return null;
    }

    /**
     * Returns the code exactly as declared, which getProductType accepts back.
     */
    public String getType() {
        return this.type;
    }
}
