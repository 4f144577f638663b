/*
 * Routes JSON replies and pushes from devices to the callbacks that wait for them, and fails
 * callbacks that wait too long. A caller registers a handler under its request's request_id, and
 * the request's class is mapped to the result class used later to parse the reply. Each payload
 * given to handerData first goes to the record-status broadcast check and then, raw, to every
 * indistinct handler. It is then parsed into a base result whose request_id selects and removes
 * the waiting handler, which gets the fully parsed result. A single-thread scheduler checks the
 * pending handlers every 4 s, fails those older than 8000 ms with code -100, and shuts itself down
 * once none are left. The two maps keyed by request_id are kept in step by every path that adds or
 * removes a handler.
 */
package com.velravik.video.sdk.device.extend;

import android.content.Intent;
import android.util.Log;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.device.extend.dv.DvControlRecordRequest;
import com.velravik.video.sdk.device.extend.dv.DvControlRecordResult;
import com.velravik.video.sdk.device.extend.dv.DvGetBatteryStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetBatteryStatusResult;
import com.velravik.video.sdk.device.extend.dv.DvGetRecordStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetRecordStatusResult;
import com.velravik.video.sdk.device.extend.dv.DvGetSdStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetSdStatusResult;
import com.velravik.video.sdk.device.extend.dv.DvGetSignalStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetSignalStatusResult;
import com.velravik.video.sdk.device.extend.dv.DvNotifyRecordStatusChangeRequest;
import com.velravik.video.sdk.device.extend.dv.DvSnapshotRequest;
import com.velravik.video.sdk.device.extend.dv.DvSnapshotResult;
import com.velravik.video.sdk.device.extend.floorlamp.FloorLampControlLinkSwitchRequest;
import com.velravik.video.sdk.device.extend.floorlamp.FloorLampControlLinkSwitchResult;
import com.velravik.video.sdk.device.extend.floorlamp.FloorLampObtainLinkSwitchStateRequest;
import com.velravik.video.sdk.device.extend.floorlamp.FloorLampObtainLinkSwitchStateResult;
import com.velravik.video.sdk.device.extend.garagedoor.GarageDoorControlRequest;
import com.velravik.video.sdk.device.extend.garagedoor.GarageDoorControlResult;
import com.velravik.video.sdk.device.extend.garagedoor.GetGarageDoorStateRequest;
import com.velravik.video.sdk.device.extend.garagedoor.GetGarageDoorStateResult;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointImageRequest;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointImageResult;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointsRequest;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointsResult;
import com.velravik.video.sdk.device.extend.psp.GoPresetPointRequest;
import com.velravik.video.sdk.device.extend.psp.GoPresetPointResult;
import com.velravik.video.sdk.device.extend.psp.SetDefensePresetPointRequest;
import com.velravik.video.sdk.device.extend.psp.SetDefensePresetPointResult;
import com.velravik.video.sdk.device.extend.psp.SetPresetPointsRequest;
import com.velravik.video.sdk.device.extend.psp.SetPresetPointsResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvDeleteSDRecordRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvDeleteSDRecordResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetConfigRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetConfigResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetDevSpecificationRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetDveSpecificationResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetSDRecordListRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetSDRecordListResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetSDStorageInfoRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetSDStorageInfoResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvSetConfigRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvSetConfigResult;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * class explain：设备扩展指令分发器
 */

public class DeviceExtendDispatcher {
    /**
     * Age limit in milliseconds, compared with System.currentTimeMillis differences; because the
     * check runs only every 4 s, a handler added 1 s after a check is seen at ages 3, 7 and 11 s
     * and fails at the 11 s check.
     */
    private static final int TIME_OUT_THRESHOLD = 8000;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile DeviceExtendDispatcher mInstance = null;

