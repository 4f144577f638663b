/*
 * Asks for a folder name in a two-button dialog and hands the trimmed name to an OnRebuildListener
 * on confirm. The layout is inflated and the buttons wired in onCreate. Confirm reaches the
 * listener only when the trimmed text is non-empty; otherwise a toast is shown.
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
import android.widget.EditText;

import com.velravik.cloud.R;
import com.velravik.cloud.utils.ToastUtil;

public class ReBuildAlertDialog extends Dialog{

	private EditText mFolderNameEt;
	private Button buildBtn;
	private Button cancelBtn;
	
	private OnRebuildListener listener;
	private Context context;

	public ReBuildAlertDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ReBuildAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	public ReBuildAlertDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	private void init(){
		// Inflates through the constructor's context rather than getContext(), so a theme passed
		// to the dialog does not apply to this inflation.
		View view = LayoutInflater.from(context).inflate(R.layout.velravik_cloud_rebuild_dialog, null);
		setContentView(view);
		
		mFolderNameEt = (EditText)view.findViewById(R.id.velravik_cloud_build_folder_name_et);
		buildBtn = (Button)view.findViewById(R.id.velravik_cloud_build_folder_confirm);
		cancelBtn = (Button)view.findViewById(R.id.velravik_cloud_build_folder_cancel);
		
		ClickListener listener = new ClickListener(this);
		buildBtn.setOnClickListener(listener);
		cancelBtn.setOnClickListener(listener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	private class ClickListener implements android.view.View.OnClickListener{

		private ReBuildAlertDialog dialog;
		
		public ClickListener(ReBuildAlertDialog dialog) {
			super();
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			if (v == buildBtn) {
				// The name check runs only when a listener is set, so without one no toast appears
				// either; a field holding "  a " reaches onConfirm as "a".
				if (listener != null && checkFolderName()) {
					String newName = mFolderNameEt.getText().toString().trim();
					listener.onConfirm(dialog, newName);
				};
			} else if (v == cancelBtn) {
				if (listener != null) {
					listener.onCancel(dialog);
				}
			}
		}
		
		/**
		 * Whitespace-only input counts as empty because the text is trimmed before the check.
		 */
		private boolean checkFolderName() {
			String newName = mFolderNameEt.getText().toString().trim();
			if (TextUtils.isEmpty(newName)) {
				ToastUtil.showToast(R.string.velravik_cloud_folder_name_is_empty);
				return false;
			}
			return true;
		}
	}
	
	public void setOnRebuildListener(OnRebuildListener listener){
		this.listener = listener;
	}

	
	public interface OnRebuildListener {
		public void onConfirm(ReBuildAlertDialog dialog, String newName);
		public void onCancel(ReBuildAlertDialog dialog);
	}
	
}
