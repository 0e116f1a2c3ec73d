/*
 * Gets one position for the account-opening pages and reports it to a single listener.
 * startLocation picks a provider, delivers the last known fix at once if there is one, and
 * otherwise registers a one-time update on the main looper; each of these ends in deliver, which
 * adds province and city by reverse geocoding. stopLocation cancels a pending request, and
 * startLocation calls it first, so at most one request is registered. A null report means no
 * enabled provider or no location permission.
 */
package com.jalvirex.mobile.account.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * The device position for the account-opening pages: the last known fix of the network (else GPS) provider, or the
 * next one, with province and city looked up where a geocoder is available.
 */
public class LocationService {
    /**
     * Shared by all callers; getInstance guards it with the class lock.
     */
    private static LocationService sInstance;

    private Context context;
    private LocationManager locationManager;
    private LocationListener listener;
    private android.location.LocationListener updates;

    public interface LocationListener {
        void onReceiveLocation(Location location);
    }

    /**
     * Rebuilds the instance when given a context of another application context, stopping the old
     * request first; the listener is not carried over and must be set again.
     */
    public static synchronized LocationService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocationService(context.getApplicationContext());
        } else if (sInstance.context != context.getApplicationContext()) {
            sInstance.stopLocation();
            sInstance = new LocationService(context.getApplicationContext());
        }
        return sInstance;
    }

    /** One service per application context (a new one when the application changes). */
    private LocationService(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Holds one listener; a later call replaces it, and the earlier one gets no further reports.
     */
    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        // Cancels any request still pending from an earlier call before starting a new one.
        stopLocation();
        String provider = null;
        // The network provider is preferred over GPS; with neither enabled the listener gets null
        // straight away.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            deliver(null);
            return;
        }
        try {
            // A cached fix, however old, is delivered as it is, and no update is requested.
            android.location.Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                deliver(last);
                return;
            }
            updates = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(android.location.Location location) {
                    locationManager.removeUpdates(this);
                    // Clears the field only if it still points to this listener, since a newer
                    // startLocation may have replaced it and that request must stay cancellable.
                    if (updates == this) {
                        updates = null;
                    }
                    deliver(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // Zero time and distance thresholds, and callbacks arrive on the main thread whatever
            // thread called startLocation.
            locationManager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Missing permission is reported the same way as a missing provider, as null.
            deliver(null);
        }
    }

    public void stopLocation() {
        if (updates != null) {
            locationManager.removeUpdates(updates);
            updates = null;
        }
    }

    private void deliver(android.location.Location fix) {
        // Read once into a local, so the null check and the calls below use the same listener.
        LocationListener l = listener;
        if (l == null) {
            return;
        }
        if (fix == null) {
            l.onReceiveLocation(null);
            return;
        }
        String province = "";
        String city = "";
        // Without a geocoder, or when the lookup fails or finds nothing, province and city stay ""
        // and the coordinates are still reported.
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    // These getters can return null, which then replaces the "" defaults.
                    province = addresses.get(0).getAdminArea();
                    city = addresses.get(0).getLocality();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A success always has code "0", and the coordinates are the fix's own values,
        // unconverted.
        l.onReceiveLocation(new Location("0", "定位成功", province, city, new Gps(fix.getLatitude(), fix.getLongitude())));
    }

    /** One position report: code "0" on success, province and city ("" when unknown) and the WGS-84 fix. */
    public static class Location {
        private final String code;
        private final String message;
        private final String province;
        private final String city;
        private final Gps gps;

        /**
         * Package-private, so only this service creates reports.
         */
        Location(String code, String message, String province, String city, Gps gps) {
            this.code = code;
            this.message = message;
            this.province = province;
            this.city = city;
            this.gps = gps;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public Gps getGps() {
            return gps;
        }
    }

    /** WGS-84 coordinates. */
    public static class Gps {
        private final double wgLat;
        private final double wgLon;

        /**
         * Package-private; coordinates come straight from the platform fix.
         */
        Gps(double wgLat, double wgLon) {
            this.wgLat = wgLat;
            this.wgLon = wgLon;
        }

        public double getWgLat() {
            return wgLat;
        }

        public double getWgLon() {
            return wgLon;
        }
    }
}
