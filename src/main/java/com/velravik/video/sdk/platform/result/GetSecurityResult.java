/*
 * Holds the type and body returned by the securityGet command; setters let both be filled after
 * construction as well as through the three-argument constructor.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.constant.SecurityType;

public class GetSecurityResult extends PlatformResult {

	private SecurityType securityType;
	/**
	 * Kept as a raw string; this class does not parse it.
	 */
	private String securityBody;
	
	public GetSecurityResult(int requestId) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.securityGet;
	}	
	
	public String getSecurityBody() {
		return securityBody;
	}
	
	public SecurityType getSecurityType() {
		return securityType;
	}
	
	public void setSecurityBody(String securityBody) {
		this.securityBody = securityBody;
	}
	
	public void setSecurityType(SecurityType securityType) {
		this.securityType = securityType;
	}

	/**
	 * Chains to this(requestId) for requestId and reqCmd, then stores type and body.
	 */
	public GetSecurityResult(int requestId, SecurityType securityType, String securityBody) {
		this(requestId);
		this.securityType = securityType;
		this.securityBody = securityBody;
	}
}
