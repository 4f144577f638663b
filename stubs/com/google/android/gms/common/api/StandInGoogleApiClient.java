/*
 * Stand-in for Google Play services' location service behind a GoogleApiClient (play-services-location),
 * which has no process on this host. The host hands it to the app: ShadowBuilder makes
 * GoogleApiClient.Builder.build() return it (robolectric.properties, shadows=). Once connected it keeps
 * the geofences added through the geofencing API (by request id, and the pending intent of their
 * transitions), drops those removed and answers each call with success. The phone's position is the
 * platform location manager's: ShadowFusedLocationApi serves the fused location API from it, and each
 * fix that takes the phone into or out of a geofence sends that transition to the pending intent, as the
 * location service does.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class StandInGoogleApiClient extends GoogleApiClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    final Context context;
    public final Map<String, Geofence> geofences = new LinkedHashMap<>();
    public PendingIntent transitions;
    /** The request ids of the geofences the phone is in. */
    private final Set<String> inside = new HashSet<>();
    private final android.location.LocationListener phone = this::locate;
    /** The platform listeners of the fused API's listeners. */
    private final Map<LocationListener, android.location.LocationListener> updates = new HashMap<>();
    boolean connected;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

    public StandInGoogleApiClient(Context context) {
        this.context = context;
    }

    /**
     * Every call is given success at once. The real service can refuse one, for instance with
     * GEOFENCE_NOT_AVAILABLE when location is off or GEOFENCE_TOO_MANY_GEOFENCES past its limit.
     */
    @Override
    public <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T call) {
        boolean added = false;
        synchronized (this) {
            for (Object value : fields(call)) {
                if (value instanceof PendingIntent) {
                    transitions = (PendingIntent) value;
                } else if (value instanceof GeofencingRequest) {
                    for (Geofence geofence : ((GeofencingRequest) value).getGeofences()) {
                        geofences.put(geofence.getRequestId(), geofence);
                    }
                    added = true;
                } else if (value != null && value.getClass().getName().startsWith("com.google.android.gms.location.")) {
                    // a removal request: the request ids it carries
                    for (Object ids : fields(value)) {
                        if (ids instanceof List) {
                            geofences.keySet().removeAll((List<?>) ids);
                            inside.removeAll((List<?>) ids);
                        }
                    }
                }
            }
        }
        ((BaseImplementation.ApiMethodImpl) call).setResult(Status.RESULT_SUCCESS);
        if (added) {
            new Handler(Looper.getMainLooper()).post(this::follow);
        }
        return call;
    }

    /** Follows the phone's position from now on; a geofence it is in already is entered at once. */
    private void follow() {
        for (String provider : PROVIDERS) {
            locationManager().requestLocationUpdates(provider, 0, 0, phone, Looper.getMainLooper());
        }
        // The last fix enters each geofence it lies in at once, whatever initial trigger the
        // GeofencingRequest set. The real service fires such a trigger only for the kinds the
        // request asked for.
        Location last = lastLocation();
        if (last != null) {
            locate(last);
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newer of the platform's last GPS and network fixes. */
    Location lastLocation() {
        Location gps = locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = locationManager().getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return gps == null || network != null && network.getTime() > gps.getTime() ? network : gps;
    }

    /** Sends the enter and exit transitions that the phone's move to the location makes. */
    private synchronized void locate(Location location) {
        // Only enter and exit are ever sent. The real service also sends dwell after a geofence's
        // loitering delay and drops geofences whose expiration has passed, but this client keeps
        // them until a removal request names them.
        for (int transition : new int[] {Geofence.GEOFENCE_TRANSITION_ENTER, Geofence.GEOFENCE_TRANSITION_EXIT}) {
            ArrayList<byte[]> crossed = new ArrayList<>();
            for (Geofence geofence : geofences.values()) {
                Parcel parcel = Parcel.obtain();
                ((Parcelable) geofence).writeToParcel(parcel, 0);
                double[] region = region(parcel);
                float[] distance = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), region[4], region[5], distance);
                boolean entering = transition == Geofence.GEOFENCE_TRANSITION_ENTER;
                if ((distance[0] <= region[6]) == entering
                        && (entering ? inside.add(geofence.getRequestId()) : inside.remove(geofence.getRequestId()))
                        && ((int) region[7] & transition) != 0) {
                    crossed.add(parcel.marshall());
                }
                parcel.recycle();
            }
            if (!crossed.isEmpty() && transitions != null) {
                try {
                    transitions.send(context, 0, new Intent()
                            .putExtra("com.google.android.location.intent.extra.transition", transition)
                            .putExtra("com.google.android.location.intent.extra.geofence_list", crossed)
                            .putExtra("com.google.android.location.intent.extra.triggering_location", location));
                } catch (PendingIntent.CanceledException e) {
                    transitions = null;
                }
            }
        }
    }

    /** A parcelled geofence's fields as the service reads them: 4 latitude, 5 longitude, 6 radius, 7 transition types. */
    private static double[] region(Parcel parcel) {
        double[] region = new double[8];
        parcel.setDataPosition(0);
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            if (field == 4 || field == 5) {
                region[field] = SafeParcelReader.readDouble(parcel, header);
            } else if (field == 6) {
                region[field] = SafeParcelReader.readFloat(parcel, header);
            } else if (field == 7) {
                region[field] = SafeParcelReader.readInt(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        return region;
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
        // Connecting finishes inside this call, so isConnecting never reports true. The real
        // client connects in the background and calls onConnected later, on its looper.
        connected = true;
        // a copy: a callback may unregister itself when called
        for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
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
        // Any API counts as connected here. The real client counts only the APIs that were added
        // to its builder.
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
        // The real client returns a PendingResult here, but this one throws.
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

    /** GoogleApiClient.Builder: build() hands out the stand-in, on the builder's context. */
    @Implements(GoogleApiClient.Builder.class)
    public static class ShadowBuilder {
        @RealObject
        private GoogleApiClient.Builder builder;

        /**
         * Only the builder's context is carried over. APIs, connection callbacks, failed listeners
         * and enableAutoManage set on the builder are dropped, so a callback gets connect() only
         * if it was registered on the client itself.
         */
        @Implementation
        protected GoogleApiClient build() {
            try {
                Field context = GoogleApiClient.Builder.class.getDeclaredField("mContext");
                context.setAccessible(true);
                return new StandInGoogleApiClient((Context) context.get(builder));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The fused location API (the class of LocationServices.FusedLocationApi): the platform's fixes. */
    @Implements(className = "com.google.android.gms.internal.location.zzq")
    public static class ShadowFusedLocationApi {

        @Implementation
        protected Location getLastLocation(GoogleApiClient client) {
            return ((StandInGoogleApiClient) client).lastLocation();
        }

        @Implementation
        protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            StandInGoogleApiClient standIn = (StandInGoogleApiClient) client;
            android.location.LocationListener platform = listener::onLocationChanged;
            standIn.updates.put(listener, platform);
            // Each listener gets the GPS and the network provider's fixes as two streams, not one
            // fused stream. Only the request's interval and smallest displacement are used; its
            // priority is ignored.
            for (String provider : PROVIDERS) {
                standIn.locationManager().requestLocationUpdates(provider, request.getInterval(),
                        request.getSmallestDisplacement(), platform, Looper.myLooper());
            }
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Implementation
        protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            StandInGoogleApiClient standIn = (StandInGoogleApiClient) client;
            android.location.LocationListener platform = standIn.updates.remove(listener);
            if (platform != null) {
                standIn.locationManager().removeUpdates(platform);
            }
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    }
}
