/*
 * Carries one upload task: the local source path and name, the target folder id, the remote site
 * data and the cloud name, plus a selection flag and a live OssHttpClient.Handler.
 * getUploadFileType classifies a name in the same image-then-video order, and with the same 0/1/2
 * codes, as DownEntity. Fields are set either through the full constructor or one by one through
 * setters after the no-arg constructor.
 */
package com.velravik.cloud.domain;

import com.velravik.cloud.utils.FileUtils;
import com.velravik.oss.OssHttpClient;

public class UploadEntity {
    private int local_id;
    private String url;
    private String file_name;
    private String suffix;
    private int file_type;
    /**
     * An int, so the largest size it can hold is 2147483647, in whatever unit callers store.
     */
    private int file_size;
    private boolean select;
    private String user_name;
    private String target_dir_id;
    /**
     * transient keeps the live handler out of serialization that honours the modifier. The full
     * constructor does not set it, so getTaskHanlder returns null until setTaskHandler is called.
     */
    private transient OssHttpClient.Handler taskHandler;

    private String site_url;
    private String site_path;
    private String cloud_file_name;
    private long last_modify_time;

    public static final int FILE_IMAGE = 0;
    public static final int FILE_VIDEO = 1;
    public static final int FILE_UNKNOWN = 2;

    /**
     * Leaves file_type at 0, which equals FILE_IMAGE until it is set.
     */
    public UploadEntity() {
    }

    /**
     * Returns the code for the first FileUtils check that accepts the name; image is tried before
     * video.
     */
    public static int getUploadFileType(String fileName) {
        if (FileUtils.fileIsImageByName(fileName)) {
            return UploadEntity.FILE_IMAGE;
        } else if (FileUtils.fileIsVideoByName(fileName)) {
            return UploadEntity.FILE_VIDEO;
        } else {
            return UploadEntity.FILE_UNKNOWN;
        }
    }

    public String getCloud_file_name() {
        return cloud_file_name;
    }

    public String getFile_name() {
        return file_name;
    }

    public int getFile_size() {
        return file_size;
    }

    public int getFile_type() {
        return file_type;
    }

    public long getLast_modify_time() {
        return last_modify_time;
    }

    public int getLocal_id() {
        return local_id;
    }

    public String getSite_path() {
        return site_path;
    }

    public String getSite_url() {
        return site_url;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getTarget_dir_id() {
        return target_dir_id;
    }

    public OssHttpClient.Handler getTaskHanlder() {
        return taskHandler;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCloud_file_name(String cloud_file_name) {
        this.cloud_file_name = cloud_file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_size(int file_size) {
        this.file_size = file_size;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public void setLast_modify_time(long last_modify_time) {
        this.last_modify_time = last_modify_time;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSite_path(String site_path) {
        this.site_path = site_path;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTarget_dir_id(String target_dir_id) {
        this.target_dir_id = target_dir_id;
    }

    public void setTaskHandler(OssHttpClient.Handler taskHandler) {
        this.taskHandler = taskHandler;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * The parameter order differs from the field order: file_type comes before select and
     * file_size. Because file_type and file_size are both ints, passing them in swapped order
     * still compiles. The last five parameters are the target folder, the site data, the cloud
     * name and the modify time.
     */
    public UploadEntity(int local_id, String url, String file_name, String suffix,
                        int file_type, boolean select, int file_size,
                        String user_name, String target_dir_id, String site_url,
                        String site_path, String cloud_file_name, long last_modify_time) {
        super();
        this.local_id = local_id;
        this.url = url;
        this.file_name = file_name;
        this.suffix = suffix;
        this.file_type = file_type;
        this.select = select;
        this.file_size = file_size;
        this.user_name = user_name;
        this.target_dir_id = target_dir_id;
        this.site_url = site_url;
        this.site_path = site_path;
        this.cloud_file_name = cloud_file_name;
        this.last_modify_time = last_modify_time;
    }


}
