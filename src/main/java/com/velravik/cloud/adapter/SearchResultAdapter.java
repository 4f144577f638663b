/*
 * Shows each search result as a row with its name, modified time and a file or folder icon, with
 * the selection checkbox hidden. The arrow flips the entity's own isChildOpen flag and redraws the
 * list, which opens or closes that row's action bar. Because the open state lives on the entity,
 * it follows the entity, not the recycled row. Each of the five action buttons passes the row's
 * entity and its matching HandlerType to the listener set through setOnChildSelectedListener.
 */
package com.velravik.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.cloud.R;
import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.utils.DateTimeUtils;
import com.velravik.cloud.utils.StringUtils;

import java.util.List;

/**
 * The search results: one file row each, whose arrow opens its download, move, delete and rename
 * actions, reported to the listener as CloudFileAdapter's are.
 */
public class SearchResultAdapter extends BaseAdapter {
    /**
     * ACTION_IDS and ACTIONS are parallel arrays: the button at index i reports ACTIONS[i]. For
     * example, index 3, the delete row, reports DELETE. Both arrays must keep the same length and
     * order.
     */
    private static final int[] ACTION_IDS = {R.id.velravik_cloud_file_download_rl, R.id.velravik_cloud_file_share_rl,
            R.id.velravik_cloud_file_share_move_rl, R.id.velravik_cloud_file_del_rl, R.id.velravik_cloud_file_rename_rl};
    private static final CloudFileAdapter.HandlerType[] ACTIONS = {CloudFileAdapter.HandlerType.DOWNLOAD,
            CloudFileAdapter.HandlerType.SHARE, CloudFileAdapter.HandlerType.MOVE,
            CloudFileAdapter.HandlerType.DELETE, CloudFileAdapter.HandlerType.RENAME};

    private Context ct;
    private List<DBCloudFileEntity> mFiles;
    private CloudFileAdapter.OnChildSelectedListener mListener;

    public SearchResultAdapter(Context ct, List<DBCloudFileEntity> files, ListView listView) {
        this.ct = ct;
        this.mFiles = files;
    }

    public void setOnChildSelectedListener(CloudFileAdapter.OnChildSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return mFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(ct, R.layout.velravik_cloud_group_item, null);
        }
        final DBCloudFileEntity entity = mFiles.get(position);
        // Only user-uploaded entries count as files here. Any other type gets the folder icon and
        // a hidden size.
        boolean isFile = entity.getFile_type() == DBCloudFileEntity.FILE_TYPE_USER_UPLOAD;
        ((TextView) convertView.findViewById(R.id.velravik_cloud_file_name_tv)).setText(entity.getFile_name());
        TextView size = (TextView) convertView.findViewById(R.id.velravik_cloud_file_expire_size_tv);
        size.setText(StringUtils.formatFileSize((long) entity.getFile_size()));
        // INVISIBLE rather than GONE keeps the size view's space in the layout.
        size.setVisibility(isFile ? View.VISIBLE : View.INVISIBLE);
        ((TextView) convertView.findViewById(R.id.velravik_cloud_file_expire_time_tv)).setText(
                DateTimeUtils.getDateTime(entity.getLast_modify_time(), DateTimeUtils.FORMAT_DATETIME));
        ((ImageView) convertView.findViewById(R.id.velravik_cloud_file_iv)).setImageResource(
                isFile ? R.drawable.velravik_cloud_96 : R.drawable.velravik_cloud_folder);
        convertView.findViewById(R.id.velravik_cloud_file_select_cb).setVisibility(View.GONE);

        final View actions = convertView.findViewById(R.id.velravik_cloud_child_item_view);
        // Set on every bind, since a recycled row may come from an entity in the opposite state.
        actions.setVisibility(entity.isChildOpen ? View.VISIBLE : View.GONE);
        ImageView arrow = (ImageView) convertView.findViewById(R.id.velravik_cloud_arrow_iv);
        arrow.setImageResource(entity.isChildOpen ? R.drawable.velravik_cloud_turn_down : R.drawable.velravik_cloud_turn_right);
        // Special entries get no arrow, so their action bar cannot be opened from the row.
        arrow.setVisibility(entity.getFile_type() == DBCloudFileEntity.FILE_TYPE_SPECIAL ? View.GONE : View.VISIBLE);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the entity captured for this bind. The redraw then shows or
                // hides the bar through the visibility set above.
                entity.isChildOpen = !entity.isChildOpen;
                notifyDataSetChanged();
            }
        });
        // Listeners are set anew on every bind, so a recycled row reports its current entity
        // rather than the one it last showed.
        for (int i = 0; i < ACTION_IDS.length; i++) {
            final CloudFileAdapter.HandlerType type = ACTIONS[i];
            convertView.findViewById(ACTION_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps on the actions do nothing.
                    if (mListener != null) {
                        mListener.onChildSelected(entity, type);
                    }
                }
            });
        }
        return convertView;
    }
}
