/*
 * Two live modes with codes 0 and 1. getLiveType scans the enum's public constant fields by
 * reflection and returns the one whose code equals the argument, or null for any other value.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum LiveType {
	
	NORMAL(0),MSLIVE(1); 
	
	final int live_type;

	private LiveType(int v) {
		live_type = v;
	}
	
	public int intVal(){
		return live_type;
	}
	
	public static LiveType getLiveType(int intVal){
		for (Field f : LiveType.class.getFields()){
			if (f.getDeclaringClass() == LiveType.class
					&& f.isEnumConstant()) {
				try {
					LiveType type = (LiveType)f.get(null);
					int i = type.intVal();
					if (i == intVal){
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
