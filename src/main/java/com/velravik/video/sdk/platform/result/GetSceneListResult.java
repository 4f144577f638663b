/*
 * Carries the scene list for the getSceneList command, or on failure an error code and possibly an
 * HttpException.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Scene;

import java.util.List;

public class GetSceneListResult extends PlatformResult {
	private List<Scene> sceneList;

	public List<Scene> getSceneList() {
		return sceneList;
	}
	
	public GetSceneListResult(int requestId) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getSceneList;
	}
	
	/**
	 * Code-only form; sceneList stays null.
	 */
	public GetSceneListResult(int requestId, int errorCode) {
		this(requestId);
		this.errorCode = errorCode;
	}

	/**
	 * Exception form sets the error code to a fixed -1 alongside the exception; sceneList stays
	 * null.
	 */
	public GetSceneListResult(int requestId, HttpException exception) {
		this(requestId);
		this.errorCode = -1;
		this.httpException = exception;
	}
	
	public GetSceneListResult(int requestId, List<Scene> list) {
		this(requestId);
		this.sceneList = list;
	}

	
}
