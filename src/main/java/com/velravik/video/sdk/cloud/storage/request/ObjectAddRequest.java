package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.entity.FileObject;

public class ObjectAddRequest extends BaseCloudRequest {

    public Body body = new Body();

    /**
     * @param version    版本号
     * @param fileObject    文件对象
     * @param cloud_object_name 云文件名
     * @param site_url    site url
     * @param site_path    site path
     */
    public ObjectAddRequest(int version, FileObject fileObject,
                            String cloud_object_name, String site_url,
                            String site_path) {
        super("ObjectAdd", version);
        // Every body value except the cloud name and the site fields comes from fileObject. It
        // must be non-null and have a file type set.
        body.pre_dir_id = fileObject.getDirId();
        body.object_name = fileObject.getFileName();
        body.object_type = fileObject.getFileType().getNum();
        body.cloud_object_name = cloud_object_name;
        body.object_size = fileObject.getFileSize();
        // flag carries the file's suffix, and object_type carries the file type's number.
        body.flag = fileObject.getSuffix();
        body.site_url = site_url;
        body.site_path = site_path;
    }

    private class Body {
        public String pre_dir_id;//父目录id
        public String object_name;//文件名
        public long object_type;//文件或目录
        public String cloud_object_name;//云文件名
        public double object_size;//文件大小
        public String flag;//文件类型
        public String site_url;//site_url
        public String site_path;//site_path
    }
}
