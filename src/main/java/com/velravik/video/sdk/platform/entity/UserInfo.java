/*
 * Carries a user's profile: login name, nickname, signature, avatar URL and the server-assigned
 * GUID. The four display fields are set only through a constructor. The GUID can also be set later
 * through its setter, so a profile built without one can receive it afterward.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = -2296937493272621032L;
	
	/** 用户名 */
	protected String userName;
	/** 用户的昵称 */
	protected String alias;
	/** 用户签名信息，可能为空 */
	protected String sign;
	/** 用户头像地址，若为空表示该用户还没有头像图片 */
	protected String photoUrl;
	/** 用户唯一标识(用户注册时服务器分配，不会更改) */
	protected String userGuid;

	public UserInfo(String userName, String alias, String sign,
			String photoUrl, String userGuid) {
		// Delegates the first four fields to the shorter constructor so both paths assign them the
		// same way, then adds the GUID.
		this(userName, alias, sign, photoUrl);
		this.userGuid = userGuid;
	}
	
	/**
	 * 方法返回用户的昵称
	 * 
	 * @return 用户昵称
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * 方法返回用户头像地址
	 * 
	 * @return 头像地址
	 */
	public String getPhotoUrl() {
		return photoUrl;
	}

	/**
	 * 方法返回用户签名信息
	 * 
	 * @return 签名信息
	 */
	public String getSign() {
		return sign;
	}

	/**
	 * 方法返回用户唯一标识(用户注册时服务器分配，不会更改)
	 * 
	 * @return 用户唯一标识
	 */
	public String getUserGuid() {
		return userGuid;
	}

	/**
	 * 方法返回用户名(用于用户登录的标识)
	 * 
	 * @return 用户名
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * 设置用户唯一标识
	 * @param userGuid 用户唯一标识
	 */
	public void setUserGuid(String userGuid) {
		this.userGuid = userGuid;
	}

	public UserInfo(String userName, String alias, String sign,
			String photoUrl) {
		this.userName = userName;
		this.alias = alias;
		this.sign = sign;
		this.photoUrl = photoUrl;
	}
}
