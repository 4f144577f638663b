/*
 * Hosts two TransportListFragment pages in a ViewPager: downloads at position 0 and uploads at
 * position 1. A two-tab header and the title bar's edit text act on whichever page is current.
 * initView builds both child pages through initPagerAdapter before setting the adapter, and starts
 * mCurrentTransportFragment on the download page. A loading view covers the content until both
 * children report through finishLoadCallback, and onPause resets the two finished flags. Edit
 * state belongs to each child; this fragment copies it into the title bar's right text.
 */
package com.velravik.cloud.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.MainActivity;
import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.fragment.base.BaseFragment;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.utils.LogUtil;

import java.util.List;

/**
 * Implements OnDeleteCallback so a child page can reset the title bar text after it deletes
 * entries.
 */
public class LoadFragment extends BaseFragment implements VelravikCloudTitleBar.OnTitleViewClickListener, ViewPager.OnPageChangeListener , View.OnClickListener, TransportListFragment.OnDeleteCallback
{
	private static final String TAG = LoadFragment.class.getName();
	
	// UI
	private ViewPager mViewPager;
	private VelravikCloudTitleBar mTitleBar;

	// download view
	private ImageView mMidTxt1Img;
	private TextView mMidTxt1;
	private View mMidTxt1Line;
	private RelativeLayout mTransportTitle1Rl;

	// upload view
	private ImageView mMidTxt2Img;
	private TextView mMidTxt2;
	private View mMidTxt2Line;
	private RelativeLayout mTransportTitle2Rl;

	/**
	 * Created in initPagerAdapter and handed out by getItem. The download page must exist before
	 * initView ends, because it becomes the current page.
	 */
	private TransportListFragment mDownloadListFragment;
	private TransportListFragment mUploadListFragment;

	private List<DBCloudFileEntity> downloadList = null;
	private List<DBCloudFileEntity> uploadList = null;

	private FragmentPagerAdapter mPagerAdapter;

	/**
	 * The page that edit and resume act on. initView sets it to the download page and
	 * onPageSelected swaps it, so it is never null after onCreateView.
	 */
	private TransportListFragment mCurrentTransportFragment;

	private boolean mIsVisibleToUser = false;

	/**
	 * Set by finishLoadCallback; once both are true the content is raised over the loading view.
	 * onPause clears them, so both children must report again before the callback raises the
	 * content once more.
	 */
	boolean downLoadFinish = false;
	boolean upLoadFinish = false;
	
	private FrameLayout mRootLayout;
	private View mContentView, mLoadingView;

