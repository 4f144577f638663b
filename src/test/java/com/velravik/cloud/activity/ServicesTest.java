/*
 * Exercises the cloud-service screens after a login and a claimed free service. One test binds the
 * free doorbell service to a device the account owns; the other places an order that stays unpaid.
 * Screens are driven with Robolectric, and next takes each screen's started intent to build the
 * screen that follows. Results are checked through VelravikCloud calls whose replies arrive in
 * Answer objects read with await. The order test also feeds the pay page a success redirect and
 * checks that DBService then holds the order as an unreported payment.
 */
package com.velravik.cloud.activity;

import static com.velravik.video.sdk.platform.entity.SessionTestBase.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.cloud.CloudHost;
import com.velravik.cloud.CloudHost.Answer;
import com.velravik.cloud.R;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.database.util.DBService;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.CloudProductType;
import com.velravik.video.sdk.cloud.storage.constant.PayState;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.entity.CloudDeviceInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserOrderCloudInfo;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserOrderCloudListResult;
import com.velravik.video.sdk.platform.entity.Session;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;

/** Binding a service to a device, and orders, which stay unpaid. */
public class ServicesTest extends CloudHost {

    @Before
    public void hostLogsIn() {
        CloudHost.login();
        // Claiming the free service needs the logged-in session, so login comes first.
        CloudHost.claimFreeService();
    }

    @Test
    public void theFreeDoorbellServiceIsBoundToTheHostsDoorbell() {
        // the host's doorbell, added to the account
        Answer added = new Answer();
        // The device is added to the account through the session, and the test requires reply code
        // 0 before using it.
        Session.getSession().addDevice(7, "BELL-0001", "Front door", null, added);
        assertEquals(Integer.valueOf(0), added.await().code);
        // The same device is handed to the cloud SDK's list with channel 1 and the doorbell
        // product type, so the overview has a doorbell to offer the service to.
        CloudDeviceInfo doorbell = new CloudDeviceInfo();
        doorbell.setDeviceId("BELL-0001");
        doorbell.setAlias("Front door");
        doorbell.setChannel(1);
        doorbell.setCloudProductType(CloudProductType.DOORBELL);
        VelravikCloud.getVelravikCloud().setDataToCloud(new ArrayList<>(Collections.singletonList(doorbell)));

        MainNewActivity overview = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // The card for the opened doorbell service shows only once the doorbell service data has
        // loaded.
        until(() -> overview.findViewById(R.id.velravik_cloud_new_doorbell_dredge_rl).getVisibility() == View.VISIBLE);
        overview.findViewById(R.id.velravik_cloud_new_doorbell_tip_rl).performClick();
        // next returns the SmartManageActivity started from the overview.
        SmartManageActivity manage = next(overview, SmartManageActivity.class);
        ListView devices = (ListView) manage.findViewById(R.id.velravik_cloud_devices_lv);
        // Exactly one row is expected: the single doorbell registered above.
        until(() -> devices.getAdapter() != null && devices.getChildCount() == 1);
        // Ticking the row's bind checkbox must open the bind details for that device.
        devices.getChildAt(0).findViewById(R.id.velravik_cloud_item_service_bind_cb).performClick();

        BindDetialActivity bind = next(manage, BindDetialActivity.class);
        ListView services = (ListView) bind.findViewById(R.id.velravik_cloud_service_info_lv);
        // The service list must be filled before bind is pressed.
        until(() -> services.getAdapter() != null);
        bind.findViewById(R.id.velravik_cloud_bind_detail_bind).performClick();
        // The bind page must finish with RESULT_OK.
        until(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        Answer bound = new Answer();
        // The platform is asked again for the doorbell service on BELL-0001, channel 1; its first
        // entry must name that device, which shows the bind reached the server.
        VelravikCloud.getVelravikCloud().getUserCloudInfo(5, ServiceType.DOORBELL,
                Collections.singletonList("BELL-0001"), Collections.singletonList(1), bound);
        UserCloudInfo service = ((GetUserCloudInfoResult) bound.await().result).getUserCloudInfoList().get(0);
        assertEquals("BELL-0001", service.getDeviceId());
    }

    @Test
    public void anOrderIsPlacedAndStaysUnpaid() {
        // The order screen is opened for personal cloud storage.
        Intent storage = new Intent().putExtra(Constants.EXTRA_SERVICE_TYPE, ServiceType.PERSONAL_CLOUD_STORAGE);
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, storage).setup().get();
        TextView fee = (TextView) order.findViewById(R.id.velravik_cloud_total_fee_tv);
        // The fee text ends in the currency only once the price has loaded, so the test waits for
        // it before submitting.
        until(() -> fee.getText().toString().endsWith("USD"));
        order.findViewById(R.id.velravik_cloud_btn_submit_order).performClick();
        Answer orders = new Answer();
        // The order list is requested until it is non-empty, and code is set back to null before
        // each request so each await reads that round's reply. The time window runs from 0 to one
        // minute past now, so an order placed moments ago falls inside it.
        until(() -> {
            orders.code = null;
            VelravikCloud.getVelravikCloud().getUserOrderCloudList(6, 0, System.currentTimeMillis() + 60000, 1, 10, orders);
            return !((GetUserOrderCloudListResult) orders.await().result).getUserOrderCloudList().isEmpty();
        });
        UserOrderCloudInfo placed = ((GetUserOrderCloudListResult) orders.result).getUserOrderCloudList().get(0);
        String orderId = placed.getOrderId();
        // Any pay state other than SUCCESS passes.
        assertTrue(placed.getPayState() != PayState.SUCCESS);
        // the order screen asked the price of what it ordered
        assertEquals(placed.getTotalFee() + " " + placed.getCurrency(), fee.getText().toString());

        // the consumption records show it unpaid
        ConsumeRecordActivity records = Robolectric.buildActivity(ConsumeRecordActivity.class).setup().get();
        // The query button loads the records; exactly one row is expected, the order just placed,
        // showing the pay-failed text.
        records.findViewById(R.id.consume_query_btn).performClick();
        ListView list = (ListView) records.findViewById(R.id.consume_record_listview);
        until(() -> list.getChildCount() == 1);
        assertEquals(records.getString(R.string.velravik_cloud_cloud_service_pay_failed),
                ((TextView) list.getChildAt(0).findViewById(R.id.pay_state)).getText().toString());

        // renewing the storage: the pay page hands back a trade, which the platform refuses to confirm
        SpaceManageActivity space = Robolectric.buildActivity(SpaceManageActivity.class).setup().get();
        CloudHost.settle();
        // The right-hand title button on the space page must start the pay web page.
        space.findViewById(R.id.velravik_cloud_title_right_tv).performClick();
        OrderDetailWebViewActivity pay = next(space, OrderDetailWebViewActivity.class);
        WebView page = (WebView) pay.findViewById(R.id.velravik_cloud_manager_webview);
        CloudHost.settle();
        // The page's WebViewClient is handed the redirect a payment page would load, carrying a
        // success status, this order id and a fee; the pay page must finish in response.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "http://velravik_pay_wap/?trade_status=TRADE_SUCCESS&order_id=" + orderId + "&total_fee=2.0");
        assertTrue(pay.isFinishing());
        // runStartedServices runs the services the pay page started, and the two settle calls let
        // their work complete before the database is read.
        CloudHost.runStartedServices();
        CloudHost.settle();
        CloudHost.settle();
        // The order must be the first unreported payment recorded.
        assertEquals(orderId, DBService.getUnreportedPayment().get(0).getOrder_id());
    }
}
