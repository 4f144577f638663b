/*
 * Each matching start command decodes the payment list and sends one check per payment, all marked
 * TRADE_SUCCESS, counting them in mPending. Every answer, success or failure, lowers the count,
 * and only success removes the payment from the table. When the count reaches zero the service
 * stops with the newest start id, so checks from several start commands share one count.
 */
package com.velravik.cloud.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velravik.cloud.database.DBPaymentEntity;
import com.velravik.cloud.database.util.DBService;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.TradeStatus;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import java.util.List;

/**
 * Reports payments not yet confirmed ("check_payment_action", the payments as JSON under "json
 * key") to the platform. A payment the platform confirms leaves the payment table; one it refuses
 * stays there unreported, to be checked again.
 */
public class CheckPaymentService extends Service {

    /**
     * Checks sent but not yet answered, summed over every start command.
     */
    private int mPending;

    /**
     * stopSelf(int) stops only when given the newest start id. Passing this one from done lets the
     * service stop once the shared count is zero, whichever batch answered last.
     */
    private int mLastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        mLastStartId = startId;
        // A null intent or any other action ends this start at once.
        if (intent == null || !"check_payment_action".equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        List<DBPaymentEntity> payments = new Gson().fromJson(intent.getStringExtra("json key"),
                new TypeToken<List<DBPaymentEntity>>() {
                }.getType());
        for (final DBPaymentEntity payment : payments) {
            mPending++;
            VelravikCloud.getVelravikCloud().userOrderCloudCheck(0, payment.getOrder_id(), TradeStatus.TRADE_SUCCESS,
                    payment.getSeller_id(), payment.getSeller_email(), payment.getBuyer_id(), payment.getBuyer_email(),
                    payment.getNotify_time(), payment.getNotify_type(), payment.getTotal_fee(), payment.getPayment_fee(),
                    new PlatformResultHandler() {
                        @Override
                        public void onSuccess(PlatformResult result) {
                            DBService.removePayment(payment);
                            done(startId);
                        }

                        @Override
                        public void onCommandExecFailure(PlatformResult result, int errorCode) {
                            done(startId);
                        }

                        @Override
                        public void onOtherFailure(PlatformResult result, HttpException e) {
                            done(startId);
                        }
                    });
        }
        // An empty list sends nothing, so no callback would ever stop the service. It stops here
        // unless checks from an earlier start are still pending.
        if (mPending == 0) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    private void done(int startId) {
        if (--mPending == 0) {
            stopSelf(mLastStartId);
        }
    }
}
