/*
 * Carries the FeedbackService list for the feedback-service command, together with the
 * FeedbackQueryService passed in, which getFeedbackQueryService returns unchanged.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.FeedbackQueryService;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.FeedbackService;

import java.util.List;

public class GetFeedbackServiceResult  extends PlatformResult{
	
	private List<FeedbackService> list;
	private FeedbackQueryService query;
	
	/**
	 * Both constructors need the query; this one delegates with a null list.
	 */
	public GetFeedbackServiceResult(int requestId, FeedbackQueryService query) {
		this(requestId, query, null);
	}
	
	public FeedbackQueryService getFeedbackQueryService() {
		return query;
	}
	
	public List<FeedbackService> getFeedbackServiceList(){
		return list;
	}
	
	/**
	 * The only constructor that sets requestId and reqCmd.
	 */
	public GetFeedbackServiceResult(int requestId, FeedbackQueryService query, List<FeedbackService> list) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getFeedbackService;
		this.list = list;
		this.query = query;
	}
	
	
}
