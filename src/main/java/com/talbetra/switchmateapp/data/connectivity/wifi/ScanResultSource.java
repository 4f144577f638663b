/*
 * Exposes advertisement data found by scanning as an RxJava observable stream.
 */
package com.talbetra.switchmateapp.data.connectivity.wifi;

import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;

import rx.Observable;

public interface ScanResultSource {

    Observable<AdvertisementData> getScanResults();

}
