package com.talbetra.switchmateapp.data.location;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Google Play services location service behind a GoogleApiClient, which
 * Robolectric has no process for: once connected it keeps the geofences added through the
 * geofencing API (by request id, and the pending intent of their transitions) and drops those removed, and answers
 * each call with success.
 */
public class StandInGoogleApiClient extends GoogleApiClient {
    final Context context;
    final Map<String, Geofence> geofences = new LinkedHashMap<>();
    PendingIntent transitions;
    boolean connected;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

    public StandInGoogleApiClient(Context context) {
        this.context = context;
    }

    @Override
    public <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T call) {
        for (Object value : fields(call)) {
            if (value instanceof PendingIntent) {
                transitions = (PendingIntent) value;
            } else if (value instanceof GeofencingRequest) {
                for (Geofence geofence : ((GeofencingRequest) value).getGeofences()) {
                    geofences.put(geofence.getRequestId(), geofence);
                }
            } else if (value != null && value.getClass().getName().startsWith("com.google.android.gms.location.")) {
                // a removal request: the request ids it carries
                for (Object ids : fields(value)) {
                    if (ids instanceof List) {
                        geofences.keySet().removeAll((List<?>) ids);
                    }
                }
            }
        }
        ((BaseImplementation.ApiMethodImpl) call).setResult(Status.RESULT_SUCCESS);
        return call;
    }

    private static List<Object> fields(Object object) {
        List<Object> values = new ArrayList<>();
        for (Field field : object.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            try {
                values.add(field.get(object));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        return values;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Looper getLooper() {
        return Looper.getMainLooper();
    }

    @Override
    public void connect() {
        connected = true;
        for (ConnectionCallbacks callback : callbacks) {
            callback.onConnected(null);
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public void registerConnectionCallbacks(ConnectionCallbacks callback) {
        callbacks.add(callback);
    }

    @Override
    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    @Override
    public boolean hasConnectedApi(Api<?> api) {
        return connected;
    }

    @Override
    public ConnectionResult getConnectionResult(Api<?> api) {
        return ConnectionResult.RESULT_SUCCESS;
    }

    @Override
    public ConnectionResult blockingConnect() {
        connect();
        return ConnectionResult.RESULT_SUCCESS;
    }

    @Override
    public ConnectionResult blockingConnect(long time, TimeUnit unit) {
        return blockingConnect();
    }

    @Override
    public void reconnect() {
        connect();
    }

    @Override
    public PendingResult<Status> clearDefaultAccountAndReconnect() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void stopAutoManage(FragmentActivity activity) {
    }

    @Override
    public boolean isConnectionCallbacksRegistered(ConnectionCallbacks callback) {
        return callbacks.contains(callback);
    }

    @Override
    public void unregisterConnectionCallbacks(ConnectionCallbacks callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) {
        return false;
    }

    @Override
    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }
}
