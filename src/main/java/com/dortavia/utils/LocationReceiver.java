/*
 * Receives location results from the Baidu location client and saves the province and city as
 * preferences. Once both are present it stops the client; otherwise it restarts the client to try
 * again.
 */
package com.dortavia.utils;

import com.app.utils.PrefsUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener
{
    final MyApplication application;
    
    LocationReceiver(MyApplication app)
    {
        application = app;
    }

    @Override
    public void onReceiveLocation(BDLocation location)
    {
        String province = location.getProvince();
        String city = location.getCity();
        
        if (province != null && city != null)
        {
            // Only the first two characters of the province and all but the last character of the
            // city are kept. The province therefore needs at least two characters and the city at
            // least one, or substring throws.
            PrefsUtil.putValue(application.getApplicationContext(), "province", province.substring(0, 2));
            PrefsUtil.putValue(application.getApplicationContext(), "city", city.substring(0, city.length() - 1));
            
            application.mLocationClient.stop(); //stop service when location done
        }
        else
        {
            // Stopping before starting restarts the location request instead of calling start on a
            // client that is already running.
            application.mLocationClient.stop();
            application.mLocationClient.start(); //retry locate
        }
    }
}
