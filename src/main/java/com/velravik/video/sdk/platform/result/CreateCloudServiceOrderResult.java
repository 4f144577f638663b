/*
 * Result of creating a cloud service order, tagged with the createCloudServiceOrder command and
 * holding the payment info when one is given.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.PaymentInfo;

public class CreateCloudServiceOrderResult extends PlatformResult {

    private PaymentInfo paymenInfo;

    public CreateCloudServiceOrderResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.createCloudServiceOrder;
    }

    /**
     * Returns null when the result was built with only a request id.
     */
    public PaymentInfo getPaymentInfo() {
        return paymenInfo;
    }

    public CreateCloudServiceOrderResult(int requestId, PaymentInfo paymenInfo) {
        this(requestId);
        this.paymenInfo = paymenInfo;
    }
}
