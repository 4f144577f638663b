/*
 * Reads a reply shaped state.desired, holding a cmd string and light, socket1 and socket2 numbers.
 * The shape is the same as ControlCmdResponse, and missing numbers read as 0.
 */
package com.talbetra.switchmateapp.data.remote.response;

public class UpdateDeviceStateResponse {
	public State state;

	public class State {

		public Desired desired;

		public class Desired {
			private String cmd;
			private int light;
			private int socket1;
			private int socket2;

			public String getCmd() {
				return cmd;
			}

			public int getLight() {
				return light;
			}

			public int getSocket1() {
				return socket1;
			}

			public int getSocket2() {
				return socket2;
			}

			public void setSocket1(int socket1) {
				this.socket1 = socket1;
			}

			public void setSocket2(int socket2) {
				this.socket2 = socket2;
			}

		}
	}
}
