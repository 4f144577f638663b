/*
 * Base Activity that passes each lifecycle step (create, resume, pause, stop, destroy) to one
 * static callback after the framework's own handling. It also offers helpers for a network check
 * and for two kinds of progress dialog. The callback is set through setActivityCallback and is
 * shared by every subclass instance. The ProgressDialog belongs to each activity: showProgDialog
 * creates it lazily, and dismissProgDialog closes it, as do checkNetState and onDestroy.
 */
package com.velravik.cloud.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velravik.cloud.R;
import com.velravik.cloud.dialog.LoadingDialog;
import com.velravik.cloud.utils.NetUtils;
import com.velravik.cloud.utils.ToastUtil;

/**
 * 所有Activity的基类，定义基本的方法。
 */
public class BaseActivity extends FragmentActivity {

    /**
     * 回调接口
     */
    public interface OnBaseActivityCallback {
        void onCreateCallback(Activity activity);

        void onResumeCallback(Activity activity);

        void onPauseCallback(Activity activity);

        void onStopCallback(Activity activity);

        void onDestroyCallback(Activity activity);

    }

    /**
     * Static, so a single callback receives events from every activity extending this class; while
     * it is null, no events are passed on.
     */
    private static OnBaseActivityCallback mCallback;

    private ProgressDialog mDialog;


    public static void setActivityCallback(OnBaseActivityCallback callback) {
        mCallback = callback;
    }


    /**
     * 如果没有网络，则弹出Toast提示
     *
     * @return true 网络链接正常
     */
    public boolean checkNetState() {
        boolean netState = NetUtils.isConnecting(this);
        // When offline, the progress dialog is closed and a toast is shown; callers are expected
        // to stop their work when this returns false.
        if (!netState) {
            dismissProgDialog();
            ToastUtil.showToast(R.string.velravik_cloud_net_unconected);
        }
        return netState;
    }

    protected void loading() {
        LoadingDialog.createDefault(this).show();
    }

    protected void cancelLoading() {
        // Uses the dialog held by LoadingDialog, not mDialog, so dismissProgDialog does not close
        // it, nor does this close the progress dialog.
        LoadingDialog loadingDialog = LoadingDialog.getDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCallback != null) {
            mCallback.onCreateCallback(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCallback != null) {
            mCallback.onResumeCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCallback != null) {
            mCallback.onPauseCallback(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCallback != null) {
            mCallback.onStopCallback(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to the
        // activity being destroyed.
        dismissProgDialog();
        super.onDestroy();
        if (mCallback != null) {
            mCallback.onDestroyCallback(this);
        }
    }

    /**
     * Display the progress dialog
     *
     * @param msg
     */
    public void showProgDialog(CharSequence msg, boolean canceladble) {
        // The dialog is reused across calls: a call while it is already showing only updates the
        // message and the cancelable flag, and opens no second dialog.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
        }
        mDialog.setCancelable(canceladble);
        mDialog.setMessage(msg);
        if (mDialog.isShowing() == false) {
            mDialog.show();
        }
    }

    /**
     * Display the progress dialog （default no cancelable)
     *
     * @param msg
     */
    public void showProgDialog(CharSequence msg) {
        showProgDialog(msg, false);
    }

    /**
     * Hide the progress dialog if it's showing
     */
    public void dismissProgDialog() {
        // Any exception thrown by dismiss is swallowed, so this is harmless to call at any time.
        if (mDialog != null && mDialog.isShowing() == true) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
            }

        }
    }


}
