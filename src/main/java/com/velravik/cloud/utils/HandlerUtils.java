/*
 * Static helpers that filter and reshape lists of cloud devices, free services, user cloud records
 * and stored file entities, and map service and record types to localized names. Most list helpers
 * treat a null input as empty and return a new list in input order. getFileEntityFileIds,
 * getCloudBindInfoList and isDredged need a non-null list, while getPicTypeDbFile returns null for
 * null input. Device channels follow from product and device type: 1 for IPC cameras and
 * doorbells, 0 for other cameras.
 */
package com.velravik.cloud.utils;

import android.content.Context;

import com.velravik.cloud.VelravikCloudModule;
import com.velravik.cloud.R;
import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.domain.CloudBindInfo;
import com.velravik.video.sdk.cloud.storage.constant.CloudProductType;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.cloud.storage.constant.ServiceRecordType;
import com.velravik.video.sdk.cloud.storage.constant.ServiceState;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.entity.CloudDeviceInfo;
import com.velravik.video.sdk.cloud.storage.entity.FileObject;
import com.velravik.video.sdk.cloud.storage.entity.FreeService;
import com.velravik.video.sdk.cloud.storage.entity.StatisticalCloudInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HandlerUtils {
	
	public static List<CloudDeviceInfo> getIpCamDevices(List<CloudDeviceInfo> datas){
		List<CloudDeviceInfo> cloudDevices = new ArrayList<CloudDeviceInfo>();
		if(datas!=null){
			
			for(CloudDeviceInfo deviceInfo:datas){
				// Devices are matched on product type only, so every camera is kept whether or not
				// it supports the service. getSuportCloudIpCamDevices adds the isSupport check.
				if(CloudProductType.CAMERA == deviceInfo.getCloudProductType()){
					cloudDevices.add(deviceInfo);
				}
			}
		}
		return cloudDevices;
	}
	
	public static List<String> getDeviceIds(List<CloudDeviceInfo> datas){
		List<String> deviceIds = new ArrayList<String>();
		if(datas!=null){
			for(CloudDeviceInfo deviceInfo:datas){
				// One id is added per device, in input order, with duplicates kept.
				deviceIds.add(deviceInfo.getDeviceId());
			}
		}
		
		return deviceIds;
	}
	
	public static List<String> getFileEntityFileIds(List<DBCloudFileEntity> datas){
		List<String> fileIds = new ArrayList<String>(); 
		// There is no null check, so a null list throws NullPointerException here.
		for(DBCloudFileEntity entity:datas){
			fileIds.add(entity.getReal_id()); 
		}
		return fileIds;
	}
	
	public static List<CloudDeviceInfo> getDoorBellDevices(List<CloudDeviceInfo> datas){
		List<CloudDeviceInfo> cloudDevices = new ArrayList<CloudDeviceInfo>();
		if(datas!=null){
			
			for(CloudDeviceInfo deviceInfo:datas){
				if(CloudProductType.DOORBELL == deviceInfo.getCloudProductType()){
					cloudDevices.add(deviceInfo);
				}
			}
		}
		return cloudDevices;
	}
	
	
	public static FreeService getPushFreeService(List<FreeService> datas){
		if(datas==null){
			return null;
		}else{
			// The first service of this type wins and later duplicates are ignored. null means the
			// list was null or had no match. The other getters below follow the same rule.
			for(FreeService freeService:datas){
				if(ServiceType.PUSH == freeService.getServiceType()){
					return freeService;
				}
			}
		}
		
		return null;
	}
	
	public static FreeService getStorageFreeService(List<FreeService> datas){
		if(datas==null){
			return null;
		}else{
			for(FreeService freeService:datas){
				if(ServiceType.PERSONAL_CLOUD_STORAGE == freeService.getServiceType()){
					return freeService;
				}
			}
		}
		
		return null;
	}
	
	public static FreeService getBellFreeService(List<FreeService> datas){
		if(datas==null){
			return null;
		}else{
			for(FreeService freeService:datas){
				if(ServiceType.DOORBELL == freeService.getServiceType()){
					return freeService;
				}
			}
		}
		
		return null;
	}
	
	public static FreeService getIpcamFreeService(List<FreeService> datas){
		if(datas==null){
			return null;
		}else{
			for(FreeService freeService:datas){
				if(ServiceType.IPCAM== freeService.getServiceType()){
					return freeService;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * 获取支持云存服务的ipcam
	 */
	public static List<CloudDeviceInfo> getSuportCloudIpCamDevices(List<CloudDeviceInfo> datas){

		List<CloudDeviceInfo> limitDevices = new ArrayList<CloudDeviceInfo>();

		if(datas!=null){
			for(CloudDeviceInfo devices :datas){
				// Both conditions must hold: the product is a camera and the device reports
				// isSupport.
				if(CloudProductType.CAMERA == devices.getCloudProductType() && devices.isSupport()){
					limitDevices.add(devices);
				}
			}
		}
		return limitDevices;
	}
	
	/**
	 * 获取 一个统一的对象
	 */
	public static List<CloudBindInfo> getCloudBindInfoList(List<CloudDeviceInfo> datas,List<UserCloudInfo> userCloudInfos,ServiceType serviceType){
		List<CloudBindInfo> cloudBindInfos = new ArrayList<CloudBindInfo>(); 
		// Device and user records are paired by index. When userCloudInfos is non-null, it must
		// hold at least as many entries as datas, in the same order; a shorter list throws
		// IndexOutOfBoundsException. With a null list, every entry gets a null user record.
		for(int i=0;i<datas.size();i++){
			CloudDeviceInfo info = datas.get(i);
			if(userCloudInfos!=null){
				UserCloudInfo userCloudInfo = userCloudInfos.get(i);
				CloudBindInfo bindInfo = new CloudBindInfo(info,userCloudInfo);
                bindInfo.serviceType = serviceType;
				cloudBindInfos.add(bindInfo);
			}else{
				CloudBindInfo bindInfo = new CloudBindInfo(info,null);
                bindInfo.serviceType = serviceType;
				cloudBindInfos.add(bindInfo);
			}

		}
		return cloudBindInfos;
	}
	
	public static List<Integer> getDeviceChannels(List<CloudDeviceInfo> datas){
		List<Integer> channels = new ArrayList<Integer>();
		if(datas!=null){
			for(CloudDeviceInfo deviceInfo:datas){
				// Only cameras and doorbells add an entry, so the result can be shorter than the
				// input, and its indices then no longer line up with datas.
				if(CloudProductType.CAMERA == deviceInfo.getCloudProductType()){
					if(DeviceType.IPC ==  deviceInfo.getDeviceType()){
						channels.add(1);
					}else{
						channels.add(0);
					}
				}else if(CloudProductType.DOORBELL ==  deviceInfo.getCloudProductType()){
					channels.add(1);
				}
			}
		}
		return channels;
	}
	
	public static int getDeviceChannels(CloudBindInfo info){
		// Product types other than camera and doorbell keep the default of 1, unlike the list
		// version, which adds nothing for them.
		int channel = 1;
		
		if(CloudProductType.CAMERA == info.cloudProductType){
			if(DeviceType.IPC ==  info.devictType){
				channel = 1;
			}else{
				channel = 0;
			}
		}else if(CloudProductType.DOORBELL ==  info.cloudProductType){
			channel = 1;
		}
		
		return channel;
	}
	
	/**
	 * 获取picture类型的cloudFileEntities
	 */
	public static ArrayList<DBCloudFileEntity> getPicTypeDbFile(List<DBCloudFileEntity> fileEntities){
		// Returns null, not an empty list, when fileEntities is null.
		ArrayList<DBCloudFileEntity> picFestEntities = null;
		if(fileEntities!=null){
			picFestEntities = new ArrayList<DBCloudFileEntity>();
			for(DBCloudFileEntity fileEntity:fileEntities){
				if(StringUtils.isPhotoRes(fileEntity.getCloud_file_name())){
					picFestEntities.add(fileEntity);
				}
			}
		}
		return picFestEntities;
	}
	
	/**
	 * DbCloudFileEntity 转 FileObject
	 */
	public static List<FileObject> parseFileEntity2FileObjects(DBCloudFileEntity dbFileEntity,String fileName,String dir) {
		List<FileObject> objects = new ArrayList<FileObject>();
		// Wraps one entity as a single FileObject that carries its real id under the given name
		// and directory id.
		FileObject file = new FileObject();
		file.setId(dbFileEntity.getReal_id());
		file.setFileName(fileName);
		file.setDirId(dir);
		objects.add(file);
		return objects;
	}
	
	
	public static String getServiceNameByTag(Context context,ServiceType serviceType,String tag){
		if(ServiceType.DOORBELL == serviceType){
			return context.getString(R.string.danaale_cloud_7_24_cloud_recording_for_doorbell);
		}else if(ServiceType.IPCAM == serviceType){
			return context.getString(R.string.danaale_cloud_7_24_cloud_recording_for_camera);
		}else if(ServiceType.PUSH == serviceType){
			return context.getString(R.string.velravik_cloud_service_push);
		}else if(ServiceType.PERSONAL_CLOUD_STORAGE == serviceType){
			return context.getString(R.string.velravik_cloud_stroage_service);
		}
		
		// Service types without a case, and a null type, give an empty string.
		return "";
	}
	
	public static boolean isDredged(List<StatisticalCloudInfo> infos){
		boolean isDredged = false;
		// An empty list gives false, and the loop stops at the first OPEN service.
		for(StatisticalCloudInfo info:infos){
			if(info.getServiceState() == ServiceState.OPEN){
				isDredged = true;
				break;
			}
		}
		return isDredged;
	}
	
	public static List<CloudDeviceInfo> getSuportCloudDoorBellDevices(List<CloudDeviceInfo> datas){

		List<CloudDeviceInfo> limitDevices = new ArrayList<CloudDeviceInfo>();

		if(datas!=null){
			for(CloudDeviceInfo devices :datas){
				if(CloudProductType.DOORBELL == devices.getCloudProductType() && devices.isSupport()){
					limitDevices.add(devices);
				}
			}
		}
		return limitDevices;
	}

	public static LinkedList<UserCloudInfo> getUserCloudInfo(ServiceType serviceType, List<UserCloudInfo> userCloudInfos) {
		LinkedList<UserCloudInfo> linkedList = new LinkedList<UserCloudInfo>();
		if(null == userCloudInfos)
			return linkedList;
		for (UserCloudInfo info : userCloudInfos) {
			// Matching entries are kept in input order.
			if (info.getServiceType() == serviceType) {
				linkedList.add(info);
			}
		}

		return linkedList;
	}
	
	public static String getRecodeTypeStr(ServiceRecordType recordType){
		if(ServiceRecordType.ALERT_RECORD == recordType){
			return VelravikCloudModule.getContext().getString(R.string.velravik_cloud_alert_record);
		}else if(ServiceRecordType.ALWAYS_RECORD == recordType){
			return VelravikCloudModule.getContext().getString(R.string.velravik_cloud_always_record);
		}else if(ServiceRecordType.DOORBELL_RECORD == recordType){
			return VelravikCloudModule.getContext().getString(R.string.velravik_cloud_doorbell_auto);
		}else if(ServiceRecordType.STATELESS == recordType){
			// STATELESS and any unmatched type, including null, give an empty string.
			return "";
		}
		return "";
		
	}
	
}
