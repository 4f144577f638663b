/*
 * List adapter that shows one row per CloudBindInfo: device name, online state, thumbnail, cloud
 * service name, expiry, and a checkbox to bind or unbind service. getView fills recycled rows
 * through a ViewHolder. When the user toggles a checkbox, that row's BindOnCheckedChangeListener
 * reports the row's CloudBindInfo and its new state to the OnBindChangedListener set by the
 * caller. The isCanChange flag is cleared while a row is being filled, so checkbox changes made by
 * code are not reported. setData swaps the list but does not redraw.
 */
package com.velravik.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.cloud.R;
import com.velravik.cloud.domain.CloudBindInfo;
import com.velravik.cloud.utils.DateTimeUtils;
import com.velravik.cloud.utils.FileUtils;
import com.velravik.cloud.utils.HandlerUtils;
import com.velravik.video.sdk.cloud.storage.constant.CloudProductType;

import java.util.List;

/**
 * 绑定服务界面
 */
public class BindServcieAdapter extends BaseAdapter {
    private Context ct;
    private List<CloudBindInfo> cloudInfos;
    /**
     * Gate for checkbox events: it is false only while getView is filling a row, and true
     * otherwise.
     */
    private boolean isCanChange = true;

    public BindServcieAdapter(Context ct, List<CloudBindInfo> cloudInfos) {
        this.ct = ct;
        this.cloudInfos = cloudInfos;
    }

