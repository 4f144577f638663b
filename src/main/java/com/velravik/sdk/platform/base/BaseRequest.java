/*
 * Base for request bodies, holding a command name, a device id, a request id and paging values,
 * with subclasses supplying verifyParameters. The device id is cached in a static field shared by
 * every instance.
 */
package com.velravik.sdk.platform.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.PhoneUtil;

public abstract class BaseRequest {


    public String cmd;
    public String app_did;
    public int request_id;
    public int page;
    public int page_size;
    /**
     * Filled from PhoneUtil.getAppDid() by the first constructor call and copied into app_did by
     * each later one, until setAppDid replaces it.
     */
    protected static String appDid;

    /**
     * Package-private; request_id, page and page_size all become 0.
     */
    BaseRequest(String cmd) {
        this(cmd, 0, 0);
    }

    /** Falls back to a device-derived id when empty, otherwise stores the given id in preferences. */
    protected void setAppDid(String did){
        app_did = did;
        appDid = did;

        if (TextUtils.isEmpty(app_did)) {
            // This fallback id is not written to preferences.
            app_did = PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext());
            appDid = app_did;
        } else {
            Context context = Velravik.get().getBuilder().getContext();
            if (context != null) {
                SharedPreferences velravikPreference = context.getSharedPreferences("Velravik", Context.MODE_PRIVATE);
                // commit() writes synchronously.
                velravikPreference.edit().putString("app_did", did).commit();
            }
        }
    }


    public BaseRequest(String cmd, int request_id) {
        this(cmd, request_id, 0, 0);
    }

    public BaseRequest(String cmd, int page, int page_size) {
        this(cmd, 0, page, page_size);
    }

    public BaseRequest(String cmd, int request_id, int page, int page_size) {
        this.cmd = cmd;
        this.request_id = request_id;
        this.page = page;
        this.page_size = page_size;

        if(appDid == null) {
            appDid = PhoneUtil.getAppDid();
        }

        app_did = appDid;

    }

    public abstract boolean verifyParameters();


}
