/*
 * Builds the GetObjectsList request: paging goes through the base constructor, and the directory,
 * type filter, sort order and keyword go in the body.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectReqType;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectSortMethod;

public class GetObjectsListRequest extends V3BaseRequest {
    public Body body;

    public GetObjectsListRequest(int version, String dir_id, FileObjectReqType type, FileObjectSortMethod sort_method,
            String key_word, int page_index, int page_size) {
        super("GetObjectsList", version, page_index, page_size);
        this.body = new Body();
        body.dir_id = dir_id;
        // Both enums are sent as their getNum() codes, so type and sort_method must not be null.
        body.types = type.getNum();
        body.order_by = sort_method.getNum();
        body.key_word = key_word;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String dir_id;
        public int types;
        public int order_by;
        public String key_word;
    }
}
