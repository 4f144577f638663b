/*
 * Maps a delete-device result to the address the mapper was built with and ignores the result's
 * content, so the unlink chain knows which address has finished.
 */
package com.talbetra.switchmateapp;

import com.velravik.sdk.platform.result.device.DeleteDeviceResult;

import rx.functions.Func1;

public final class DeleteDeviceMapper implements Func1<DeleteDeviceResult, String> {
	private final String address;

	public DeleteDeviceMapper(String address) {
		this.address = address;
	}

    @Override
    public final String call(DeleteDeviceResult result) {
    	return this.address;
    }
}
