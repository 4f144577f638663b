/*
 * Four flip orientations with integer codes 0 to 3. getFlipType finds the constant for a code by
 * reflecting over the enum's public constant fields and returns null when none matches.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum FlipType {
	UPRIGHT(0),HORIZONTAL(1),
	VERTICAL(2),TURN180(3);
	
	final int num;

	private FlipType(int v) {
		num = v;
	}
	
	public int intVal(){
		return num;
	}
	
	public static FlipType getFlipType(int intVal){
		for (Field f : FlipType.class.getFields()){
			if (f.getDeclaringClass() == FlipType.class
					&& f.isEnumConstant()) {
				try {
					FlipType type = (FlipType)f.get(null);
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
