/*
 * Marker type for the per-device payload views that SubAdvertisementFactory returns; it declares
 * no methods.
 */
package com.talbetra.switchmateapp.data.connectivity.advertisement;

public interface SubAdvertisement {

}
