/*
 * Pages a fixed list of ImageViews in a ViewPager: each page's view is added when the page is
 * created, removed when it is destroyed, and is itself the key returned to the pager.
 */
package com.velravik.cloud.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ClounDesAdapter extends PagerAdapter {
	
	private List<ImageView> imageViews;
	private Context ct;
	public ClounDesAdapter(Context ct,List<ImageView> imageViews) {
		this.ct=ct;
		this.imageViews=imageViews;
		
	}

	//销毁条目
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView(imageViews.get(position));
	}

	//条目数量
	@Override
	public int getCount() {
		return imageViews.size();
	}

	//创建条目
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager)container).addView(imageViews.get(position));
		
		//返回条目对应的视图
		return imageViews.get(position);
	}

	//判断是否是同一个对象
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// An identity check is enough because instantiateItem returns the page view itself as the
		// key.
		return view==object;
	}

}
