/*
 * Shows a rename prompt for a cloud file record and hands the edited name back through
 * OnReNameListener. The caller sets the entity with setDBCloudEntity, and sets the listener,
 * before the dialog is shown. onCreate then inflates the layout, fills the text box from the
 * entity and wires both buttons to one ClickListener. For user-uploaded files the extension is
 * split off into suffix while the user edits and is appended again on confirm, so the user cannot
 * change it. The dialog never dismisses itself; the listener receives the dialog instance so it
 * can do so.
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
import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.utils.ToastUtil;

public class ReNameDialog extends Dialog {

    private Context context;
    private EditText mFolderNameEt;
    private Button buildBtn;
    private Button cancelBtn;
    private OnReNameListener listener;
    private DBCloudFileEntity fileEntity;
    /**
     * Holds the extension cut from the name, including the dot. It stays empty for non-upload
     * files and for names without a dot, and then confirming appends nothing.
     */
    private String suffix = "";

    public ReNameDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public ReNameDialog(Context context, boolean cancelable,
                        DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public ReNameDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Runs once, from onCreate, and dereferences fileEntity, so setDBCloudEntity must have been
     * called before the dialog is first shown. An empty or null name leaves the box blank.
     */
    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View root = layoutInflater.inflate(R.layout.velravik_cloud_rename_dialog, null);
        setContentView(root);
        mFolderNameEt = (EditText) root.findViewById(R.id.velravik_cloud_build_folder_name_et);
        String fileName = fileEntity.getFile_name();
        if (!TextUtils.isEmpty(fileName)) {
            if (fileEntity.getFile_type() == DBCloudFileEntity.FILE_TYPE_USER_UPLOAD) {
                // lastIndexOf splits at the final dot only: "clip.final.mp4" leaves "clip.final"
                // in the box and ".mp4" in suffix.
                int index = fileName.lastIndexOf(".");
                if (index != -1) {
                    suffix = fileName.substring(index);
                    fileName = fileName.substring(0, index);
                }
                mFolderNameEt.setText(fileName);
                // Places the cursor at the end of the prefilled text.
                mFolderNameEt.setSelection(fileName.length());
            } else {
                mFolderNameEt.setText(fileName);
                mFolderNameEt.setSelection(fileName.length());
            }
        }
        buildBtn = (Button) root.findViewById(R.id.velravik_cloud_build_folder_confirm);
        cancelBtn = (Button) root.findViewById(R.id.velravik_cloud_build_folder_cancel);

        ClickListener clickListener = new ClickListener(this);
        buildBtn.setOnClickListener(clickListener);
        cancelBtn.setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private class ClickListener implements View.OnClickListener {

        private ReNameDialog dialog;

        public ClickListener(ReNameDialog dialog) {
            this.dialog = dialog;
        }

        private boolean checkFolderName() {
            String name = mFolderNameEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast(R.string.velravik_cloud_folder_name_is_empty);
                return false;
            } else {
                return true;
            }
        }

        @Override
        public void onClick(View v) {
            if (v == buildBtn) {
                // Because of short-circuit evaluation, the blank-name check and its toast run only
                // when a listener is set.
                if (listener != null && checkFolderName()) {
                    String folderName = mFolderNameEt.getText().toString().trim();
                    // Example: box text "holiday " with suffix ".mp4" is trimmed and then appended
                    // to, giving "holiday.mp4".
                    folderName = folderName + suffix;
                    listener.onConfirm(dialog, folderName);
                }
            } else if (v == cancelBtn) {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        }
    }

    public interface OnReNameListener {

        void onConfirm(ReNameDialog dialog, String name);

        void onCancel(ReNameDialog dialog);
    }

    public void setDBCloudEntity(DBCloudFileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }

    public void setOnReNameListener(OnReNameListener listener) {
        this.listener = listener;
    }
}
