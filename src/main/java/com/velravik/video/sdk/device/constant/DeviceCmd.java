/*
 * Lists device command kinds as plain constants with no codes, fields or methods, so each is known
 * only by its name and ordinal. The blank-line grouping is only visual. Adding or moving a
 * constant changes the ordinal of every constant after it, which matters to any caller that stores
 * or compares ordinals or relies on the order of values().
 */
package com.velravik.video.sdk.device.constant;

public enum DeviceCmd {

    searchLanDevice,
    searchSpecialLanDevice,

    connect,
    liveConnect,
    destory,

    setChannel,
    setChannelAdv,
    startLiveVideo,
    stopLiveVideo,
    startLiveAudio,
    stopLiveAudio,
    startTalkBack,
    stopTalkBack,
    setVideoQuality,
    getDeviceDetails,
    ptzCtrl,
    apModeSetNetworkBroadcast,
    apModeSetNetwork,

    getWifiInfo,
    setWifiInfo,
    getWifiList,
    getAlarmInfo,
    setAlarmInfo,
    getColorInfo,
    setColorInfo,
    getOrientation,
    setOrientation,
    getNetInfo,
    setNetInfo,
    getPowerFrequency,
    setPowerFrequency,
    getTimeInfo,
    setTimeInfo,
    factoryReset,
    reboot,
    formatSdcard,
    setRecordPlan,
    getRecordPlan,

    getRecordList,

    recordPlayByRtsp,
    recordPlayByVideoRaw,
    recordStop,
    recordAction,
    recordSetRate,

    notifyRomUpdate,
    notifyNoticeChange,

    getOsdInfo,
    setOsdInfo,
    getChannelName,
    setChannelName,
    getDanaNvrChannels,
    getDanaNvrChannelInfo,
    setDanaNvrChannelInfo,
    addDanaNvrChannels,
    deleteDanaNvrChannels,

    smartHomeMakePair,
    smartHomeSetSensorName,
    smartHomeSetEvent,
    smartHomeDelPair,
    ringSetMotionDetect,
    ringGetMotionDetect,
    ringSetMotionDetectTimePlan,
    ringGetMotionDetectTimePlan,
    sendData,

    setBcInfo,
    getBcInfo,

    getIrregularLayoutInfo,

    // 设置视频质量
    requestVideoQuality,

    // 镜头的变焦
    zoomCtrl,

    // 镜头的焦距调整
    focusCtrl,
    /**
     * Last constant, so new commands added after it leave every earlier ordinal unchanged.
     */
    getSdcardStatus,

}
