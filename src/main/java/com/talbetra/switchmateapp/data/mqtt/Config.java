/*
 * Holds static AWS IoT connection settings: endpoint, certificate id, region, keystore file and
 * password, identity pool id and policy name.
 */
package com.talbetra.switchmateapp.data.mqtt;

import com.amazonaws.regions.Regions;

public class Config {

    // Endpoint
    public static final String CUSTOMER_SPECIFIC_SHORT_ENDPOINT = "cTd6YXNydmU4bHo3YQ==";

    // Certificate ID
    public static final String CERTIFICATE_ID = "ZXIqxUrhhCc3hb==";

    // Region of AWS IoT
    public static final Regions MY_REGION = Regions.US_EAST_1;

    // KeyStore filename
    public static final String KEYSTORE_NAME = "awsiot_switchmate_ssl.bks";
    // KeyStore password
    public static final String KEYSTORE_PASSWORD = "ZXIqxUrhhCc3hb==";

    // Cognito pool ID
    public static final String COGNITO_POOL_ID = "CHANGE_ME";

    public static final String AWS_IOT_POLICY_NAME = "iot-app-update-accepted-policy";

    /**
     * A private constructor keeps this a constants-only holder that is never instantiated.
     */
    private Config() {
    }
}
