/*
 * Downloads a firmware file over HTTP for one device, checks it against an MD5 and records the
 * file and the device's upgrade status through FirmUpgradeDao. run goes ahead only when the stored
 * status is 1 and moves it to 2. It then skips the download when a stored record for the same url
 * and md5 points to a file that FirmUtil still accepts. Otherwise prepareFiles clears the target
 * path and creates its directory, and download streams the response to mFilePath. Failures set
 * status 4, and most of them also remove the partial file through downloadError.
 */
package com.velravik.firmupgrade.upgrader.Phone2Dev.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.db.FirmwaveFileEntity;
import com.velravik.firmupgrade.util.FirmUtil;
import com.velravik.oss.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadRunnable implements Runnable {
    private String mUrl;
    private String mMd5;
    private String mFileDir;
    private String mFilePath;
    private Context mContext;
    private String mDevId;
    private String mFileName;

    public DownloadRunnable(Context context, String devId, String url, String md5, String fileName) {
        mUrl = url;
        mMd5 = md5;
        mContext = context;
        mDevId = devId;
        mFileName = fileName;
        mFileDir = FirmUtil.generateFirmFileDir();
        mFilePath = FirmUtil.generateFirmFilePath(mFileName);
        LogUtil.d("dwj", "DownloadRunnable: mUrl = " + mUrl + "; md5 = " + mMd5 +
                "; filePath = " + mFilePath);
    }


    @Override
    public void run() {
        // Any status other than 1 ends the run with no status change and no file work.
        int status = FirmUpgradeDao.getDevUpgradeStatus(mContext, mDevId);
        if (status != 1) {
            return;
        }
        // The status is read again: if it is not 2, status 2 is written with the current time as
        // its time; if it already is 2, the time from getDevUpgradeTime is written back so it is
        // not reset.
        if (FirmUpgradeDao.getDevUpgradeStatus(mContext, mDevId) != 2) {
            //表中记录的是还未更新升级状态的表示为第一次开始下载升级固件
            FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId,
                    2, System.currentTimeMillis());
        } else {
            //表中记录的是已经在下载中则沿用上次记录的时间
            long lastDownEventTime = FirmUpgradeDao.getDevUpgradeTime(mContext, mDevId);
            FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId,
                    2, lastDownEventTime);
        }

        // Without both a url and an md5 there is nothing to fetch or verify, so status 4 is set at
        // once; when checkFile accepts an earlier file, nothing more happens and the status stays
        // 2.
        if (!TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(mMd5)) {
            if (!checkFile(mUrl, mMd5)) {
                prepareFiles(mFilePath, mFileDir);
                download(mFilePath, mUrl, mMd5);
            }
        } else {
            FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId,
                    4, System.currentTimeMillis());
        }
    }

    /**
     * Gives true only when a record exists for this exact url and md5 and FirmUtil confirms that
     * the file at its path exists and matches md5; a missing record or a null path gives false.
     */
    private boolean checkFile(String url, String md5) {
        boolean isCorrectFile = false;
        FirmwaveFileEntity firmwaveFileEntity = FirmUpgradeDao.queryFirmwaveFile(mContext, url,
                md5);
        if (firmwaveFileEntity != null) {
            String filePath = firmwaveFileEntity.filePath;
            if (filePath != null) {
                isCorrectFile = FirmUtil.checkFileIfExistAndCorrect(filePath, md5);
            }
        }
        return isCorrectFile;
    }

    private void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Removes any leftover file so the download starts from an empty file, then creates the
     * directories so FileOutputStream can open the path.
     */
    private void prepareFiles(String filePath, String fileDir) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

        File dir = new File(fileDir);
        if (!file.exists()) {
            dir.mkdirs();
        }
    }

    private void download(String filePath, String url, String md5) {
        FileOutputStream fos = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {

            // The output file is opened before connecting, so a missing directory raises
            // FileNotFoundException and goes through downloadError.
            fos = new FileOutputStream(filePath);
            conn = (HttpURLConnection) new URL(url).openConnection();

            conn.connect();
            if (conn.getResponseCode() == 200) {
                LogUtil.d("dwj", "startDownloading");
                int fileLength = conn.getContentLength();
                is = conn.getInputStream();
                byte[] data = new byte[1024];

                int currentDownloadLength = 0;
                int byteOfRead = 0;
                // Copies the body in 1024-byte chunks and counts the bytes: a 2500-byte body is
                // read as 1024, 1024 and 452, so currentDownloadLength ends at 2500.
                while ((byteOfRead = is.read(data)) != -1) {
                    fos.write(data, 0, byteOfRead);
                    currentDownloadLength += byteOfRead;
                }
                LogUtil.d("dwj", "downloading success");
                // getContentLength gives -1 when no length is known, which skips the size check;
                // with fileLength 2500 and only 2400 bytes read, downloadError runs.
                if (fileLength < 0 || currentDownloadLength == fileLength) {
                    // Only a file that exists and matches md5 is stored with updateFirmFile, the
                    // record that checkFile looks up by url and md5; a hash mismatch deletes the
                    // file and sets 4.
                    if (FirmUtil.checkIfExist(filePath) && FirmUtil.checkFileMd5(filePath, md5)) {
                        FirmUpgradeDao.updateFirmFile(mContext, mUrl, mMd5, mFileName, mFilePath);
                        //若已处于该状态则保留原有的状态时间
                        if (FirmUpgradeDao.getDevUpgradeStatus(mContext, mDevId) != 2) {
                            FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId,
                                    2,
                                    System.currentTimeMillis());
                        } else {
                            FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId,
                                    2,
                                    FirmUpgradeDao.getDevUpgradeTime(mContext, mDevId));
                        }
                    } else {
                        deleteFile(filePath);
                        FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId,
                                4, System.currentTimeMillis());
                    }
                } else {
                    downloadError();
                }
            } else {
                // A response other than 200 sets status 4 directly, without removing the file
                // opened above.
                FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId,
                        4, System.currentTimeMillis());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            downloadError();

        } catch (MalformedURLException e) {
            e.printStackTrace();
            downloadError();

        } catch (IOException e) {
            e.printStackTrace();
            downloadError();
        } finally {
            // Runs on every path: the connection is released, then each stream is closed in its
            // own try, so a failed close of one still closes the other.
            if (conn != null) {
                conn.disconnect();
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shared by every exception path in download and by a length mismatch: clears the partial file at mFilePath and sets
     * status 4.
     */
    private void downloadError() {
        deleteFile(mFilePath);
        FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId,
                4, System.currentTimeMillis());
    }
}
