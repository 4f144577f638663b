/*
 * Wraps one static SqlHelper behind class-synchronized static methods, so local cloud-file,
 * transport and payment records are read and written through one entry point. init must run first,
 * because every other method dereferences the shared helper. insertFileList syncs a listing: it
 * inserts, refreshes or updates each server entry, then prunes that directory. Uploads and
 * downloads tie a file row to a transport row through the file's local id. The two castFileType
 * methods convert between the FileObjectType enum and the integer stored in file rows, and
 * FileEntity2FileObject uses them to turn a row back into a FileObject.
 */
package com.velravik.cloud.database.util;

import android.content.Context;

import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.database.DBCloudTransportEntity;
import com.velravik.cloud.database.DBPaymentEntity;
import com.velravik.cloud.database.SqlHelper;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectType;
import com.velravik.video.sdk.cloud.storage.entity.FileObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 与数据库交互
 */

public class DBService {

    /**
     * Shared by all methods and null until init runs, so any call before init throws a
     * NullPointerException.
     */
    private static SqlHelper mHelper;

    /**
     * Replaces any previous helper on each call; because this holds the class lock, other methods
     * wait until the new helper's init has finished.
     */
    public synchronized static void init(Context context) {
        mHelper = new SqlHelper(context);
        mHelper.init();
    }

    public synchronized static List<DBCloudFileEntity> getFileList(String currentUser, String dirId) {
        return mHelper.getFileListByDir(currentUser, dirId);
    }

    public synchronized static List<DBCloudFileEntity> getFolderList(String currentUser, String dirId) {
        return mHelper.getFolderList(currentUser, dirId);
    }

    /**
     * Merges one server listing into the local table, and a null or empty list returns before
     * anything is pruned. Each entry is inserted when its id is unknown for this user. It is
     * marked checked when checkFileModifyTime accepts its create time, and otherwise rewritten
     * from the FileObject.
     */
    public synchronized static void insertFileList(List<FileObject> fileList, String currentUser) {
        if (fileList == null || fileList.isEmpty()) {
            return;
        }
        // Captured before the loop because pruning runs once afterwards, for the first entry's
        // directory only, so the list is expected to hold a single directory's contents.
        String originalDirId = fileList.get(0).getDirId();
        for (FileObject file : fileList) {
            long createTime = file.getCreateTime();
            String dirId = file.getDirId();
            String fileName = file.getFileName();
            double fileSize = file.getFileSize();
            FileObjectType fileType = file.getFileType();
            String id = file.getId();
            String suffix = file.getSuffix();
            String cloudObjectName = file.getCloudObjectName();
            if (!mHelper.checkFileExistence(id, currentUser)) {// 本地没有这个文件夹
                // New rows start with local id 0L and the integer form of the type, for example
                // NORMAL_DIR stored as 1.
                mHelper.insertFile(new DBCloudFileEntity(0L, id, currentUser, dirId, createTime, fileName, fileSize, castFileType(fileType), suffix, 1, cloudObjectName));
            } else { // 本地有这个文件夹
                if (mHelper.checkFileModifyTime(createTime, id, currentUser)) {//有这个文件并且不需要修改,设置为刷新
                    mHelper.setFileChecked(id, true, currentUser);
                } else {//有这个文件夹但是需要修改，表明服务器数据已经变化
                    mHelper.updateFile(file, currentUser);
                }
            }
        }
        //需要清理多余的文件
        mHelper.deleteRedundant(originalDirId, currentUser);
    }

    public synchronized static void deleteFileByRealId(List<String> fileIdList) {
        mHelper.deleteFileByRealId(fileIdList);
    }

    public synchronized static void modifyFile(DBCloudFileEntity entity) {
        mHelper.updateFile(entity);
    }

    public synchronized static DBCloudTransportEntity getTranportEntityByLocalID(long localID) {
        return mHelper.getTransportByLocalID(localID);
    }

    /**
     * Looks up by the file row's local id, the key that links a file to its transport row.
     */
    public synchronized static DBCloudTransportEntity getTranportEntityByFile(DBCloudFileEntity file) {
        return mHelper.getTransportByLocalID(file.getLocal_id());
    }

