/*
 * Builds the quick-bind screen, which lists the user's cloud-capable doorbell and camera devices
 * and binds free cloud services to them. After the activity is created, one request fetches the
 * free services available for each type, and one more per type fetches the bind state of that
 * type's devices. The callbacks store each answer in fields. mergeData redraws the list once a
 * type's bind state is known, and showTextDes redraws the free-service count. Tapping an unbound
 * row takes a free service of the matching type from its queue and sends a bind request.
 */
package com.velravik.cloud.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.FreeServiceActivity;
import com.velravik.cloud.adapter.FastBindAdapter;
import com.velravik.cloud.domain.CloudBindInfo;
import com.velravik.cloud.fragment.base.BaseFragment;
import com.velravik.cloud.utils.HandlerUtils;
import com.velravik.cloud.utils.ParseErrorCodeUtil;
import com.velravik.cloud.utils.ToastUtil;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.ActionState;
import com.velravik.video.sdk.cloud.storage.constant.CloudProductType;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.entity.CloudDeviceInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudInfoResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 描述：智能绑定界面
 */
public class FastBindFragment extends BaseFragment implements View.OnClickListener, PlatformResultHandler, AdapterView.OnItemClickListener {
    private TextView mTvSerDes;
    private TextView mTvSerCount;
    private ListView mLvDevices;
    private Button mBtnBind;

    private VelravikCloud mVelravikCloud;//SDK的核心操作类
    private FastBindAdapter mAdapter;//fast bind界面的适配器


    /**
     * Snapshot of devices taken from the SDK in initData; doGetUserCloudInfo splits it into the
     * doorbell and camera lists below.
     */
    private List<CloudDeviceInfo> mCloudDevInfos;//控制中心所有的设备信息
    /**
     * Rebuilt by every mergeData call and handed to the adapter, so onItemClick can index it by
     * row position.
     */
    private List<CloudBindInfo> mCloudBindInfo;//控制中心所有的绑定云服务扣设备信息


    private List<CloudDeviceInfo> mDoorBellDevices;//用户所有可绑定大门铃云视频扣设备集合
    private List<CloudDeviceInfo> mIpCamDevices;//用户所有可绑定IPCamer云视频扣设备集合

    /**
     * Used as queues: getFreeService takes from the head, and a bind that fails the network check
     * puts the service back at the tail.
     */
    private LinkedList<UserCloudInfo> mBellCloudInfo;//用户所有可用的大门铃云视频扣信息
    private LinkedList<UserCloudInfo> mIpcamCloudInfo;//用户所有可用的IPCamer云视频扣信息

    private List<CloudBindInfo> mBellCloudBindInfoList;//用户所有大门铃云视频扣设备的信息
    private List<CloudBindInfo> mIpcamCloudBindInfoList;//用户所有IPCamer云视频扣设备的信息


    /**
     * Set once a type's bind-info step ends, whether by success, either failure callback or an
     * empty device list. mergeData shows a type only when its flag is set.
     */
    private boolean isIpcamGetSuccess = false;//获取IPCamer信息成功标记
    private boolean isDoorBellGetSuccess = false;//获取大门铃信息成功的标记

    /**
     * Request ids. 10 and 20 fetch all free services per type with no device filter; 30 and 40
     * fetch bind info for specific devices. The callbacks branch on these values.
     */
    private final int ALL_DOORBELL_INFO = 10;//获取全部大门铃的标记
    private final int ALL_IPCAM_INFO = 20;//获取全部IPCamer的标记

