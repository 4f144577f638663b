/*
 * Shows a message dialog with an optional title and two buttons whose clicks go to an
 * OnHandListener. Texts set before the view exists are kept in fields and applied when onCreate
 * builds the view. Setters called afterwards also update the views directly, so they work before
 * or after the dialog is shown.
 */
package com.velravik.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.cloud.R;

public class VelravikAlertDialog extends Dialog{

	private Button mBuildBtn;
	private Button mCancelBtn;

	private OnHandListener listener;
	private Context context;
	private TextView mTvMsg;
	private TextView mTvTitle;
	/**
	 * Each text is held here until init copies it into its view, and the setters keep it current
	 * after that too.
	 */
	private String title;
	private String msg;
	private String cancelMsg;
	private String buildMsg;

	public VelravikAlertDialog(Context context) {
		super(context);
		this.context = context;
	}

	public VelravikAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	public VelravikAlertDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	private void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.velravik_cloud_velravik_alert_dialog, null);
		mTvTitle = (TextView) view.findViewById(R.id.velravik_cloud_dialog_title);
		mTvMsg = (TextView) view.findViewById(R.id.velravik_cloud_dialog_tv_msg);
		mBuildBtn = (Button) view.findViewById(R.id.velravik_cloud_build_folder_confirm);
		mCancelBtn = (Button) view.findViewById(R.id.velravik_cloud_build_folder_cancel);

		mTvMsg.setText(msg);
		mCancelBtn.setText(cancelMsg);
		mBuildBtn.setText(buildMsg);
		// The title view is made visible only when a non-empty title was set before creation;
		// otherwise its visibility is whatever the layout declares.
		if (!TextUtils.isEmpty(title)) {
			mTvTitle.setText(title);
			mTvTitle.setVisibility(View.VISIBLE);
		}
		setContentView(view);

		ClickListener listener = new ClickListener(this);
		mBuildBtn.setOnClickListener(listener);
		mCancelBtn.setOnClickListener(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public void setCancelMsg(String cancelMsg) {
		this.cancelMsg = cancelMsg;
		if (mCancelBtn != null) {
			mCancelBtn.setText(cancelMsg);
		}
	}

	public void setMsg(String msg) {
		this.msg = msg;
		if (mTvMsg != null) {
			mTvMsg.setText(msg);
		}
	}

	public void setOnHandListener(OnHandListener listener) {
		this.listener = listener;
	}

	public void setPositionMsg(String buildMsg) {
		this.buildMsg = buildMsg;
		if (mBuildBtn != null) {
			mBuildBtn.setText(buildMsg);
		}
	}

	/**
	 * Overloads Dialog's CharSequence setTitle for String arguments and does not call super, so
	 * the window title is left alone. Once the views exist, it shows the title view even for an
	 * empty string, unlike the check in init.
	 */
	public void setTitle(String title) {
		this.title = title;
		if (mTvTitle != null) {
			mTvTitle.setText(title);
			mTvTitle.setVisibility(View.VISIBLE);
		}
	}

	private class ClickListener implements android.view.View.OnClickListener{

		private VelravikAlertDialog dialog;
		public ClickListener(VelravikAlertDialog dialog) {
			this.dialog = dialog;
		}
		/**
		 * Dismissal is up to the listener; neither button closes the dialog here.
		 */
		@Override
		public void onClick(View v) {
			if (v == mBuildBtn) {
				if (listener != null) {
					listener.onConfirm(dialog);
				};
			} else if (v == mCancelBtn) {
				if (listener != null) {
					listener.onCancel(dialog);
				}
			}
		}

	}

	public interface OnHandListener {
		public void onConfirm(VelravikAlertDialog dialog);
		public void onCancel(VelravikAlertDialog dialog);
	}

}