    /**
     * request_id to the waiting handler, wrapped with its registration time; an entry leaves
     * through a reply, a timeout or an explicit removal.
     */
    private ConcurrentHashMap<Integer, TimeoutDeviceExtendJsonResultHandler> mExplicitHandlersMap = new ConcurrentHashMap<>();
    /**
     * request_id to the result class that a reply for that id is parsed into.
     */
    private ConcurrentHashMap<Integer, Class> mSaveClassMap = new ConcurrentHashMap<>();
    /**
     * Handlers that receive every incoming payload as raw bytes, whatever its request id.
     */
    private List<DeviceExtendByteResultHandler> mIndistinctHandersList = new LinkedList<>();
    /**
     * Null whenever no timeout check is scheduled; it is only read or written under the instance
     * lock.
     */
    private ScheduledExecutorService mSheduleService = null;

    private DeviceExtendDispatcher() {
    }

    public static DeviceExtendDispatcher getInstance() {
        if (mInstance == null) {
            synchronized (DeviceExtendDispatcher.class) {
                if (mInstance == null) {
                    mInstance = new DeviceExtendDispatcher();
                }
            }
        }
        return mInstance;
    }

    /**
     * 处理设备主动通知的指令：录像状态变化时发送广播
     */
    private void notifyData(String cmd, byte[] data) {
        // A null cmd (payload not JSON or without a "cmd" key) simply fails this comparison.
        if ("NotifyRecordStatusChange".equals(cmd)) {
            DeviceExtendParser parser = new DeviceExtendParser();
            DvNotifyRecordStatusChangeRequest request = parser.parseRequest(data, DvNotifyRecordStatusChangeRequest.class);
            if (request != null) {
                Intent intent = new Intent();
                intent.putExtra(DvNotifyRecordStatusChangeRequest.EXTRA_NOTIFY_RECORD_STATUS, request);

                // The extra key doubles as the broadcast action, so receivers filter on that same
                // string.
                intent.setAction(DvNotifyRecordStatusChangeRequest.EXTRA_NOTIFY_RECORD_STATUS);
                Velravik.getContext().sendBroadcast(intent);
            }
        }
    }

    /**
     * Classes are compared by identity, so a subclass of a listed request does not match, and an
     * unlisted class leaves no entry, giving handerData a null result class for that id.
     */
    private void putClsToClassMap(int requestId, Class cls) {
        Class resultCls = null;
        if (cls == GarageDoorControlRequest.class) {
            resultCls = GarageDoorControlResult.class;
        } else if (cls == GetGarageDoorStateRequest.class) {
            resultCls = GetGarageDoorStateResult.class;
        } else if (cls == SportDvGetSDStorageInfoRequest.class) {
            resultCls = SportDvGetSDStorageInfoResult.class;
        } else if (cls == SportDvGetSDRecordListRequest.class) {
            resultCls = SportDvGetSDRecordListResult.class;
        } else if (cls == SportDvDeleteSDRecordRequest.class) {
            resultCls = SportDvDeleteSDRecordResult.class;
        } else if (cls == SportDvGetConfigRequest.class) {
            resultCls = SportDvGetConfigResult.class;
        } else if (cls == SportDvSetConfigRequest.class) {
            resultCls = SportDvSetConfigResult.class;
        } else if (cls == SportDvGetDevSpecificationRequest.class) {
            resultCls = SportDvGetDveSpecificationResult.class;
        } else if (cls == DvGetBatteryStatusRequest.class) {
            resultCls = DvGetBatteryStatusResult.class;
        } else if (cls == DvGetSignalStatusRequest.class) {
            resultCls = DvGetSignalStatusResult.class;
        } else if (cls == DvGetSdStatusRequest.class) {
            resultCls = DvGetSdStatusResult.class;
        } else if (cls == DvSnapshotRequest.class) {
            resultCls = DvSnapshotResult.class;
        } else if (cls == DvControlRecordRequest.class) {
            resultCls = DvControlRecordResult.class;
        } else if (cls == DvGetRecordStatusRequest.class) {
            resultCls = DvGetRecordStatusResult.class;
        } else if (cls == FloorLampControlLinkSwitchRequest.class) {
            resultCls = FloorLampControlLinkSwitchResult.class;
        } else if (cls == FloorLampObtainLinkSwitchStateRequest.class) {
            resultCls = FloorLampObtainLinkSwitchStateResult.class;
        } else if (cls == GetPresetPointsRequest.class) {
            resultCls = GetPresetPointsResult.class;
        } else if (cls == GetPresetPointImageRequest.class) {
            resultCls = GetPresetPointImageResult.class;
        } else if (cls == SetPresetPointsRequest.class) {
            resultCls = SetPresetPointsResult.class;
        } else if (cls == GoPresetPointRequest.class) {
            resultCls = GoPresetPointResult.class;
        } else if (cls == SetDefensePresetPointRequest.class) {
            resultCls = SetDefensePresetPointResult.class;
        }

        // ConcurrentHashMap rejects null values, so unmatched classes are skipped rather than
        // stored.
        if (resultCls != null) {
            mSaveClassMap.put(requestId, resultCls);
        }
    }