    /**
     * 更新传输状态
     *
     * @param entity
     */
    public synchronized static void updateTransportState(DBCloudTransportEntity entity) {
        mHelper.updateTransport(entity);
    }

    /**
     * 切换上传状态
     */
    public synchronized static DBCloudTransportEntity startUpload(String userName, String fileDirId, String fileName, String suffix, double fileSize, String localFilePath, String uploadToken, String storeToken, String cloudObjectID) {
        // Creates a file row for the upload and a transport row pointing at it, and returns the
        // transport entity. The file row carries local id -1, real id "-1", type USER_UPLOAD_FILE
        // and in-transport set to true.
        DBCloudTransportEntity tranportEntity = null;
        // Seconds, not milliseconds: 12345678 ms becomes 12345.
        long currentTime = System.currentTimeMillis() / 1000;
        DBCloudFileEntity fileEntity = new DBCloudFileEntity(-1L, "-1", userName, fileDirId, currentTime, fileName, fileSize, castFileType(FileObjectType.USER_UPLOAD_FILE), suffix, 1, cloudObjectID);
        fileEntity.setIn_transport(DBCloudFileEntity.IN_TRANSPORT_TRUE);
        DBCloudFileEntity uploadFile = null;
        // 插入到数据库并设定传输状态
        long id = mHelper.insertFile(fileEntity);
        // insertFile returning -1 is treated as the row already existing, so the row is fetched by
        // user, directory, name, size and suffix instead of by row id.
        if (id != -1) {// 插入成功，更新后再查询
            uploadFile = mHelper.getFileByRowId(id);
        } else {//已经存在了，用其他方法查询出该实体
            Map<String, Object> condition = new HashMap<>();
            condition.put("user_name", userName);
            condition.put("dir_id", fileDirId);
            condition.put("file_name", fileName);
            condition.put("file_size", fileSize);
            condition.put("suffix", suffix);
            uploadFile = mHelper.getFileByOther(condition);
        }
        // A null result from either branch gets the same attribute lookup once more before the
        // transport row is built.
        if (uploadFile == null) {
            Map<String, Object> condition = new HashMap<>();
            condition.put("user_name", userName);
            condition.put("dir_id", fileDirId);
            condition.put("file_name", fileName);
            condition.put("file_size", fileSize);
            condition.put("suffix", suffix);
            uploadFile = mHelper.getFileByOther(condition);
        }
        // The transport is linked to the file through its local id and copies the row's last
        // modify time; the remaining numeric fields start at 0.
        tranportEntity = new DBCloudTransportEntity(uploadToken, storeToken, cloudObjectID, localFilePath, 0, uploadFile.getLocal_id(), 0, 0, uploadFile.getLast_modify_time());
        mHelper.insertTransport(tranportEntity);
        return tranportEntity;
    }

    /**
     * 获取下载完成的传输用实体
     *
     * @param currentUser 现在用户
     * @return
     */
    public synchronized static List<DBCloudFileEntity> getDownloadedTransportFileList(String currentUser, int fileType) {
        // The boolean selects the direction: true for downloads here, false in the upload variants
        // below.
        return mHelper.getCompletedTransportFileList(currentUser, fileType, true);
    }

    /**
     * 获取下载中的传输用实体
     *
     * @param currentUser 现在用户
     * @return
     */
    public synchronized static List<DBCloudFileEntity> getDownloadingTransportFileList(String currentUser, int fileType) {
        return mHelper.getLoadingTransportFileList(currentUser, fileType, true);
    }

    /**
     * 获取上传中的传输用实体
     *
     * @param currentUser 现在用户
     * @return
     */
    public synchronized static List<DBCloudFileEntity> getUploadingTransportFileList(String currentUser, int fileType) {
        // 注意获取的结果是上传中的实体
        return mHelper.getLoadingTransportFileList(currentUser, fileType, false);
    }


    /**
     * 获取上传完成的传输用实体
     *
     * @param currentUser 现在用户
     * @return
     */
    public synchronized static List<DBCloudFileEntity> getUploadedTransportFileList(String currentUser, int fileType) {
        return mHelper.getCompletedTransportFileList(currentUser, fileType, false);
    }

