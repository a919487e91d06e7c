/*
 * Checks that a location fix reaches the app and fills the location-dependent rows once it
 * arrives. A last known GPS location is planted in the shadow LocationManager, and the
 * LocationClient shown above reads it in start(), names it through Geocoder (shadowed here) and
 * posts the result to the main looper. Each test then drives the main looper until the waiting
 * row, or the lock screen's temperature text, is filled.
 */
package com.dortavia.utils.lock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import com.app.utils.PrefsUtil;
import com.dortavia.utils.MainActivity;
import com.dortavia.utils.R;
import com.dortavia.utils.WebApi;
import com.dortavia.utils.list.SelectItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.ShanghaiGeocoder.class)
public class LocationTest {

    /** Names every place Shanghai, for the Geocoder that the location client creates itself. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Admin area and locality both need to be non-null, or LocationClient.start() drops
            // the fix.
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("上海市");
            address.setLocality("上海市");
            return Collections.singletonList(address);
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    private void deviceIsInShanghai() throws Exception {
        WebApi.start();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Unlike plain WebApi.await, each round also moves the main looper clock on by 250 ms, so
     * messages posted with a delay come due within the ten-second wall-clock limit.
     */
    private static void awaitWithRetries(WebApi.Condition condition) throws Exception {
        WebApi.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.holds();
        });
    }

    @Test
    public void fixStoresProvinceAndCityAndTheHomeOilRowThatWaitedRuns() throws Exception {
        deviceIsInShanghai();
        // A one-entry index list, so row 0 is the only home row.
        WebApi.saveIndex("[6]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SelectItemAdapter home = (SelectItemAdapter) ((ListView) main.findViewById(R.id.listSelItem)).getAdapter();
        awaitWithRetries(() -> home.getItemAt(0).getState() == 1);

        // The geocoder answers "上海市", but the stored province and city are expected without the
        // trailing "市".
        assertEquals("上海", PrefsUtil.getValue(app, "province", ""));
        assertEquals("上海", PrefsUtil.getValue(app, "city", ""));
        assertEquals("0号柴油:7.52 90号:7.60 93号:7.98 97号:8.50", home.getItemAt(0).getDetail());
    }

    @Test
    public void lockScreenWeatherAndOilRowWaitForTheLocation() throws Exception {
        deviceIsInShanghai();
        WebApi.saveIndex("[6]");
        // The lock screen is set up before any fix exists, so its weather and first row must
        // update later, when the location arrives.
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        // MainActivity starts the location client when it is created.
        Robolectric.buildActivity(MainActivity.class).create();
        awaitWithRetries(() -> lock.items.get(0).getState() == 1 && lock.tempText.getText().length() > 0);

        assertEquals("0号柴油:7.52 90号:7.60 93号:7.98 97号:8.50", lock.items.get(0).getDetail());
        assertEquals("上海 18℃", lock.tempText.getText().toString());
    }
}
