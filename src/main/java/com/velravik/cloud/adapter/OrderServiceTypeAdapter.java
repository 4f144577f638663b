/*
 * Lists service types, labelled by HandlerUtils from each service's type and name, and marks one
 * row as selected. The selection is a single index set through setSelectIndex, which redraws so
 * that the row at that index shows the green mark and every other row the empty circle.
 */
package com.velravik.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.cloud.R;
import com.velravik.cloud.utils.HandlerUtils;
import com.velravik.video.sdk.cloud.storage.entity.DanaService;

import java.util.List;

public class OrderServiceTypeAdapter extends BaseAdapter {
	private Context ct;
	private List<DanaService> danaServiceList;

	/**
	 * Defaults to 0, so the first service appears selected until setSelectIndex is called; an
	 * index outside the list marks no row.
	 */
	private int mSelectIndex = 0;
	public OrderServiceTypeAdapter(Context ct, List<DanaService> danaServiceList) {
		this.danaServiceList =danaServiceList;
		this.ct=ct;
	
	}
	
	@Override
	public int getCount() {
		return danaServiceList.size();
	}

	@Override
	public Object getItem(int position) {
		return danaServiceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DanaService danaService = danaServiceList.get(position);
		// The holder is stored right after inflation and read back below in every case, so new and
		// recycled rows share one binding path.
		if (convertView==null) {
			convertView=View.inflate(ct, R.layout.velravik_cloud_order_service_type_item, null);
			ViewHolder viewHolder=new ViewHolder();
			viewHolder.mTv=(TextView) convertView.findViewById(R.id.velravik_cloud_order_service_type_tv);
			viewHolder.mIv=(ImageView) convertView.findViewById(R.id.velravik_cloud_order_service_type_iv);
			
			convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder=(ViewHolder) convertView.getTag();
		danaService.getServiceRecordType();

		viewHolder.mTv.setText(HandlerUtils.getServiceNameByTag(ct, danaService.getServiceType(), danaService.getServiceName()));

		if (mSelectIndex==position) {
			viewHolder.mIv.setImageResource(R.drawable.velravik_cloud_pitch_on_green);
		}else {
			viewHolder.mIv.setImageResource(R.drawable.velravik_cloud_circlepsb);
		}
		
		return convertView;
	}

	public void setSelectIndex(int index) {
		this.mSelectIndex = index;
		notifyDataSetChanged();
	}
	
	class ViewHolder{
		public TextView mTv;
		public ImageView mIv;
	}

}
