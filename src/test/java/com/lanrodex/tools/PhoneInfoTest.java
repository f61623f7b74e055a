package com.lanrodex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.SmsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

public class PhoneInfoTest extends GameTest {
    private static LocationManager locations() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void deviceFactsComeFromTheDevice() {
        shadowOf(telephony()).setDeviceId("860000000000001");
        shadowOf(telephony()).setLine1Number("13800000000");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("0a:1b:2c:3d:4e:5f");
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 2048L << 20;
        memory.availMem = 512L << 20;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        start();
        assertEquals("860000000000001", GameNative.getDeviceId());
        assertEquals("13800000000", GameNative.getPhoneNumber());
        assertEquals("0a:1b:2c:3d:4e:5f", GameNative.getMacId());
        assertEquals(2048, GameNative.getTotalMemory());
        assertEquals(512, GameNative.getAvailableMemory());
    }

    @Test
    public void networkIsUsefulWhenConnectedAndUpdatesOnlyOnWifi() {
        start();
        network(ConnectivityManager.TYPE_WIFI);
        assertTrue(GameNative.getNetWorkIsUsefull());
        assertTrue(GameNative.getNetUpdateUsefull());
        network(ConnectivityManager.TYPE_MOBILE);
        assertTrue(GameNative.getNetWorkIsUsefull());
        assertFalse(GameNative.getNetUpdateUsefull());
        network(-1);
        assertFalse(GameNative.getNetWorkIsUsefull());
        assertFalse(GameNative.getNetUpdateUsefull());
    }

    private static Location fix(String provider, double latitude, double longitude) {
        Location fix = new Location(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(locations()).setProviderEnabled(provider, true);
        return fix;
    }

    @Test
    public void locationUpdatesReachTheScripts() {
        Settings.Secure.putString(app().getContentResolver(), GameLocation.LOCATION_PROVIDERS_ALLOWED, "gps,network");
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 39.904211, 116.407395));
        start();
        assertEquals("39.9042:116.4074", GameNative.getLocation());
        assertEquals(1, shadowOf(locations()).getLegacyLocationRequests(LocationManager.GPS_PROVIDER).size());
        shadowOf(locations()).simulateLocation(fix(LocationManager.GPS_PROVIDER, 31.230416, 121.473701));
        idle();
        assertEquals("31.2304:121.4737", GameNative.getLocation());
        controller.pause();
        assertEquals(0, shadowOf(locations()).getLegacyLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void providerChoiceFollowsSettingNetworkAndCachedFix() {
        ContentResolver cr = app().getContentResolver();
        // Both allowed, GPS without a cached fix: the network provider.
        Settings.Secure.putString(cr, GameLocation.LOCATION_PROVIDERS_ALLOWED, "gps,network");
        shadowOf(locations()).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 1, 2));
        start();
        assertEquals(1, shadowOf(locations()).getLegacyLocationRequests(LocationManager.NETWORK_PROVIDER).size());
        assertEquals("1.0000:2.0000", GameNative.getLocation());
        // Only whole names match.
        Settings.Secure.putString(cr, GameLocation.LOCATION_PROVIDERS_ALLOWED, "gpsx,mynetwork");
        assertFalse(GameLocation.isGPSProviderAvaliable(app()));
        assertFalse(GameLocation.isWIFIProviderAvaliable(app()));
        Settings.Secure.putString(cr, GameLocation.LOCATION_PROVIDERS_ALLOWED, "passive,gps,network");
        assertTrue(GameLocation.isGPSProviderAvaliable(app()));
        Settings.Secure.putString(cr, GameLocation.LOCATION_PROVIDERS_ALLOWED, "network");
        assertFalse(GameLocation.isGPSProviderAvaliable(app()));
        assertTrue(GameLocation.isWIFIProviderAvaliable(app()));
        // Without a network nothing is requested.
        controller.pause();
        network(-1);
        GameLocation.onStart();
        assertEquals(0, shadowOf(locations()).getLegacyLocationRequests(LocationManager.NETWORK_PROVIDER).size());
    }

    @Test
    public void contactsComeBackAsOneString() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        start();
        assertEquals("Li Lei:13800000001;Han Meimei:13800000002", GameNative.getContacts());
    }

    @Test
    public void smsIsSentToThePhone() {
        start();
        GameNative.sendSmsPhoneNumber("10086", "hello");
        assertEquals("10086", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("hello", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }

    /** The phone's contacts, two of them. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Li Lei", "13800000001"});
            cursor.addRow(new Object[]{"Han Meimei", "13800000002"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