    private final int MATCH_DOORBELL_INFO = 30;//获取大门铃绑定信息的标记
    private final int MATCH_IPCAM_INFO = 40;//获取IPCamer绑定信息的标记


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.velravik_cloud_fast_bind_fragment, null);
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because the callbacks write to the text views and
        // the list, which must already exist.
        initData();


    }

    private void initData() {

        mVelravikCloud = VelravikCloud.getVelravikCloud();
        // Must be loaded before doGetUserCloudInfo, which filters this list into per-type device
        // lists.
        mCloudDevInfos = mVelravikCloud.getDataFromCloud();
        //获取所有的大门铃信息
        requestGetUserCloudInfo(ALL_DOORBELL_INFO, ServiceType.DOORBELL, null, null);
        //获取所有IPCamer信息
        requestGetUserCloudInfo(ALL_IPCAM_INFO, ServiceType.IPCAM, null, null);

        //获取所有设备的绑定数据
        doGetUserCloudInfo(mCloudDevInfos);

    }

    private void initView(View view) {

        mTvSerDes = (TextView) view.findViewById(R.id.velravik_cloud_bind_detail_des);
        mTvSerCount = (TextView) view.findViewById(R.id.velravik_cloud_bind_service_count_tv);
        mLvDevices = (ListView) view.findViewById(R.id.velravik_cloud_device_info_lv);
        mBtnBind = (Button) view.findViewById(R.id.velravik_cloud_bind_detail_bind);
    }

    private void initListener() {

        mBtnBind.setOnClickListener(this);
        mLvDevices.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.velravik_cloud_bind_detail_bind) {
            ((FreeServiceActivity) ct).goToMainActivity();
        }
    }


    @Override
    public void onSuccess(PlatformResult result) {
        // Only getUserCloudInfo results are handled; results of other commands, including the bind
        // request, are ignored here.
        if (PlatformCmd.getUserCloudInfo == result.getRequestCommand()) {
            dismissProgDialog();
            int reqId = result.getRequestId();
            // Bind-info branches mark the type done, turn the server list into rows for the
            // matching devices, then redraw the list.
            if (MATCH_DOORBELL_INFO == reqId) {
                isDoorBellGetSuccess = true;
                List<UserCloudInfo> userCloudInfo = ((GetUserCloudInfoResult) result).getUserCloudInfoList();
                mBellCloudBindInfoList = HandlerUtils.getCloudBindInfoList(mDoorBellDevices, userCloudInfo, ServiceType.DOORBELL);
                mergeData();
            } else if (MATCH_IPCAM_INFO == reqId) {
                isIpcamGetSuccess = true;
                List<UserCloudInfo> userCloudInfo = ((GetUserCloudInfoResult) result).getUserCloudInfoList();
                mIpcamCloudBindInfoList = HandlerUtils.getCloudBindInfoList(mIpCamDevices, userCloudInfo, ServiceType.IPCAM);

                mergeData();
            } else if (ALL_DOORBELL_INFO == reqId) {
                // Free-service branches refill the queue and update only the count text, not the
                // device list.
                List<UserCloudInfo> userCloudInfoList = ((GetUserCloudInfoResult) result).getUserCloudInfoList();
                //可用免费大门铃信息集合
                mBellCloudInfo = HandlerUtils.getUserCloudInfo(ServiceType.DOORBELL, userCloudInfoList);
                showTextDes();
            } else if (ALL_IPCAM_INFO == reqId) {
                List<UserCloudInfo> userCloudInfoList = ((GetUserCloudInfoResult) result).getUserCloudInfoList();
                //可用IPCamer服务
                mIpcamCloudInfo = HandlerUtils.getUserCloudInfo(ServiceType.IPCAM, userCloudInfoList);
                showTextDes();
            }

        }
    }

    @Override
    public void onCommandExecFailure(PlatformResult result, int errNo) {
        // Looks up the error number's message, falling back to "unknown error", and shows it
        // before handling the request.
        String msg = ParseErrorCodeUtil.getErrorCodeMap(getActivity()).get(errNo, "unknown error");
        ToastUtil.showToast(msg);
        if (PlatformCmd.getUserCloudInfo == result.getRequestCommand()) {
            dismissProgDialog();
            int reqId = result.getRequestId();
            if (MATCH_DOORBELL_INFO == reqId) {
                // A command failure still marks the type done and converts whatever list the
                // result carries, so the other type's rows still appear.
                isDoorBellGetSuccess = true;
                List<UserCloudInfo> userCloudInfo = ((GetUserCloudInfoResult) result).getUserCloudInfoList();
                mBellCloudBindInfoList = HandlerUtils.getCloudBindInfoList(mDoorBellDevices, userCloudInfo, ServiceType.DOORBELL);
                mergeData();
            } else if (MATCH_IPCAM_INFO == reqId) {
                isIpcamGetSuccess = true;
                List<UserCloudInfo> userCloudInfo = ((GetUserCloudInfoResult) result).getUserCloudInfoList();
                mIpcamCloudBindInfoList = HandlerUtils.getCloudBindInfoList(mIpCamDevices, userCloudInfo, ServiceType.IPCAM);
                mergeData();
            }
        }
    }

    @Override
    public void onOtherFailure(PlatformResult result, HttpException e) {
        // Transport failures do not map errNo; they show the message stored under key 404.
        String msg = ParseErrorCodeUtil.getErrorCodeMap(getActivity()).get(404);
        ToastUtil.showToast(msg);
        if (PlatformCmd.getUserCloudInfo == result.getRequestCommand()) {

            int reqId = result.getRequestId();
            dismissProgDialog();

            if (MATCH_DOORBELL_INFO == reqId) {
                isDoorBellGetSuccess = true;
                List<UserCloudInfo> userCloudInfo = ((GetUserCloudInfoResult) result).getUserCloudInfoList();
                mBellCloudBindInfoList = HandlerUtils.getCloudBindInfoList(mDoorBellDevices, userCloudInfo, ServiceType.DOORBELL);
                mergeData();
            } else if (MATCH_IPCAM_INFO == reqId) {
                isIpcamGetSuccess = true;
                List<UserCloudInfo> userCloudInfo = ((GetUserCloudInfoResult) result).getUserCloudInfoList();
                mIpcamCloudBindInfoList = HandlerUtils.getCloudBindInfoList(mIpCamDevices, userCloudInfo, ServiceType.IPCAM);
                mergeData();
            }

        }
    }


    private void doDoorBellGetUserCloudInfo(List<CloudDeviceInfo> cloudDoorbellDevices) {

        // With no cloud-capable doorbells, no request is sent; the type is marked done and merged
        // right away so the camera rows can still show.
        if (cloudDoorbellDevices != null && cloudDoorbellDevices.size() > 0) {
            List<String> doorBellUuid = HandlerUtils.getDeviceIds(cloudDoorbellDevices);
            List<Integer> doorBellChannel = HandlerUtils.getDeviceChannels(cloudDoorbellDevices);
            requestGetUserCloudInfo(MATCH_DOORBELL_INFO, ServiceType.DOORBELL, doorBellUuid, doorBellChannel);
        } else {
            isDoorBellGetSuccess = true;
            mergeData();
        }

    }

    private void doIpCamGetUserCloudInfo(List<CloudDeviceInfo> cloudIpcamDevices) {

        if (cloudIpcamDevices != null && cloudIpcamDevices.size() > 0) {
            List<String> ipCamUuid = HandlerUtils.getDeviceIds(cloudIpcamDevices);
            List<Integer> ipCamChannel = HandlerUtils.getDeviceChannels(cloudIpcamDevices);
            requestGetUserCloudInfo(MATCH_IPCAM_INFO, ServiceType.IPCAM, ipCamUuid, ipCamChannel);
        } else {
            isIpcamGetSuccess = true;
            mergeData();
        }
    }


    /**
     * The split must come first: both requests, and later the bind-info callbacks, read
     * mDoorBellDevices and mIpCamDevices.
     */
    private void doGetUserCloudInfo(List<CloudDeviceInfo> infos) {
        mDoorBellDevices = HandlerUtils.getSuportCloudDoorBellDevices(infos);
        mIpCamDevices = HandlerUtils.getSuportCloudIpCamDevices(infos);
        doDoorBellGetUserCloudInfo(mDoorBellDevices);
        doIpCamGetUserCloudInfo(mIpCamDevices);

    }

    /**
     * 合并数据，数据包括大门铃和IPCamer云视频扣
     */
    private void mergeData() {

        // A new list on each call. Example: the doorbell answer arrives first with 2 rows, so the
        // list shows 2. Then the camera answer adds 1 row, and the rebuild shows 3, doorbells
        // first.
        mCloudBindInfo = new ArrayList<>();

        if (isDoorBellGetSuccess && mBellCloudBindInfoList != null) {
            mCloudBindInfo.addAll(mBellCloudBindInfoList);
        }
        if (isIpcamGetSuccess && mIpcamCloudBindInfoList != null) {
            mCloudBindInfo.addAll(mIpcamCloudBindInfoList);
        }

        setData2Lv(mCloudBindInfo);
    }


    private void setData2Lv(List<CloudBindInfo> list) {
        // The first call creates the adapter; later calls swap in the new list and refresh it.
        if (mAdapter == null) {
            mAdapter = new FastBindAdapter(ct, list);
            mLvDevices.setAdapter(mAdapter);
        } else {
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position maps straight into mCloudBindInfo because that same list was given to the
        // adapter in setData2Lv.
        CloudBindInfo info = mCloudBindInfo.get(position);
        // Rows that already have a service ignore taps.
        if (!info.isHasService) {
            //绑定服务到设备
            requestBindServiceToDevice(info);
        }
    }

    private void requestBindServiceToDevice(CloudBindInfo item) {

        // The service is removed from its queue before the network check, so both branches below
        // must account for it.
        UserCloudInfo cloudInfo = getFreeService(item);
        if (cloudInfo == null) {
            ToastUtil.showToast(R.string.velravik_cloud_no_service_to_divice);
            return;
        }

        if (checkNetState()) {
            // The row is marked bound and redrawn before the bind request is sent; no answer to
            // that request is handled in this class.
            item.isHasService = true;
            mAdapter.notifyDataSetChanged();
            //请求绑定服务到对应的设备
            mVelravikCloud.bindServiceToDevice(0, item.deviceId, ActionState.BIND, item.channel, cloudInfo.getId(), null);
            showTextDes();
        } else {
            // Without network, the taken service goes back to the tail of its queue, so the shown
            // count returns to its earlier value.
            if (item.cloudProductType == CloudProductType.CAMERA) {
                mIpcamCloudInfo.add(cloudInfo);
            } else if (item.cloudProductType == CloudProductType.DOORBELL) {
                mBellCloudInfo.add(cloudInfo);
            }
            showTextDes();
        }

    }

    /**
     * 描述：获取对应类型中免费服务
     */
    private UserCloudInfo getFreeService(CloudBindInfo item) {

        // Only CAMERA and DOORBELL rows can get a service; any other type, or an empty or
        // not-yet-loaded queue, returns null and the caller shows a toast.
        CloudProductType type = item.cloudProductType;
        if (type == CloudProductType.CAMERA) {
            if (mIpcamCloudInfo != null && mIpcamCloudInfo.size() > 0) {
                return mIpcamCloudInfo.removeFirst();
            }
        } else if (type == CloudProductType.DOORBELL) {
            if (mBellCloudInfo != null && mBellCloudInfo.size() > 0) {
                return mBellCloudInfo.removeFirst();
            }

        }
        return null;
    }

    /**
     * 描述：显示页面左上角和和市中部的文字提示信息
     */
    private void showTextDes() {

        // Total free services left across both queues. Example: 2 camera and 1 doorbell service
        // give "3" in both texts. A queue still null counts as 0.
        int size = 0;
        if (mIpcamCloudInfo != null) {
            size += mIpcamCloudInfo.size();
        }
        if (mBellCloudInfo != null) {
            size += mBellCloudInfo.size();
        }
        mTvSerCount.setText(String.format(getString(R.string.velravik_cloud_free_bind_des), size + ""));
        mTvSerDes.setText(String.format(getString(R.string.velravik_cloud_free_bind_big_des), size + ""));
    }


    /**
     * 向云平台发送获取用户已绑定的视频云服务的请求
     *
     * @param requestId   请求id
     */
    private void requestGetUserCloudInfo(int requestId, ServiceType serviceType, List<String> uuidList, List<Integer> channelList) {

        // Without network nothing is sent, no progress dialog appears and no callback fires, so
        // that step's flag stays false.
        if (checkNetState()) {
            showProgDialog(getString(R.string.velravik_cloud_waiting));
            //向云平台发送获取用户已绑定的视频云服务的请求
            mVelravikCloud.getUserCloudInfo(requestId, serviceType, uuidList, channelList, this);
        }

    }

}
