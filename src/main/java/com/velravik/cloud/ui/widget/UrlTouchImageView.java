/*
 * Shows cloud photos one per pager page. UrlPagerAdapter builds a new UrlTouchImageView for each
 * position the pager asks for, turns that entry's cloud file name into a URL with
 * OSSUtil.getPhotoUrl, and lets Glide load it with a loading placeholder and a failure image.
 * Views are added to the pager's container when created and removed when the pager destroys them,
 * and each view is itself the key object the pager tracks.
 */
package com.velravik.cloud.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.cloud.R;
import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.utils.OSSUtil;

import java.util.ArrayList;

/**
 * An image view showing one cloud photo, loaded from its signed URL, and the gallery pager that
 * shows one per page.
 */
public class UrlTouchImageView extends ImageView {

    public UrlTouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setUrl(String url) {
        Glide.with(getContext()).load(url).apply(new RequestOptions()
                .error(R.drawable.velravik_cloud_load_pic_fail)
                .placeholder(R.drawable.velravik_cloud_loading_image)).into(this);
    }

    public static class GalleryViewPager extends ViewPager {
        public GalleryViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    public static class UrlPagerAdapter extends PagerAdapter {
        private final Context mContext;
        private final ArrayList<DBCloudFileEntity> mFiles;

        public UrlPagerAdapter(Context context, ArrayList<DBCloudFileEntity> files) {
            mContext = context;
            mFiles = files;
        }

        @Override
        public int getCount() {
            // The count follows the list passed to the constructor, which the adapter holds by
            // reference, so changes to that list need notifyDataSetChanged before the pager sees
            // them.
            return mFiles.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UrlTouchImageView view = new UrlTouchImageView(mContext);
            view.setUrl(OSSUtil.getPhotoUrl(mFiles.get(position).getCloud_file_name(), false));
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so an identity comparison is all the pager
            // needs to match a page to its view.
            return view == object;
        }
    }
}
