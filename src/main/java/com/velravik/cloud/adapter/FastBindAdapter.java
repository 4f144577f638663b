/*
 * Shows device bind entries as rows with the device alias, the device id after an "ID: " prefix,
 * and an icon that depends on whether the device already has a service. Rows are recycled through
 * a holder stored on the view with setTag.
 */
package com.velravik.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.cloud.R;
import com.velravik.cloud.domain.CloudBindInfo;

import java.util.List;

public class FastBindAdapter extends BaseAdapter {

	private List<CloudBindInfo> cloudBindInfos;
	private Context ct;
	
	public FastBindAdapter(Context ct,List<CloudBindInfo> cloudBindInfos) {
		this.ct=ct;
		this.cloudBindInfos=cloudBindInfos;
	}

	@Override
	public int getCount() {
		return cloudBindInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return cloudBindInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The holder is attached only at the end of getView, after binding, so a freshly inflated
		// row already carries it by the time the list hands it back as convertView.
		if (convertView==null) {
			convertView=View.inflate(ct, R.layout.velravik_cloud_fast_bind_service_item, null);
			viewHolder=new ViewHolder();
			viewHolder.mTvDevAlias=(TextView) convertView.findViewById(R.id.velravik_cloud_item_device_alias_tv);
			viewHolder.mTvDevId=(TextView) convertView.findViewById(R.id.velravik_cloud_item_device_id_tv);
			viewHolder.mIVBindState=(ImageView) convertView.findViewById(R.id.velravik_cloud_service_select_iv);
			
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		CloudBindInfo cloudBindInfo=cloudBindInfos.get(position);
		viewHolder.mTvDevAlias.setText(cloudBindInfo.alias);
		viewHolder.mTvDevId.setText("ID: "+cloudBindInfo.deviceId);
		// One of the two state drawables is set on every bind, so a recycled row does not keep the
		// previous device's icon.
		if (cloudBindInfo.isHasService) {
			viewHolder.mIVBindState.setImageResource(R.drawable.velravik_cloud_pitch_on_grey);
		}else {
			viewHolder.mIVBindState.setImageResource(R.drawable.velravik_cloud_circlepsb);
		}
		
		convertView.setTag(viewHolder);
		return convertView;
	}

	/**
	 * Only swaps the list reference; the rows change after the next notifyDataSetChanged.
	 */
	public void setData(List<CloudBindInfo> cloudBindInfos) {
		this.cloudBindInfos=cloudBindInfos;
	}
	
	class ViewHolder{
		public TextView mTvDevAlias;
		public TextView mTvDevId;
		public ImageView mIVBindState;
	}
	
}
