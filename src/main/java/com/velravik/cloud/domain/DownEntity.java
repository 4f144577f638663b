/*
 * Holds the state of one download task: where the file is fetched from, where it is written
 * locally, its names, sizes, speed and type, and UI flags for selection and folder display. Nearly
 * every member is a plain getter or setter. getFileType is the only logic: it classifies a name as
 * image, video or unknown through FileUtils. The live transfer is tracked by an
 * OssHttpClient.Handler kept alongside the data.
 */
package com.velravik.cloud.domain;

import com.velravik.cloud.utils.FileUtils;
import com.velravik.oss.OssHttpClient;

public class DownEntity {
    /**
     * These 0/1/2 codes match UploadEntity's but not TransportEntity's, where 0 means folder and
     * images are 1, so a value cannot be copied between them unchanged.
     */
    public static final int FILE_IMAGE = 0;
    public static final int FILE_VIDEO = 1;
    public static final int FILE_UNKNOWN = 2;

    private long local_id;
    private String real_id;

    private String site_url;        //下载链接
    private String site_path;       //下载所需路径
    private String local_path;      //下载至本地路径
    private String cloud_file_name; //云端名
    private String file_name;       //本地名

    private double file_size;        //文件大小
    private double transfer_size;     //已经下载的大小
    private double speed;            //下载速度

    private int file_type;
    private String thumbUrl;         //缩略图地址
    private boolean selected;

    private boolean isFolder;// 是否为文件夹 用于界面显示呈现
    /**
     * transient keeps the live task handler out of Java serialization and out of serializers that
     * honour the modifier, so only the plain data is stored.
     */
    private transient OssHttpClient.Handler taskHandler;

    /**
     * The local id arrives as an int and is widened into the long field. The parameter idFolder
     * sets isFolder.
     */
    public DownEntity(int local_id, String real_id, String site_url, String site_path,
                      String local_path, String cloud_file_name, String file_name,
                      double file_size, double transfer_size, double speed,
                      int file_type, String thumbUrl, boolean selected, boolean idFolder,
                      OssHttpClient.Handler taskHandler) {
        this.local_id = local_id;
        this.real_id = real_id;
        this.site_url = site_url;
        this.site_path = site_path;
        this.local_path = local_path;
        this.cloud_file_name = cloud_file_name;
        this.file_name = file_name;
        this.file_size = file_size;
        this.transfer_size = transfer_size;
        this.speed = speed;
        this.file_type = file_type;
        this.thumbUrl = thumbUrl;
        this.selected = selected;
        this.isFolder = idFolder;
        this.taskHandler = taskHandler;
    }

    /**
     * Image is tested before video, so a name that both FileUtils checks accept counts as an
     * image. A name that matches neither gives FILE_UNKNOWN.
     */
    public static int getFileType(String fileName) {
        if (FileUtils.fileIsImageByName(fileName)) {
            return FILE_IMAGE;
        } else if (FileUtils.fileIsVideoByName(fileName)) {
            return FILE_VIDEO;
        } else {
            return FILE_UNKNOWN;
        }
    }

    public String getCloud_file_name() {
        return cloud_file_name;
    }

    public String getFile_name() {
        return file_name;
    }

    public double getFile_size() {
        return file_size;
    }

    public int getFile_type() {
        return file_type;
    }

    public long getLocal_id() {
        return local_id;
    }

    public String getLocal_path() {
        return local_path;
    }

    public String getReal_id() {
        return real_id;
    }

    public String getSite_path() {
        return site_path;
    }

    public String getSite_url() {
        return site_url;
    }

    public double getSpeed() {
        return speed;
    }

    public OssHttpClient.Handler getTaskHandler() {
        return taskHandler;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public double getTransfer_size() {
        return transfer_size;
    }

    public boolean isFolder() {
        return isFolder;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCloud_file_name(String cloud_file_name) {
        this.cloud_file_name = cloud_file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_size(double file_size) {
        this.file_size = file_size;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public void setFolder(boolean isFolder) {
        this.isFolder = isFolder;
    }

    public void setLocal_id(long local_id) {
        this.local_id = local_id;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public void setReal_id(String real_id) {
        this.real_id = real_id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSite_path(String site_path) {
        this.site_path = site_path;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setTaskHandler(OssHttpClient.Handler taskHandler) {
        this.taskHandler = taskHandler;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTransfer_size(double transfer_size) {
        this.transfer_size = transfer_size;
    }

    /**
     * Leaves every field at its default, so file_type reads 0, which equals FILE_IMAGE until it is
     * set.
     */
    public DownEntity() {
    }

}
