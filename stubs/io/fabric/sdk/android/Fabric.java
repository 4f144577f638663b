/*
 * Stand-in for Fabric (io.fabric.sdk.android), the host of the crash and analytics kits; it is not
 * served. The kits here report nowhere, so there is nothing to start and nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
