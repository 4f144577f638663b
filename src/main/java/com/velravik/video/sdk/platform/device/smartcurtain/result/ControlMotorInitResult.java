/*
 * Carries the outcome of the curtain motor initialisation command as a request id, the command tag
 * and the decoded command result.
 */
package com.velravik.video.sdk.platform.device.smartcurtain.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * 控制窗帘电机初始化命令结果
 *
 */
public class ControlMotorInitResult extends PlatformResult{
	/************************************ *field variable *************************************/
	//命令结果
	private CmdResult mCmdResult;
	
	/************************************ *constructor method *************************************/
	public ControlMotorInitResult(int requestId){
		super();
		this.requestId = requestId;
		reqCmd = PlatformCmd.controlMotorInit;
	}
	
	public ControlMotorInitResult(int requestId, int cmdResult){
		this(requestId);
		this.mCmdResult = CmdResult.getCmdResult(cmdResult);
	}

	/**
	 * @return the mCmdResult
	 */
	public CmdResult getCmdResult() {
		return mCmdResult;
	}
	
}
