package com.velravik.video.sdk.device.entity;

import java.io.Serializable;

/**
 * Channel表示一个设备之上的通道
 *
 */
public class DanaNvrChannel implements Serializable{
	
	/**
	 * 通道号
	 */
	protected int channel;
	/**
	 * 通道信息<br/>
	 * 通道信息内含有通道号
	 */
	protected DanaNvrChannelInfo channelInfo;
	
	/**
	 * A live device session, which can't be serialized: a channel read back has none.
	 */
	protected transient Connection connection;
	
	public DanaNvrChannel(){
		
	}
	
	/**
	 * Shallow copy. channelInfo and connection are shared with the source object.
	 */
	public DanaNvrChannel(DanaNvrChannel chan){
		this.channel	= chan.channel;
		this.channelInfo	= chan.channelInfo;
		this.connection	= chan.connection;
	}
	
	/**
	 * Equality compares only the channel number; channelInfo and connection are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj == null || !(obj instanceof DanaNvrChannel)){
			return false;
		}
		
		DanaNvrChannel temp = (DanaNvrChannel)obj;
		if(channel!=temp.channel)
			return false;
		
		return true;
	}
	
	@Override
	public int hashCode() {
		return channel;
	}
	
	/**
	 * 获取通道号
	 * 
	 * @return 通道号
	 */
	public int getChannel() {
		return channel;
	}
	
	/**
	 * 获取通道信息，通道信息内包含了通道号<br/> channelInfo.getChannel()
	 * 
	 * @return 通道信息
	 */
	public DanaNvrChannelInfo getChannelInfo() {
		return channelInfo;
	}
	
	public Connection getConnection() {
		return connection;
	}
	/**
	 * 设置通道号
	 * 
	 * @param channel 通道号
	 */
	public void setChannel(int channel) {
		this.channel = channel;
	}
	
	/**
	 * 设置通道信息
	 * 
	 * @param channelInfo 通道信息，通道信息内包含了通道号<br/> channelInfo.getChannel()
	 */
	public void setChannelInfo(DanaNvrChannelInfo channelInfo) {
		this.channelInfo = channelInfo;
	}
	
	
	public void setConnection(Connection connection) {
		this.connection = connection;
	}
}
