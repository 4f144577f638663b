/*
 * Builds a paged GetObjectsList request for one cloud directory. The page index and size go to the
 * base request, while the body takes the directory id, the keyword, and the numeric codes of the
 * type and sort enums.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.FileObjectReqType;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectSortMethod;

public class GetObjectsListRequest extends BaseCloudRequest {

    public Body body = new Body();

    /**
     * @param version    版本号
     * @param dir_id    查询一个云目录id
     * @param type  查询类型
     * 枚举实现类
     * @see FileObjectReqType
     * @param orderBy    排序方式
     * 枚举实现类
     * @see FileObjectSortMethod
     * @param key_word    关键字查询
     */
    public GetObjectsListRequest(int version, String dir_id,
                                 FileObjectReqType type,
                                 FileObjectSortMethod orderBy,
                                 String key_word,
                                 int pageIndex, int pageSize) {
        super("GetObjectsList", version, pageIndex, pageSize);
        body.dir_id = dir_id;
        // type and orderBy must be non-null, and only their getNum() codes are sent, as types and
        // order_by.
        body.types = type.getNum();
        body.order_by = orderBy.getNum();
        body.key_word = key_word;
    }

    private class Body {
        public String dir_id;
        public int types;
        public int order_by;
        public String key_word;
    }
}
