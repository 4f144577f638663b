/*
 * Shows either the free-service intro or the fast-bind page in one container and keeps the title
 * bar text in step with the page shown. switchFragment swaps the pages and sets the title, and
 * onCreate starts on the intro. The back arrow opens MainNewActivity and finishes this screen.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.fragment.FastBindFragment;
import com.velravik.cloud.fragment.FreeServiceFragment;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;

/**
 * <pre>
 *     desc   : 免费服务界面/绑定免费服务界面
 * </pre>
 */

public class FreeServiceActivity extends BaseActivity implements VelravikCloudTitleBar.OnTitleViewClickListener {
    private FreeServiceFragment mFreeServcieFra;
    private FastBindFragment mFastBindFra;

    private VelravikCloudTitleBar mTitleBar;
    /**
     * Page keys for switchFragment. Any other value commits an empty transaction and leaves the
     * title unchanged.
     */
    public static final int FREE_SERVICE_INDEX = 10;
    public static final int FAST_BIND_INDEX = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velravik_cloud_free_service_activity);
        initView();
        initListener();
        initData();
    }

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, FreeServiceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Leaves outState untouched and skips the superclass call, so this method saves nothing.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    private void initView() {
        mTitleBar = (VelravikCloudTitleBar) findViewById(R.id.velravik_cloud_titlebar);
    }

    private void initListener() {
        mTitleBar.setOnTitleViewClickListener(this);
    }

    private void initData() {
        switchFragment(FREE_SERVICE_INDEX);
    }

    public void goToMainActivity() {
        Intent intent = new Intent(this, MainNewActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Each fragment is created on first use and reused afterwards. replace removes whatever
     * occupies the container before adding the chosen page.
     */
    public void switchFragment(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case FREE_SERVICE_INDEX:
                if (mFreeServcieFra == null) {
                    mFreeServcieFra = new FreeServiceFragment();
                }
                mTitleBar.setTitle(getString(R.string.velravik_cloud_service_jieshao));
                ft.replace(R.id.velravik_cloud_freee_service_fl, mFreeServcieFra);
                break;
            case FAST_BIND_INDEX:
                if (mFastBindFra == null) {
                    mFastBindFra = new FastBindFragment();
                }
                mTitleBar.setTitle(getString(R.string.velravik_cloud_bind_servce));
                ft.replace(R.id.velravik_cloud_freee_service_fl, mFastBindFra);
                break;
        }
        ft.commit();

    }

    @Override
    public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView titleBarView) {
        if (VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW.equals(titleBarView)) {
            // The back arrow opens MainNewActivity rather than returning to the previous screen.
            goToMainActivity();
        }
    }
}