    /**
     * 获取上传或者下载中的传输文件列表
     *
     * @param currentUser 现在用户
     * @return
     */
    public synchronized static List<DBCloudFileEntity> getTransportFileList(String currentUser, int fileType) {
        return mHelper.getTransportList(currentUser, fileType);
    }

    /**
     * 从数据库删除传输关联的对象
     *
     * @param localID
     */
    public synchronized static void deleteTransport(long localID) {
        mHelper.deleteTransport(localID);
    }

    /**
     * 获取正在进行的传输实体，下载和上传之和
     *
     * @param currentUser
     * @return
     */
    public synchronized static int getTranportingEntityAmount(String currentUser) {
        int count = 0;
        // Counts downloads with file type 1 and uploads with file type 0, and a null list counts
        // as 0, so lists of 3 and 2 give 5. Calling the other synchronized methods here works
        // because the class lock is reentrant.
        List<DBCloudFileEntity> downloadingFileList = getDownloadingTransportFileList(currentUser, 1);
        List<DBCloudFileEntity> uploadingFileList = getUploadingTransportFileList(currentUser, 0);
        count += downloadingFileList != null ? downloadingFileList.size() : 0;
        count += uploadingFileList != null ? uploadingFileList.size() : 0;
        return count;
    }

    public synchronized static DBCloudFileEntity getFileByLocalID(long localID) {
        return mHelper.getFileByLocalID(localID);
    }

    public synchronized static DBCloudFileEntity getFileByID(String userName, String id) {
        return mHelper.getFileByID(userName, id);
    }

    public synchronized static void updateObjectModify(List<FileObject> objectList) {
        mHelper.updateObjectModify(objectList);
    }

    public synchronized static void insertFile(DBCloudFileEntity file) {
        mHelper.insertFile(file);
    }

    /**
     * 插入文件
     *
     * @param fileObject
     */
    public synchronized static void insertFile(FileObject fileObject, String userName) {
        // Unlike insertFileList, this inserts without checking for an existing row, uses -1L as
        // the local id, and passes 0 where listing inserts pass 1.
        long createTime = fileObject.getCreateTime();
        String dirId = fileObject.getDirId();
        String fileName = fileObject.getFileName();
        double fileSize = fileObject.getFileSize();
        FileObjectType fileType = fileObject.getFileType();
        String id = fileObject.getId();
        String suffix = fileObject.getSuffix();
        String cloudObjectName = fileObject.getCloudObjectName();
        DBCloudFileEntity entity = new DBCloudFileEntity(-1L, id, userName, dirId, createTime, fileName, fileSize, castFileType(fileType), suffix, 0, cloudObjectName);
        mHelper.insertFile(entity);
    }

    public synchronized static void deleteAFile(long localID) {
        mHelper.deleteFile(localID);
    }


    public synchronized static void deleteAFile(DBCloudFileEntity file) {
        mHelper.deleteFile(file.getLocal_id());
    }

    public synchronized static DBCloudFileEntity insertSearchFile(FileObject fileObject, String currentUser) {
        return mHelper.insertSearchFile(fileObject, currentUser);
    }

    public synchronized static List<DBCloudFileEntity> insertSearchFileList(List<FileObject> searchResult, String currentUser) {
        // Builds one entity per search result in the same order; searchResult must be non-null,
        // and whatever insertSearchFile returns is added, null included.
        List<DBCloudFileEntity> searchUIEntityList = new ArrayList<>();
        for (FileObject searchResultFile : searchResult) {
            DBCloudFileEntity searchUIEntity = insertSearchFile(searchResultFile, currentUser);
            searchUIEntityList.add(searchUIEntity);
        }
        return searchUIEntityList;
    }


    /**
     * Integer to enum: 0 is an upload file, 1 a normal dir and 2 a special dir; any other value
     * yields null.
     */
    public synchronized static FileObjectType castFileType(int field) {
        FileObjectType result = null;
        switch (field) {
            case 0:
                result = FileObjectType.USER_UPLOAD_FILE;
                break;
            case 1:
                result = FileObjectType.NORMAL_DIR;
                break;
            case 2:
                result = FileObjectType.SPECIAL_DIR;
                break;

        }
        return result;
    }

