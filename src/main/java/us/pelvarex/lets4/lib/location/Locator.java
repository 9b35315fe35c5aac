package us.pelvarex.lets4.lib.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import timber.log.Timber;

import us.pelvarex.lets4.lib.core.LoginStore;
import us.pelvarex.lets4.lib.networking.Api;

/**
 * Reports the device's location for the product to the server. Callers hold the location
 * permission.
 */
public class Locator {

    private final Context context;

    public Locator(Context context) {
        this.context = context;
    }

    /**
     * Reports the last known fix of the best enabled provider: one with fine accuracy when
     * highAccuracy is set, else one with coarse accuracy. Without a fix nothing is reported.
     */
    @SuppressLint("MissingPermission")
    public void updateDeviceLocation(boolean highAccuracy) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(highAccuracy ? Criteria.ACCURACY_FINE : Criteria.ACCURACY_COARSE);
        String provider = locationManager.getBestProvider(criteria, true);
        Location location = provider == null ? null : locationManager.getLastKnownLocation(provider);
        if (location == null) {
            Timber.d("No location to report");
            return;
        }
        Api.Service_2.getInstance()
                .updateLocation(LoginStore.getProductId(), location.getLatitude(), location.getLongitude())
                .subscribe(response -> Timber.d("Location reported"),
                        e -> Timber.e(e, "Location report failed"));
    }
}