    /**
     * Iterating a ConcurrentHashMap does not throw when entries are removed during the loop. A
     * timed-out handler is removed, then gets a null result and code -100, then its class entry is removed.
     */
    private void removeTimeoutHanlder() {
        if (mExplicitHandlersMap != null) {
            Set<Map.Entry<Integer, TimeoutDeviceExtendJsonResultHandler>> entrySet = mExplicitHandlersMap.entrySet();
            for (Map.Entry<Integer, TimeoutDeviceExtendJsonResultHandler> entry : entrySet) {
                Log.d("timeoutchecke", "entry alive time =  " + (System.currentTimeMillis() - entry.getValue().getCreateTime()));
                // The two-argument remove succeeds only while the key still maps to this same
                // wrapper, so a handler already taken by a reply in handerData, or replaced under
                // the same id, gets no timeout callback.
                if (entry.getValue().isTimeout(TIME_OUT_THRESHOLD, System.currentTimeMillis())
                        && mExplicitHandlersMap.remove(entry.getKey(), entry.getValue())) {
                    // This callback runs on the scheduler's thread, not the thread that delivers
                    // replies in handerData.
                    entry.getValue().onFailure(null, -100);
                    Log.d("timeoutchecke", "entry onFailure: timeout requsetId = " + entry.getKey());
                    mSaveClassMap.remove(entry.getKey());
                }
            }
        }
    }

