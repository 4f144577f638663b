/*
 * Drives a smart curtain attached to a hub. Motor initialisation and track-state control go out as
 * IoT run commands addressed by hub and sub id, while reading the state goes through the device
 * report data request, addressed by device id. Each method wraps the caller's handler in an
 * anonymous handler that casts the session's result to the expected reply type and, on success,
 * converts it into a curtain-specific result. Both failure callbacks forward the session's
 * original result untouched. A null caller handler is accepted everywhere; the command is still
 * sent and the outcome is dropped.
 */
package com.velravik.video.sdk.platform.device.smartcurtain;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.smartcurtain.result.ControlCurtainStateResult;
import com.velravik.video.sdk.platform.device.smartcurtain.result.ControlMotorInitResult;
import com.velravik.video.sdk.platform.device.smartcurtain.result.ObtainCurtainStateResult;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

public class SmartCurtain extends HubDevice{
	/************************************ *field variable *************************************/
	private static final long serialVersionUID = 1L;

	/************************************ *normal method *************************************/
	
	/**
	 * 智能窗帘控制电机初始化
	 * @param requestId
	 * @param resultHandler
	 * @return
	 */
	public boolean ControlMotorInit(
			final int requestId,
			final PlatformResultHandler resultHandler
			){
		// The success path casts to IotRunCmdResult, so the session must deliver that type for
		// this command; only the command result code is kept.
		PlatformResultHandler resultHandlerWrap = new PlatformResultHandler() {
			
			@Override
			public void onSuccess(PlatformResult result) {
				IotRunCmdResult iotRunCmdResult = (IotRunCmdResult)result;
				ControlMotorInitResult curtainResult = new ControlMotorInitResult(requestId, iotRunCmdResult.getCmdResult());
				if(resultHandler != null){
					resultHandler.onSuccess(curtainResult);
				}
			}
			
			@Override
			public void onCommandExecFailure(PlatformResult result, int cmd) {
				if(resultHandler != null){
					resultHandler.onCommandExecFailure(result, cmd);
				}
			}
			
			@Override
			public void onOtherFailure(PlatformResult result, HttpException e) {
				if(resultHandler != null){
					resultHandler.onOtherFailure(result, e);
				}
			}
		};
		// Returns whatever the session reports for sending the command; no arguments are sent
		// besides the sub id.
		return Session.getSession().iotRunCmdV4(requestId, 
				this.getHubId(), 
				SupportControlCmd.CONTROL_MOTOR_INIT.getCmd(), 
				this.getSubId(), 
				null, null, null, null,
				resultHandlerWrap );

	}
	
	/**
	 * 控制窗帘子轨道状态
	 * @param requestId
	 * @param trackNo	子轨道编号
	 * @param trackState 子轨道状态
	 * @param trackStateValue 子轨道状态值
	 * @param resultHandler
	 * @return
	 */
	public boolean controlCurtainState(
			final int requestId,
			int trackNo,
			CurtainTrack.TrackState trackState,
			int trackStateValue,
			final PlatformResultHandler resultHandler
			){
		
		PlatformResultHandler resultHandlerWrap;
		// Rejects a negative track number, a null state or a value outside 0 to 100 before
		// anything is sent, reporting a client parameter exception with a result that carries just
		// the request id, and returning false.
		if(trackNo < 0 || trackState == null || trackStateValue < 0 || trackStateValue > 100){
			if(resultHandler != null){
				resultHandler.onOtherFailure(new ControlCurtainStateResult(requestId), 
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}else{
			// Arguments are packed in the order track number, state code, value; for example track
			// 2 set to CLOSE at 40 becomes [2, 2, 40].
			ArrayList<Integer> integerList = new ArrayList<Integer>(); 
			integerList.add(trackNo);
			integerList.add(trackState.getState());
			integerList.add(trackStateValue);
			resultHandlerWrap = new PlatformResultHandler() {
				
				@Override
				public void onSuccess(PlatformResult result) {
					IotRunCmdResult iotRunCmdResult = (IotRunCmdResult)result;
					// The reply's integer arguments go to ControlCurtainStateResult, which slices
					// them into tracks three at a time.
					List<Integer> cmdResultIntDatas = iotRunCmdResult.getIntArgs();
					ControlCurtainStateResult curtainResult = new ControlCurtainStateResult(requestId, iotRunCmdResult.getCmdResult(), cmdResultIntDatas);
					if(resultHandler != null){
						resultHandler.onSuccess(curtainResult);
					}
				}
				
				@Override
				public void onCommandExecFailure(PlatformResult result, int cmd) {
					if(resultHandler != null){
						resultHandler.onCommandExecFailure(result, cmd);
					}
				}
				
				@Override
				public void onOtherFailure(PlatformResult result, HttpException e) {
					if(resultHandler != null){
						resultHandler.onOtherFailure(result, e);
					}
				}
			};
			Session.getSession().iotRunCmdV4(requestId, 
					this.getHubId(), 
					SupportControlCmd.CONTROL_CURTAIN_STATE.getCmd(), 
					this.getSubId(), 
					integerList, null, null, null,
					resultHandlerWrap );
			// True here only means validation passed; the session call's return value is not
			// consulted.
			return true;
		}
	}
	
	
	/**
	 *获取智能窗帘状态值
	 *  device_report_data_req
	 * @param requestId
	 * @param resultHandler
	 * @return
	 */
	public boolean obtainCurtainState(final int requestId, final PlatformResultHandler resultHandler ){
		
		PlatformResultHandler wrapResultHandler = new PlatformResultHandler() {
			
			@Override
			public void onSuccess(PlatformResult result) {
				// Unlike the two command methods, the reply here is a GetDeviceReportDataResult,
				// and its integer data, not run-command arguments, describes the tracks.
				GetDeviceReportDataResult reportDataResult = (GetDeviceReportDataResult)result;
				List<Integer> intDatas = reportDataResult.getIntDatas();
				ObtainCurtainStateResult curtainStateResult = new ObtainCurtainStateResult(requestId, intDatas);
				if(resultHandler != null){
					resultHandler.onSuccess(curtainStateResult );
				}
			}
			
			@Override
			public void onCommandExecFailure(PlatformResult result, int cmd) {
				if(resultHandler != null){
					resultHandler.onCommandExecFailure(result, cmd);
				}
			}
			
			@Override
			public void onOtherFailure(PlatformResult result, HttpException e) {
				if(resultHandler != null){
					resultHandler.onOtherFailure(result, e);
				}
			}
		};
		// Addressed by the deviceId field rather than the hub and sub ids that the other two
		// methods use.
		Session.getSession().getDeviceReportDataV4(requestId, 
				this.deviceId, 
				SupportControlCmd.OBTAIN_CURTAIN_STATE.getCmd(), wrapResultHandler );
		return true;
	}

}
