/*
 * List adapter that shows one row per UserCloudInfo, with the service name, the validity range,
 * the days left and a selection mark. Rows are recycled through a ViewHolder kept in the view tag.
 * setSelected stores the chosen position in index and redraws, so only that row shows the selected
 * icon.
 */
package com.velravik.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.cloud.R;
import com.velravik.cloud.utils.DateTimeUtils;
import com.velravik.cloud.utils.HandlerUtils;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;

import java.util.List;

/**
 * 绑定详情页的Adapter。
 */
public class BindDetailAdapter extends BaseAdapter {

    private Context ct;
    private List<UserCloudInfo> userCloudInfos;

    public BindDetailAdapter(Context ct, List<UserCloudInfo> userCloudInfos) {
        this.ct = ct;
        this.userCloudInfos = userCloudInfos;
    }

    @Override
    public int getCount() {
        return userCloudInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return userCloudInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder stored as its tag.
        if (convertView == null) {
            convertView = View.inflate(ct, R.layout.velravik_cloud_bind_detail_service_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.serviceName = (TextView) convertView.findViewById(R.id.velravik_cloud_item_bind_service_des);
            viewHolder.serviceTime = (TextView) convertView.findViewById(R.id.velravik_cloud_item_bind_service_time);
            viewHolder.serviceExpire = (TextView) convertView.findViewById(R.id.velravik_cloud_item_bind_exprie_time);
            viewHolder.serviceSelect = (ImageView) convertView.findViewById(R.id.velravik_cloud_service_select_iv);
            convertView.setTag(viewHolder);
        }
        UserCloudInfo userCloudInfo = userCloudInfos.get(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        long createTime = userCloudInfo.getCreateTime();
        long expireTime = userCloudInfo.getExpireTime();
        // Days left are computed from expiry minus the current time, so the figure can change each
        // time the row is drawn; for example, an expiry 259200000 ms after now passes that span to
        // getDaysNum.
        long daysNum = DateTimeUtils.getDaysNum(expireTime - System.currentTimeMillis());
        String serviceName = HandlerUtils.getServiceNameByTag(ct, userCloudInfo.getServiceType(), userCloudInfo.getServiceName());
        String serviceExpire = String.format(ct.getString(R.string.velravik_cloud_bind_service_expire), daysNum + "");
        holder.serviceName.setText(serviceName);
        holder.serviceExpire.setText(serviceExpire);
        // Shows the creation and expiry dates as one range joined by a dash.
        holder.serviceTime.setText(DateTimeUtils.getDateTime(createTime, "yyyy-MM-dd") + "—" + DateTimeUtils.getDateTime(expireTime, "yyyy-MM-dd"));
        // Every row is set to one icon or the other, so a recycled row never keeps the mark from
        // its previous position.
        if (index == position) {
            holder.serviceSelect.setImageResource(R.drawable.velravik_cloud_pitch_on_green);
        } else {
            holder.serviceSelect.setImageResource(R.drawable.velravik_cloud_circlepsb);
        }
        return convertView;
    }

    /**
     * Starts at 0, so the first row appears selected until setSelected is called.
     */
    private int index = 0;

    public void setSelected(int position) {
        this.index = position;
        // Redraws the visible rows so the previously selected row loses its mark.
        notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView serviceTime;
        public TextView serviceName;
        public TextView serviceExpire;
        public ImageView serviceSelect;
    }
}