    /**
     * Rebuilds a FileObject from a row: the last modify time becomes the create time, the real id
     * becomes the id, and the integer type is mapped back through castFileType.
     */
    public synchronized static FileObject FileEntity2FileObject(DBCloudFileEntity file) {
        FileObject result = new FileObject();
        result.setCreateTime(file.getLast_modify_time());
        result.setDirId(file.getDir_id());
        result.setFileName(file.getFile_name());
        result.setFileSize(file.getFile_size());
        result.setFileType(castFileType(file.getFile_type()));
        result.setId(file.getReal_id());
        result.setSuffix(file.getSuffix());
        return result;
    }

    /**
     * Enum to integer, the inverse of castFileType(int): null or any other constant yields -1, so
     * NORMAL_DIR maps to 1 and 1 maps back to NORMAL_DIR.
     */
    public synchronized static int castFileType(FileObjectType field) {
        int result = -1;
        if (field == FileObjectType.NORMAL_DIR) {
            result = 1;
        } else if (field == FileObjectType.SPECIAL_DIR) {
            result = 2;
        } else if (field == FileObjectType.USER_UPLOAD_FILE) {
            result = 0;
        }
        return result;
    }

    /**
     * Returns the folders of fileDirId minus the first one whose real id equals excludeFolderId;
     * the list from the helper is changed in place and returned.
     */
    public synchronized static List<DBCloudFileEntity> getFolderListExceptTarget(String currentUser, String fileDirId, String excludeFolderId) {
        List<DBCloudFileEntity> folderList = getFolderList(currentUser, fileDirId);
        DBCloudFileEntity targetFile = null;
        // Every real id must be non-null, since equals is called on it.
        for (DBCloudFileEntity file : folderList) {
            if (file.getReal_id().equals(excludeFolderId)) {
                targetFile = file;
                break;
            }
        }
        // When nothing matched, remove is called with null, and only a null element could be
        // dropped.
        folderList.remove(targetFile);
        return folderList;
    }

    public synchronized static List<DBCloudFileEntity> getFolderListExceptSystemFolder(String currentUser, String folderId) {
        List<DBCloudFileEntity> folderList = mHelper.getFolderList(currentUser, folderId);
        List<DBCloudFileEntity> specialList = new ArrayList<>();
        // Matches are gathered first and removed afterwards, because removing inside the for-each
        // would throw ConcurrentModificationException.
        for (DBCloudFileEntity file : folderList) {
            // 2 为系统文件夹
            if (file.getFile_type() == DBCloudFileEntity.FILE_TYPE_SPECIAL) {
                specialList.add(file);
            }
        }
        folderList.removeAll(specialList);
        return folderList;
    }

    /**
     * 插入单个支付
     *
     * @param entity
     */
    public static void insertPayment(DBPaymentEntity entity) {
        // The three payment methods are not synchronized, so unlike the rest they call the helper
        // without taking the class lock.
        mHelper.insertPayment(entity);
    }

    /**
     * 在数据库移除
     *
     * @param entity
     */
    public static void removePayment(DBPaymentEntity entity) {
        mHelper.removePaymentFromDb(entity);
    }

    public static List<DBPaymentEntity> getUnreportedPayment() {
        return mHelper.getPaymentEntity();
    }

    public synchronized static int startDownload(DBCloudTransportEntity entity) {
        // Clears the file row's in-transport flag, then adds the transport row only if none exists
        // for this local id. It returns 0 after a new insert, or the stored transport state when a
        // row already exists. The file row must exist, because the lookup result is dereferenced
        // directly.
        DBCloudFileEntity fileEntity = getFileByLocalID(entity.getLocal_id());
        fileEntity.setIn_transport(DBCloudFileEntity.IN_TRANSPORT_FALSE);
        modifyFile(fileEntity);

        boolean exists = mHelper.checkTransportExistence(entity.getLocal_id());
        if (!exists) {
            mHelper.insertTransport(entity);
        } else {
            DBCloudTransportEntity transportEntity = mHelper.getTransportByLocalID(entity.getLocal_id());
            return transportEntity.getTransport_state();
        }

        return 0;
    }
}
