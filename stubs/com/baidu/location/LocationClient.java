// Stand-in for the Baidu location SDK (not served by any registry here): start() takes the
// device's last known location from Android's LocationManager, names it with Geocoder (admin
// area as province, locality as city) and hands it to each listener on the main thread. With no
// fix, or no province and city for it, nothing is handed on. stop() drops a fix not yet handed on.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        Location fix = lastKnownLocation();
        if (fix == null) {
            return;
        }
        List<Address> addresses;
        try {
            addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
        } catch (IOException e) {
            return;
        }
        if (addresses == null || addresses.isEmpty()) {
            return;
        }
        Address address = addresses.get(0);
        if (address.getAdminArea() == null || address.getLocality() == null) {
            return;
        }
        final BDLocation location = new BDLocation(address.getAdminArea(), address.getLocality());
        for (final BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceiveLocation(location);
                }
            });
        }
    }

    public void stop() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(false)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            // no location permission
        }
        return null;
    }
}
