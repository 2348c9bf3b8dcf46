/*
 * Base activity that tracks the device location for subclasses and reports each fix through
 * onLocationChangedCallBack. startLocate first reads the best last-known position, then, with fine
 * location permission, registers one listener on every enabled provider. The isLocate flag records
 * that tracking is on, so onResume restarts it and onStop and onDestroy remove the listener. A
 * missing permission is requested through the runtime permission dialog, and a grant leads back to
 * getLocation. calDistance measures from the cached position to a given point.
 */
package com.ixletia.taroko.common;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cysario.taroko.common.util.Logger;
import com.ixletia.taroko.R;

import java.util.List;

public abstract class LocationActivity extends BaseActivity {
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    /**
     * True while updates should run; onResume restarts tracking only when this is set, either by
     * setLocate or by a successful startLocate.
     */
    private boolean isLocate;
    private boolean servicesConnected = true;
    private boolean showLocationDialog = false; // 是否顯示定位選擇

    private static final int ACCESS_LOCATION_PERMISSIONS_REQUEST = 18; // 定位授權 key


    private Location mLocation = null;

    @Override
    protected void onResume() {
        super.onResume();
        if (isLocate) {
            startLocate();
        }
    }

    @Override
    protected void onStop() {
        // The listener is removed before super.onStop so no fixes arrive while the activity is
        // hidden; onResume registers it again.
        if (isLocate) {
            stopLocate();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (isLocate) {
            stopLocate();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 9000 is only logged and not passed to super; every other result goes to
        // BaseActivity.
        if (requestCode == CONNECTION_FAILURE_RESOLUTION_REQUEST) {
            Logger.d(getTag(), "CONNECTION_FAILURE_RESOLUTION_REQUEST");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    abstract protected String getTag();

    abstract protected void onLocationRequestOpen(boolean okButton);

    abstract protected void onLocationChangedCallBack(Location location);

    protected void startLocate() {
        // When neither the GPS nor the network provider is enabled, any existing listener is
        // removed, and tracking then either waits on the user's dialog choice or is switched off.
        if (!isLocationEnabled(this)) {
            stopLocate();
            if (showLocationDialog) {
                new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(R.string.msg_ask_for_location)
                        .setNegativeButton(R.string.not_allow, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining turns tracking off so onResume will not retry;
                                // allowing leaves isLocate as it was and opens the system location
                                // settings.
                                LocationActivity.this.onLocationRequestOpen(false);
                                LocationActivity.this.isLocate = false;
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LocationActivity.this.onLocationRequestOpen(true);
                        Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(callGPSSettingIntent, 0);
                        dialog.dismiss();
                    }
                }).setCancelable(false).create().show();
            } else {
                isLocate = false;
            }

        } else {
            // Delivers the best cached fix before live updates start, and requests the permission
            // if it is missing, in which case no listener is registered on this pass.
            getLocation();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                for (String provider : locationManager.getProviders(true)) {
                    // A minimum time and distance of 0 ask each provider for every update it
                    // produces, and all of them go to the same listener.
                    locationManager.requestLocationUpdates(provider, 0, 0, mLocationListener);
                }
                isLocate = true;
            }
        }
    }


    private boolean isLocationEnabled(final Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when at least one of the GPS and network providers is enabled.
        return !(!gps_enabled && !network_enabled);
    }

    protected void stopLocate() {
        LocationManager mlocManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // removeUpdates drops every registration of this listener, which covers all the providers
        // registered in startLocate.
        mlocManager.removeUpdates(mLocationListener);
    }

    /*
     * 定位eventListener
     */

    /**
     * 定位事件
     */
    LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            LocationActivity.this.onLocationChangedCallBack(location);
        }
    };

    public void setLocate(boolean isLocate) {
        this.isLocate = isLocate;
    }

    boolean checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous, so this returns false at once; the answer arrives in
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_LOCATION_PERMISSIONS_REQUEST);
            return false;
        }
        return true;
    }

    /**
     * Returns metres from the cached position, refreshing it once if none is stored; with no
     * permission and no earlier fix the result is Float.NaN. A null latitude or longitude throws
     * on unboxing.
     */
    public float calDistance(Double latitude, Double longitude) {

        // 根据经纬度计算距离

        Location endPoint = new Location("");
        endPoint.setLatitude(latitude);
        endPoint.setLongitude(longitude);

        if (hasLocation()) {
            return mLocation.distanceTo(endPoint);
        } else {
            getLocation(); // 更新最新資訊
            return hasLocation() ? mLocation.distanceTo(endPoint) : Float.NaN;
        }

    }

    public boolean hasLocation() {
        return mLocation != null;
    }


    public boolean getLocation() {

        if (checkPermission()) {

            Location location = null;
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = locationManager.getProviders(true);

            for (String provider : providers) {
                locationManager.isProviderEnabled(provider);

                Location lastKnown = locationManager.getLastKnownLocation(provider);
                if (lastKnown == null)
                    continue;
                // 取精確度最高的最後已知位置
                if (location == null || lastKnown.getAccuracy() < location.getAccuracy()) {
                    location = lastKnown;
                }
            }

            // Overwritten even when every provider returns null, so a stale fix is cleared;
            // without permission the old value stays.
            mLocation = location;
        }

        // The callback fires with the cached fix whenever one exists, even if it was not
        // refreshed, and the method always returns true.
        if (mLocation != null) {
            onLocationChangedCallBack(mLocation);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case ACCESS_LOCATION_PERMISSIONS_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    getLocation();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }


    }


}
