/*
 * Shows the user's cloud order records for a chosen range of whole days. On create it sets the
 * range from the first of this month to today, shows a blocking spinner and requests the order
 * list. The platform callbacks close the spinner, refill the shared list, set the empty-view text
 * and refresh the adapter. Tapping a date label or its icon opens a single-date calendar dialog,
 * and the chosen date updates that bound's year, month and day, its millisecond value and its
 * label. The query button requests again only when the end bound is after the start bound.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.utils.HandlerUtils;
import com.velravik.cloud.utils.ParseErrorCodeUtil;
import com.velravik.cloud.utils.ToastUtil;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.PayState;
import com.velravik.video.sdk.cloud.storage.entity.UserOrderCloudInfo;
import com.velravik.video.sdk.cloud.storage.result.GetUserOrderCloudListResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.squareup.timessquare.CalendarPickerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 消费记录界面
 */
public class ConsumeRecordActivity extends BaseActivity implements View.OnClickListener,
        PlatformResultHandler, VelravikCloudTitleBar.OnTitleViewClickListener {

    /**
     * Type flags for formatDate: START keeps midnight of the chosen day, and END moves to midnight
     * of the following day, so the end day is fully included.
     */
    private static final int DATE_TYPE_START = 1;
    private static final int DATE_TYPE_END = 2;
    /**
     * Set in onCreate and used as the Context for dialogs, row inflation and the service-name
     * lookup.
     */
    private Activity context;
    private VelravikCloudTitleBar mTitleBar;
    private TextView mSelectedStartTimeTv;
    private TextView mSelectedEndTimeTv;
    private ImageView mSelectedStartTimeBtn;
    private ImageView mSelectedEndTimeBtn;
    private Button mQueryBtn;
    private ListView mRecordsListview;

    /**
     * Year, month (1 to 12, not Calendar's 0 to 11) and day of each bound. initDate and the
     * date-selected listener keep them in step with mStartTime, mEndTime and the labels.
     */
    private int mStartYear, mEndYear;
    private int mStartMonth, mEndMonth;
    private int mStartDay, mEndDay;
    /**
     * Millisecond bounds from formatDate that are sent with the order-list request: start is
     * midnight of the start day, end is midnight after the end day.
     */
    private long mStartTime, mEndTime;

    /**
     * Kept only while it is showing; otherwise showDatePickerDialog builds a new one around a new
     * picker.
     */
    private AlertDialog calendarDialog;
    /**
     * Read later by the date-selected listener to decide which bound the picked date updates.
     */
    private boolean isStartTime;

    /**
     * Backing list of the adapter. The callbacks clear and refill this same list and then notify,
     * so the adapter always reads the current data.
     */
    private ArrayList<UserOrderCloudInfo> mOrderRecordsList = new ArrayList<UserOrderCloudInfo>();

    private RecordsAdapter mRecrodsAdapter;
    private ViewStub mEmptyViewStub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initViews needs the layout, initDate appends to the labels found by
        // initViews, and the spinner is shown before the request whose callbacks dismiss it.
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.velravik_cloud_activity_consume_records);
        initViews();
        initDate();
        showWaitProgressDialog();
        requestConsumeOrderList();
    }

    /** 初始化视图 **/
    private void initViews() {
        mTitleBar = (VelravikCloudTitleBar) findViewById(R.id.velravik_cloud_titlebar);
        mSelectedStartTimeTv = (TextView) findViewById(R.id.consume_start_time_tv);
        mSelectedEndTimeTv = (TextView) findViewById(R.id.consume_end_time_tv);
        mSelectedStartTimeBtn = (ImageView) findViewById(R.id.consume_start_time_select_btn);
        mSelectedEndTimeBtn = (ImageView) findViewById(R.id.consume_end_time_select_btn);
        mQueryBtn = (Button) findViewById(R.id.consume_query_btn);
        mRecordsListview = (ListView) findViewById(R.id.consume_record_listview);
        mEmptyViewStub = (ViewStub) findViewById(R.id.empty_view);
        // 设置标题栏监听
        mTitleBar.setOnTitleViewClickListener(this);
        // 初始化点击事件
        mSelectedEndTimeBtn.setOnClickListener(this);
        mSelectedStartTimeBtn.setOnClickListener(this);
        mSelectedStartTimeTv.setOnClickListener(this);
        mSelectedEndTimeTv.setOnClickListener(this);
        mQueryBtn.setOnClickListener(this);
        mRecrodsAdapter = new RecordsAdapter();
        // 设置适配器
        mRecordsListview.setAdapter(mRecrodsAdapter);
        // The ListView shows the stub only when the adapter count is zero, and making a ViewStub
        // visible inflates its layout.
        mRecordsListview.setEmptyView(mEmptyViewStub);
    }

    /** 显示日期选择界面 **/
    private void showDatePickerDialog(boolean isStartTime, int year, int month, int day) {
        // Stored in the field because the listener runs after this call returns.
        this.isStartTime = isStartTime;
        CalendarPickerView calendarPickerView = (CalendarPickerView) getLayoutInflater()
                .inflate(R.layout.velravik_cloud_dialog_calendar, null, false);
        // 设置显示日期最大为今天之后的两天
        Calendar maxCalendar = Calendar.getInstance();
        // The picker spans from three years before today to two days after today.
        maxCalendar.add(Calendar.DATE, 2);
        // 设置显示日期最小为三年前
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.YEAR, -3);
        // 设置默认时间
        Calendar selectedCalendar = Calendar.getInstance();
        // month arrives 1-based, so it is reduced by one for Calendar; for example, 3 becomes 2,
        // which is March.
        selectedCalendar.set(year, month - 1, day);
        calendarPickerView.init(minCalendar.getTime(), maxCalendar.getTime())
                .withSelectedDate(selectedCalendar.getTime())
                .inMode(CalendarPickerView.SelectionMode.SINGLE);
        calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {

            @Override
            public void onDateUnselected(Date dateSelected) {
            }

            @Override
            public void onDateSelected(Date dateSelected) {
                if (calendarDialog != null && calendarDialog.isShowing()) {
                    calendarDialog.dismiss();
                }
                Calendar tempCalendar = Calendar.getInstance();
                tempCalendar.setTime(dateSelected);

                // Uses the field set when this dialog was opened, not the method parameter.
                if (ConsumeRecordActivity.this.isStartTime) {
                    mStartYear = tempCalendar.get(Calendar.YEAR);
                    // java的月份从0开始,所以需要+1
                    mStartMonth = tempCalendar.get(Calendar.MONTH) + 1;
                    mStartDay = tempCalendar.get(Calendar.DAY_OF_MONTH);
                    mStartTime = formatDate(DATE_TYPE_START, mStartYear, mStartMonth, mStartDay);
                    // The label is cleared and rebuilt as year.month.day without zero padding, so
                    // month 3 and day 5 print as 3 and 5.
                    mSelectedStartTimeTv.setText("");
                    mSelectedStartTimeTv.append(String.valueOf(mStartYear));
                    mSelectedStartTimeTv.append(".");
                    mSelectedStartTimeTv.append(String.valueOf(mStartMonth));
                    mSelectedStartTimeTv.append(".");
                    mSelectedStartTimeTv.append(String.valueOf(mStartDay));
                } else {
                    mEndYear = tempCalendar.get(Calendar.YEAR);
                    mEndMonth = tempCalendar.get(Calendar.MONTH) + 1;
                    mEndDay = tempCalendar.get(Calendar.DAY_OF_MONTH);
                    mEndTime = formatDate(DATE_TYPE_END, mEndYear, mEndMonth, mEndDay);
                    mSelectedEndTimeTv.setText("");
                    mSelectedEndTimeTv.append(String.valueOf(mEndYear));
                    mSelectedEndTimeTv.append(".");
                    mSelectedEndTimeTv.append(String.valueOf(mEndMonth));
                    mSelectedEndTimeTv.append(".");
                    mSelectedEndTimeTv.append(String.valueOf(mEndDay));
                }
            }
        });

        // If a calendar dialog is still showing it is kept as is. Otherwise a new cancelable
        // dialog wraps the picker inflated above.
        if (calendarDialog == null || !calendarDialog.isShowing()) {
            calendarDialog = new AlertDialog.Builder(context).setView(calendarPickerView)
                    .setCancelable(true).create();
            calendarDialog.setCanceledOnTouchOutside(true);

        }
        // The new picker has not been attached to a window at this point, so this check passes and
        // the dialog is shown.
        if (!calendarPickerView.isShown()) {
            calendarDialog.show();
        }

    }

    /** 设置默认时间为本月1日至今天的记录 **/
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        mStartYear = calendar.get(Calendar.YEAR);
        mStartMonth = calendar.get(Calendar.MONTH) + 1;
        // Year and month are read before the day is set to 1. Moving to the 1st stays within the
        // same month, so the three values agree.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        mStartDay = calendar.get(Calendar.DAY_OF_MONTH);
        mStartTime = formatDate(DATE_TYPE_START, mStartYear, mStartMonth, mStartDay);

        Calendar calendar2 = Calendar.getInstance();
        mEndYear = calendar2.get(Calendar.YEAR);
        mEndMonth = calendar2.get(Calendar.MONTH) + 1;
        mEndDay = calendar2.get(Calendar.DAY_OF_MONTH);
        // Example: if today is the 14th, the range runs from midnight of the 1st to midnight of
        // the 15th, which includes all of today.
        mEndTime = formatDate(DATE_TYPE_END, mEndYear, mEndMonth, mEndDay);

        // Text is appended to whatever the labels already hold. The picker listener calls
        // setText("") before appending.
        mSelectedStartTimeTv.append(String.valueOf(mStartYear));
        mSelectedStartTimeTv.append(".");
        mSelectedStartTimeTv.append(String.valueOf(mStartMonth));
        mSelectedStartTimeTv.append(".");
        mSelectedStartTimeTv.append(String.valueOf(mStartDay));

        mSelectedEndTimeTv.append(String.valueOf(mEndYear));
        mSelectedEndTimeTv.append(".");
        mSelectedEndTimeTv.append(String.valueOf(mEndMonth));
        mSelectedEndTimeTv.append(".");
        mSelectedEndTimeTv.append(String.valueOf(mEndDay));
    }

    /** 限定起始时间和结束时间只能是整天 **/
    private long formatDate(int type, int year, int month, int day) {
        // Every field from year down to millisecond is set, so the result is midnight of the given
        // day in the default time zone.
        Calendar formatCalendar = Calendar.getInstance();
        formatCalendar.set(Calendar.YEAR, year);
        formatCalendar.set(Calendar.MONTH, month - 1);
        formatCalendar.set(Calendar.DAY_OF_MONTH, day);
        formatCalendar.set(Calendar.HOUR_OF_DAY, 0);
        formatCalendar.set(Calendar.MINUTE, 0);
        formatCalendar.set(Calendar.SECOND, 0);
        formatCalendar.set(Calendar.MILLISECOND, 0);
        // Only END adds a day, and add rolls over the month and year: month 12, day 31 becomes
        // January 1 of the next year.
        if (type != DATE_TYPE_START && type == DATE_TYPE_END) {
            formatCalendar.add(Calendar.DATE, 1);
        }
        return formatCalendar.getTimeInMillis();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.consume_start_time_select_btn || id == R.id.consume_start_time_tv) {
            showDatePickerDialog(true, mStartYear, mStartMonth, mStartDay);
        } else if (id == R.id.consume_end_time_select_btn || id == R.id.consume_end_time_tv) {
            showDatePickerDialog(false, mEndYear, mEndMonth, mEndDay);
        } else if (id == R.id.consume_query_btn) {
            // Because end is midnight after the end day, picking the same day for both passes this
            // check. Example: start on the 10th and end on the 9th gives end equal to midnight of
            // the 10th, which equals start, so the query is rejected.
            if (mEndTime <= mStartTime) {
                ToastUtil.showToast(R.string.velravik_cloud_consume_record_select_date_error);
                return;
            }
            showWaitProgressDialog();
            requestConsumeOrderList();
        }
    }

    /** 消费记录列表适配 **/
    private class RecordsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mOrderRecordsList.size();
        }

        @Override
        public Object getItem(int position) {
            return mOrderRecordsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // New rows store their child views in a ViewHolder kept in the row tag, so recycled
            // rows skip the findViewById calls.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.velravik_cloud_listview_item_consume_record, null);
                viewHolder.recordBgLayout = (LinearLayout) convertView
                        .findViewById(R.id.consume_records_bg);
                viewHolder.billNumTv = (TextView) convertView.findViewById(R.id.bill_number);
                viewHolder.productNameTv = (TextView) convertView.findViewById(R.id.product_name);
                viewHolder.moneyTv = (TextView) convertView.findViewById(R.id.pay_number);
                viewHolder.payStateTv = (TextView) convertView.findViewById(R.id.pay_state);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Rows alternate backgrounds by position: even rows are white and odd rows use the
            // main background color.
            if (position % 2 == 0) {
                viewHolder.recordBgLayout.setBackgroundResource(R.color.velravik_cloud_white);
            } else {
                viewHolder.recordBgLayout.setBackgroundResource(R.color.velravik_cloud_main_bg);
            }

            UserOrderCloudInfo orderInfo = mOrderRecordsList.get(position);
            viewHolder.billNumTv.setText(orderInfo.getOrderId());
            viewHolder.productNameTv.setText(HandlerUtils.getServiceNameByTag(context,orderInfo.getServiceType(), ""));

            // The "#.00" pattern always shows two decimals, so 12 prints as "12.00". Values below
            // 1 get no leading zero, so 0.5 prints as ".50". The currency's toString is appended
            // with no space.
            DecimalFormat df = new DecimalFormat("#.00");
            viewHolder.moneyTv.setText(df.format(orderInfo.getTotalFee())
                    + orderInfo.getCurrency().toString());

            // Any pay state other than SUCCESS shows the failed text.
            viewHolder.payStateTv
                    .setText(orderInfo.getPayState() == PayState.SUCCESS ? getString(R.string.velravik_cloud_cloud_service_pay_success)
                            : getString(R.string.velravik_cloud_cloud_service_pay_failed));
            return convertView;
        }

        private final class ViewHolder {
            LinearLayout recordBgLayout;
            TextView billNumTv;
            TextView productNameTv;
            TextView moneyTv;
            TextView payStateTv;
        }

    }

    @Override
    public void onSuccess(PlatformResult result) {
        // The spinner is closed before the command check, so it closes for a result of any
        // command.
        PlatformCmd platformCmd = result.getRequestCommand();
        dismissWaitProgressDialog();
        if (PlatformCmd.getUserOrderCloudList == platformCmd) {
            GetUserOrderCloudListResult getUserOrderCloudListResult = (GetUserOrderCloudListResult) result;
            // Looked up once and cached in mEmptyInfoTv for both this callback and the failure
            // callback.
            if (mEmptyInfoTv == null) {
                mEmptyInfoTv = (TextView) findViewById(R.id.information_tv);
            }
            // The list's contents are replaced in place. The no-records text is set only when the
            // list is empty; otherwise the ListView hides the empty view.
            mOrderRecordsList.clear();
            mOrderRecordsList.addAll(getUserOrderCloudListResult.getUserOrderCloudList());
            if (mOrderRecordsList.size() == 0) {
                mEmptyInfoTv
                        .setText(R.string.velravik_cloud_cloud_service_consume_record_alert_no_records);
            }
            mRecrodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommandExecFailure(PlatformResult result, int code) {
        PlatformCmd platformCmd = result.getRequestCommand();
        dismissWaitProgressDialog();
        if (platformCmd == PlatformCmd.getUserOrderCloudList) {
            if (mEmptyInfoTv == null) {
                mEmptyInfoTv = (TextView) findViewById(R.id.information_tv);
            }
            // Clearing the list shows the empty view, and its text is set to the fetch-failed
            // message.
            mOrderRecordsList.clear();
            mEmptyInfoTv
                    .setText(R.string.velravik_cloud_cloud_service_consume_record_alert_get_failed);
            mRecrodsAdapter.notifyDataSetChanged();
            ToastUtil.showToast(R.string.velravik_cloud_consume_record_get_record_failed);
        }
    }

    @Override
    public void onOtherFailure(PlatformResult result, HttpException exception) {
        // Reuses the command-failure path with code -1, which closes the spinner, clears the list
        // and shows a toast. A second toast then shows the error-code map's entry for key 404.
        onCommandExecFailure(result, -1);
        dismissWaitProgressDialog();
        ToastUtil.showToast((String) ParseErrorCodeUtil.getErrorCodeMap(this).get(404));
    }

    /** 请求消费记录列表 **/
    private void requestConsumeOrderList() {
        // Only the two millisecond bounds change between calls; the other arguments are fixed.
        // This activity receives the result callbacks.
        VelravikCloud.getVelravikCloud().getUserOrderCloudList(1, mStartTime, mEndTime, 1, 0xffff, this);
    }

    /** 显示等待进度条 **/
    private void showWaitProgressDialog() {
        // Created once and reused. It is not cancelable, so it stays up until a callback or
        // onDestroy dismisses it.
        if (mWaitProgressDialog == null) {
            mWaitProgressDialog = new ProgressDialog(context);
            mWaitProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mWaitProgressDialog.setIndeterminate(true);
            mWaitProgressDialog.setCancelable(false);
            mWaitProgressDialog.setMessage(getString(R.string.velravik_cloud_waiting));
        }
        if (!mWaitProgressDialog.isShowing())
            mWaitProgressDialog.show();
    }

    /** 取消显示等待进度条 **/
    private void dismissWaitProgressDialog() {
        if (mWaitProgressDialog != null && mWaitProgressDialog.isShowing())
            mWaitProgressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Closes the spinner if a request is still pending when the screen is destroyed.
        dismissWaitProgressDialog();
        super.onDestroy();
    }

    /**
     * Declared here but used by the callbacks and spinner helpers above. mEmptyInfoTv stays null
     * until the first result arrives.
     */
    private TextView mEmptyInfoTv;
    private ProgressDialog mWaitProgressDialog;

    @Override
    public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView titleBarView) {
        // Only the left image of the title bar closes the screen.
        if (VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW.equals(titleBarView)) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home/up item finishes the activity, and the item is still passed on to the
            // superclass.
            case android.R.id.home:
                finish();
                break;
            default:

                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
