/*
 * Holds connection statistics that callers set and read back, and derives a default video quality
 * from the device type and the phone's memory and CPU core count.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.utils.SystemUtil;

import java.io.Serializable;

public class ConnectionInfo implements Serializable {
	
	//ipc默认音视频传输码率值
	private static final int IPC_BITRATE_LOW_FLOW = 35;
	private static final int IPC_BITRATE_GENERAL = 45;
	private static final int IPC_BITRATE_NORMAL = 50;
	private static final int IPC_BITRATE_TV = 55;
	private static final int IPC_MIN_MEMORY = 25;
	
	protected static final long serialVersionUID = -4362110871009730013L;
	protected boolean isConnected;
	protected int startTime;
	protected long totalSize;
	protected int avgFlowSize;
	protected int ttl;
	/**
	 * Device type code, read only by getDefaultVideoQuality; it is 0 unless setType is called.
	 */
	private int type;
	
	/**
	 * 获取平均流量
	 * 
	 * @return 平均流量
	 */
	public int getAvgFlowSize() {
		return avgFlowSize;
	}
	
	
	/**
	 * 获取设备默认码率
	 * @return 设备默认码率
	 */
	public int getDefaultVideoQuality() {
		// Picks a base rate from type, then subtracts 25 once if SystemUtil.getTotalMemory()
		// divided by 1024 twice is under 1500, or otherwise if fewer than 4 CPU cores are
		// reported. For example, type 2 gives 45, which drops to 20 on a low-memory phone; both
		// checks never apply together.
		int quality;
		switch (type) {
		case 0:
			quality = IPC_BITRATE_TV; 
			break;
		case 1:
			quality = IPC_BITRATE_NORMAL;
			break;
		case 2:
			quality = IPC_BITRATE_GENERAL;
			break;
		case 3:
			quality = IPC_BITRATE_NORMAL;
			break;
		case 4:
			quality = IPC_BITRATE_TV; 
			break;
		// Any type outside 0 to 4, including negatives, gets the lowest rate, 35, which the
		// reduction can bring down to 10.
		default:
			quality = IPC_BITRATE_LOW_FLOW;
			break;
		}

		//内存小于1500M或CPU核数少于4时，码率降低25
		if (SystemUtil.getTotalMemory() / 1024 / 1024 < 1500) {
			quality -= IPC_MIN_MEMORY;
		} else if(SystemUtil.getCpuCoresNum() < 4){
			quality -= IPC_MIN_MEMORY;
		}
		
		return quality;
	}
	/**
	 * 获取startTime
	 * 
	 * @return startTime字段
	 */
	public int getStartTime() {
		return startTime;
	}

	/**
	 * 获取总共所传输的流量
	 * 
	 * @return 总共所传输的流量
	 */
	public long getTotalSize() {
		return totalSize;
	}
	
	/**
	 * 获取ttl
	 *
	 * @return ttl字段
	 */
	public int getTtl() {
		return ttl;
	}

	/**
	 * 判断是否处于连接状态
	 * 
	 * @return 处于连接状态返回true，否则返回false
	 */
	public boolean isConnected() {
		return isConnected;
	}

	/**
	 * 设置平均流量
	 * 
	 * @param avgFlowSize
	 *            平均流量
	 */
	public void setAvgFlowSize(int avgFlowSize) {
		this.avgFlowSize = avgFlowSize;
	}

	/**
	 * 设置是否处于连接状态
	 * 
	 * @param isConnected
	 *            true表示处于状态，false表示处于断开连接状态
	 */
	public void setConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}

	/**
	 * 设置startTime
	 * 
	 * @param startTime
	 *            startTime字段
	 */
	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	/**
	 * 设置总共所传输的流量
	 * 
	 * @param totalSize
	 *            总共所传输的流量
	 */
	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}
	
	
	/**
	 * 设置ttl字段
	 *
	 * @param ttl	ttl字段
	 */
	public void setTtl(int ttl) {
		this.ttl = ttl;
	}
	
	public void setType(int type) {
		this.type = type;
	}


}
