/*
 * Carries a device's network settings: IP assignment type, address, netmask, gateway, DNS type,
 * two DNS servers and a port. Some setters substitute defaults instead of storing bad input, so a
 * reader never gets null DNS entries or an out-of-range port from them.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.DhcpType;

import java.io.Serializable;

/**
 * 网络信息实体
 * 
 * 
 */
public class NetInfo implements Serializable {
	protected DhcpType ipType;
	protected String ip = "";
	protected String netmask = "";
	protected String gateway = "";

	protected DhcpType dnsType;
	/**
	 * Defaults used at construction and again whenever setDns1 or setDns2 receives null.
	 */
	protected String dns1 = "8.8.8.8", dns2 = "8.8.4.4";

	protected int port = 80;

	public String getDns1() {
		return dns1;
	}

	public String getDns2() {
		return dns2;
	}

	public DhcpType getDnsType() {
		return dnsType;
	}

	public String getGateway() {
		return gateway;
	}

	public String getIp() {
		return ip;
	}

	/** 可修改 */
	public DhcpType getIpType() {
		return ipType;
	}

	public String getNetmask() {
		return netmask;
	}

	public int getPort() {
		return port;
	}

	public void setDns1(String dns1) {
		// Null is replaced by the default, so getDns1 never returns null after this setter.
		if (dns1 == null) {
			dns1 = "8.8.8.8";
		}
		this.dns1 = dns1;
	}

	public void setDns2(String dns2) {
		if (dns2 == null) {
			dns2 = "8.8.4.4";
		}
		this.dns2 = dns2;
	}

	public void setDnsType(DhcpType dnsType) {
		this.dnsType = dnsType;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setIpType(DhcpType ipType) {
		this.ipType = ipType;
	}

	public void setNetmask(String netmask) {
		this.netmask = netmask;
	}

	public void setPort(int port) {
		// Anything outside 1..65534 falls back to 80; for example setPort(0), setPort(-5) and
		// setPort(65535) all store 80, while setPort(8080) is kept.
		if (port <= 0 || port >= 65535) {
			port = 80;
		}
		this.port = port;
	}
}
