/*
 * Builds the ObjectAdd request from a local FileObject plus the cloud-side name and the site
 * location given by the caller.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.video.sdk.cloud.storage.entity.FileObject;

public class ObjectAddRequest extends V3BaseRequest {
    public Body body;

    public ObjectAddRequest(int version, FileObject fileObject, String cloudFileName, String site_url, String site_path) {
        super("ObjectAdd", version);
        this.body = new Body();
        // Most body fields are read from fileObject, which must be non-null. Its file type must
        // also be non-null, since its getNum() is taken.
        body.pre_dir_id = fileObject.getDirId();
        body.object_name = fileObject.getFileName();
        body.object_type = fileObject.getFileType().getNum();
        body.cloud_object_name = cloudFileName;
        body.object_size = fileObject.getFileSize();
        // The body's flag field carries the file suffix.
        body.flag = fileObject.getSuffix();
        body.site_url = site_url;
        body.site_path = site_path;
    }


    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String pre_dir_id;
        public String object_name;
        public long object_type;
        public String cloud_object_name;
        public double object_size;
        public String flag;
        public String site_url;
        public String site_path;
    }
}
