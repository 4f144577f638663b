/*
 * Builds a date-grouped gallery of local media files. initData scans five directories, and
 * findSnapShot turns each image or video file into a GridItemEntity and files it under a
 * ListItemEntity keyed by the day it was last modified; the groups are then sorted newest day
 * first. MyListAdapter shows one row per day, each holding a NoScrollGridView backed by
 * MyGridAdapter, which draws thumbnails with Glide. A tap on a grid cell flips that entity's
 * select flag, adds it to or removes it from mSelectedDatas (one list shared by all rows and
 * exposed through getSelectedDatas), and reports the new count through the registered callback.
 */
package com.velravik.cloud.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.cloud.R;
import com.velravik.cloud.utils.DateTimeUtils;
import com.velravik.cloud.utils.DnavRecordFileUtil;
import com.velravik.cloud.utils.FileUtils;
import com.velravik.cloud.utils.LogUtil;
import com.velravik.cloud.view.NoScrollGridView;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 本地文件
 */
public class LocalFileFragment extends Fragment {
    /**
     * Receives the selection count after every grid tap; onItemClick calls it directly, so it is
     * expected to be set through setOnItemChangeCallback before the grid is shown.
     */
    private OnItemNumberChangeCallback mItemNumberChangeCallback;
    /**
     * Selected entities from all day groups, in tap order. Entries are the same objects the groups
     * hold, and GridItemEntity does not override equals, so remove matches by reference.
     */
    private List<GridItemEntity> mSelectedDatas = new ArrayList<>();

