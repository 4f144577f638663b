/*
 * Builds a dropdown menu of four rows as a PopupWindow and routes a tap on each row to the
 * matching method of one OnCmdClickListener. The constructor inflates the layout, binds the rows
 * to this object as click handler, sizes the window to a third of the screen width and sets its
 * background and animation. showPopupWindow then toggles the window open or shut under an anchor
 * view. The listener can be set at any time, and taps that arrive while it is null are dropped.
 */
package com.velravik.cloud.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velravik.cloud.R;

public class MorePopupWindow extends PopupWindow implements View.OnClickListener {
    private RelativeLayout mUploadView;
    private RelativeLayout mReBuildView;
    private RelativeLayout mEditView;
    private RelativeLayout mUpgradeView;
    private int screenWidth;
    private OnCmdClickListener listener;

    /**
     * The context must be an Activity, since it is cast to one to read the display size.
     */
    public MorePopupWindow(Context context) {

        // initialize the page
        View view = View.inflate(context, R.layout.velravik_cloud_popup_add_view, null);
        // init subviews in the view
        initView(view);
        // query the height of screen
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getHeight();
        // get the width of screen
        WindowManager wm = ((Activity) context).getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
        this.setContentView(view);
        // The integer division runs before 0.5f is added, so a 1080-pixel screen gives 360 + 0.5,
        // which the cast truncates back to 360.
        this.setWidth((int) (screenWidth / 3 + 0.5f));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // take focus
        this.setFocusable(true);
        // Focusable plus outside-touchable, together with the background drawable set below, lets
        // a tap outside the window close it.
        this.setOutsideTouchable(true);
        // prepare to update
        this.update();
        // set background (transparent)
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.velravik_cloud_popup_win_anim);
    }

    private void initView(View view) {
        mUploadView = (RelativeLayout) view.findViewById(R.id.velravik_cloud_upload_rl);
        mReBuildView = (RelativeLayout) view.findViewById(R.id.velravik_cloud_create_rl);
        mEditView = (RelativeLayout) view.findViewById(R.id.velravik_cloud_edit__rl);
        mUpgradeView = (RelativeLayout) view.findViewById(R.id.velravik_cloud_upgrade__rl);

        mUploadView.setOnClickListener(this);
        mReBuildView.setOnClickListener(this);
        mEditView.setOnClickListener(this);
        mUpgradeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by reference against the four views bound in initView; any other view
        // is ignored.
        if (v == mUploadView) {
            if (listener != null) {
                listener.onUpLoad();
            }
        } else if (v == mReBuildView) {
            if (listener != null) {
                listener.onReBuild();
            }
        } else if (v == mEditView) {
            if (listener != null) {
                listener.onEdit();
            }
        } else if (v == mUpgradeView) {
            if (listener != null) {
                listener.onUpGrade();
            }
        }
    }

    public void setOnCmdClickListener(OnCmdClickListener listener) {
        this.listener = listener;
    }

    // show the window, or dismiss it if already showing
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // The x offset also divides first: on a 1080-pixel screen, 1080 / 4 = 270, times 2.6
            // gives 702 pixels right of the anchor, and the window sits 2 pixels below it.
            this.showAsDropDown(parent,
                    (int) (screenWidth / 4 * 2.6),
                    2);
        } else {
            this.dismiss();
        }
    }

    public interface OnCmdClickListener {
        void onUpLoad();

        void onReBuild();

        void onEdit();

        void onUpGrade();
    }

}
