/*
 * Keeps the push alert subscriptions of one account in step with a list of device ids, using the
 * native DanaPush subscription table. One shared instance serves every caller, and each
 * getInstance call replaces the static account name that later add and cancel tasks use to pick
 * the SharedPreferences file named account plus "_force_sub". Add and cancel each filter the
 * caller's list inside a task passed to AsyncTask.execute, then send one cmdSubscribePush batch,
 * with subAction 1 to add and 2 to cancel. The stored "force_cancel" set remembers devices
 * cancelled by force, so a later non-forced add skips them until a forced add clears the mark.
 */
package com.velravik.video.danapush;

import android.content.Context;
import android.content.SharedPreferences;

import com.velravik.video.jni.DanaPush;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DanaPushManager {

    private volatile static DanaPushManager instance;
    private static String mAccount;

    private DanaPushManager() {
    }

    /**
     * The account is replaced on every call, even when the instance already exists, and tasks read
     * it only when they run, so a queued add or cancel uses the account named by the latest call
     * at that moment.
     */
    public static DanaPushManager getInstance(String account) {
        mAccount = account;
        if (instance == null) {
            synchronized (DanaPushManager.class) {
                if (instance == null) {
                    instance = new DanaPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * objIdList is filtered in place inside the task, so the caller must pass a modifiable list
     * and leave it alone until the task finishes. Example: subscribed {A}, force_cancel {C},
     * request [A, B, C]; without force, A is dropped as already subscribed and C as cancelled, so
     * only B is sent; with force, A is dropped, C's mark is erased and saved, and B and C are
     * sent.
     */
    public void addSubscribePush(List<String> objIdList, boolean isForce) {
        final ArrayList<DanaPush.SubInfo> subInfoList = new ArrayList<>();
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = Velravik.getContext()
                        .getSharedPreferences(mAccount + "_force_sub", Context.MODE_PRIVATE);
                // The stored set is copied because the set returned by getStringSet must not be
                // changed in place; an empty set is used when the key is absent.
                Set<String> forceCancel = new HashSet<String>(sp.getStringSet("force_cancel", new HashSet<String>()));
                List<DanaPush.SubInfo> tempSubInfoslist = DanaPush.getSubInfoList();
                if (tempSubInfoslist != null && tempSubInfoslist.size() != 0) {
                    for (DanaPush.SubInfo tempInfo : tempSubInfoslist) {
                        if (objIdList.contains(tempInfo.pid)) {
                            objIdList.remove(tempInfo.pid);
                        }
                    }
                }
                //对每一个设备单独判断
                for (Iterator<String> iterator = objIdList.iterator(); iterator.hasNext(); ) {
                    String objId = iterator.next();
                    if (isForce) {  //强制订阅
                        if (forceCancel.contains(objId)) {  //如果之前有手动取消的操作，则这次移出缓存列表
                            forceCancel.remove(objId);
                        }
                    } else {//非强制订阅时
                        if (forceCancel.contains(objId)) {
                            iterator.remove();  //之前有取消操作，这次直接从申请列表移除
                        }
                    }
                }
                if (isForce) {  //强制订阅时保存更新后的取消列表
                    sp.edit().putStringSet("force_cancel", forceCancel).commit();
                }
                for (String deviceId : objIdList) {
                    DanaPush.SubInfo subInfo = new DanaPush.SubInfo();
                    subInfo.hasCid = true;
                    subInfo.hasMsgType = true;
                    subInfo.hasPid = true;
                    subInfo.pid = deviceId;
                    if (Session.getSession() == null) {
                        subInfo.cid = "";
                    } else {
                        subInfo.cid = Session.getSession().getUserId();
                    }
                    subInfo.msgType = 0;
                    subInfo.topic = "alert";
                    subInfo.subAction = 1;  //add push
                    subInfo.cleanSession = false;
                    subInfoList.add(subInfo);
                }
                // The batch is sent even when every id was filtered out and the list is empty.
                DanaPush.cmdSubscribePush(subInfoList);
            }
        });
    }

    /**
     * Unlike add, ids are trimmed only when the native table has entries: ids not currently
     * subscribed are dropped, but if the table is null or empty every id passes and is sent as a
     * cancel. Example: subscribed {A, B} and request [B, C] give one cancel for B; with force, B
     * is also added to force_cancel.
     */
    public void cancelSubscribePush(List<String> objIdList, boolean isForce) {
        final ArrayList<DanaPush.SubInfo> subInfoList = new ArrayList<>();
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                List<DanaPush.SubInfo> subList = DanaPush.getSubInfoList();
                List<String> tempListDeviceId = new ArrayList<>();
                if (subList != null && subList.size() != 0) {
                    for (DanaPush.SubInfo sub : subList) {
                        tempListDeviceId.add(sub.pid);
                    }
                    for (Iterator<String> iterator = objIdList.iterator(); iterator.hasNext(); ) {
                        String id = iterator.next();
                        if (!tempListDeviceId.contains(id)) {
                            DanaLog.d("push", "objId remove = " + id);
                            iterator.remove();
                        }
                    }
                }
                if (isForce) { //若强制取消，添加至缓存list中
                    SharedPreferences sp = Velravik.getContext()
                            .getSharedPreferences(mAccount + "_force_sub", Context.MODE_PRIVATE);
                    Set<String> forceCancel = new HashSet<String>(sp.getStringSet("force_cancel", new HashSet<String>()));
                    // Only ids that survived the filter are marked, so while the table has entries
                    // a forced cancel of an unsubscribed device leaves no mark.
                    forceCancel.addAll(objIdList);
                    sp.edit().putStringSet("force_cancel", forceCancel).commit();
                }

                for (String deviceId : objIdList) {
                    DanaPush.SubInfo subInfo = new DanaPush.SubInfo();
                    subInfo.hasCid = true;
                    subInfo.hasMsgType = true;
                    subInfo.hasPid = true;
                    subInfo.pid = deviceId;
                    if (Session.getSession() == null) {
                        subInfo.cid = "";
                    } else {
                        subInfo.cid = Session.getSession().getUserId();
                    }
                    subInfo.msgType = 0;
                    subInfo.topic = "alert";
                    subInfo.subAction = 2;  //cancel push
                    subInfo.cleanSession = false;
                    DanaLog.d("push", "cancle id = " + deviceId);
                    subInfoList.add(subInfo);
                }
                DanaPush.cmdSubscribePush(subInfoList);
            }
        });
    }

    /**
     * 返回订阅推送设备id集合
     */
    public List<String> getSubscribeDeviceIdList() {
        // Reads the native table on the caller's thread and returns a new list, which is empty
        // rather than null when nothing is subscribed.
        List<String> deviceIds = new ArrayList<>();
        List<DanaPush.SubInfo> subINfoLIst = DanaPush.getSubInfoList();
        if (subINfoLIst != null && !subINfoLIst.isEmpty()) {
            DanaLog.d("push", "subINfoLIst != null");
            for (DanaPush.SubInfo info : subINfoLIst) {
                DanaLog.d("push", "device id list add " + info.pid);
                deviceIds.add(info.pid);
            }
        }
        return deviceIds;
    }
}
