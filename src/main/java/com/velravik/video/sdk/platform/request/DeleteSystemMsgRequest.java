/*
 * Builds a DeleteSystemMsg command carrying one message id and a clear_all flag, both stored
 * exactly as passed.
 */
package com.velravik.video.sdk.platform.request;

/**
 * 描述 :删除系统消息
 */
public class DeleteSystemMsgRequest extends BaseVideoRequest{

    public Body body = new Body();

    public DeleteSystemMsgRequest(int request_id, String msg_id, int clear_all) {
        super("DeleteSystemMsg", request_id);
        body.msg_id = msg_id;
        body.clear_all = clear_all;
    }

    public class Body{
        String msg_id;
        int clear_all;
    }
}
