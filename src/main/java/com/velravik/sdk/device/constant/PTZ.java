/*
 * Pan-tilt-zoom commands with consecutive integer codes, from 100 for STOP to 129 for MAX. The
 * codes cover movement in eight directions, iris, focus, zoom, the PSP and cruise groups, auto
 * scan, rain brush and light control. getPTZ maps a code back to its constant by walking the
 * public enum-constant fields through reflection.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

/**
 * PTZ
 *
 */
public enum PTZ {
    STOP (100),
    MOVE_UP (101), // 上 
    MOVE_DOWN (102), // 下
    MOVE_LEFT (103), // 左
    MOVE_RIGHT (104), // 右
    MOVE_UPLEFT (105), // 左上
    MOVE_DOWNLEFT (106), // 左下
    MOVE_UPRIGHT (107), // 右上
    MOVE_DOWNRIGHT (108), // 右下
    IRIS_IN (109), // 光圈 ++
    IRIS_OUT (110), // 光圈 --
    FOCUS_ON (111), // 聚焦 ++
    FOCUS_OUT (112), // 聚焦 --
    ZOOM_IN (113), // 放大
    ZOOM_OUT (114), // 缩小
    SET_PSP  (115),
    CALL_PSP	 (116),
    DELETE_PSP (117),
    BEGIN_CRUISE_SET (118),
    SET_CRUISE (119),
    END_CRUISE_SET (120),
    CALL_CRUISE (121),
    DELETE_CRUISE (122),
    STOP_CRUISE (123),
    AUTO_SCAN   (124), // 自动扫描
    RAINBRUSH_START (125),
    RAINBRUSH_STOP (126),
    LIGHT_ON (127),
    LIGHT_OFF (128),
    MAX (129);
    
    private final int val;
    
    PTZ(int v) {
    	val = v;
    }
    
	public int intVal() {
		return val;
	}

	public static PTZ getPTZ(int intVal) {
		// Codes outside 100 to 129 fall through to null. An IllegalAccessException also yields
		// null, after its stack trace is printed.
		for (Field f : PTZ.class.getFields()) {
			if (f.getDeclaringClass() == PTZ.class
					&& f.isEnumConstant()) {
					PTZ type;
					try {
						type = (PTZ) f.get(null);
						int i = type.intVal();
						if (i == intVal) {
							return type;
						}
					} catch (IllegalAccessException e) {
						e.printStackTrace();
						return null;
					}
			}
		}

		return null;
	}
}
