/*
 * Builds a "ReportDoorBellState" request, mapping pushId, accountId and the int type to push_id,
 * user_id and state.
 */
package com.velravik.video.sdk.platform.request;

public class ReportDoorBellStateRequest extends BaseVideoRequest {

	public ReportDoorBellStateRequest(int requestId,String pushId,String accountId ,int type) {
		super("ReportDoorBellState", requestId);
		
		body.push_id = pushId;
		body.user_id = accountId;
		body.state = type;
	}
	
	/**
	 * Although it is declared after the constructor, this initializer runs right after super() and
	 * before the body assignments.
	 */
	public Body body = new Body();
	
	private class Body{
		//推送ID
		public String push_id;
		//用户ID
		public String user_id;
		//推送状态
		public int state;
	}

}
