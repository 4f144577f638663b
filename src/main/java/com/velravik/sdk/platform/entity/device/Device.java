/*
 * Holds the account-side record of a device. It extends the LAN discovery fields with ownership,
 * sharing, product, feature, location and audio data, and turns that record into a CmdDeviceInfo
 * for opening a connection. setIp and setLocation mirror their values into a LocationBaseInfo that
 * is created on first use, so both views stay in step. getCmdDeviceInfo() caches the
 * video-connection info it builds in mCmdDeviceInfo. The boolean overload switches to an audio
 * connection for devices whose feature set allows it. The two copy constructors build a Device
 * either from another Device or from a bare LanDevice.
 */
package com.velravik.sdk.platform.entity.device;

import android.text.TextUtils;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraint;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.video.sdk.platform.entity.LocationBaseInfo;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.ShareType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.extend.AudioRecordExtendData;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.platform.entity.device.extend.EapilExtendData;
import com.velravik.sdk.romupgrade.RomCheckEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class Device extends LanDevice implements Serializable{
	private static final long serialVersionUID = -4484270148821816959L;
	
	/**
	 * Fallback sample rates, returned only when the matching extend data object has been replaced
	 * by null.
	 */
	private static final int DEFAULT_AUDIO_RECORD_SAMPLE_RATE = 8000;
	private static final int DEFAULT_AUDIO_TRACK_SAMPLE_RATE = 8000;

	/** 是否在线 */
	protected OnlineType onlineType;		
	/**
	 * Cached command info; only getCmdDeviceInfo() stores into it. Whenever it is reused, it
	 * carries the credentials read at the time it was built, not any set later through
	 * setAccessAuth.
	 */
	private CmdDeviceInfo  mCmdDeviceInfo;	

	/** 设备别名 */
	protected String alias;
	/**
	 * Null or empty means the device acts as its own hub; see getHubDeviceId.
	 */
	protected String hubDeviceId;
	
	/** 所属帐号 */
	protected String ownerAccount;
	/** 所属另名 */
	protected String ownerAlias;
	/** 获取方式 */
	protected GetType getType;
	/** 收藏类型 */
	protected CollectionType collectionType;
	/** 是否被分享 */
	protected ShareType shareType;
	
	/** 产品类型码 */
	protected List<ProductType> productTypes;
	/** 产品具体配置 */
	protected String productConfig;
	
	/** 网络配置方式 */
	protected List<NetworkConfigureMethod> networkConfigureMethods;
	/** 设备的特异功能特征标识 */
	protected Set<Feature> features;
	
	/** 缩略图地址 */
	protected List<String> thumbUrl;
	/** 照片地址 */
	protected String photoUrl;

	private boolean isEapilDevice = false;
	/** 鱼眼圆形割切半径 */
	private int mFisheyeCutRadius = 0;
	/** Eapil设备扩展属性   */
	private EapilExtendData mEapilExtendData;
	
	/** 位置基础信息 */	
	protected LocationBaseInfo locationBaseInfo;	
	/** 防护服务状态信息 */	
	protected AssuranceServState servState;

	/** 是否挂起 */
	protected boolean isSuspend;
	
	/** 详细地址 */
	protected String location;
	
	/**
	 * Set and returned as the same reference; the copy constructors leave it null.
	 */
	protected DeviceExtendData extendData;
	
	/**
	 * For each function class, the constraint that applies to each supported control command;
	 * stored and returned as the same map reference.
	 */
	protected HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>>
			constraintHashMap;
	
	protected RomCheckEntity entity;
	
	public boolean isEapilDevice(){
		return isEapilDevice;
	}
	
	/**
	 * These start non-null, so the sample-rate getters read these objects unless a setter or the
	 * Device copy constructor puts null here.
	 */
	private AudioRecordExtendData audioRecordExtendData = new AudioRecordExtendData();
	private AudioTrackExtendData audioTrackExtendData = new AudioTrackExtendData();
	
	/**
	 * Example: after setAudioRecordExtendData(null) this returns 8000; otherwise it returns
	 * whatever rate the extend data holds.
	 */
	public int getAudioRecordSampleRate () {
		if (audioRecordExtendData != null)
			return audioRecordExtendData.getSampleRate();
		return DEFAULT_AUDIO_RECORD_SAMPLE_RATE;
	}
	
	/**
	 * Same rule as getAudioRecordSampleRate, using the track extend data and its own 8000
	 * fallback.
	 */
	public int getAudioTrackSampleRate () {
		if (audioTrackExtendData != null)
			return audioTrackExtendData.getSampleRate();
		return DEFAULT_AUDIO_TRACK_SAMPLE_RATE;
	}
	
	
	public Device(){
		
	}
	
	public String getAlias() {
		return alias;
	}
	
	public String getOwnerAccount() {
		return ownerAccount;
	}
	public String getOwnerAlias() {
		return ownerAlias;
	}
	public GetType getGetType() {
		return getType;
	}
	public OnlineType getOnlineType() {
		return onlineType;
	}
	public CollectionType getCollectionType() {
		return collectionType;
	}
	public ShareType getShareType() {
		return shareType;
	}
	
	public List<ProductType> getProductTypes() {
		return productTypes;
	}
	
	public List<String> getThumbUrls() {
		return thumbUrl;
	}
	
	public String getPhotoUrl() {
		return photoUrl;
	}
	
	public void setSuspend(boolean isSuspend) {
		this.isSuspend = isSuspend;
	}
	
	public LocationBaseInfo getLocationBaseInfo(){
		return locationBaseInfo;
	}

	public AssuranceServState getServState(){
		return servState;
	}
	
	/**
	 * 得到设备该去连接的子设备id
	 */
	public String getSubDeviceId(){
		// Always the device's own id, unlike getHubDeviceId, which may point at a separate hub.
		return deviceId;
	}
	
	public String getHubDeviceId() {
		// Example: with hubDeviceId null or "", a device with id "A" reports "A" as its hub.
		return TextUtils.isEmpty(hubDeviceId) ? deviceId : hubDeviceId;
	}
	
	public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods(){
		return networkConfigureMethods;
	}

	/**
	 * Credentials read by the getCmdDeviceInfo overloads; a null or empty userId makes them ignore
	 * password and send "admin" for both name and password.
	 */
	public void setAccessAuth(String userId, String password) {
		this.userId = userId;
		this.password = password;
	}
	
	public void setOnlineType(OnlineType onlineType) {
		this.onlineType = onlineType;
	}
	public void setGetType(GetType getType) {
		this.getType = getType;
	}
	public void setCollectionType(CollectionType collectionType) {
		this.collectionType = collectionType;
	}
	public void setShareType(ShareType shareType) {
		this.shareType = shareType;
	}
	
	public void setOwnerAccount(String ownerAccount) {
		this.ownerAccount = ownerAccount;
	}
	public void setOwnerAlias(String ownerAlias) {
		this.ownerAlias = ownerAlias;
	}
	
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setServState(AssuranceServState servState) {
		this.servState = servState;
	}
	

	/**
	 * Besides the LAN field, the ip is written into locationBaseInfo, so getLocationBaseInfo
	 * reflects the latest address.
	 */
	@Override
	public void setIp(String ip) {
		super.setIp(ip);

		if (locationBaseInfo == null) {
			locationBaseInfo = new LocationBaseInfo();
			locationBaseInfo.setIpAddress(ip);
		} else {
			locationBaseInfo.setIpAddress(ip);
		}
	}
	
	public String getLocation() {
		return location;
	}
	
	public void setLocation(String location){
		this.location = location;
		
		// Keeps locationBaseInfo's location in step with the plain location string, creating the
		// holder on first use.
		if (locationBaseInfo == null) {
			locationBaseInfo = new LocationBaseInfo();
			locationBaseInfo.setLocation(location);
		} else {
			locationBaseInfo.setLocation(location);
		}
	}

	
	public void setHubDeviceId(String hubDeviceId) {
		this.hubDeviceId = hubDeviceId;
	}

	public void setProductTypes(List<ProductType> productTypes) {
		this.productTypes = productTypes;
	}

	public void setProductConfig(String productConfig) {
		this.productConfig = productConfig;
	}

	public String getProductConfig() {
		return productConfig;
	}

	public void setAlias(String alias)
	{
		this.alias = alias;
	}
	public void setFeatures(Set<Feature> features){
		this.features = features;
	}
	
	public Set<Feature> getFeatures(){
		return this.features;
	}

	public void setThumbUrl(List<String> thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
	
	public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> networkConfigureMethods){
		this.networkConfigureMethods = networkConfigureMethods;
	}
	
	
	public CmdDeviceInfo getCmdDeviceInfo () {
		// Reuses the cache only when its connect way equals the video magic name. In every other
		// case, including an empty cache, it builds fresh IPC video info with the current
		// credentials and caches that.
		if (mCmdDeviceInfo != null && mCmdDeviceInfo.getConnectWay().equals(ConnectWay.VIDEO.getMagicName())) {
			return mCmdDeviceInfo;
		}
		mCmdDeviceInfo = getCmdDeviceInfo(DeviceType.IPC);
		return mCmdDeviceInfo;
	}
	
	public CmdDeviceInfo getCmdDeviceInfo (boolean useTransMission) {
		// Takes the audio path only when useTransMission is true and features is set, lacks
		// SINGLE_CONN and contains TRANSMISSION_ADV. Example: {TRANSMISSION_ADV} gives audio,
		// while {TRANSMISSION_ADV, SINGLE_CONN} falls back to video.
		if (features != null && useTransMission) {
			if (!features.contains(Feature.SINGLE_CONN) && features.contains(Feature.TRANSMISSION_ADV)) {
				if (mCmdDeviceInfo != null && mCmdDeviceInfo.getConnectWay().equals(ConnectWay.AUDIO.getMagicName())) {
					return mCmdDeviceInfo;
				}
				// Audio info built here is returned without being stored in mCmdDeviceInfo.
				return getCmdDeviceInfo(DeviceType.IPC, ConnectWay.AUDIO);
			}
		}
		return getCmdDeviceInfo();
	}
	
	public Device(Device copy) {
		// The copy shares the source's product list, configure-method list, feature set and audio
		// extend data objects, so changes made inside those objects show in both devices. Fields
		// not assigned here keep their defaults, for example userId, password, photo and thumbnail
		// urls, product config and eapil data.
		this.deviceId = copy.getDeviceId();
		this.alias = copy.getAlias();
		this.sn = copy.getSn();
		this.deviceType = copy.getDeviceType();	
		this.channelNum = copy.getChannelNum();
		this.location = copy.getLocation();
		this.ip = copy.getIp();
		// In a freshly constructed object locationBaseInfo is still null, so the first branch runs
		// and builds it from the copied location and ip.
		if (locationBaseInfo == null) {
			locationBaseInfo = new LocationBaseInfo(location,ip);
		} else {
			locationBaseInfo.setLocation(location);
			locationBaseInfo.setIpAddress(ip);
		}
		
		this.ownerAccount = copy.getOwnerAccount();
		this.ownerAlias = copy.getOwnerAlias();
		this.getType = copy.getGetType();
		this.onlineType = copy.getOnlineType();
		this.collectionType = copy.getCollectionType();
		this.shareType = copy.getShareType();
		this.productTypes = copy.getProductTypes();
		this.networkConfigureMethods = copy.getSupportNetworkConfigureMethods();
		this.features = copy.getFeatures();
		this.apiVersion = copy.getApiVersion();
		this.netmask = copy.getNetmask();
		this.p2pPort = copy.getP2pPort();
		// Read through getHubDeviceId, so a source without a hub id gives the copy its deviceId as
		// an explicit hub id.
		this.hubDeviceId = copy.getHubDeviceId();
		this.audioTrackExtendData = copy.getAudioTrackExtendData();
		this.audioRecordExtendData = copy.getAudioRecordExtendData();
		
	}
	
	public CmdDeviceInfo getCmdDeviceInfo (DeviceType deviceType) {
		CmdDeviceInfo deviceInfo = new CmdDeviceInfo();
		deviceInfo.setDevice_id(getDeviceId());
		// When userId is null or empty, both name and password become "admin". Otherwise the
		// stored password is passed as is. The connect way here is always VIDEO.
		deviceInfo.setDevice_name(TextUtils.isEmpty(userId) ? "admin" : userId);
		deviceInfo.setDevice_pass(TextUtils.isEmpty(userId) ? "admin" : password);
		deviceInfo.setDevice_type(deviceType);
		deviceInfo.setLive_type(LiveType.NORMAL);
		deviceInfo.setConnectWay(ConnectWay.VIDEO);
		
		return deviceInfo;
	}
	
	public CmdDeviceInfo getCmdDeviceInfo (DeviceType deviceType, ConnectWay connectWay) {
		// Same fields as the single-argument form, except that the caller picks the connect way.
		CmdDeviceInfo deviceInfo = new CmdDeviceInfo();
		deviceInfo.setDevice_id(getDeviceId());
		deviceInfo.setDevice_name(TextUtils.isEmpty(userId) ? "admin" : userId);
		deviceInfo.setDevice_pass(TextUtils.isEmpty(userId) ? "admin" : password);
		deviceInfo.setDevice_type(deviceType);
		deviceInfo.setLive_type(LiveType.NORMAL);
		deviceInfo.setConnectWay(connectWay);
		
		return deviceInfo;
	}
	
	public EapilExtendData getEapilExtendData() {
		return mEapilExtendData;
	}
	
	public void setEapilExtendData(EapilExtendData eapilExtendData) {
		mEapilExtendData = eapilExtendData;
	}
	
	/**
	 * 由LanDevice创建设备
	 * @param device 局域网发现的设备
	 */
	public Device(LanDevice device) {
		// userId and password of the LAN device are not copied, so command info built from this
		// object uses the "admin" fallback until setAccessAuth is called.
		this.deviceId = device.getDeviceId();
		this.sn = device.getSn();
		this.deviceType = device.getDeviceType();
		this.channelNum = device.getChannelNum();
		this.ip = device.getIp();
		// Always null in a new object, so the first branch creates the holder with the discovered
		// ip.
		if (locationBaseInfo == null) {
			locationBaseInfo = new LocationBaseInfo();
			locationBaseInfo.setIpAddress(ip);
		} else {
			locationBaseInfo.setIpAddress(ip);
		}
		this.apiVersion = device.getApiVersion();
		this.netmask = device.getNetmask();
		this.p2pPort = device.getP2pPort();
		
		// Defaults for a freshly discovered device: the alias shows the id, and the device is
		// treated as online, not collected and not shared.
		this.alias = deviceId;
		this.onlineType= OnlineType.ONLINE;
		this.collectionType = CollectionType.NOT_COLLECT;
		this.shareType = ShareType.NONE;
	}

	/**
	 * 返回鱼眼设备的圆形割切半径
	 *
	 * @return 圆形割切半径
	 */
	public int getFisheyeCutRadius() {
		// 0 until setFisheyeCutRadius is called; the copy constructors do not carry it over.
		return mFisheyeCutRadius;
	}

	/**
	 * 设置鱼眼设备的圆形割切半径
	 *
	 * @param cutRadius 圆形割切半径
	 */
	public void setFisheyeCutRadius(int cutRadius) {
		mFisheyeCutRadius = cutRadius;
	}

	public DeviceExtendData getExtendData() {
		return extendData;
	}

	public void setExtendData(DeviceExtendData extendData) {
		this.extendData = extendData;
	}

	public HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> getConstraintHashMap() {
		return constraintHashMap;
	}

	public void setConstraintHashMap(HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint> > constraintHashMap) {
		this.constraintHashMap = constraintHashMap;
	}
	
	public RomCheckEntity getRomInfo() {
		return entity;
	}
	
	public void setRomInfo(RomCheckEntity romInfo) {
		this.entity = romInfo;
	}

	public AudioRecordExtendData getAudioRecordExtendData() {
		return audioRecordExtendData;
	}

	public void setAudioRecordExtendData(AudioRecordExtendData audioRecordExtendData) {
		this.audioRecordExtendData = audioRecordExtendData;
	}
	
	public AudioTrackExtendData getAudioTrackExtendData() {
		return audioTrackExtendData;
	}
	
	public void setAudioTrackExtendData(AudioTrackExtendData audioTrackExtendData) {
		this.audioTrackExtendData = audioTrackExtendData;
	}
}