    /**
     * Linear search for the group whose day string equals dateTime. Returns its index, or -1 when
     * no group has that day yet; with n groups, each file costs up to n comparisons.
     */
    private int findListData(List<ListItemEntity> mListData, String dateTime) {

        for (int i = 0; i < mListData.size(); ++i) {
            if (mListData.get(i).getTime().equals(dateTime)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds every recognised media file directly inside snapshotDir to mListData, creating a new
     * day group when none matches. Nothing is added when the list, the directory or its listing is
     * null, as listFiles returns for a path that does not exist or is not a directory. The scan
     * does not recurse.
     */
    private void findSnapShot(List<ListItemEntity> mListData, File snapshotDir) {

        if (mListData == null) {

            LogUtil.i("mListData null");
            return;
        }

        if (snapshotDir == null) {

            LogUtil.i("snapshotDir null");
            return;
        }

        if (snapshotDir.listFiles() == null) {
            LogUtil.i("snapshotDir listFiles null");
            return;
        }

        // Set by the branches below for each file. A file whose name matches neither extension
        // list is skipped, so FILE_UNKNOWN is never assigned here.
        int fileType = -1;
        for (File fileItem : snapshotDir.listFiles()) {

            LogUtil.i(fileItem.getAbsolutePath());
            LogUtil.i(FileUtils.getFileSuffix(fileItem.getName()));

            if (FileUtils.judgeFileType(fileItem.getName(),
                    new String[]{"jpg", "png", "bmp", "gif"})) {
                fileType = GridItemEntity.FILE_IMAGE;
            } else if (FileUtils.judgeFileType(fileItem.getName(),
                    new String[]{"mp4", "avi", "rmvb", "dnav"})) {
                fileType = GridItemEntity.FILE_VIDEO;
            } else {
                continue;
            }

            // Groups by the calendar day of the last modification, so two files changed on the
            // same day land in one group even when they come from different directories.
            String dateTime = DateTimeUtils.getDateTime(fileItem
                    .lastModified(), "yyyy-MM-dd");

            // select starts false, so every scan begins with nothing marked. The absolute path
            // becomes the url that the grid later loads from.
            GridItemEntity gridItemEntity = new GridItemEntity(fileItem.getAbsolutePath(), fileItem.getName(), FileUtils.getFileSuffix(fileItem.getName()), fileType, false, FileUtils.getFileSize(fileItem));

            int position = findListData(mListData, dateTime);

            // An existing day group gets the file appended at its end; otherwise a new one-item
            // group is appended to the outer list, which is left unsorted until sortList runs.
            if (position != -1) {

                mListData.get(position).getContents().add(gridItemEntity);
            } else {

                List<GridItemEntity> gridData = new ArrayList<>();
                gridData.add(gridItemEntity);
                ListItemEntity listItemEntity = new ListItemEntity(dateTime, gridData);
                mListData.add(listItemEntity);

            }
        }
    }

    /**
     * Collects groups from the three per-user directories, named from the current VelravikCloud
     * user, and the two local directories, then sorts them and hands them to a new MyListAdapter.
     * Within a day group, files keep scan order: per-user snapshots first, local videos last.
     * getActivity() supplies the adapter context, so this must run while the fragment is attached.
     */
    private void initData(ListView listView) {

        List<ListItemEntity> mListData = new ArrayList<>();
        File snapshotDir = FileUtils.getSnapshotDir(VelravikCloud.getVelravikCloud().getUserName());
        File recordDir = FileUtils.getRecordDir(VelravikCloud.getVelravikCloud()
                .getUserName());
        File personPortraitDir = FileUtils
                .getPersonPortrait(VelravikCloud.getVelravikCloud()
                        .getUserName());
        File snapshotDirL = FileUtils.getLocalDirSnapshot();
        File userRootDirL = FileUtils.getLocalDirVideo();
        findSnapShot(mListData, snapshotDir);
        findSnapShot(mListData, recordDir);
        findSnapShot(mListData, personPortraitDir);
        findSnapShot(mListData, snapshotDirL);
        findSnapShot(mListData, userRootDirL);
        // Sorting has to follow all five scans, because each later scan can append new day groups
        // at the end of the list.
        sortList(mListData);
        listView.setAdapter(new MyListAdapter(mListData, getActivity()));
    }

    private void sortList(List<ListItemEntity> mListData) {

        Collections.sort(mListData, new SortCompare());
    }

    /**
     * Returns the live list rather than a copy, so callers see later taps, and any change they
     * make alters the fragment's own selection.
     */
    public List<GridItemEntity> getSelectedDatas() {
        return mSelectedDatas;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The layout's root view must be a ListView for this cast to succeed.
        ListView listView = (ListView) inflater.inflate(
                R.layout.velravik_cloud_fragment_local_file, null);
        initData(listView);
        return listView;
    }

    public void setOnItemChangeCallback(OnItemNumberChangeCallback onItemChangeCallback) {
        this.mItemNumberChangeCallback = onItemChangeCallback;
    }

    /**
     * Orders groups by descending day string, ignoring case. When the strings follow the
     * zero-padded yyyy-MM-dd pattern, text order equals calendar order, so the newest day comes
     * first.
     */
    class SortCompare implements Comparator<ListItemEntity> {

        @Override
        public int compare(ListItemEntity first, ListItemEntity second) {
            return second.getTime().compareToIgnoreCase(first.getTime());
        }

    }

    /**
     * Called with mSelectedDatas.size() after each selection change.
     */
    public interface OnItemNumberChangeCallback {

        void numberChanged(int number);

    }

    /**
     * One row per day group, showing the day text above a grid of that day's files.
     */
    class MyListAdapter extends BaseAdapter {

        private List<ListItemEntity> mListData;
        private Context context;

        public MyListAdapter(List<ListItemEntity> mListData, Context context) {
            super();
            this.mListData = mListData;
            this.context = context;
        }

        @Override
        public int getCount() {

            return mListData.size();
        }

        @Override
        public Object getItem(int position) {

            return mListData.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Reuses a recycled row and its cached child lookups instead of inflating and
            // searching again.
            if (convertView == null) {

                convertView = LayoutInflater.from(context).inflate(R.layout.velravik_cloud_localfile_list_item, null);
                holder = new ViewHolder();
                holder.mTime = (TextView) convertView
                        .findViewById(R.id.velravik_cloud_fileupload_listview_item_text_time);
                holder.mGridView = (NoScrollGridView) convertView
                        .findViewById(R.id.velravik_cloud_fileupload_listview_item_gridview);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            holder.mTime.setText(mListData.get(position).getTime());
            // A new grid adapter and click listener are attached on every bind, because a recycled
            // row may have shown a different day. Both wrap the group's own contents list, so grid
            // positions index that list directly.
            MyGridAdapter myAdapter = new MyGridAdapter(mListData.get(position).getContents(), context);
            holder.mGridView.setAdapter(myAdapter);
            holder.mGridView.setOnItemClickListener(new MyGridItemListener(mListData.get(position).getContents()));
            return convertView;
        }

        class ViewHolder {

            TextView mTime;
            NoScrollGridView mGridView;
        }

        /**
         * Toggles selection for the tapped cell. Example: tapping an unselected cell while nothing
         * else is selected marks it, shows the check overlay, appends it to mSelectedDatas and
         * reports 1. Tapping it again reverses each step and reports 0.
         */
        class MyGridItemListener implements AdapterView.OnItemClickListener {
            private List<GridItemEntity> data = null;

            public MyGridItemListener(List<GridItemEntity> data) {
                this.data = data;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                boolean selected = data.get(position).isSelect();
                // The overlay on the tapped view changes at once; MyGridAdapter.getView restores
                // it from the entity's flag whenever the cell is rebound.
                ImageView selectImg = (ImageView) view.findViewById(R.id.velravik_cloud_file_upload_list_gridview_item_select);
                if (selected == GridItemEntity.ITEM_SELECTED) {

                    data.get(position).setSelect(GridItemEntity.ITEM_UNSELECTED);
                    selectImg.setVisibility(View.INVISIBLE);
                    mSelectedDatas.remove(data.get(position));
                    mItemNumberChangeCallback.numberChanged(mSelectedDatas.size());
                } else {

                    data.get(position).setSelect(GridItemEntity.ITEM_SELECTED);
                    selectImg.setVisibility(View.VISIBLE);
                    mSelectedDatas.add(data.get(position));
                    mItemNumberChangeCallback.numberChanged(mSelectedDatas.size());
                }
            }

        }

    }

    /**
     * Draws one day's files as thumbnails, with a play icon on videos and a check overlay on
     * selected cells.
     */
    class MyGridAdapter extends BaseAdapter {

        private List<GridItemEntity> mGridData;
        private Context context;
        /**
         * Shared by all cells and overwritten by each getView call, so it always refers to the
         * most recently bound cell; the handler below reads it.
         */
        ViewHolder holder = null;

        public MyGridAdapter(List<GridItemEntity> mGridData, Context context) {
            this.mGridData = mGridData;
            this.context = context;
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getMetrics(dm);
            // Cell image height is one fifth of the screen width; a 1080 px wide screen gives 216
            // px, which getView applies to every cell.
            imageHeight = dm.widthPixels / 5;
        }

        int imageHeight;
        /**
         * Bound to the looper of the thread that builds the adapter. A message whose what is 6
         * puts the loading drawable on the most recently bound cell; every other code is ignored.
         */
        final Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 6:
                        holder.mImage
                                .setImageResource(R.drawable.velravik_cloud_loading_image);
                        break;
                }
            }
        };

        @Override
        public int getCount() {

            return mGridData.size();
        }

        @Override
        public Object getItem(int position) {

            return mGridData.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.velravik_cloud_file_upload_list_gridview_item, null);
                holder = new ViewHolder();
                holder.mImage = (ImageView) convertView.findViewById(R.id.velravik_cloud_file_upload_list_gridview_item_image);
                holder.mPlayer = (ImageView) convertView.findViewById(R.id.velravik_cloud_file_upload_list_gridview_item_player);
                holder.mSelect = (ImageView) convertView.findViewById(R.id.velravik_cloud_file_upload_list_gridview_item_select);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }
            LogUtil.i(mGridData.get(position).getUrl());
            if (holder.mImage == null) {

                LogUtil.e("holder.mImage==null");
            } else {

                LogUtil.i("holder.mImage not null" + holder.mImage);
            }

            // Only the height is forced here; the width comes from the grid's own layout.
            ViewGroup.LayoutParams lp = holder.mImage.getLayoutParams();
            lp.height = imageHeight;
            holder.mImage.setLayoutParams(lp);
            // Videos get a separate thumbnail image, while every other type, FILE_IMAGE included,
            // loads the file itself.
            if (mGridData.get(position).getFile_type() == GridItemEntity.FILE_VIDEO) {
                String thumbPath = mGridData.get(position).getUrl();
                String fileName = mGridData.get(position).getFile_name();
                // Names containing .dnav have their thumbnail path mapped through
                // DnavRecordFileUtil for the current user; other videos use their own path as the
                // thumbnail base.
                if (fileName.contains(".dnav")) {
                    thumbPath = DnavRecordFileUtil.getRecordFileThumbPath(VelravikCloud.getVelravikCloud().getUserName(),
                            thumbPath);
                }

                loadVedioThumPic(holder, thumbPath);
            } else {

                String imagePath = "file://" + mGridData.get(position).getUrl();
                holder.mPlayer.setVisibility(View.INVISIBLE);
                Glide.with(context)
                        .load(imagePath)
                        .apply(new RequestOptions()
                                .error(R.drawable.velravik_cloud_loading_image)
                                .placeholder(R.drawable.velravik_cloud_loading_image))
                        .into(holder.mImage);
            }

            // Set from the entity on every bind, so a recycled cell never keeps another file's
            // check overlay.
            if (mGridData.get(position).isSelect() == GridItemEntity.ITEM_SELECTED) {
                holder.mSelect.setVisibility(View.VISIBLE);
            } else {
                holder.mSelect.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        class ViewHolder {

            ImageView mImage;
            ImageView mPlayer;
            ImageView mSelect;

        }

        private void loadVedioThumPic(ViewHolder holder, String thumbPath) {

            thumbPath = "file://" + thumbPath + ".png";
            Glide.with(context)
                    .load(thumbPath)
                    .apply(new RequestOptions()
                            .error(R.drawable.velravik_cloud_pic_video)
                            .placeholder(R.drawable.velravik_cloud_pic_video))
                    .into(holder.mImage);
            holder.mPlayer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * One media file: its absolute path in url, plus name, suffix, a type constant, the selection
     * flag, and the size as an int taken from FileUtils.getFileSize. Being static, it can be
     * created and read without a fragment instance.
     */
    public static class GridItemEntity {

        public static final int FILE_IMAGE = 0, FILE_VIDEO = 1, FILE_UNKNOWN = 2;
        public static final boolean ITEM_SELECTED = true, ITEM_UNSELECTED = false;
        private String url;
        private String file_name;
        private String suffix;
        private int file_type;
        private boolean select;
        private int file_size;

        public GridItemEntity() {

        }

        public String getFile_name() {
            return file_name;
        }

        public int getFile_size() {
            return file_size;
        }

        public int getFile_type() {
            return file_type;
        }

        public String getSuffix() {
            return suffix;
        }

        public String getUrl() {
            return url;
        }

        public boolean isSelect() {
            return select;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public void setFile_size(int file_size) {
            this.file_size = file_size;
        }

        public void setFile_type(int file_type) {
            this.file_type = file_type;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public GridItemEntity(String url, String file_name, String suffix, int file_type, boolean select, int file_size) {
            super();
            this.url = url;
            this.file_name = file_name;
            this.suffix = suffix;
            this.file_type = file_type;
            this.select = select;
            this.file_size = file_size;
        }

    }

    /**
     * A day group: time is the day string used as the grouping and sort key, and contents is the
     * mutable list that findSnapShot appends to and that the grid adapter and listener read.
     */
    class ListItemEntity {

        private String time;
        private List<GridItemEntity> contents;

        public ListItemEntity(String time, List<GridItemEntity> contents) {
            super();
            this.time = time;
            this.contents = contents;
        }

        public List<GridItemEntity> getContents() {
            return contents;
        }

        public String getTime() {
            return time;
        }

        public void setContents(List<GridItemEntity> contents) {
            this.contents = contents;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

}
