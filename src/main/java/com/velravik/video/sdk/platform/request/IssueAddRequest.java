/*
 * Builds an "IssueAdd" request from nineteen constructor arguments and spreads them over a body
 * with two nested objects: app_info for brand, model and OS and app versions, and app_netinfo for
 * the network settings. Values are copied without null checks, so a null argument stays null in
 * the body.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class IssueAddRequest extends BaseVideoRequest {
	public Body body = new Body();
	
	public IssueAddRequest(int requestId,int servicetype_id,String name,String mail_addr,
			String phone,String content,List<String> device_id,int app_type,String app_id,
			String brand,String model,String os_version,String app_version,String ip,String netmask,
			String gateway,String dns,String type,String other_info) 
	{
		super("IssueAdd", requestId);
		
		body.servicetype_id = servicetype_id;
		body.name = name;
		body.mail_addr = mail_addr;
		body.phone = phone;
		body.content = content;
		// The device_id parameter lands in the plural device_ids field. Only the list reference is
		// stored, so later changes to the caller's list show up in this body.
		body.device_ids = device_id;
		body.app_type = app_type;
		// The app_id parameter is stored under the body's app_imei field.
		body.app_imei = app_id;
		
		body.app_info.brand = brand;
		body.app_info.model = model;
		body.app_info.os_version = os_version;
		body.app_info.app_version = app_version;
		
		body.app_netinfo.ip = ip;
		body.app_netinfo.netmask = netmask;
		body.app_netinfo.gateway = gateway;
		body.app_netinfo.dns = dns;
		body.app_netinfo.type = type;
		
		body.other_info = other_info;
	}
	
	private class Body{
		public int servicetype_id;
		public String name;
		public String mail_addr;
		
		public String phone;
		public String content;
		
		public List<String> device_ids;
		
		public int app_type;
		public String app_imei;
		
		/**
		 * Created together with Body so the constructor can write straight into app_info and
		 * app_netinfo; if these were left null, those assignments would throw.
		 */
		public AppInfo app_info = new AppInfo();
		
		public NetInfo app_netinfo = new NetInfo();
		
		public String other_info;
		
	}
	
	private class AppInfo{
		public String brand;
		public String model;
		
		public String os_version;
		public String app_version;
		
	}
	
	private class NetInfo{
		public String ip;
		public String netmask;
		public String gateway;
		public String dns;
		public String type;
	}
	
	 
}
