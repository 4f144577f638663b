/*
 * Pairs a switch number with an open or closed state, the two values SmartSwitch puts into its
 * control command.
 */
package com.velravik.video.sdk.platform.device.smartswitch;

/**
 * 智能开关的状态
 *
 */
public class SmartSwitchState {
	private SwitchState state;
	private int num; // 哪个开关

	public int getNum() {
		return num;
	}

	public SwitchState getState() {
		return state;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setState(SwitchState state) {
		this.state = state;
	}

	/**
	 * 开关 状态
	 */
	public enum SwitchState {
		OPEN(1), CLOSE(0);

		private int state;

		private SwitchState(int state) {
			this.state = state;
		}

		/**
		 * Maps 1 to OPEN and 0 to CLOSE; any other number gives null.
		 */
		public static SwitchState getSwitchState(int num) {
			if (OPEN.state == num) {
				return OPEN;
			} else if (CLOSE.state == num) {
				return CLOSE;
			}
			return null;
		}

		public int getInt() {
			return state;
		}
	}
}
