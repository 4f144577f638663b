/*
 * Numeric event codes carried by push messages, mapped to enum constants. getMsgType turns a
 * received code into a constant. Unlike the other lookups in this package, it never returns null:
 * unknown codes fall back to OTHER. The codes are not contiguous, so constants cannot be found by
 * ordinal.
 */
package com.velravik.sdk.platform.constant.v3.message;

public enum PushMsgType {
	MOTION(1),
	SOUND(2),
	INFRARED(3),
	OTHER(4),
	HUMAM_INDUCTION(10),
	SMOKE_DETECTOR(11),
	DOOR_MAGNETIC_OPEN(12),
	GLASS_BROKEN(13),
	VISITOR(15),
	LOW_BATTERY(17),
	PASSWD_INCORRECT(18),
	SOS(19),
	WATERLOGGING(20),
	DEV_OFFLINE(21),
	DEV_ONLINE(22),
	BATTERY_POWERED(23),
	SENSOR_DETECT(31),
	VLOST(32),
	VMASK(33),
	DISKFULL(34),
	DISKERR(35),
	DISK_NO_FORMAT(36),
	GARAGE_DOOR_TOGGLE(41),
	GARAGE_DOOR_CLOSE(42),
	GARAGE_DOOR_OPEN(43),
	DOOR_BELL_PUSH(51),
	SENSOR_BELL_PUSH(52),
	SYSTEM(99),
	DOOR_MAGNETIC_CLOSE(100),
	LOCK_STATE_CHANGE(101),
	LOCK_ADD_USER(102),
    /**
     * ALL uses code 0 and getMsgType matches it explicitly, so a received 0 maps to ALL rather
     * than OTHER.
     */
    ALL(0);

	/**
	 * The wire code. It is distinct for every constant, so the branch order in getMsgType does not
	 * change the result.
	 */
	private int num;

	PushMsgType(int num){
		this.num = num;
	}

    /**类型消息*/
 	public static PushMsgType getMsgType(int num){
		// Compares num against each constant's code in a fixed chain; for example, 99 returns
		// SYSTEM and 51 returns DOOR_BELL_PUSH. A constant added to the enum without a matching
		// branch here would be reported as OTHER.
		if(num == MOTION.getNum()){
			return MOTION;
		}else if(num == SOUND.getNum()){
            return SOUND;
        }else if(num == INFRARED.getNum()){
            return INFRARED;
        }else if(num == SYSTEM.getNum()){
            return SYSTEM;
        }
		else if(num == VISITOR.getNum()){
			return VISITOR;
		}
		else if(num == LOW_BATTERY.getNum()){
			return LOW_BATTERY;
		}
		else if(num == PASSWD_INCORRECT.getNum()){
			return PASSWD_INCORRECT;
		}
		else if(num == SOS.getNum()){
			return SOS;
		}
		else if(num == WATERLOGGING.getNum()){
			return WATERLOGGING;
		}
		else if(num == DEV_OFFLINE.getNum()){
			return DEV_OFFLINE;
		}
		else if(num == DEV_ONLINE.getNum()){
			return DEV_ONLINE;
		}
		else if(num == BATTERY_POWERED.getNum()){
			return BATTERY_POWERED;
		}
		else if(num == SENSOR_DETECT.getNum()){
			return SENSOR_DETECT;
		}
		else if(num == VLOST.getNum()){
			return VLOST;
		}
		else if(num == VMASK.getNum()){
			return VMASK;
		}
		else if(num == DISKFULL.getNum()){
			return DISKFULL;
		}
		else if(num == DISKERR.getNum()){
			return DISKERR;
		}
		else if(num == DISK_NO_FORMAT.getNum()){
			return DISK_NO_FORMAT;
		}
		else if(num == GARAGE_DOOR_TOGGLE.getNum()){
			return GARAGE_DOOR_TOGGLE;
		}
		else if(num == GARAGE_DOOR_OPEN.getNum()){
			return GARAGE_DOOR_OPEN;
		}
		else if(num == GARAGE_DOOR_CLOSE.getNum()){
			return GARAGE_DOOR_CLOSE;
		}
		else if(num == DOOR_BELL_PUSH.getNum()){
			return DOOR_BELL_PUSH;
		}
		else if(num == HUMAM_INDUCTION.getNum()){
			return HUMAM_INDUCTION;
		}
        else if(num == PushMsgType.ALL.getNum()){
            return PushMsgType.ALL;
        }
		else if(num == DOOR_MAGNETIC_CLOSE.getNum()){
			return DOOR_MAGNETIC_CLOSE;
		}
		else if(num == DOOR_MAGNETIC_OPEN.getNum()){
			return DOOR_MAGNETIC_OPEN;
		}
		else if(num == SMOKE_DETECTOR.getNum()){
			return SMOKE_DETECTOR;
		}
		else if(num == GLASS_BROKEN.getNum()){
			return GLASS_BROKEN;
		}
		else if(num == SENSOR_BELL_PUSH.getNum()){
			return SENSOR_BELL_PUSH;
		}
		else if(num == LOCK_STATE_CHANGE.getNum()){
			return LOCK_STATE_CHANGE;
		} else if (num == LOCK_ADD_USER.getNum()){
			return LOCK_ADD_USER;
		}
		else{
			// Reached for code 4 itself, which has no explicit branch, and for every unlisted code
			// such as 5 or 200.
			return OTHER;
		}
	}
	
	public int getNum() {
		return num;
	}
	
}
