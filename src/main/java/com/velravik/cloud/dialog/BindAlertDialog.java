/*
 * Shows a two-button confirmation dialog whose unbind and cancel buttons are forwarded to an
 * OnBindListener set by the caller. Layout, button wiring and window sizing happen in onCreate.
 * Each click is matched to its button by reference, and with no listener set, clicks do nothing.
 */
package com.velravik.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.velravik.cloud.R;

public class BindAlertDialog extends Dialog {


	private OnBindListener listener;
	private Context context;
	private Button mBuildBtn;
	private Button mCancelBtn;

	public BindAlertDialog(Context context) {
		super(context);
		this.context = context;
	}

	public BindAlertDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	public BindAlertDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	private void init(){
		View view = LayoutInflater.from(getContext()).inflate(R.layout.velravik_cloud_bind_alert_dialog, null);
		setContentView(view);
		
		// mBuildBtn holds the unbind button, and the click handler compares against this field to
		// choose onUnBind.
		mBuildBtn = (Button)view.findViewById(R.id.velravik_cloud_unbind);
		mCancelBtn = (Button)view.findViewById(R.id.velravik_cloud_cancel);
		
		ClickListener listener = new ClickListener(this);
		mBuildBtn.setOnClickListener(listener);
		mCancelBtn.setOnClickListener(listener);
		
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// Sized from screen metrics after setContentView: on a 1080x1920 screen the width becomes
		// 972 px and y becomes 768 px.
		lp.width = (int)(d.widthPixels * 0.90); // 宽度为屏幕的90%
		lp.y = (int)(d.heightPixels * 0.4);// y坐标为屏幕的40%
		dialogWindow.setAttributes(lp);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	private class ClickListener implements android.view.View.OnClickListener{

		private BindAlertDialog dialog;
		
		public ClickListener(BindAlertDialog dialog) {
			super();
			this.dialog = dialog;
		}

		/**
		 * Dismissing is left to the listener; neither branch closes the dialog itself.
		 */
		@Override
		public void onClick(View v) {
			if (v == mBuildBtn) {
				if (listener != null) {
					listener.onUnBind(dialog);
				};
			} else if (v == mCancelBtn) {
				if (listener != null) {
					listener.onCancel(dialog);
				}
			}
		}
	}
	
	public void setOnBindListener(OnBindListener listener){
		this.listener = listener;
	}

	
	public interface OnBindListener {
		public void onUnBind(BindAlertDialog dialog);
		public void onCancel(BindAlertDialog dialog);
	}
	
}