    /**
     * Calling this while a check is already scheduled does nothing; the first check runs 4 s after
     * start, then every 4 s.
     */
    private synchronized void startFixedRateExecutor() {
        if (mSheduleService == null) {
            Log.d("timeoutchecke", "startFixedRateExecutor");
            mSheduleService = Executors.newSingleThreadScheduledExecutor();
            mSheduleService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    Log.d("timeoutchecke", "fixrate check");
                    removeTimeoutHanlder();

                    // Taking the same lock as startFixedRateExecutor means a handler stored just
                    // before start is either counted here or finds the service null and starts a
                    // new one.
                    synchronized (DeviceExtendDispatcher.this) {
                        if (mExplicitHandlersMap.size() == 0) {
                            // shutdown lets the running check finish, and no later periodic runs
                            // follow.
                            stopFixedRateExecutor();
                        }
                    }

                }
            }, 4, 4, TimeUnit.SECONDS);
        }
    }

    private synchronized void stopFixedRateExecutor() {
        if (mSheduleService != null) {
            mSheduleService.shutdown();
            // Cleared so the next registration creates a fresh executor.
            mSheduleService = null;
            Log.d("timeoutchecke", "stopFixedRateExecutor ");
        }
    }

    /**
     * 添加一个明确的设备扩展请求结果处理者
     */
    public <T extends DeviceExtendJsonRequest> void addExplicitDeviceExtendResultHandler(DeviceExtendJsonResultHandler handler, T request) {
        // Registering a second handler with an id already pending replaces the first one, which
        // then never gets a callback.
        int request_id = request.request_id;
        Class requestClass = request.getClass();

        if (mExplicitHandlersMap != null) {
            // The timeout clock starts at registration, not when the request is actually sent.
            mExplicitHandlersMap.put(request_id, new TimeoutDeviceExtendJsonResultHandler(System.currentTimeMillis(), handler));
            putClsToClassMap(request_id, requestClass);
        }

        startFixedRateExecutor();

    }

    /**
     * 不明确的请求添加处理者（如：监听设备端主动push上来的消息）
     */
    public void addIndistinctDeviceExtendResultHandler(DeviceExtendByteResultHandler handler) {
        if (mIndistinctHandersList != null) {
            // Duplicates are allowed; a handler added twice receives each payload twice.
            mIndistinctHandersList.add(handler);
        }
    }

    /**
     * 主要分发数据的方法
     * 核心方法，在其中先获取Result含有的基本数据对象，以获取指令id code等基本数据，再获取不同的Result
     * 以完成明确的分发
     */
    public void handerData(final byte[] data) {
        // doInBackground only passes the bytes through; all parsing and every callback happen in
        // onPostExecute.
        new AsyncTask<Object, Void, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                byte[] data = (byte[]) params[0];
                return data;
            }

            @Override
            protected void onPostExecute(Object o) {
                byte[] data = (byte[]) o;
                DeviceExtendParser parser = new DeviceExtendParser();
                String cmd = parser.parseRequestCmd(data);

                notifyData(cmd, data);

                if (mIndistinctHandersList != null) {
                    // Iterating a copy lets a handler add or remove handlers from inside onSuccess
                    // without breaking the loop.
                    for (DeviceExtendByteResultHandler handler : new LinkedList<>(mIndistinctHandersList)) {
                        handler.onSuccess(data);
                    }
                }

                // new String(data) decodes with the platform default charset, as the parser does.
                DanaLog.d("DanaDevSession", "handerData into string = " + new String(data));
                //第一步获取含有指令id的对象DeviceExtendResult对象，以获取code request_id
                DeviceExtendJsonResult baseResult = parser.parseResultToBaseResult(data);
                if (baseResult == null) {
                    return;
                }
                DanaLog.d("DanaDevSession", "base result != null");
                //通过获取的指令id查找对应的结果处理者，获取不到可能是没有对应的结果处理，直接返回
                DeviceExtendJsonResultHandler handler = mExplicitHandlersMap.remove(baseResult.request_id);
                if (handler == null) {
                    return;
                }
                DanaLog.d("DanaDevSession", "handler != null");
                //按请求时登记的结果类型解析完整结果对象
                DeviceExtendJsonResult finalResult = (DeviceExtendJsonResult) parser.parseResult(data, mSaveClassMap.get(baseResult.request_id));
                DanaLog.d("DanaDevSession", "handerData: code = " + baseResult.code);
                //根据处理码代用不同的处理者，0表示会话成功
                if (baseResult.code != 0) {
                    DanaLog.d("DanaDevSession", "handler on failure");
                    handler.onFailure(finalResult, baseResult.code);
                } else {
                    DanaLog.d("DanaDevSession", "handler on success");
                    handler.onSuccess(finalResult);
                }

                //处理完成后通知移除
                removeExplicitDeviceExtendResultHandler(baseResult.request_id);
            }
        }.execute(data);
    }

    /**
     * 移除一个明确的设备扩展请求结果处理者
     */
    public void removeExplicitDeviceExtendResultHandler(int requestId) {
        if (mExplicitHandlersMap != null) {
            // Removing before a reply arrives means the later reply is dropped at the handler
            // lookup and no timeout callback fires.
            mExplicitHandlersMap.remove(requestId);
            mSaveClassMap.remove(requestId);
        }
    }

    /**
     * Matches by identity and removes only the first occurrence.
     */
    public void removeIndistinctDeviceExtendResultHandler(DeviceExtendByteResultHandler handler) {
        if (mIndistinctHandersList != null) {
            Iterator<DeviceExtendByteResultHandler> itr = mIndistinctHandersList.iterator();
            while (itr.hasNext()) {
                DeviceExtendByteResultHandler listed = itr.next();
                if (listed != null) {
                    if (listed == handler) {
                        itr.remove();
                        break;
                    }

                }

            }
        }
    }


}
