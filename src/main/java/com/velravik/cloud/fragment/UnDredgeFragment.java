/*
 * Shows the paid-service introduction: a title bar whose right text opens FreeServiceActivity, an
 * auto-scrolling pager of three ad images with three indicator views, and four buttons that report
 * clicks to this fragment. onCreateView inflates the layout into mView before initView looks up
 * children in it, so that order is required. Auto-scroll starts during setup and again in
 * onResume, and stops in onStop, so it runs only while the fragment is in the foreground.
 */
package com.velravik.cloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.FreeServiceActivity;
import com.velravik.cloud.adapter.ClounDesAdapter;
import com.velravik.cloud.fragment.base.BaseFragment;
import com.velravik.cloud.ui.widget.AutoScrollViewPager;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍付费服务的Fragment
 */
public class UnDredgeFragment extends BaseFragment implements View.OnClickListener, VelravikCloudTitleBar.OnTitleViewClickListener {
    private View mView;
    private AutoScrollViewPager mAutoViewPager;
    private Button mBtnPush;
    private Button mBtnDoorBell;
    private Button mBtnIpcam;
    private Button mBtnPresonal;

    /**
     * 初始化界面
     */
    private void initView() {
        VelravikCloudTitleBar velravik_cloud_titlebar = (VelravikCloudTitleBar) mView.findViewById(R.id.velravik_cloud_titlebar);
        velravik_cloud_titlebar.setOnTitleViewClickListener(this);
        mAutoViewPager = (AutoScrollViewPager) mView.findViewById(R.id.velravik_cloud_auto_viewpager);

        //设置广告
        List<ImageView> ads = new ArrayList<>();

        // Three ImageViews with the same drawable make up the pager pages; ct is the context that
        // BaseFragment provides.
        ImageView ad1 = new ImageView(ct);
        ad1.setImageResource(R.drawable.velravik_cloud_ad);
        ads.add(ad1);

        ImageView ad2 = new ImageView(ct);
        ad2.setImageResource(R.drawable.velravik_cloud_ad);
        ads.add(ad2);

        ImageView ad3 = new ImageView(ct);
        ad3.setImageResource(R.drawable.velravik_cloud_ad);
        ads.add(ad3);

        // One indicator per ad page; these three views pair with the three images above, in the
        // same order.
        List<View> indicators = new ArrayList<>();
        indicators.add(mView.findViewById(R.id.velravik_cloud_rl_vp_indicator1));
        indicators.add(mView.findViewById(R.id.velravik_cloud_rl_vp_indicator2));
        indicators.add(mView.findViewById(R.id.velravik_cloud_rl_vp_indicator3));
        mAutoViewPager.setIndicator(indicators);
        mAutoViewPager.setAdapter(new ClounDesAdapter(ct, ads));
        // Sets the interval and starts scrolling at once; onResume starts it again after every
        // return, and onStop halts it.
        mAutoViewPager.setInterval(3000);
        mAutoViewPager.startAutoScroll();

        mBtnPush = (Button) mView.findViewById(R.id.velravik_cloud_btn_push);
        mBtnPush.setOnClickListener(this);
        mBtnDoorBell = (Button) mView.findViewById(R.id.velravik_cloud_btn_doorbell);
        mBtnDoorBell.setOnClickListener(this);
        mBtnIpcam = (Button) mView.findViewById(R.id.velravik_cloud_btn_ipcam);
        mBtnIpcam.setOnClickListener(this);
        mBtnPresonal = (Button) mView.findViewById(R.id.velravik_cloud_btn_presonal);
        mBtnPresonal.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and kept in mView, because initView looks up all its children
        // from it.
        mView = inflater.inflate(R.layout.velravik_cloud_fragment_undredge, null);
        initView();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps resume and stop from failing if the pager was never assigned.
        if (mAutoViewPager != null) {
            mAutoViewPager.startAutoScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAutoViewPager != null) {
            mAutoViewPager.stopAutoScroll();
        }
    }

    @Override
    public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView which) {
        // Only the right text view reacts; taps on other title bar parts are ignored.
        if (VelravikCloudTitleBar.TitleBarView.RIGHT_TEXT_VIEW.equals(which)) {
            //跳转免费服务介绍
            startActivity(new Intent(ct, FreeServiceActivity.class));
        }
    }
}
