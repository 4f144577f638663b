/*
 * Sends an already downloaded firmware file from the phone to a device through the SDK upgrade
 * manager and sets status 4 in FirmUpgradeDao when any step fails. run needs status 2 and a
 * firmware record for the url and md5, and it passes that record's filePath to create with
 * UpgradeType.LOCAL. The same object is registered as progress and failure listener, so the flow
 * goes on in onProgress. Once currentSize reaches totalSize it asks for confirmation, and the
 * returned errorNo decides whether the status stays or becomes 4. mUpgrade is shared by run and
 * the callbacks, and each error handler destroys it.
 */
package com.velravik.firmupgrade.upgrader.Phone2Dev.runnable;

import android.content.Context;
import android.util.Log;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.db.FirmwaveFileEntity;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.UpgradeType;
import com.velravik.sdk.device.upgrade.OnProgressListener;
import com.velravik.sdk.device.upgrade.OnUpgradeFailedListener;
import com.velravik.sdk.device.upgrade.Upgrade;
import com.velravik.sdk.device.upgrade.UpgradeManger;
import com.velravik.oss.util.LogUtil;

import java.util.concurrent.CountDownLatch;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class UpgradeRunnable implements Runnable, OnProgressListener, OnUpgradeFailedListener {

    private static final String TAG = UpgradeRunnable.class.getSimpleName();
    private Context mContext;
    private String mDevId;
    private String mMd5;
    private String mUrl;
    private String mRomVersion;
    private Upgrade mUpgrade;
    private UpgradeManger mManger;

    private CountDownLatch mUploadFileLatch;

    /**
     * Optional listener set through setOnProgressCallback; onProgress forwards each report to it
     * when it is not null.
     */
    private OnProgressListener mProgressCallback;

    public UpgradeRunnable(Context context, String devId, String romVersion, String md5, String url) {
        mContext = context;
        mDevId = devId;
        mMd5 = md5;
        mUrl = url;
        mRomVersion = romVersion;
    }


    @Override
    public void run() {
        // Only status 2, which DownloadRunnable keeps after a successful download, lets the
        // transfer start; anything else logs and returns without changing the status.
        if (FirmUpgradeDao.getDevUpgradeStatus(mContext, mDevId) != 2) {
            Log.e("CHECKROM","手机到设备升级 ------升级状态 !=UPGRADING");
            return;
        }
        // Uses the same url and md5 lookup as DownloadRunnable.checkFile; with no record there is
        // no file to send.
        FirmwaveFileEntity firmwaveFileEntity = FirmUpgradeDao.queryFirmwaveFile(mContext, mUrl, mMd5);
        if (firmwaveFileEntity == null) {
            Log.e("CHECKROM","手机到设备升级 ------can't find firmwave file");
            return;
        }
        mManger = SdkManager.get().command().upgradeManager();
        // flatMap registers this object as failure and progress listener and stores the Upgrade in
        // mUpgrade before start, so the callbacks can reach it during the transfer.
        mManger.create(mDevId, mRomVersion, UpgradeType.LOCAL, firmwaveFileEntity.filePath)
                .flatMap(new Func1<Upgrade, Observable<Upgrade>>() {
                    @Override
                    public Observable<Upgrade> call(Upgrade upgrade) {
                        upgrade.setOnUpgradeFailedListener(UpgradeRunnable.this);
                        upgrade.setOnProgressListener(UpgradeRunnable.this);
                        mUpgrade = upgrade;
                        return upgrade.start();
                    }
                })
                .subscribe(new Subscriber<Upgrade>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from create or start destroys the Upgrade if flatMap had
                        // already stored one, then sets status 4.
                        if (mUpgrade != null) {
                            mUpgrade.destroy();
                        }
                        FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId,
                                4,
                                System.currentTimeMillis());
                        Log.e("CHECKROM","手机到设备升级 ------传输固件失败  Throwable:"+e.getMessage());


                    }

                    @Override
                    public void onNext(Upgrade upgrade) {
                        Log.e("CHECKROM","手机到设备升级 ------传输固件成功");
                    }
                });
    }

    /**
     * Failure callback from the Upgrade: it releases the Upgrade and sets status 4, as the error
     * handlers in run and onProgress do.
     */
    @Override
    public void onFailed() {
        LogUtil.e(TAG, "onFailed callback ");
        if (mUpgrade != null) {
            mUpgrade.destroy();
        }
        FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId,
                4, System.currentTimeMillis());
    }


    public void setOnProgressCallback(OnProgressListener progressCallback) {
        mProgressCallback = progressCallback;
    }


    /**
     * Treats currentSize >= totalSize as the end of the transfer and then calls confirmUpgrade:
     * with totalSize 4096, currentSize 4096 triggers confirmation and 4000 does not.
     */
    @Override
    public void onProgress(long totalSize, long currentSize) {
        if (mProgressCallback != null) {
            mProgressCallback.onProgress(totalSize, currentSize);
        }
        Log.e("CHECKROM","手机到设备升级 ------手机传输固件至设备 传输进度 正在传输  "+totalSize+"totalSize : "+currentSize);
        if (currentSize >= totalSize) {
            if (mUpgrade != null) {
                mUpgrade.confirmUpgrade()
                        .subscribe(new Subscriber<Upgrade>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed confirmation releases the Upgrade and sets status 4.
                                if (mUpgrade != null) {
                                    mUpgrade.destroy();
                                }
                                FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId,
                                        4,
                                        System.currentTimeMillis());

                            }

                            @Override
                            public void onNext(Upgrade upgrade) {
                                int result = upgrade.getErrorNo();
                                // errorNo 0 and 3001 are both taken as success and leave the
                                // status as it is; any other code sets status 4, and the Upgrade
                                // is destroyed in both cases.
                                if (result == 0 || result == 3001) {
                                    //success
                                } else {

                                    FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId,
                                            4,
                                            System.currentTimeMillis());
                                }
                                if (mUpgrade != null) {
                                    mUpgrade.destroy();
                                }

                            }
                        });
            }
            Log.e("CHECKROM","手机到设备升级 ------手机传输固件至设备 传输进度 完成 "+totalSize+"totalSize : "+currentSize);
        }
    }
}