	// ////////////////////////////////////////////////////////////////////////////////////
	// life cycle
	//
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		logTime("onCreateView start");
		// A null parent means layout parameters from the container are not applied to the inflated
		// root.
		View rootView = inflater.inflate(R.layout.velravik_cloud_activity_transport_main, null);
		initView(rootView);
		logTime("onCreateView end");
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		logTime("onAttach start");
		super.onAttach(activity);
		logTime("onAttach end");

	}

	@Override
	public void onResume() {
		logTime("onResume start");
		super.onResume();
		// If the current page is still editing when the fragment resumes, doEdit runs. It calls
		// slide and then sets the title text and bottom bar from the page's state after that call.
		if (mCurrentTransportFragment.ismEditState()) {
			doEdit();
		}
		logTime("onResume end");
	}

	@Override
	public void onPause() {
		super.onPause();
		downLoadFinish = false;
		upLoadFinish = false;
	}

	private void doBack() {
		getActivity().finish();
	}
	
	
	// ////////////////////////////////////////////////////////////////////////////////////
	// logic
	// 
	
	/**
	 * 编辑点击txt时的触发事件
	 */
	private void doEdit() {
		// slide runs before the state check, so the branch below reads the edit state as slide
		// left it.
		mCurrentTransportFragment.slide();
		/**
		 * 进入编辑状态时：显示底部按钮栏，标题栏右侧文字变为取消。
		 * 
		 * 退出编辑状态时：隐藏底部按钮栏，标题栏右侧文字恢复为编辑。
		 */
		if (mCurrentTransportFragment.ismEditState()) {
			mTitleBar.setRightText(R.string.velravik_cloud_transport_list_main_edit_cancel);
			mCurrentTransportFragment.showBottomView(true);
		} else {
			mTitleBar.setRightText(R.string.velravik_cloud_transport_list_main_edit);
			mCurrentTransportFragment.showBottomView(false);
		}

	}

	/**
	 * 删除完成之后的回调
	 */
	@Override
	public void delete() {
		// Only the right text is reset; the child page handles its own bottom view and edit state.
		mTitleBar.setRightText(R.string.velravik_cloud_transport_list_main_edit);
	}

	private void initPagerAdapter() {
		FragmentManager fm = getChildFragmentManager();
		// Both pages are built here with the load callback, so the null checks in getItem find
		// these instances and create new pages only if a field is null again.
		mDownloadListFragment = new TransportListFragment(TransportListFragment.TRANSPORT_DOWNLOAD);
		mDownloadListFragment.setDataLoadFinishCallback(finishLoadCallback);
		mUploadListFragment = new TransportListFragment(TransportListFragment.TRANSPORT_UPLOAD);
		mUploadListFragment.setDataLoadFinishCallback(finishLoadCallback);
		// Uses the child fragment manager, so the pages are nested inside this fragment rather
		// than in the activity.
		mPagerAdapter = new FragmentPagerAdapter(fm) {
			@Override
			public Fragment getItem(int position) {
				TransportListFragment fragment = null;
				switch (position) {
				case 0:
					if (mDownloadListFragment == null) {
						mDownloadListFragment = new TransportListFragment(TransportListFragment.TRANSPORT_DOWNLOAD);
						mDownloadListFragment.setDataLoadFinishCallback(finishLoadCallback);
					}
					fragment = mDownloadListFragment;
					break;
				case 1:
					if (mUploadListFragment == null) {
						mUploadListFragment = new TransportListFragment(TransportListFragment.TRANSPORT_UPLOAD);
						mUploadListFragment.setDataLoadFinishCallback(finishLoadCallback);
					}
					fragment = mUploadListFragment;
					break;
				}
				// The delete callback is attached on every getItem call; a position other than 0
				// or 1 returns null with no callback.
				if (fragment != null)
					fragment.setOnDeleteCallback(LoadFragment.this);
				return fragment;
			}

			@Override
			public int getCount() {
				return 2;
			}

		};
	}

	private void initView(View v) {
		mRootLayout = (FrameLayout) v.findViewById(R.id.velravik_cloud_transport_main_fl);
		mContentView = v.findViewById(R.id.velravik_cloud_transport_main_content_layout);
		mLoadingView = v.findViewById(R.id.velravik_cloud_transport_main_loading_layout);
		mTitleBar = (VelravikCloudTitleBar) v.findViewById(R.id.velravik_cloud_transport_main_titlebar);
		mTitleBar.setOnTitleViewClickListener(this);
		mMidTxt1 = (TextView) v.findViewById(R.id.velravik_cloud_transport_title_1);
		mMidTxt2 = (TextView) v.findViewById(R.id.velravik_cloud_transport_title_2);
		mMidTxt1Line = v.findViewById(R.id.velravik_cloud_transport_title_1_line);
		mMidTxt2Line = v.findViewById(R.id.velravik_cloud_transport_title_2_line);
		mMidTxt1Img = (ImageView) v.findViewById(R.id.velravik_cloud_transport_title_1_image);
		mMidTxt2Img = (ImageView) v.findViewById(R.id.velravik_cloud_transport_title_2_image);
		mTransportTitle1Rl = (RelativeLayout) v.findViewById(R.id.velravik_cloud_transport_title_1_rl);
		mTransportTitle1Rl.setOnClickListener(this);
		mTransportTitle2Rl = (RelativeLayout) v.findViewById(R.id.velravik_cloud_transport_title_2_rl);
		mTransportTitle2Rl.setOnClickListener(this);
		mViewPager = (ViewPager) v.findViewById(R.id.velravik_cloud_transport_main_viewpager);

		initPagerAdapter();

		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(this);

		// Matches the pager's first item. onPageSelected is not fired for the initial page, so
		// without this line onResume would have no page to read.
		mCurrentTransportFragment = mDownloadListFragment;

	}

	/**
	 * Position 0 highlights the download tab and greys the upload tab; any other position does the
	 * reverse.
	 */
	private void selectTitle(int position) {
		if (position == 0) {
			mMidTxt1.setTextColor(getResources().getColor(R.color.velravik_cloud_new_main_blue_txt));
			mMidTxt1Line.setVisibility(View.VISIBLE);
			mMidTxt1Img.setImageResource(R.drawable.velravik_cloud_downlist_blue_one);
			mMidTxt2.setTextColor(getResources().getColor(R.color.velravik_cloud_text_grey_999999));
			mMidTxt2Line.setVisibility(View.INVISIBLE);
			mMidTxt2Img.setImageResource(R.drawable.velravik_cloud_uploadlist_hui);

		} else {
			mMidTxt2.setTextColor(getResources().getColor(R.color.velravik_cloud_new_main_blue_txt));
			mMidTxt2Line.setVisibility(View.VISIBLE);
			mMidTxt2Img.setImageResource(R.drawable.velravik_cloud_uploadlist_blue_one);
			mMidTxt1.setTextColor(getResources().getColor(R.color.velravik_cloud_text_grey_999999));
			mMidTxt1Line.setVisibility(View.INVISIBLE);
			mMidTxt1Img.setImageResource(R.drawable.velravik_cloud_downlist_hui);
		}
	}

	/**
	 * 切换下载与上传列表后，更新标题区域与编辑按钮文字
	 */
	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			mCurrentTransportFragment = mDownloadListFragment;
		} else {
			mCurrentTransportFragment = mUploadListFragment;
		}
		selectTitle(position);
		// Copies the newly selected page's edit state into the title text; its bottom view is left
		// untouched here.
		if (mCurrentTransportFragment.ismEditState()) {
			mTitleBar.setRightText(R.string.velravik_cloud_transport_list_main_edit_cancel);
		} else {
			mTitleBar.setRightText(R.string.velravik_cloud_transport_list_main_edit);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView v) {
		// Only LEFT_IMAGE_VIEW and RIGHT_TEXT_VIEW act. The first casts ct to MainActivity, so
		// this fragment must be hosted there for that button to work.
		switch (v) {
		case BACK_BUTTON:
			break;
		case LEFT_IMAGE_VIEW:
			((MainActivity)ct).checkCloudFra();
			break;
		case LEFT_TEXT_VIEW:
			break;
		case RIGHT_IMAGE_VIEW:
			break;
		case RIGHT_TEXT_VIEW:
			doEdit();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mTransportTitle1Rl) {
			// A smooth switch; the resulting onPageSelected updates the tabs and the current page.
			mViewPager.setCurrentItem(0, true);
		} else if (v == mTransportTitle2Rl) {
			mViewPager.setCurrentItem(1, true);
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		this.mIsVisibleToUser = isVisibleToUser;
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	/**
	 * 加载数据回调，当2个都加载完成去除等待
	 */
	private TransportListFragment.DataLoadFinishCallback finishLoadCallback = new TransportListFragment.DataLoadFinishCallback() {
		
		@Override
		public void finishLoad(int type) {
			
			// The type is checked with two separate ifs; a type matching neither leaves both flags
			// unchanged.
			if (type == TransportListFragment.TRANSPORT_DOWNLOAD) {
				LogUtil.e(" load fragment callback TRANSPORT_DOWNLOAD");
				downLoadFinish = true;
			}
			if (type == TransportListFragment.TRANSPORT_UPLOAD) {
				LogUtil.e(" load fragment callback TRANSPORT_UPLOAD");
				upLoadFinish = true;
			}
			if (downLoadFinish && upLoadFinish) {
				LogUtil.e(" load fragment callback bringChildToFront");
				// In the FrameLayout, bringChildToFront draws the content above the loading view;
				// the loading view is then hidden if it is still showing.
				mRootLayout.bringChildToFront(mContentView);
				if (mLoadingView.getVisibility() == View.VISIBLE) {
					mLoadingView.setVisibility(View.GONE);
				}
			}
			
		}
	};

	
	private void logTime(String type) {
		// Logs each lifecycle step with a millisecond timestamp so the time between steps can be
		// read from the log.
		Log.i(TAG, " type;  " + type + "  ; time is : " + System.currentTimeMillis());
	}

}
