/*
 * Builds one page of the OBJECT_MODIFY request, turning each file object into an entry with its
 * id, directory id, name and public flag, in list order.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.base.BaseRequest.Cmd;
import com.velravik.video.sdk.cloud.storage.entity.FileObject;

import java.util.ArrayList;
import java.util.List;

public class ObjectModifyRequest extends BaseCloudRequest {

    public Body body = new Body();

    public ObjectModifyRequest(int version, List<FileObject> objects, int pageIndex, int pageSize) {
        super(Cmd.OBJECT_MODIFY, version, pageIndex, pageSize);
        // A new list is filled. Size and suffix are not sent here, unlike in the upload request. A
        // null list throws in the loop.
        body.objects = new ArrayList<ObjectInfo>();
        for (FileObject fileObject : objects) {
            ObjectInfo info = new ObjectInfo();
            info.object_id = fileObject.getId();
            info.pre_dir_id = fileObject.getDirId();
            info.object_name = fileObject.getFileName();
            info.is_public = fileObject.getIsPublic();
            body.objects.add(info);
        }
    }

    private class Body {
        public List<ObjectInfo> objects;
    }

    private class ObjectInfo {
        public String object_id;
        public String pre_dir_id;
        public String object_name;
        /**
         * Takes the file object's int as it is, with no mapping.
         */
        public int is_public;
    }
}