    @Override
    public int getCount() {
        return cloudInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return cloudInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(ct, R.layout.velravik_cloud_bind_service_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.mIvDevicePic = (ImageView) convertView.findViewById(R.id.velravik_cloud_item_iv);
            viewHolder.mTvDeviceAlias = (TextView) convertView.findViewById(R.id.velravik_cloud_item_device_alias);
            viewHolder.mTvServiceName = (TextView) convertView.findViewById(R.id.velravik_cloud_item_service_name);
            viewHolder.mTvServiceTimeLen = (TextView) convertView.findViewById(R.id.velravik_cloud_item_service_timelen);
            viewHolder.mCbBind = (CheckBox) convertView.findViewById(R.id.velravik_cloud_item_service_bind_cb);
            viewHolder.mIvDeviceOnlineState = (ImageView) convertView.findViewById(R.id.velravik_cloud_device_online_state_iv);
            viewHolder.mIvCloudState = (ImageView) convertView.findViewById(R.id.velravik_cloud_cloud_state_iv);
            viewHolder.mIvExpireTag = (ImageView) convertView.findViewById(R.id.velravik_cloud_item_expire_time_tag_iv);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        CloudBindInfo cloudInfo = cloudInfos.get(position);
        // A recycled checkbox still carries the previous row's listener until that listener is
        // replaced below; without this flag, the setChecked calls that follow would report a
        // change for the wrong device.
        isCanChange = false;

        // Falls back to the device id when no alias is set.
        viewHolder.mTvDeviceAlias.setText(cloudInfo.alias == null ? cloudInfo.deviceId : cloudInfo.alias);
        if (cloudInfo.isHasService) {
            viewHolder.mCbBind.setChecked(true);
            viewHolder.mCbBind.setText(R.string.velravik_cloud_unbind);
            viewHolder.mTvServiceTimeLen.setVisibility(View.VISIBLE);
            viewHolder.mTvServiceName.setText(HandlerUtils.getServiceNameByTag(ct, cloudInfo.serviceType, cloudInfo.serviceName));
            long expireTime = cloudInfo.expireTime;
            viewHolder.mTvServiceTimeLen.setText(String.format(ct.getString(R.string.velravik_cloud_bind_item_expire), DateTimeUtils.getDateTime(expireTime, "yyyy-MM-dd")));
            // Remaining time is expiry minus now, and DateTimeUtils.isExpire maps it to a state.
            // EXPIRE and WILL_EXPIRE each show their own tag image, and any other state hides the
            // tag.
            long remainTime = expireTime - System.currentTimeMillis();
            DateTimeUtils.ExpireState expireState = DateTimeUtils.isExpire(remainTime);
            if (expireState == DateTimeUtils.ExpireState.EXPIRE || expireState == DateTimeUtils.ExpireState.WILL_EXPIRE) {
                viewHolder.mIvExpireTag.setVisibility(View.VISIBLE);
                viewHolder.mIvExpireTag.setImageResource(expireState == DateTimeUtils.ExpireState.EXPIRE ? R.drawable.velravik_cloud_expired : R.drawable.velravik_cloud_will_expire);
            } else {
                viewHolder.mIvExpireTag.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mIvExpireTag.setVisibility(View.GONE);
            viewHolder.mCbBind.setChecked(false);
            viewHolder.mCbBind.setText(R.string.velravik_cloud_bind);
            // INVISIBLE rather than GONE keeps the space this view takes in the row layout.
            viewHolder.mTvServiceTimeLen.setVisibility(View.INVISIBLE);
            viewHolder.mTvServiceName.setText(ct.getString(R.string.danal_cloud_bind_item_none_service));
        }

        if (cloudInfo.isDeviceOnline) {
            viewHolder.mIvDeviceOnlineState.setImageResource(R.drawable.velravik_cloud_device_list_online);
        } else {
            viewHolder.mIvDeviceOnlineState.setImageResource(R.drawable.velravik_cloud_device_list_offline);
        }

        if (cloudInfo.isHasService) {
            viewHolder.mIvCloudState.setImageResource(R.drawable.velravik_cloud_ic_device_cloud_open);
        } else {
            viewHolder.mIvCloudState.setImageDrawable(null);
        }

        // Only DOORBELL and CAMERA load a thumbnail from the device's local thumb file. Both use
        // the same bell image while the file loads and when it fails to load.
        CloudProductType cloudProductType = cloudInfo.cloudProductType;
        if (cloudProductType == CloudProductType.DOORBELL) {
            String path = FileUtils.getDeviceThumbPath(cloudInfo.deviceId);
            Glide.with(ct).load("file://" + path).apply(new RequestOptions()
                    .error(R.drawable.velravik_cloud_bell_hui)
                    .placeholder(R.drawable.velravik_cloud_bell_hui)).into(viewHolder.mIvDevicePic);
        } else if (cloudProductType == CloudProductType.CAMERA) {
            String path = FileUtils.getDeviceThumbPath(cloudInfo.deviceId);
            Glide.with(ct).load("file://" + path).apply(new RequestOptions()
                    .error(R.drawable.velravik_cloud_bell_hui)
                    .placeholder(R.drawable.velravik_cloud_bell_hui)).into(viewHolder.mIvDevicePic);
        }
        // The gate is reopened before the new listener is attached, so from here on only real
        // toggles reach the caller.
        isCanChange = true;
        viewHolder.mCbBind.setOnCheckedChangeListener(new BindOnCheckedChangeListener(cloudInfo));
        // Unsupported devices hide the checkbox while keeping its space, and the not-supported
        // text replaces any service name set above.
        if (cloudInfo.isSupport) {
            viewHolder.mCbBind.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mCbBind.setVisibility(View.INVISIBLE);
            viewHolder.mTvServiceName.setText(R.string.velravik_cloud_bind_item_not_support_service);
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView mIvDevicePic;
        public TextView mTvDeviceAlias;
        public TextView mTvServiceName;
        public TextView mTvServiceTimeLen;
        public CheckBox mCbBind;
        public ImageView mIvDeviceOnlineState;
        public ImageView mIvCloudState;
        public ImageView mIvExpireTag;
    }

    private class BindOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * Each row gets a new instance bound to its own item, so the callback names the device the
         * row showed when the listener was attached.
         */
        private CloudBindInfo cloudInfo;

        public BindOnCheckedChangeListener(CloudBindInfo cloudInfo) {
            this.cloudInfo = cloudInfo;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Drops events when no listener is set, and while getView is filling a row.
            if (listener != null && isCanChange) {
                listener.onBindChanged(cloudInfo, isChecked);
            }
        }
    }

    private OnBindChangedListener listener;

    public interface OnBindChangedListener {
        void onBindChanged(CloudBindInfo cloudInfo, boolean isBind);
    }

    public void setOnBindChangedListener(OnBindChangedListener listener) {
        this.listener = listener;
    }


    /**
     * Replaces only the list reference; getCount reads the new list at once, but the caller must
     * call notifyDataSetChanged for the view to redraw.
     */
    public void setData(List<CloudBindInfo> values) {
        cloudInfos = values;
    }
}
