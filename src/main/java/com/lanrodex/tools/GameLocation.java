package com.lanrodex.tools;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

/**
 * This location state is static and shared by the whole process. setContext must run before
 * onStart or onResume, because both use the manager without a null check.
 */
public class GameLocation {
    public static final String TAG = "cocos2d-x debug info";
    public static Activity context = null;

    //------------------获取位置-----------
    private static String mProviderName = null;
    private static LocationListener mLocationListener = null;
    private static LocationManager mLocationManager = null;
    public static Location lastKnownLocation = null;
    public static void setContext(Activity ct){
    	context = ct;
    	// Get the location manager
    	mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        mLocationListener = new LocationListener()
        {
            @Override
            public void onLocationChanged(Location loc)
            {
                // Every update is stored, including null, so lastKnownLocation can become null
                // again.
                lastKnownLocation = loc;
                Log.d(TAG, "onLocationChanged. loc: " + loc);
                if (loc != null)
                {
                    Log.d(TAG, "onLocationChanged. latitude: " + loc.getLatitude() + " , longtitude: " + loc.getLongitude());
                }
                else
                {
                    Log.d(TAG, "Your current location is temporarily unavailable.");
                }
            }

            @Override
            public void onProviderDisabled(String provider)
            {
                Log.d(TAG, "onProviderDisabled. ");
            }

            @Override
            public void onProviderEnabled(String provider)
            {
                Log.d(TAG, "onProviderEnabled. ");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras)
            {
            	Log.d(TAG, "onStatusChanged. ");
            }
        };
    }
    
    public static void onStart(){
        // Without a network connection nothing is requested, and mProviderName keeps its earlier
        // value.
        if (!GameNative.getNetWorkIsUsefull())
        {
            Log.d(TAG, "getNetWorkIsUsefull. == false ");
        }
        else
        {
            boolean isGpsEnabled = isGPSProviderAvaliable(context);
            boolean isWIFIEnabled = isWIFIProviderAvaliable(context);
            Log.d(TAG, "isGpsEnabled == " + isGpsEnabled);
            Log.d(TAG, "isWIFIEnabled == " + isWIFIEnabled);

            if(isGpsEnabled || isWIFIEnabled)
            {
                if (isGpsEnabled && !isWIFIEnabled)
                {
                    lastKnownLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    mProviderName = LocationManager.GPS_PROVIDER;
                }
                else if (!isGpsEnabled && isWIFIEnabled)
                {
                    lastKnownLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    mProviderName = LocationManager.NETWORK_PROVIDER;
                }
                else if (isGpsEnabled && isWIFIEnabled)
                {
                    // When both are on, GPS is preferred. The network provider is used only when
                    // GPS has no cached fix.
                    lastKnownLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    mProviderName = LocationManager.GPS_PROVIDER;
                    if (lastKnownLocation == null)
                    {
                        lastKnownLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        mProviderName = LocationManager.NETWORK_PROVIDER;
                    }
                }

                // This is empty only when no branch above chose a provider.
                if (!TextUtils.isEmpty(mProviderName))
                {
                    int minTime = 1000;    //ms
                    float minDistance = 1;    //meters

                    mLocationManager.requestLocationUpdates(mProviderName, minTime, minDistance, mLocationListener);
                }

                if (lastKnownLocation != null)
                {
                    // These values are only logged. For example, 39.904211 and 116.407395 give
                    // "39.9042:116.4074", and the decimal mark follows the default locale.
                    String latitude = String.format("%.4f", lastKnownLocation.getLatitude());
                    String longtitude = String.format("%.4f", lastKnownLocation.getLongitude());
                    String locationString = latitude + ":" + longtitude;
                    Log.d(TAG, "locationString" + locationString);
                }
            }
        }
    }
    
    public static void onResume(){
        Log.d(TAG, "onResume. Provider Name: " + mProviderName);
        // This reuses the provider picked by the last onStart, so a resume before any start
        // registers nothing. The interval here is 3000 ms, against 1000 ms in onStart.
        if (!TextUtils.isEmpty(mProviderName))
        {
            int minTime = 3000;    //ms
            float minDistance = 1;    //meters

            mLocationManager.requestLocationUpdates(mProviderName, minTime, minDistance, mLocationListener);
        }
    }

    public static void onPause(){
        if (mLocationManager != null)
        {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }
    
	/**
	 * This checks the network location provider, not Wi-Fi itself.
	 */
	public static boolean isWIFIProviderAvaliable(Context context)
	{
		return isLocationProviderAvaliable(context.getContentResolver(), LocationManager.NETWORK_PROVIDER);
	}
	
	public static boolean isGPSProviderAvaliable(Context context)
	{
		return isLocationProviderAvaliable(context.getContentResolver(), LocationManager.GPS_PROVIDER);
	}

	public static final String LOCATION_PROVIDERS_ALLOWED = "location_providers_allowed";

	/**
	 * The setting is a comma-separated list such as "gps,network", and only whole names match.
	 * "gps" matches through startsWith and "network" through endsWith. A name that merely contains
	 * the provider as a substring does not match. A null setting means no provider.
	 */
	private static boolean isLocationProviderAvaliable(ContentResolver cr, String provider)
	{
		String allowedProviders = Settings.Secure.getString(cr, LOCATION_PROVIDERS_ALLOWED);
		Log.d(TAG, "isLocationProviderEnabled. allowedProviders: " + allowedProviders);
		//allowedProviders = gps,network
		return allowedProviders != null &&
				(allowedProviders.equals(provider) || 
				allowedProviders.contains("," + provider + ",") || 
				allowedProviders.startsWith(provider + ",") || 
				allowedProviders.endsWith("," + provider));
	}
}
