/*
 * Hosts a tabbed cloud-storage screen. Checking a tab's RadioButton calls switchFragment, which
 * swaps one of several fragments into fl_content. Cloud SDK requests use this activity as their
 * PlatformResultHandler, and onSuccess and the failure callbacks pick the fragment to show. The
 * first cloud-tab visit runs a chain: free-service request, then user cloud info, then
 * OssManager.init and a token request, whose values go into the shared SiteUrlInfo before
 * CloudFragment appears. A draggable float label and its red dot track pending transfers through a
 * broadcast receiver that lives between onResume and onPause. Each onResume also starts the
 * upload, download and payment-check services.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velravik.cloud.VelravikCloudModule;
import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.database.DBPaymentEntity;
import com.velravik.cloud.database.util.DBService;
import com.velravik.cloud.domain.SiteUrlInfo;
import com.velravik.cloud.fragment.CloudFragment;
import com.velravik.cloud.fragment.CloudUndredgeFragment;
import com.velravik.cloud.fragment.DredgeFragment;
import com.velravik.cloud.fragment.ErrorFragment;
import com.velravik.cloud.fragment.LoadFragment;
import com.velravik.cloud.fragment.LoadingFragment;
import com.velravik.cloud.fragment.UnDredgeFragment;
import com.velravik.cloud.service.CheckPaymentService;
import com.velravik.cloud.service.DownService;
import com.velravik.cloud.service.UploadService;
import com.velravik.cloud.utils.DensityConverter;
import com.velravik.cloud.utils.HandlerUtils;
import com.velravik.cloud.utils.OssManager;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectReqType;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectSortMethod;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.entity.StatisticalCloudInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.cloud.storage.result.GetFreeServiceResult;
import com.velravik.video.sdk.cloud.storage.result.GetObjectsListResult;
import com.velravik.video.sdk.cloud.storage.result.GetStatisticalCloudInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudTokenResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        PlatformResultHandler {
    /**
     * Value sent as the "dist" extra by startActivityToOwnFragment, and also compared against the
     * "dir_id" extra in onNewIntent.
     */
    public static final String EXTRA_PERSONAL_MANAGER = "person_manager";
    /**
     * onActivityResult reacts only to results carrying this request code together with RESULT_OK.
     */
    public static final int FREE_SER_REQUEST_CODE = 101;
    /**
     * Tab index for personal management; mCurrentIndex holds one of these index constants, and
     * switchFragment branches on 0, 1 and 2.
     */
    public static final int OWN_FRA_INDEX = 2;
    private TextView mLoadCountNoticeTv;
    /**
     * 悬浮标签
     */
    private RelativeLayout mFloatRl;
    private ImageView mFloatMenuIv;

    /**
     * 悬浮标签拖拽 行为检测
     */
    private GestureDetector mDetector;
    /**
     * Visible only while showFloat is told transfers are pending; it uses INVISIBLE rather than
     * GONE, so the label keeps its size.
     */
    private ImageView mFloatRedDot;

    /**
     * 云存储接口对象
     */
    private VelravikCloud mVelravikCloud;
    /**
     * fragments
     */
    private CloudFragment mCloudFra;
    private LoadFragment mLoadFra;
    private UnDredgeFragment mUndredgeFra;
    private DredgeFragment mDredgeFra;
    private ErrorFragment mErrorFra;
    private LoadingFragment mLoadingFra;
    /**
     * 云盘是否第一次打开标志位
     */
    private boolean isCloudFrist = true;
    /**
     * 当前显示的fragment
     */
    private Fragment mCurrentFra;
    /**
     * 云存储免费服务信息集合
     */
    private List<StatisticalCloudInfo> mCloudInfoList;
    /**
     * RadioGroup
     */
    private RadioGroup mRgTabs;
    /**
     * Tablayout当前选中的页面
     */
    private int mCurrentIndex;
    /**
     * TabLayout Index
     */
    private final int CLOUND_FRA_INDEX = 0;
    private final int UPDOWN_FRA_INDEX = 1;
    private final int UNDREDGE_INDEX = 3;
    private final int DREDGE_INDEX = 4;
    private CloudUndredgeFragment mCloudUndreFra;

    /**
     * Registered in onResume and unregistered in onPause, so transfer broadcasts are handled only
     * while the activity is in the foreground.
     */
    private LoadStateBroadcastReceiver mLoadStateReceiver;

    private void initVelravikCloud() {
        // Must run before any request method, because they all call through mVelravikCloud;
        // initData calls it before checking a tab, which triggers the first request.
        mVelravikCloud = VelravikCloud.getVelravikCloud();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //初始化Fragment
        initFragments();
        // Both initialisations must come before the setChecked calls below: checking a RadioButton
        // fires onCheckedChanged at once, which reaches switchFragment and uses the fragments and
        // the SDK object.
        initVelravikCloud();

        mLoadStateReceiver = new LoadStateBroadcastReceiver();

        Intent intent = getIntent();
        //判断是否是跳转个人管理界面
        if (intent != null && EXTRA_PERSONAL_MANAGER.equals(intent.getStringExtra("dist"))) {
            // initListener has already set the listener, so this leads straight to
            // switchFragment(OWN_FRA_INDEX).
            checkOwnFra();
        } else {
            ((RadioButton) (mRgTabs.findViewById(R.id.rb_cloud))).setChecked(true);
        }

    }

    private void initFragments() {
        mCloudFra = new CloudFragment();
        mLoadFra = new LoadFragment();
        mUndredgeFra = new UnDredgeFragment();
        mDredgeFra = new DredgeFragment();
        mLoadingFra = new LoadingFragment();
        mErrorFra = new ErrorFragment();
        mCloudUndreFra = new CloudUndredgeFragment();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // The activity itself receives tab changes in onCheckedChanged.
        mRgTabs.setOnCheckedChangeListener(this);

        //悬浮标签触摸事件监听
        mDetector = new GestureDetector(this, new GestureListener(this));
        // Every touch on the float label is passed to the gesture detector, and its return value
        // decides whether the touch is consumed.
        mFloatRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // These lookups must come before initListener, because the GestureListener constructor
        // reads mFloatRl's layout params and the tab listener is set on mRgTabs.
        mRgTabs = (RadioGroup) findViewById(R.id.velravik_cloud_bg_tabs);
        mLoadCountNoticeTv = (TextView) findViewById(R.id.load_notice_count_tv);
        mFloatRl = (RelativeLayout) findViewById(R.id.velravik_cloud_float_rl);
        mFloatMenuIv = (ImageView) findViewById(R.id.velravik_cloud_float_iv);
        mFloatRedDot = (ImageView) findViewById(R.id.velravik_cloud_float_red_dot_iv);
    }

    /**
     * 更新悬浮标签显示 刷新数据
     */
    private void refreshCountLoadingAmount() {
        String userName = VelravikCloud.getVelravikCloud().getUserName();
        // The count of transferring entries stored in the database for this user sets the red dot;
        // for example, 3 shows it and 0 hides it.
        int tranportingEntityAmount = DBService.getTranportingEntityAmount(userName);
        //仅当前显示CloudFragment时有提示标签
        showFloat(mCurrentFra instanceof CloudFragment, tranportingEntityAmount > 0);
    }

    /**
     * 请求获取免费可用服务
     */
    private void requestGetFreeService() {
        // When checkNetState returns false nothing is sent, and the loading page that
        // switchFragment put up stays on screen.
        if (checkNetState()) {
            // The response comes back to onSuccess, onCommandExecFailure or onOtherFailure, which
            // tell requests apart by their PlatformCmd.
            mVelravikCloud.getFreeService(0, this);
        }
    }

    /**
     * 请求获取对象列表
     */
    @Deprecated
    private void requestGetObjectsList() {
        // In onSuccess, the getObjectsList result is stored in the database and CloudFragment is
        // shown, but only if the cloud tab is still selected.
        mVelravikCloud.getObjectsList(0, "0", FileObjectReqType.ALL, FileObjectSortMethod
                .SORT_BY_TIME_DSCE, "", 1, Integer
                .MAX_VALUE, this);
    }

    /**
     * 请求获取免费云存储已使用容量
     */
    private void requestGetStatisticalCloudInfo() {
        // onSuccess stores this result in mCloudInfoList and picks the Dredge or UnDredge page,
        // but only while the personal tab is selected.
        mVelravikCloud.getStatisticalCloudInfo(1, ServiceType.ALL, this);
    }

    /**
     * 判断用户是否开通服务
     */
    private void requestUserCloudInfo() {
        // In onSuccess, error code 0 leads to OSS setup and a token request, and code 7733 shows
        // the not-opened page.
        mVelravikCloud.getUserCloudInfo(2, ServiceType.PERSONAL_CLOUD_STORAGE, null, null, this);
    }

    /**
     * 切换CloudFragment
     *
     * @param visiable true 切换至CloudFragment，否则切换至云功能未开通提示页面
     */
    private void showCloudFra(boolean visiable) {

        //仅当前选中云盘页面时才切换
        if (mCurrentIndex == CLOUND_FRA_INDEX) {
            // A response that arrives after the user has switched tabs is ignored here, so it
            // cannot replace the other tab's content.
            if (visiable) {
                mCurrentFra = mCloudFra;
            } else {
                //云功能未开通界面
                mCurrentFra = mCloudUndreFra;
            }
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace removes whatever fragment currently sits in fl_content.
            ft.replace(R.id.fl_content, mCurrentFra);
            //设置切换动画
            ft.setCustomAnimations(R.anim.velravik_cloud_fade_in, R.anim.velravik_cloud_fade_out);
            // While the activity is finishing, the transaction is built but never committed, so
            // the content does not change.
            if (!isFinishing()) {
                ft.commit();
            }
        }
    }

    /**
     * 切换到错误显示界面
     */
    private void showErrorFra() {
        // Unlike showCloudFra, there is no tab check here, so the error page replaces the content
        // whichever tab is selected.
        mCurrentFra = mErrorFra;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_content, mErrorFra);
        //设置切换动画
        ft.setCustomAnimations(R.anim.velravik_cloud_fade_in, R.anim.velravik_cloud_fade_out);
        if (!isFinishing()) {
            ft.commit();
        }
    }

    /**
     * 切换至加载中界面
     */
    private void showLoadingFra() {
        // No tab check: switchFragment calls this for both the cloud tab and the personal tab
        // before their requests are sent.
        mCurrentFra = mLoadingFra;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_content, mLoadingFra);
        //设置切换动画
        ft.setCustomAnimations(R.anim.velravik_cloud_fade_in, R.anim.velravik_cloud_fade_out);
        if (!isFinishing()) {
            ft.commit();
        }
    }

    /**
     * 切换至个人管理 显示
     */
    private void showOwnFra(boolean visiable) {
        // Runs only on the personal tab. If a DredgeFragment is already showing and added, and the
        // service is opened, it only refreshes its data and no transaction is made; otherwise the
        // Dredge or UnDredge fragment replaces the content.
        if (mCurrentIndex == OWN_FRA_INDEX) {

            //处理当前显示的是DredgeFragment的情况
            if (mCurrentFra instanceof DredgeFragment && mCurrentFra.isAdded() && visiable) {
                //重新刷新数据
                ((DredgeFragment) mCurrentFra).handlerViewData();
            } else {
                if (visiable) {
                    mCurrentFra = mDredgeFra;
                } else {
                    mCurrentFra = mUndredgeFra;
                }
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The conditional picks the same fragment that was just assigned to mCurrentFra.
                ft.replace(R.id.fl_content, (visiable ? mDredgeFra : mUndredgeFra));
                //设置切换动画
                ft.setCustomAnimations(R.anim.velravik_cloud_fade_in, R.anim.velravik_cloud_fade_out);
                if (!isFinishing()) {
                    ft.commit();
                }
            }
        }
    }

    /**
     * 切换至上传下载页面
     */
    private void showUpDownFra() {
        // Does nothing unless switchFragment has just set the up/down tab index.
        if (mCurrentIndex == UPDOWN_FRA_INDEX) {
            mCurrentFra = mLoadFra;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fl_content, mLoadFra);
            //设置切换动画
            ft.setCustomAnimations(R.anim.velravik_cloud_fade_in, R.anim.velravik_cloud_fade_out);
            if (!isFinishing()) {
                ft.commit();
            }
        }
    }

    /**
     * With no "dist" extra, initData selects the cloud tab.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * The "dist" extra makes initData select the personal-management tab instead of the cloud tab.
     */
    public static void startActivityToOwnFragment(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("dist", EXTRA_PERSONAL_MANAGER);
        context.startActivity(intent);
    }

    /**
     * 启动支付状态确认服务
     */
    private void startServiceCheckPayment() {
        Intent intent = new Intent(this, CheckPaymentService.class);
        List<DBPaymentEntity> unreportedPayment = DBService.getUnreportedPayment();
        // The service starts only when the database has unreported payments; the list goes as JSON
        // under "json key" with action check_payment_action, so two entries become a JSON array of
        // two objects.
        if (unreportedPayment != null && ! unreportedPayment.isEmpty()) {
            // The TypeToken keeps the generic type List<DBPaymentEntity> so Gson serialises each
            // element as a DBPaymentEntity.
            Type type = new TypeToken<List<DBPaymentEntity>>() {
            }.getType();
            Gson gson = new Gson();
            String json = gson.toJson(unreportedPayment, type);
            intent.putExtra("json key", json);
            intent.setAction("check_payment_action");
            startService(intent);
        }
    }

    /*
       开启新业务逻辑 修复意外结束任务
         */
    private void startServiceToHandlerUnplanedSitution() {
        //上传任务
        Intent intent = new Intent(this, UploadService.class);
        // Each onResume sends this same action to both the upload service and the download
        // service.
        intent.setAction(Constants.ACTION_HANDLE_UNPLANNED_OUTAGES_TASKS);
        startService(intent);
        //下载任务
        Intent downloadIntent = new Intent(this, DownService.class);
        downloadIntent.setAction(Constants.ACTION_HANDLE_UNPLANNED_OUTAGES_TASKS);
        startService(downloadIntent);
    }

    /**
     * 切换子页面
     *
     * @param index 子页面对应索引
     */
    private void switchFragment(int index) {
        // Set before the switch, because the show methods and the response handlers compare
        // against the newly chosen index.
        mCurrentIndex = index;
        switch (index) {
            //我的云存储
            case CLOUND_FRA_INDEX:
                // Until a getUserCloudInfo response with code 0 clears isCloudFrist, every visit
                // reruns the free-service chain behind a loading page; after that, CloudFragment
                // is shown at once.
                if (isCloudFrist) {
                    showLoadingFra();
                    requestGetFreeService();
                } else {
                    showCloudFra(true);
                }
                break;

            //上传下载列表
            case UPDOWN_FRA_INDEX:
                mCurrentFra = mCloudFra;
                showUpDownFra();
                break;

            //个人管理
            case OWN_FRA_INDEX:
                mCurrentFra = mCloudFra;
                // The loading page stays until the statistical response arrives and showOwnFra
                // replaces it, or until a failure shows the error page.
                showLoadingFra();
                requestGetStatisticalCloudInfo();
                break;
        }
    }

    /**
     * 选中 云存储框架
     */
    public void checkCloudFra() {
        ((RadioButton) (mRgTabs.findViewById(R.id.rb_cloud))).setChecked(true);
    }

    /**
     * 选中 我的管理框架
     */
    public void checkOwnFra() {
        ((RadioButton) (mRgTabs.findViewById(R.id.rb_own))).setChecked(true);
    }

    /**
     * 获取免费服务使用状态
     */
    public List<StatisticalCloudInfo> getStatisticalCloudInfo() {
        // Holds the last list received while the personal tab was selected; it is null until the
        // first such response arrives.
        return mCloudInfoList;
    }

    /**
     * 悬浮标签手势监听器
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Screen size, used to keep the dragged label on screen.
         */
        private Point mPoint;
        private int mHeigh;
        private int mWidth;

        /**
         * 构造函数
         */
        public GestureListener(Activity context) {
            // The label's width and height are read once from its layout params when this listener
            // is built.
            mPoint = DensityConverter.getDisplayWidthAndHeight(context);
            ViewGroup.LayoutParams layoutParams = mFloatRl.getLayoutParams();
            mHeigh = ((RelativeLayout.LayoutParams) layoutParams).height;
            mWidth = ((RelativeLayout.LayoutParams) layoutParams).width;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            //获取点击的坐标
            int moveX = (int) e2.getRawX();
            // Raw coordinates are screen-based, which matches the screen size used to clamp the
            // position.
            int moveY = (int) e2.getRawY();

            //获取 悬浮标签 个人设置属性
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFloatRl
                    .getLayoutParams();

            //计算 悬浮标签 的坐标
            int x = moveX - (int) (mWidth * 0.5f + 0.5);
            // Places the label so the finger sits at its horizontal centre and 80% of the way
            // down; for a 100×100 label with the finger at (500, 800), the result is x = 450 and y
            // = 720.
            int y = moveY - (int) (mHeigh * 0.8f + 0.5);

            //防止坐标越出屏幕
            if (x < 0) x = 0;
            if (y < 0) y = 0;
            // Clamps the position; on a 1080×1920 screen with a 100×100 label, x is capped at 980
            // and y at 1920 − 140 = 1780, which leaves 1.4 label heights free at the bottom.
            if (x > mPoint.x - mWidth) x = mPoint.x - mWidth;
            if (y > mPoint.y - mHeigh * 1.4f) y = (int) (mPoint.y - mHeigh * 1.4f);

            //动态设置 悬浮标签 坐标
            params.leftMargin = x;
            params.topMargin = y;
            //消除布局中的对齐规则与代码设置的冲突
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            //更新视图
            mFloatRl.setLayoutParams(params);
            // Returning true consumes the scroll, so the label follows every move.
            return true;
        }


        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            //切换至上下传页面
            RadioButton radioButton = (RadioButton) mRgTabs.findViewById(R.id.rb_up_down_load);
            // Checking this button fires onCheckedChanged, which calls
            // switchFragment(UPDOWN_FRA_INDEX).
            radioButton.setChecked(true);
            //消除红点 标签
            showFloat(false, false);
            // The tab switch already put LoadFragment in place, so hiding the label and the dot
            // matches the rule that the label appears only over CloudFragment.
            return true;
        }
    }

    /**
     * 获取intent携带额外信息
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "dir_id" extra is either the personal-manager marker or a directory id for
        // CloudFragment.
        String dirId = intent.getStringExtra("dir_id");
        String orderSell = intent.getStringExtra("ORDER_SELL");
        // This calls switchFragment directly instead of checking the RadioButton, so the tab
        // buttons keep their previous checked state.
        if (EXTRA_PERSONAL_MANAGER.equals(dirId)) {
            //切换页面至个人管理
            switchFragment(OWN_FRA_INDEX);
        } else if (!TextUtils.equals("ORDER_SELL", orderSell)) {
            // Runs whenever ORDER_SELL is not "ORDER_SELL", including when it is absent; a
            // non-empty dir_id becomes the CloudFragment directory, and the user-info request
            // reruns OSS setup and the token fetch.
            if (!TextUtils.isEmpty(dirId)) {
                mCloudFra.setCurrentDirId(dirId);
            }
            requestUserCloudInfo();
        }
    }

    /**
     * @param group     RadioGroup
     * @param checkedId 选中项
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //当前切换 云盘页面
        if (checkedId == R.id.rb_cloud) {
            // Any other checkedId is ignored, and mCurrentIndex stays as it was.
            switchFragment(CLOUND_FRA_INDEX);
        }
        //当前切换上下载页面
        else if (checkedId == R.id.rb_up_down_load) {
            switchFragment(UPDOWN_FRA_INDEX);
        }
        //当前切换至个人管理
        else if (checkedId == R.id.rb_own) {
            switchFragment(OWN_FRA_INDEX);
        }
    }

    @Override
    public void onCommandExecFailure(PlatformResult platformResult, int i) {
        //非关键接口 请求失败 显示错误页面
        if (PlatformCmd.getFreeService != platformResult.getRequestCommand()) {
            // A failed token request with code 9998 closes the activity; every other failed
            // command except getFreeService ends on the error page.
            if (PlatformCmd.getUserCloudToken == platformResult.getRequestCommand()) {
                if (i == 9998) {//获取临时令牌失败，结束页面
                    finish();
                }
            } else {
                showErrorFra();
            }
            showErrorFra();
        }
        //关键接口 请求失败 判断错误代码显示错误提示
        else {
            // A failed free-service request with code 2020 only sets isGet on the module singleton
            // and leaves the current page; any other code shows the error page.
            if (i == 2020) {
                VelravikCloudModule.getInstance().isGet = true;
            } else {
                showErrorFra();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views come first, then listeners, then data, because initData checks a tab and that
        // fires the listener right away.
        setContentView(R.layout.velravik_cloud_activity_main);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees Glide's in-memory image cache when the activity is destroyed.
        Glide.get(this).clearMemory();
    }

    /**
     * super is not called here, so the fragment manager's state is not written to the bundle, and
     * a recreated activity builds its fragments anew in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存状态
    }

    /**
     * 处理页面返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && requestCode == FREE_SER_REQUEST_CODE) {
            // Any value other than -1, for example 0 or 2, reselects the cloud tab; the value
            // itself is not used further.
            int index = data.getIntExtra("cur_fra_index", -1);
            if (index != -1) {
                ((RadioButton) (mRgTabs.findViewById(R.id.rb_cloud))).setChecked(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // CloudFragment decides first through doBack, and the activity handles back only when that
        // returns true.
        if (mCurrentFra instanceof CloudFragment) {
            CloudFragment fra = mCloudFra;
            boolean doBack = fra.doBack();
            if (doBack) {
                super.onBackPressed();
            }
        } else if (mCurrentFra instanceof LoadFragment) {
            //切换至文件列表
            ((RadioButton) (mRgTabs.findViewById(R.id.rb_cloud))).setChecked(true);
        } else {
            // Every other page, such as the error, loading or personal pages, leaves through the
            // default back handling.
            super.onBackPressed();
        }
    }

    @Override
    public void onOtherFailure(PlatformResult platformResult, HttpException e) {
        //非关键接口 请求失败 显示错误页面
        if (PlatformCmd.getFreeService != platformResult.getRequestCommand()) {
            // Network failures of getFreeService are ignored, so the loading page put up by
            // switchFragment stays.
            showErrorFra();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with the registration in onResume; the receiver is registered anew on every
        // resume.
        unregisterReceiver(mLoadStateReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the usage data when the user returns to the personal tab, for example after
        // leaving for another screen.
        if (mCurrentIndex == OWN_FRA_INDEX) {
            //重新请求免费服务使用容量
            requestGetStatisticalCloudInfo();
        }

        //重新刷新悬浮标签
        refreshCountLoadingAmount();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.ACTION_LOAD_COUNT_CHANGE);
        intentFilter.addAction(Constants.ACITON_LOAD_COMPLETE);
        intentFilter.addAction("ACTION_UPLOAD_JUMP_PAGE");
        // From API 33 a runtime receiver states whether other apps may reach it; the transfer
        // services are this app's own.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mLoadStateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mLoadStateReceiver, intentFilter);
        }

        // Both service starts run on every resume, not only on the first one.
        startServiceToHandlerUnplanedSitution();

        //开启确定支付成功任务
        startServiceCheckPayment();
    }

    @Override
    public void onSuccess(PlatformResult platformResult) {
        //获取服务使用量
        if (PlatformCmd.getStatisticalCloudInfo == platformResult.getRequestCommand()) {
            // The result is dropped if the user has since left the personal tab, so mCloudInfoList
            // keeps its older value.
            if (mCurrentIndex == OWN_FRA_INDEX) {
                mCloudInfoList = ((GetStatisticalCloudInfoResult) platformResult)
                        .getStatisticalCloudInfoList();
                //判断是否开通云存储 切换至提示页面
                showOwnFra(HandlerUtils.isDredged(mCloudInfoList));
            }
        }
        //获取对象列表
        else if (PlatformCmd.getObjectsList == platformResult.getRequestCommand()) {
            // The list is saved under the current user name before CloudFragment is shown, and
            // only if the cloud tab is still selected.
            if (mCurrentIndex == CLOUND_FRA_INDEX) {
                DBService.insertFileList(((GetObjectsListResult) platformResult).getFileObjectList(),
                        VelravikCloud.getVelravikCloud().getUserName());
                showCloudFra(true);
            }

        }//判断是否开通免费 云存储服务
        else if (PlatformCmd.getUserCloudInfo == platformResult.getRequestCommand()) {
            //当前用户开通服务
            if (platformResult.getErrorCode() == 0) {
                GetUserCloudInfoResult result = (GetUserCloudInfoResult) platformResult;
                List<UserCloudInfo> userCloudInfoList = result.getUserCloudInfoList();
                // Only the first entry is used; with an empty list no token is requested, so this
                // chain does not reach showCloudFra.
                if (userCloudInfoList.size() > 0) {
                    UserCloudInfo userCloudInfo = userCloudInfoList.get(0);
                    long currentTime = System.currentTimeMillis();
                    long cha = userCloudInfo.getExpireTime();
                    int diff = (cha < 0) ? -1 : ((cha == 0) ? 0 : 1);
                    // OSS is set up from the first entry before the token request, and the token
                    // handler below then fills the shared SiteUrlInfo.
                    OssManager.init(this, userCloudInfoList.get(0));
                    // The result is handled by the getUserCloudToken branch of this method.
                    VelravikCloud.getVelravikCloud().getUserCloudToken(10, this);

                }

                // Cleared for any code-0 response, even with an empty list, so later cloud-tab
                // visits skip the free-service chain.
                isCloudFrist = false;
            } else if (platformResult.getErrorCode() == 7733) {
                // Code 7733 shows the not-opened page; showCloudFra ignores it if the user is no
                // longer on the cloud tab.
                showCloudFra(false);
            }
        }//请求获取 云存储 免费 服务状态
        else if (PlatformCmd.getFreeService == platformResult.getRequestCommand()) {
            GetFreeServiceResult getFreeServiceResult = (GetFreeServiceResult) platformResult;
            getFreeServiceResult.getFreeServiceList();
            // Only code 2020 moves on to the user-info request; any other success code sends the
            // free-service request again.
            if (platformResult.getErrorCode() == 2020) {
                requestUserCloudInfo();
            } else {
                requestGetFreeService();
            }
        } else if (PlatformCmd.getUserCloudToken == platformResult.getRequestCommand()) {
            GetUserCloudTokenResult result = (GetUserCloudTokenResult) platformResult;
            // Only the first token entry is used. Its values are written into the shared
            // SiteUrlInfo from VelravikCloudModule.
            UserCloudToken userCloudToken = result.getUserCloudTokenList().get(0);
            SiteUrlInfo siteUrlInfo = VelravikCloudModule.getInstance().getSiteUrlInfo();
            siteUrlInfo.access_id = userCloudToken.getCloudKeyId();
            siteUrlInfo.access_key = userCloudToken.getCloudKeySecret();
            siteUrlInfo.token = userCloudToken.getCloudToken();
            siteUrlInfo.expireTime = userCloudToken.getCloudExpireTime();

            //当前用户处于 服务状态中 切换至 Cloud云存储页面
            showCloudFra(true);
        }
    }

    /**
     * Reruns the current tab's load; for the cloud tab, the full chain runs only while
     * isCloudFrist is still true.
     */
    public void refreshFra() {
        switchFragment(mCurrentIndex);
    }

    /**
     * 设置悬浮标签显示 隐藏
     *
     * @param visibility
     */
    public void setFloatVisibility(int visibility) {
        // The null check lets this run before initView has assigned the label.
        if (mFloatRl != null)
            mFloatRl.setVisibility(visibility);
    }

    /**
     * isLoadFra sets the label container (GONE or VISIBLE), and isShowLoading sets the red dot
     * (INVISIBLE or VISIBLE).
     */
    public void showFloat(boolean isLoadFra, boolean isShowLoading) {
        //非云存储管理页面不显示悬浮标签
        mFloatRl.setVisibility(!isLoadFra ? View.GONE : View.VISIBLE);
        mFloatRedDot.setVisibility(!isShowLoading ? View.INVISIBLE : View.VISIBLE);
    }

    private class LoadStateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter set in onResume limits the actions that reach this receiver, and each
            // branch compares against one of those constants.
            if (action.equals(Constants.ACTION_LOAD_COUNT_CHANGE)) {
                refreshCountLoadingAmount();
            } else if (action.equals(Constants.ACITON_LOAD_COMPLETE)) {
                // -100 marks a missing "local_id" extra, and then no refresh happens.
                long localID = intent.getLongExtra("local_id", -100);
                // The refresh runs only while CloudFragment is the current page.
                if (mCurrentFra instanceof CloudFragment && localID != -100) {
                    DBCloudFileEntity entity = DBService.getFileByLocalID(localID);
                    if (entity != null) {
                        //刷新文件所在目录
                        final String dirId = entity.getDir_id();
                        // Reloads the listing of the directory that holds the completed file.
                        mCloudFra.updateFileObjectList(dirId);
                    }
                }
            }
        }
    }
}
