/*
 * Backs a RefreshListView of cloud files and folders, binding each entity to a row with an icon,
 * name, size, modified time, and either an expandable action bar or, in edit mode, a selection
 * checkbox. The adapter keeps a full list and a filtered list without FILE_TYPE_SPECIAL entries,
 * and setEditType switches fileEntitys between them. Tapping a row's arrow opens its action bar
 * and closes every other one, and tapping an action reports the entity and a HandlerType to
 * OnChildSelectedListener. Checkbox changes fill delFileEntitys and report counts to
 * OnSelectAllChanagedListener, while scroll callbacks decide which rows animate their action bar
 * height.
 */
package com.velravik.cloud.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.cloud.VelravikCloudModule;
import com.velravik.cloud.R;
import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.database.DBCloudTransportEntity;
import com.velravik.cloud.database.util.DBService;
import com.velravik.cloud.domain.SiteUrlInfo;
import com.velravik.cloud.ui.widget.RefreshListView;
import com.velravik.cloud.utils.DateTimeUtils;
import com.velravik.cloud.utils.OSSUtil;
import com.velravik.cloud.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudFileAdapter extends BaseAdapter implements RefreshListView.OnAdapterScrollStateChangedListener {
    /**
     * View IDs that getView assigns to the five action layouts, so OnInnerClickListener can tell
     * them apart by v.getId(); each maps to one HandlerType.
     */
    private static final int DOWN_LOAD_RL_ID = 1;
    private static final int SHARE_RL_ID = 2;
    private static final int MOVE_RL_ID = 3;
    private static final int DEL_RL_ID = 4;
    private static final int RENAME_RL_ID = 5;

    private Context ct;
    /**
     * The list currently shown, either allFileEntitys or norFileEntitys; getCount, getItem and
     * getView all read from it.
     */
    private List<DBCloudFileEntity> fileEntitys;

    //下载，删除，分享，移动，重命名
    public enum HandlerType {
        DOWNLOAD, SHARE, MOVE, DELETE, RENAME
    }

    private boolean isEditType = false;

    private boolean isSelectAll = false;
    private OnChildSelectedListener listener;
    private OnSelectAllChanagedListener selectListener;
    /**
     * Set false for the whole of getView, so that setChecked on a recycled checkbox, which still
     * carries the listener of the entity it showed before, does not change that entity's selection
     * or delFileEntitys.
     */
    private boolean isCan = true;
    /**
     * Number of entries with file_type other than 2, counted in the constructor and in setData. Reaching it
     * with delFileEntitys triggers the select-all callback.
     */
    private int canSelectItemCount = 0;
    /**
     * Entities checked in edit mode, in the order they were checked; getDelFileEntity hands this
     * list out directly.
     */
    private List<DBCloudFileEntity> delFileEntitys = new ArrayList<DBCloudFileEntity>();
    private List<DBCloudFileEntity> norFileEntitys = new ArrayList<>();
    private List<DBCloudFileEntity> allFileEntitys = new ArrayList<>();

    /**
     * The given list becomes both the full list and the shown list. The open child height is read
     * once from a dimension resource, in pixels, and the adapter registers itself with the list
     * view so that its scroll callbacks reach it.
     */
    public CloudFileAdapter(Context ct, List<DBCloudFileEntity> allFileEntitys, RefreshListView fileObjLv) {
        this.ct = ct;
        this.allFileEntitys = allFileEntitys;
        fileEntitys = allFileEntitys;
        this.fileObjLv = fileObjLv;
        siteUrlInfo = VelravikCloudModule.getInstance().getSiteUrlInfo();

        sortCount();
        mChildViewHeigh = (int) (ct.getResources().getDimension(R.dimen.velravik_cloud_dp84));
        fileObjLv.setOnAdapterScrollStateChangedListener(this);
    }

    /**
     * Counts over fileEntitys; for example, 5 entries of which 2 are FILE_TYPE_SPECIAL give 3.
     */
    private void sortCount() {
        canSelectItemCount = fileEntitys.size();
        for (DBCloudFileEntity file : fileEntitys) {
            if (file.getFile_type() == DBCloudFileEntity.FILE_TYPE_SPECIAL) {
                canSelectItemCount--;
            }
        }


    }

    /**
     * 编辑模式下的数据
     *
     * @param isEditType 是否是编辑模式
     */
    private void sortEntity(boolean isEditType) {
        // Entering edit mode rebuilds the filtered list from allFileEntitys and collapses the
        // action bar of each entry it keeps.
        if (isEditType) {
            norFileEntitys.clear();
            for (DBCloudFileEntity file : allFileEntitys) {
                if (file.getFile_type() != DBCloudFileEntity.FILE_TYPE_SPECIAL) {
                    norFileEntitys.add(file);
                    file.isChildOpen = false;
                }
            }
            fileEntitys = norFileEntitys;
        } else {
            fileEntitys = allFileEntitys;
        }


    }

    /**
     * Adapter positions of the first and last rows on screen, shifted past the list header by
     * onScroll; getView animates only rows inside this range.
     */
    int firstVisiblePosition, lastVisiblePosition;

    /**
     * One listener class serves all five action layouts of a row, telling them apart by the IDs
     * set in getView and forwarding the row's entity with the matching HandlerType; nothing is
     * reported while no OnChildSelectedListener is set.
     */
    private class OnInnerClickListener implements View.OnClickListener {
        private DBCloudFileEntity fileEntity;

        public OnInnerClickListener(DBCloudFileEntity fileEntity) {
            this.fileEntity = fileEntity;

        }

        public void onClick(View v) {
            switch (v.getId()) {
                case DOWN_LOAD_RL_ID:
                    if (listener != null) {
                        listener.onChildSelected(fileEntity, HandlerType.DOWNLOAD);
                    }
                    break;
                case SHARE_RL_ID:
                    if (listener != null) {
                        listener.onChildSelected(fileEntity, HandlerType.SHARE);
                    }
                    break;
                case MOVE_RL_ID:
                    if (listener != null) {
                        listener.onChildSelected(fileEntity, HandlerType.MOVE);
                    }
                    break;
                case DEL_RL_ID:
                    if (listener != null) {
                        listener.onChildSelected(fileEntity, HandlerType.DELETE);
                    }
                    break;
                case RENAME_RL_ID:
                    if (listener != null) {
                        listener.onChildSelected(fileEntity, HandlerType.RENAME);
                    }
                    break;

                default:
                    break;
            }


        }
    }


    private class OnInnerCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private DBCloudFileEntity fileEntity;

        public OnInnerCheckedChangeListener(DBCloudFileEntity fileEntity) {
            this.fileEntity = fileEntity;

        }

        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isCan) {

                if (isChecked) {
                    fileEntity.isSelected = isChecked;
                    delFileEntitys.add(fileEntity);
                    // Select-all fires once the checked count equals canSelectItemCount, for
                    // example on the third check when 3 entries are selectable.
                    if (delFileEntitys.size() == canSelectItemCount && selectListener != null) {
                        selectListener.onSelectAll(true);
                    }
                    if (selectListener != null) {
                        selectListener.onSelect(delFileEntitys.size());
                    }
                } else {
                    fileEntity.isSelected = isChecked;
                    // Any uncheck reports select-all as false, whatever the count was before.
                    delFileEntitys.remove(fileEntity);
                    if (selectListener != null) {
                        selectListener.onSelectAll(false);
                    }
                    if (selectListener != null) {
                        selectListener.onSelect(delFileEntitys.size());
                    }
                }
            }

        }

    }

    /*
     * 点击事件，展开和收起
     * */
    private class OnInnerIvClickListener implements View.OnClickListener {
        private DBCloudFileEntity entity;
        private ViewHolder holder;

        public OnInnerIvClickListener(DBCloudFileEntity entity, ViewHolder holder) {
            this.entity = entity;
            this.holder = holder;
        }

        /**
         * Acts like an accordion: opening this entity clears isChildOpen on every other shown
         * entity, and closing clears only its own flag. The redraw from notifyDataSetChanged then
         * lets getView move each visible row toward its new height.
         */
        public void onClick(View v) {
            if (entity.isChildOpen) {
                //收起
                entity.isChildOpen = false;
            } else {//展开
                entity.isChildOpen = true;
                for (DBCloudFileEntity file : fileEntitys) {
                    if (!file.equals(entity)) {
                        file.isChildOpen = false;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Full height in pixels of an open action bar; a closed bar has height 0.
     */
    private int mChildViewHeigh;

    @Override
    public int getCount() {
        return fileEntitys.size();
    }

    /**
     * Returns the live selection list, not a copy, so later checks and setEditType change what the
     * caller holds.
     */
    public List<DBCloudFileEntity> getDelFileEntity() {
        return delFileEntitys;
    }

    @Override
    public Object getItem(int position) {
        return fileEntitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position, so it changes whenever the list is replaced or filtered.
        return position;
    }

    /**
     * Clears isSelected only on shown entries that are not FILE_TYPE_SPECIAL; setEditType calls it
     * after sortEntity so that it acts on the newly chosen list.
     */
    private void initEntity() {
        for (DBCloudFileEntity file : fileEntitys) {
            if (file.getFile_type() != DBCloudFileEntity.FILE_TYPE_SPECIAL) {
                file.isSelected = false;
            }
        }
    }

    private SiteUrlInfo siteUrlInfo;
    private RefreshListView fileObjLv;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        isCan = false;
        ViewHolder viewHolder;
        // Views are looked up once per inflated row and reused through the holder when the list
        // recycles that row.
        if (convertView == null) {
            convertView = View.inflate(ct, R.layout.velravik_cloud_group_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mRbSelect = (CheckBox) convertView.findViewById(R.id.velravik_cloud_file_select_cb);
            viewHolder.mFileIv = (ImageView) convertView.findViewById(R.id.velravik_cloud_file_iv);
            viewHolder.mFileMaskIv = (ImageView) convertView.findViewById(R.id.velravik_cloud_file_mask_iv);
            viewHolder.mNameTv = (TextView) convertView.findViewById(R.id.velravik_cloud_file_name_tv);
            viewHolder.mSizeTv = (TextView) convertView.findViewById(R.id.velravik_cloud_file_expire_size_tv);
            viewHolder.mExprieTv = (TextView) convertView.findViewById(R.id.velravik_cloud_file_expire_time_tv);

            viewHolder.mArrowIv = (ImageView) convertView.findViewById(R.id.velravik_cloud_arrow_iv);
            viewHolder.mChildView = convertView.findViewById(R.id.velravik_cloud_child_item_view);
            viewHolder.mDownLoadRl = (RelativeLayout) convertView.findViewById(R.id.velravik_cloud_file_download_rl);
            viewHolder.mShareRl = (RelativeLayout) convertView.findViewById(R.id.velravik_cloud_file_share_rl);
            viewHolder.mMoveRl = (RelativeLayout) convertView.findViewById(R.id.velravik_cloud_file_share_move_rl);
            viewHolder.mDelRl = (RelativeLayout) convertView.findViewById(R.id.velravik_cloud_file_del_rl);
            viewHolder.mRenameRl = (RelativeLayout) convertView.findViewById(R.id.velravik_cloud_file_rename_rl);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        DBCloudFileEntity entity = fileEntitys.get(position);

        viewHolder.mNameTv.setText(entity.getFile_name());
        // The mask is hidden on every bind and only loadVedioThumPic shows it again, so a recycled
        // row does not keep the mask of a video it showed earlier.
        viewHolder.mFileMaskIv.setVisibility(View.INVISIBLE);
        // Only user uploads show a size; both folder types hide it.
        if (entity.getFile_type() == DBCloudFileEntity.FILE_TYPE_USER_UPLOAD) {
            viewHolder.mSizeTv.setVisibility(View.VISIBLE);
            viewHolder.mSizeTv.setText("" + StringUtils.formatFileSize((long) entity.getFile_size()));
        }
        if (entity.getFile_type() == DBCloudFileEntity.FILE_TYPE_SPECIAL || entity.getFile_type() == DBCloudFileEntity.FILE_TYPE_NORMAL) {
            viewHolder.mSizeTv.setVisibility(View.INVISIBLE);
        }
        //更新时间
        viewHolder.mExprieTv.setText(DateTimeUtils.getDateTime(entity.getLast_modify_time(), "yyyy-MM-dd HH:mm:ss"));

        //系统文件夹不需要箭头
        if (entity.getFile_type() == DBCloudFileEntity.FILE_TYPE_SPECIAL) {
            // System folders get no action bar, checkbox or arrow, so they can be neither expanded
            // nor selected.
            viewHolder.mChildView.setVisibility(View.GONE);
            viewHolder.mRbSelect.setVisibility(View.GONE);
            viewHolder.mArrowIv.setVisibility(View.GONE);
            //设置图片
            if ("BellVideo".equals(entity.getFile_name())) {
                // The icon is chosen by folder name, and each drawable is given as both
                // placeholder and error image, so that drawable shows whenever the given string
                // does not load as an image.
                Glide.with(ct).load("file://BellVideo").apply(new RequestOptions().error(R.drawable.velravik_cloud_doorbell_folder).placeholder(R.drawable.velravik_cloud_doorbell_folder)).into(viewHolder.mFileIv);
            } else if ("CloudVideo".equals(entity.getFile_name())) {
                Glide.with(ct).load("file://CloudVideo").apply(new RequestOptions().error(R.drawable.velravik_cloud_video_folder).placeholder(R.drawable.velravik_cloud_video_folder)).into(viewHolder.mFileIv);
            } else {
                Glide.with(ct).load("file://CloudSystemFile").apply(new RequestOptions().error(R.drawable.velravik_cloud_syetem_file).placeholder(R.drawable.velravik_cloud_syetem_file)).into(viewHolder.mFileIv);
            }

        } else {
            if (entity.getFile_type() == DBCloudFileEntity.FILE_TYPE_USER_UPLOAD) {
                String fileName = entity.getFile_name();
                if (StringUtils.isPhotoRes(fileName)) {
                    // Photo thumbnails come from a URL that OSSUtil builds from the stored cloud
                    // file name, not the display name.
                    String picUrl = OSSUtil.getPhotoUrl(entity.getCloud_file_name(), true);
                    Glide.with(ct).load(picUrl).apply(new RequestOptions().error(R.drawable.velravik_cloud_load_pic_fail).placeholder(R.drawable.velravik_cloud_load_pic_fail)).into(viewHolder.mFileIv);
                } else if (StringUtils.isVideoRes(fileName)) {
                    loadVedioThumPic(viewHolder, entity);
                } else {//其他类型，显示通用图片
                    Glide.with(ct).load("file://CustomFile").apply(new RequestOptions().error(R.drawable.velravik_cloud_96).placeholder(R.drawable.velravik_cloud_96)).into(viewHolder.mFileIv);
                }
            } else if (entity.getFile_type() == DBCloudFileEntity.FILE_TYPE_NORMAL) {
                Glide.with(ct).load("file://CustomFolder").apply(new RequestOptions().error(R.drawable.velravik_cloud_folder).placeholder(R.drawable.velravik_cloud_folder)).into(viewHolder.mFileIv);
            }
            viewHolder.mArrowIv.setVisibility(View.VISIBLE);

            //每个子布局的点击事件
            viewHolder.mDownLoadRl.setId(DOWN_LOAD_RL_ID);
            // The IDs are reassigned on every bind; the holder already holds these views, so later
            // binds do not look them up by ID.
            viewHolder.mShareRl.setId(SHARE_RL_ID);
            viewHolder.mMoveRl.setId(MOVE_RL_ID);
            viewHolder.mDelRl.setId(DEL_RL_ID);
            viewHolder.mRenameRl.setId(RENAME_RL_ID);

            // A new listener on each bind ties the five actions to this position's entity,
            // replacing the one left by whatever entity the recycled row showed before.
            viewHolder.mDownLoadRl.setOnClickListener(new OnInnerClickListener(entity));
            viewHolder.mShareRl.setOnClickListener(new OnInnerClickListener(entity));
            viewHolder.mMoveRl.setOnClickListener(new OnInnerClickListener(entity));
            viewHolder.mDelRl.setOnClickListener(new OnInnerClickListener(entity));
            viewHolder.mRenameRl.setOnClickListener(new OnInnerClickListener(entity));

            viewHolder.mChildView.setVisibility(View.VISIBLE);

            if (entity.isChildOpen) {//展开子条目
                ViewGroup.LayoutParams params = viewHolder.mChildView.getLayoutParams();

                //在动画区域内，滑动的时候才做动画，滑动用父类的
                if (position >= firstVisiblePosition && position <= lastVisiblePosition && isCanAnim) {
                    // Animation runs only for rows on screen while the list is idle; a row already
                    // at its target height animates from that height to the same height, so only
                    // rows whose state changed move visibly.
                    animChildView(viewHolder, params.height, mChildViewHeigh, position);
                } else {//如果在其他区域显示系统的
                    // Rows off screen or bound during a scroll jump straight to the full height.
                    params.height = mChildViewHeigh;
                    viewHolder.mChildView.setLayoutParams(params);
                }


                viewHolder.mArrowIv.setImageResource(R.drawable.velravik_cloud_turn_down);
            } else {//收起
                ViewGroup.LayoutParams params = viewHolder.mChildView.getLayoutParams();
                if (position >= firstVisiblePosition && position <= lastVisiblePosition && isCanAnim) {
                    // Collapsing follows the same rule, animating down to 0 or setting 0 directly.
                    animChildView(viewHolder, params.height, 0, position);
                } else {
                    params.height = 0;
                    viewHolder.mChildView.setLayoutParams(params);
                }

                viewHolder.mArrowIv.setImageResource(R.drawable.velravik_cloud_turn_right);
            }
            // Rebound on each bind so that the arrow toggles the entity now shown in this recycled
            // row.
            viewHolder.mArrowIv.setOnClickListener(new OnInnerIvClickListener(entity, viewHolder));
        }


        if (isEditType && entity.getFile_type() != DBCloudFileEntity.FILE_TYPE_SPECIAL) { //系统文件不能选择，不能点击
            viewHolder.mArrowIv.setVisibility(View.GONE);
            viewHolder.mRbSelect.setVisibility(View.VISIBLE);
            // setChecked runs before the new listener is attached and while isCan is false, so
            // restoring the saved state does not count as a user selection.
            viewHolder.mRbSelect.setChecked(entity.isSelected);
            viewHolder.mRbSelect.setOnCheckedChangeListener(new OnInnerCheckedChangeListener(entity));
        } else if (!isEditType && entity.getFile_type() != DBCloudFileEntity.FILE_TYPE_SPECIAL) {
            // Outside edit mode, normal rows get the arrow back and lose the checkbox, undoing an
            // edit-mode bind of the same recycled view.
            viewHolder.mArrowIv.setVisibility(View.VISIBLE);
            viewHolder.mRbSelect.setVisibility(View.GONE);
        }

        isCan = true;
        return convertView;
    }

    /**
     * Animates the action bar height from from to to over 300 ms by writing each animated value
     * into its layout params, for example from 0 up to mChildViewHeigh when a row opens.
     */
    private void animChildView(final ViewHolder holder, int from, int to, final int pos) {
        //执行动画
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取动画执行的完成的数值
                int animatedValue = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = holder.mChildView.getLayoutParams();
                layoutParams.height = animatedValue;
                holder.mChildView.setLayoutParams(layoutParams);
            }
        });

        animator.setDuration(300);
        animator.start();
    }

    /**
     * Row views cached on the inflated row through setTag.
     */
    class ViewHolder {
        public ImageView mFileIv;
        public ImageView mFileMaskIv;
        public TextView mNameTv;
        public TextView mSizeTv;
        public TextView mExprieTv;
        public CheckBox mRbSelect;
        public ImageView mArrowIv;
        public RelativeLayout mDownLoadRl;
        public RelativeLayout mShareRl;
        public RelativeLayout mMoveRl;
        public RelativeLayout mDelRl;
        public RelativeLayout mRenameRl;

        public View mChildView;


    }

    /**
     * 加载视频
     *
     * @param holder
     * @param entity 文件实体类，传过来的封面为视频路径
     */
    private void loadVedioThumPic(ViewHolder holder, DBCloudFileEntity entity) {

        // The cover path comes from the transport record with the same local id: its local path
        // with .png appended. With no record or an empty path the model stays null, and Glide
        // shows the video drawable given as placeholder and error.
        DBCloudTransportEntity transferEntity = DBService.getTranportEntityByLocalID(entity
                .getLocal_id());
        String videoCoverPath = null;
        if (transferEntity != null && !TextUtils.isEmpty(transferEntity.getLocal_path())) {
            videoCoverPath = "file://" + transferEntity.getLocal_path() + ".png";
        }


        Glide.with(ct).load(videoCoverPath).apply(new RequestOptions().error(R.drawable.velravik_cloud_pic_video).placeholder(R.drawable.velravik_cloud_pic_video)).into(holder.mFileIv);
        holder.mFileMaskIv.setVisibility(View.VISIBLE);
    }

    public boolean isEditType() {
        return isEditType;
    }

    /**
     * 默认所有文件都选中，或者默认所有文件都不选
     */
    private void hanlderSelectAll(boolean isSelect) {
        // Rebuilds delFileEntitys from scratch over the shown list. Select adds every non-special
        // entity and sets its flag; deselect leaves the list empty and clears the flags. Unlike a
        // checkbox change, no listener is called here.
        delFileEntitys.clear();
        for (DBCloudFileEntity file : fileEntitys) {
            if (isSelect) {
                if (file.getFile_type() != DBCloudFileEntity.FILE_TYPE_SPECIAL) {
                    file.isSelected = isSelect;
                    delFileEntitys.add(file);
                }
            } else {//全不选
                if (file.getFile_type() != DBCloudFileEntity.FILE_TYPE_SPECIAL) {
                    file.isSelected = isSelect;//默认不选
                }
            }
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount) {

        /**
         * 需要从第二个条目开始显示，因为第一个条目RefreshListView会占用
         */
        firstVisiblePosition = view.getFirstVisiblePosition();
        lastVisiblePosition = view.getLastVisiblePosition();

        // Positions move from list numbering to adapter numbering. With the header on screen,
        // first 0, last 6 and total 12 give first 0, last 5. Scrolled down, first 3, last 11 and
        // total 12: last is the final position, so it drops to 10, then both shift to first 2,
        // last 9.
        if (lastVisiblePosition == totalItemCount - 1) {
            lastVisiblePosition -= 1;
        }
        if (firstVisiblePosition == 0) {
            lastVisiblePosition -= 1;
        } else {
            firstVisiblePosition -= 1;
            lastVisiblePosition -= 1;
        }
    }

    /**
     * Set by onScrollStateChanged and true only while the list is idle, so rows bound during a
     * scroll or fling skip the animation.
     */
    boolean isCanAnim = true;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
//		 AbsListView.OnScrollListener.SCROLL_STATE_IDLE : 滑动停止
//         AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:手指滚动
//         AbsListView.OnScrollListener.SCROLL_STATE_FLING:惯性滚动（滑了一下马上抬开手）
        isCanAnim = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    /**
     * Points both the full list and the shown list at the new one, empties the edit-mode list and
     * recounts selectable entries. It neither calls notifyDataSetChanged nor touches
     * delFileEntitys; only setEditType rebuilds the filtered list.
     */
    public void setData(List<DBCloudFileEntity> fileEntitys) {
        this.fileEntitys = fileEntitys;
        allFileEntitys = fileEntitys;
        norFileEntitys.clear();
        sortCount();
    }

    /**
     * Edit mode hides the pull header and turns off push refresh, and leaving it turns push
     * refresh back on. After that the method picks the list for the mode, clears all selection
     * flags and delFileEntitys, and redraws; initEntity runs after sortEntity so that it clears
     * flags on the list now shown.
     */
    public void setEditType(boolean isEditType) {
        if (isEditType) {
            fileObjLv.hideHeader();
            fileObjLv.setIncludePushRefresh(false);
        } else {
            fileObjLv.setIncludePushRefresh(true);
        }
        this.isEditType = isEditType;
        isSelectAll = false;
        sortEntity(isEditType);//分类类型，判断是编辑模式，还是标准模式
        initEntity();
        delFileEntitys.clear();
        notifyDataSetChanged();

    }

    /**
     * Selects or deselects every selectable entry of the shown list and then redraws; isCan keeps
     * the checkbox updates from that redraw out of delFileEntitys.
     */
    public void setIsSelectAll(boolean isSelectAll) {
        this.isSelectAll = isSelectAll;
        hanlderSelectAll(isSelectAll);
        notifyDataSetChanged();
    }

    public void setOnSelectAllChanagedListener(OnSelectAllChanagedListener listener) {
        this.selectListener = listener;
    }


    //选中的回调
    public interface OnSelectAllChanagedListener {
        /**
         * onSelectAll(true) comes only when the checked count reaches the selectable count, and
         * false comes on any uncheck; onSelect receives the count after each change.
         */
        void onSelectAll(boolean isSelectAll);

        void onSelect(int itemCount);
    }

    /**
     * Receives the action chosen from a row's expanded action bar.
     */
    public interface OnChildSelectedListener {
        /**
         * @param entity 选中的文件
         * @param type   事件类型，下载，删除，分享，移动，重命名
         */
        void onChildSelected(DBCloudFileEntity entity, HandlerType type);
    }


    public void setOnChildSelectedListener(OnChildSelectedListener listener) {
        this.listener = listener;
    }
}
