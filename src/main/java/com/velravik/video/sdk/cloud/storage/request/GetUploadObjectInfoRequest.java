/*
 * Builds one page of the GET_UPLOAD_OBJECT_INFO request, copying each file object's directory id,
 * name, size and suffix into a body entry, in list order.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.base.BaseRequest.Cmd;
import com.velravik.video.sdk.cloud.storage.entity.FileObject;

import java.util.ArrayList;
import java.util.List;

public class GetUploadObjectInfoRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetUploadObjectInfoRequest(int version, List<FileObject> objects, int pageIndex, int pageSize) {
        super(Cmd.GET_UPLOAD_OBJECT_INFO, version, pageIndex, pageSize);
        // Entries go into a new list, so the caller's list is only read. A null list of objects
        // throws in the loop.
        body.objects = new ArrayList<ObjectInfo>();
        for (FileObject fileObject : objects) {
            ObjectInfo info = new ObjectInfo();
            info.pre_dir_id = fileObject.getDirId();
            info.object_name = fileObject.getFileName();
            info.object_size = fileObject.getFileSize();
            // The file's suffix is sent under the name flag.
            info.flag = fileObject.getSuffix();
            body.objects.add(info);
        }
    }

    private class Body {
        public List<ObjectInfo> objects;
    }

    private class ObjectInfo {
        public String pre_dir_id;
        public String object_name;
        public double object_size;
        public String flag;
    }
}
