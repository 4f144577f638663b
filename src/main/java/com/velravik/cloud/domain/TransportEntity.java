/*
 * Describes one upload or download row in a transfer list: type says which it is and state holds
 * its progress stage. The constructor fills every field except isFolder and thumbNailUrl, which
 * start as false and null and are set through setters. transfer_size has two getter and setter
 * pairs that read and write the same field, so either naming can be used.
 */
package com.velravik.cloud.domain;

public class TransportEntity {

    /**
     * Unlike DownEntity and UploadEntity, 0 here means folder and images start at 1, so their file
     * type codes cannot be copied across unchanged.
     */
    public static final int FILE_TYPE_FOLDER = 0;
    public static final int FILE_TYPE_IMAGE = 1;
    public static final int FILE_TYPE_VIDEO = 2;
    public static final int FILE_TYPE_UNKNOWN = 3;

    /**
     * Values for the type field.
     */
    public static final int TYPE_UPLOAD = 0;
    public static final int TYPE_DOWNLOAD = 1;

    private long local_id;
    private String real_id;
    private String user_name;       //用户名
    private String url;             //传输地址
    private String suffix;          //后缀名
    private String file_name;       //云端名
    private double file_size;        //文件大小
    private double transfer_size;      //已经下载的大小
    /**
     * Kept apart from transfer_size and set from the progress_size argument; no code here links
     * the two.
     */
    private double progress_size;
    /**
     * Stored as an int here, while DownEntity keeps speed as a double.
     */
    private int speed;              //下载速度
    private int type;               //任务类型, 上传, 下载
    private int state;              //任务状态
    private int file_type;          //文件类型, 文件夹, 图片, 视频, 未知文件
    private boolean selected;
    private long transport_time;    //上传, 下载的文件的时间
    private String thumbNailUrl;    //缩略图地址
    private boolean isFolder;       //是否为文件夹

    /**
     * The argument order differs from the field order. cloud_file_name goes into file_name, and
     * transferSize and tansport_time come last, after selected.
     */
    public TransportEntity(long local_id, String real_id, String user_name, String url,
                           String suffix, String cloud_file_name, double file_size, double progress_size,
                           int speed, int type, int state, int file_type, boolean selected, double transferSize, long tansport_time) {
        this.local_id = local_id;
        this.real_id = real_id;
        this.user_name = user_name;
        this.url = url;
        this.suffix = suffix;
        this.file_name = cloud_file_name;
        this.file_size = file_size;
        this.progress_size = progress_size;
        this.speed = speed;
        this.type = type;
        this.state = state;
        this.file_type = file_type;
        this.selected = selected;
        this.transfer_size = transferSize;
        this.transport_time = tansport_time;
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

    public double getProgress_size() {
        return progress_size;
    }

    public String getReal_id() {
        return real_id;
    }

    public int getSpeed() {
        return speed;
    }

    public int getState() {
        return state;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getThumbNailUrl() {
        return thumbNailUrl;
    }

    /**
     * Reads the same field as getTransfer_size.
     */
    public double getTransferSize() {
        return transfer_size;
    }

    public double getTransfer_size() {
        return transfer_size;
    }

    public long getTransport_time() {
        return transport_time;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isFolder() {
        return isFolder;
    }

    public boolean isSelected() {
        return selected;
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

    public void setProgress_size(double progress_size) {
        this.progress_size = progress_size;
    }

    public void setReal_id(String real_id) {
        this.real_id = real_id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setThumbNailUrl(String thumbNailUrl) {
        this.thumbNailUrl = thumbNailUrl;
    }

    /**
     * Writes the same field as setTransfer_size.
     */
    public void setTransferSize(double transfer_size) {
        this.transfer_size = transfer_size;
    }

    public void setTransfer_size(double transfer_size) {
        this.transfer_size = transfer_size;
    }

    public void setTransport_time(long transport_time) {
        this.transport_time = transport_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

}
