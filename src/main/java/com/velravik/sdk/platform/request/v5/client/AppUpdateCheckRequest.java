/*
 * Builds an "AppUpdateCheck" request that describes the installed app and the phone it runs on.
 * For the app it sends the version, client id and type, patch versions, channel, package MD5 and
 * update time. For the phone it sends the id, vendor, model, OS type and version. Every value
 * comes straight from the constructor arguments.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AppUpdateCheckRequest extends V5BaseRequest {
    private class Body {
        /**
         * 当前apk版本名字
         */
        public String version_name;

        /**
         * 当前apk版本号
         */
        public int version_code;

        /**
         * 当前apk的客户端id
         */
        public String client_id;

        /**
         * 客户端版本类型
         */
        public int client_type;

        /**
         * 补丁版本号
         */
        public int[] patch_versions;

        /**
         * 渠道号
         */
        public int channel_code;

        /**
         * 当前apk包的md5
         */
        public String current_apk_md5;

        /**
         * 更新时间戳
         */
        public long update_time;

        /**
         * These terminal fields come from constructor arguments, unlike UserAuthRequest, which
         * reads the phone id and model from PhoneUtil itself.
         */
        public String terminal_did;//终端did
        public String terminal_vender;//终端厂商
        public String terminal_model;//终端型号
        public String terminal_os_byte;//系统类型
        public String terminal_os_ver;//系统版本
    }

    public Body body = new Body();

    public AppUpdateCheckRequest(int sequence,String version_name,int version_code,String client_id,int client_type,
                                 int[] patch_versions,int channel_code,String current_apk_md5,long update_time,
                                 String terminal_did,String terminal_vender,String terminal_model,String terminal_os_byte,
                                 String terminal_os_ver) {
        super("AppUpdateCheck", sequence);
        this.body.version_name = version_name;
        this.body.version_code = version_code;
        this.body.client_id = client_id;
        this.body.client_type = client_type;
        // The patch_versions array is stored by reference, so later changes the caller makes to it
        // show up in this request.
        this.body.patch_versions = patch_versions;
        this.body.channel_code = channel_code;
        this.body.current_apk_md5 = current_apk_md5;
        this.body.update_time = update_time;
        this.body.terminal_did = terminal_did;
        this.body.terminal_vender = terminal_vender;
        this.body.terminal_model = terminal_model;
        this.body.terminal_os_byte = terminal_os_byte;
        this.body.terminal_os_ver = terminal_os_ver;
    }

    /**
     * Always true, so this check rejects no argument, not even a null client id or MD5.
     */
    @Override
    public boolean verifyParameters() {
        return true;
    }

}
