/*
 * Stores and reads per-device firmware status for an account, on top of the SQLite entity classes.
 * Saving first resolves or creates the account row. It then optionally records the download file
 * rows and records the current and newest firmware rows. Last, it writes one status row keyed by
 * account uid, device id and firmware type, which points at those firmware ids. The query methods
 * walk the same chain back (uid, status rows, firmware rows and, for upgrade type 3, the file row)
 * to rebuild DevFirmwaveInfo objects, while the remaining helpers pass straight through to the
 * file and upgrade-state entities.
 */
package com.velravik.firmupgrade.dao;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.firmupgrade.db.DevFwStatusEntity;
import com.velravik.firmupgrade.db.FirmwaveFileEntity;
import com.velravik.firmupgrade.db.FirmwaveInfoEntity;
import com.velravik.firmupgrade.db.UpgradeEntity;
import com.velravik.firmupgrade.db.UserEntity;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.oss.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirmUpgradeDao {

    public static final String TAG = FirmUpgradeDao.class.getSimpleName();

    /**
     * Order matters here: the uid and the file and firmware ids must exist before the status row
     * is built, because that row keeps only their integer ids. With saveFile false both file ids
     * stay null, so the firmware rows are looked up or stored with no file link.
     */
    public static void saveDevFirmwaveInfo(Context context, String account, DevFirmwaveInfo
            devFirmwaveInfo, boolean saveFile) {
        UserEntity user = new UserEntity(account);

        int uid = user.getUid(context);
        // A uid of -1 is treated as an account not yet stored, so the account is saved and its uid
        // read back, giving the status row a real key.
        if (uid == -1) {
            //未保存时保存
            user.save(context);
            uid = user.getUid(context);
        }
        LogUtil.d("firmwave", "dao uid = " + uid);

        String currentFileId = null, newestFileId = null;
        if (saveFile) {
            currentFileId = saveFileInfo(context, devFirmwaveInfo.currentFirmwaveInfo);
            newestFileId = saveFileInfo(context, devFirmwaveInfo.newestFirmwaveInfo);
        }

        LogUtil.d("dwj", "check and save info");
        // For a null firmware info, saveFirmwave returns -1, and that -1 is what ends up stored as
        // the firmware id.
        int currentFwId = saveFirmwave(context, devFirmwaveInfo.currentFirmwaveInfo, currentFileId);
        LogUtil.d("dwj", "currentFwId = " + currentFwId);
        int newestFwId = saveFirmwave(context, devFirmwaveInfo.newestFirmwaveInfo, newestFileId);
        LogUtil.d("dwj", "newestFwId = " + newestFwId);

        DevFwStatusEntity devFwStatusEntity = new DevFwStatusEntity();
        devFwStatusEntity.deviceId = devFirmwaveInfo.getDeviceId();
        devFwStatusEntity.currentFwId = currentFwId;
        devFwStatusEntity.newestFwId = newestFwId;
        devFwStatusEntity.uid = uid;
        devFwStatusEntity.hasNewVersion = devFirmwaveInfo.isNeedUpgrade();
        devFwStatusEntity.type = devFirmwaveInfo.currentFirmwaveInfo.getFwType();
        devFwStatusEntity.gradeType = devFirmwaveInfo.getUpgradeType();

        // The existence check uses the same three keys that DevFwStatusEntity.update matches on,
        // so a status row that is already there is rewritten in place instead of being inserted a
        // second time.
        DevFwStatusEntity oldEntity = DevFwStatusEntity.queryStatusByDevIdAndType(context, uid
                , devFirmwaveInfo.getDeviceId(), devFirmwaveInfo.getCurrentFirmwaveInfo()
                        .getFwType());
        if (oldEntity != null) {
            devFwStatusEntity.update(context);
        } else {
            devFwStatusEntity.save(context);
        }
    }

    /**
     * Returns null when the account has no uid or no status row matches the type. Otherwise the
     * current or newest firmware is left unset whenever its stored id finds no firmware row.
     */
    public static DevFirmwaveInfo queryDevFirmwaveInfoByType(Context context, String account, String
            deviceId, int type) {
        UserEntity userDevice = new UserEntity(account);

        int uid = userDevice.getUid(context);

        if (uid == -1) {
            return null;
        }
        DevFwStatusEntity statusEntity = DevFwStatusEntity.queryStatusByDevIdAndType(context,
                uid, deviceId, type);
        if (statusEntity == null) return null;
        DevFirmwaveInfo info = new DevFirmwaveInfo();
        info.setDeviceId(deviceId);
        info.setUpgradeType(statusEntity.gradeType);
        info.setNeedUpgrade(statusEntity.hasNewVersion);

        FirmwaveInfoEntity currentFw = new FirmwaveInfoEntity().queryFirmwave(context,
                statusEntity.currentFwId);
        if (currentFw != null) {
            info.setCurrentFirmwaveInfo(warpToFirmwaveInfo(context, statusEntity.gradeType, currentFw));
        }

        FirmwaveInfoEntity newestFw = new FirmwaveInfoEntity().queryFirmwave(context, statusEntity.newestFwId);
        if (newestFw != null) {
            info.setNewestFirmwaveInfo(warpToFirmwaveInfo(context, statusEntity.gradeType, newestFw));
        }
        return info;
    }

    /**
     * Builds one DevFirmwaveInfo per status row of the device, that is, one per stored firmware
     * type. Returns null for an unknown account; a known account with no rows gets an empty list,
     * because queryStatusByDevId returns a fresh list.
     */
    public static List<DevFirmwaveInfo> queryDevFirmwaveInfos(Context context, String account, String deviceId) {
        UserEntity userDevice = new UserEntity(account);

        int uid = userDevice.getUid(context);

        if (uid == -1) {
            return null;
        }
        List<DevFwStatusEntity> statusEntities = new DevFwStatusEntity().queryStatusByDevId(context, uid, deviceId);

        if (statusEntities == null) {
            return null;
        }

        List<DevFirmwaveInfo> devFirmwaveInfos = new ArrayList<>();
        for (DevFwStatusEntity statusEntity : statusEntities) {
            DevFirmwaveInfo info = new DevFirmwaveInfo();
            info.setDeviceId(deviceId);
            info.setUpgradeType(statusEntity.gradeType);
            info.setNeedUpgrade(statusEntity.hasNewVersion);
            LogUtil.d("dwj", "queryFirmwave current ");
            FirmwaveInfoEntity currentFw = new FirmwaveInfoEntity().queryFirmwave(context, statusEntity.currentFwId);
            if (currentFw != null) {
                info.setCurrentFirmwaveInfo(warpToFirmwaveInfo(context, statusEntity.gradeType, currentFw));
            }
            LogUtil.d("dwj", "queryFirmwave newest ");
            FirmwaveInfoEntity newestFw = new FirmwaveInfoEntity().queryFirmwave(context, statusEntity.newestFwId);
            if (newestFw != null) {
                info.setNewestFirmwaveInfo(warpToFirmwaveInfo(context, statusEntity.gradeType, newestFw));
            }
            devFirmwaveInfos.add(info);
        }

        return devFirmwaveInfos;
    }

    /**
     * Turns a stored firmware row back into FirmwaveInfo. The grade type passed in comes from the
     * status row, not from the firmware row itself.
     */
    private static FirmwaveInfo warpToFirmwaveInfo(Context context, int gradeType, FirmwaveInfoEntity fw) {
        FirmwaveInfo rsult = new FirmwaveInfo();
        rsult.setRomVersion(fw.version);
        rsult.setRomChangeLog(fw.changeLog);
        rsult.setFwType(fw.type);

        // File details are only attached for upgrade type 3
        if (3 == gradeType && null != fw.fileId) {
            FirmwaveFileEntity fileEntity = new FirmwaveFileEntity().queryFirmwaveFileById(context, fw.fileId);
            // A file id that matches no file row leaves path, MD5 and URL unset instead of
            // failing.
            if (fileEntity != null) {
                rsult.setFilePath(fileEntity.filePath);
                rsult.setRomMd5(fileEntity.md5);
                rsult.setRomUrl(fileEntity.url);

                LogUtil.d("dwj", "warpToFirmwaveInfo fileId  = " + fw.fileId + ";md5 = " + rsult.getRomMd5() + "; url = " +
                        rsult.getRomUrl());
            }
        }
        return rsult;
    }

    /**
     * Reuses the file row found for this URL and MD5 pair. Only when the lookup finds nothing is a
     * new row saved under a random UUID, and the id is then read back through the same URL and MD5
     * lookup.
     */
    private static String saveFileInfo(Context context, FirmwaveInfo firmwaveInfo) {
        String fileId = FirmwaveFileEntity.getFid(context, firmwaveInfo.getRomUrl(), firmwaveInfo
                .getRomMd5());
        if (TextUtils.isEmpty(fileId)) {
            FirmwaveFileEntity fileEntity = new FirmwaveFileEntity();
            fileEntity.url = firmwaveInfo.getRomUrl();
            fileEntity.md5 = firmwaveInfo.getRomMd5();
            fileEntity.filePath = firmwaveInfo.getFilePath();
            fileEntity.id = UUID.randomUUID().toString();
            fileEntity.save(context);
            fileId = FirmwaveFileEntity.getFid(context, fileEntity.url, fileEntity.md5);
            Log.d("dwj", "save nest file info: fid = " + fileId + ", url = " + fileEntity.url +
                    "; md5 = " + fileEntity.md5);
        }

        return fileId;
    }

    /**
     * Deduplicates firmware rows: getFirmId is first asked for an existing id for this entity, and
     * a new row is saved only when it reports -1, after which the id is read again. Null input
     * returns -1 without touching the database.
     */
    private static int saveFirmwave(Context context, FirmwaveInfo firmwaveInfo, String fileId) {
        if (firmwaveInfo == null) return -1;
        FirmwaveInfoEntity fwEntity = new FirmwaveInfoEntity();
        fwEntity.fileId = fileId;
        fwEntity.changeLog = firmwaveInfo.romChangeLog;
        fwEntity.version = firmwaveInfo.romVersion;
        fwEntity.type = firmwaveInfo.fwType;
        int fwId = fwEntity.getFirmId(context);
        if (fwId == -1) {
            fwEntity.save(context);
            fwId = fwEntity.getFirmId(context);
        }
        return fwId;
    }


    public static FirmwaveFileEntity queryFirmwaveFile(Context context, String url, String md5) {
        return FirmwaveFileEntity.queryFirmwaveFile(context, url, md5);
    }


    /**
     * Hands the URL and MD5 pair, the new path and the new file id to FirmwaveFileEntity and
     * returns its long result unchanged.
     */
    public static long updateFirmFile(Context context, String url, String md5, String filePath,
                                      String newFileId) {

       return FirmwaveFileEntity.updateFirmFileInfo(context, url, md5, filePath, newFileId);
    }


    /**
     * Tries an insert first; a -1 result from save is taken to mean the row could not be inserted,
     * so the same values are written with update instead.
     */
    public static void updateDevUpgradeStatus(Context context, String deviceId, int state, long
            upgradeTime) {
        UpgradeEntity upgradeEntity = new UpgradeEntity(deviceId, state, upgradeTime);
        long effect = upgradeEntity.save(context);
        if (effect == -1){
            upgradeEntity.update(context);
        }

    }

    public static int getDevUpgradeStatus(Context context, String deviceId) {
        UpgradeEntity upgradeEntity = new UpgradeEntity();
        return upgradeEntity.getUpgradeState(context, deviceId);
    }

    public static long getDevUpgradeTime(Context context, String deviceId) {
        return UpgradeEntity.getUpgradeTime(context, deviceId);
    }

    /**
     * Batch form of getDevUpgradeStatus that returns the map UpgradeEntity builds for the given
     * device ids.
     */
    public static Map<String, Integer> getDevsUpgradeStatus(Context context, List<String>
            deviceIds) {
        return UpgradeEntity.getDevsUpgradestates(context, deviceIds);
    }

}
