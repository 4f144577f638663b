/*
 * A popup that spans the screen width and holds an unbind view and a cancel view. It is focusable
 * (the last constructor argument), and one onClick handles both views. That onClick tells the
 * listener which was pressed and passes the window itself, so the listener can dismiss it.
 */
package com.velravik.cloud.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velravik.cloud.R;

/**
 * The unbind prompt that rises from the bottom of SmartManageActivity: unbind or cancel.
 */
public class VelravikAlertPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface OnHanderListener {
        void onUnBind(PopupWindow popupWindow);

        void onCancel(PopupWindow popupWindow);
    }

    /**
     * Kept so onClick can tell the unbind view apart from any other clicked view.
     */
    private final View mUnbind;
    private OnHanderListener mListener;

    public VelravikAlertPopupWindow(Context context) {
        super(View.inflate(context, R.layout.velravik_cloud_bind_alert_dialog, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mUnbind = getContentView().findViewById(R.id.velravik_cloud_unbind);
        mUnbind.setOnClickListener(this);
        getContentView().findViewById(R.id.velravik_cloud_cancel).setOnClickListener(this);
    }

    public void setOnHanderListener(OnHanderListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, both views do nothing and the window stays open.
        if (mListener == null) {
            return;
        }
        if (v == mUnbind) {
            mListener.onUnBind(this);
        } else {
            mListener.onCancel(this);
        }
    }
}
