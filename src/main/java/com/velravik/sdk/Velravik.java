package com.velravik.sdk;

import android.content.Context;

import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.platform.service.PlatformDeviceInfoService;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.video.comm.entity.ApiType;

/**
 * The platform SDK's entry: set up once with a Builder (Builder.build()), then reached through get().
 */
public class Velravik {
    private static volatile Velravik sInstance;

    private final Builder mBuilder;

    private Velravik(Builder builder) {
        mBuilder = builder;
    }

    /**
     * The instance the last Builder.build() made; IllegalStateException before that.
     */
    public static Velravik get() {
        if (sInstance == null) {
            throw new IllegalStateException("Velravik is not set up: call new Velravik.Builder(context)...build()");
        }
        return sInstance;
    }

    public Builder getBuilder() {
        return mBuilder;
    }

    public AccountService getAccountService() {
        return AccountService.getService();
    }

    public PlatformDeviceService getPlatformDeviceService() {
        return PlatformDeviceService.getService();
    }

    public PlatformDeviceInfoService getPlatformDeviceInfoService() {
        return PlatformDeviceInfoService.getService();
    }

    public CloudService getCloudService() {
        return CloudService.getService();
    }

    public static class Builder {
        private final Context mContext;
        private String mClientId;
        private String mEnterpriseCode;
        private ApiType mApiType = ApiType.VIDEO;
        private String mServer = System.getProperty("velravik.server");
        private int[] mNetPorts = {80, 443, 8080, 8443};

        public Builder(Context context) {
            mContext = context == null ? null : context.getApplicationContext();
        }

        public Builder setClientId(String clientId) {
            mClientId = clientId;
            return this;
        }

        public Builder setEnterpriseCode(String enterpriseCode) {
            mEnterpriseCode = enterpriseCode;
            return this;
        }

        public Builder setApiType(ApiType apiType) {
            mApiType = apiType;
            return this;
        }

        /**
         * Sends every platform call (and the DNS query) to this base URL, such as
         * http://127.0.0.1:8080, instead of the hosts the interfaces name. Defaults to the system
         * property velravik.server; null keeps the named hosts.
         */
        public Builder setServer(String server) {
            mServer = server;
            return this;
        }

        /**
         * The ports tried, in order, when a platform host answers with an error.
         */
        public Builder setNetPorts(int... ports) {
            mNetPorts = ports;
            return this;
        }

        public Context getContext() {
            return mContext;
        }

        public String getClientId() {
            return mClientId;
        }

        public String getEnterpriseCode() {
            return mEnterpriseCode;
        }

        public ApiType getApiType() {
            return mApiType;
        }

        public String getServer() {
            return mServer;
        }

        public int[] getNetPorts() {
            return mNetPorts;
        }

        /**
         * Makes the instance that get() returns from now on.
         */
        public Velravik build() {
            sInstance = new Velravik(this);
            return sInstance;
        }
    }
}
