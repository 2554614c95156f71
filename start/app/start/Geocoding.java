package app.start;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The device's geocoder on the host: answers name lookups (also those bounded by a box, which
 * Robolectric's own geocoder leaves unanswered) with the addresses the script gave last.
 */
@Implements(Geocoder.class)
public class Geocoding {
    private static List<Address> answer = new ArrayList<>();

    /** The next answers: a list of {"latitude":..,"longitude":..}, or null for none. */
    public static void answer(List<?> places) {
        List<Address> addresses = new ArrayList<>();
        if (places != null) {
            for (Object place : places) {
                Map<?, ?> map = (Map<?, ?>) place;
                Address address = new Address(Locale.getDefault());
                address.setLatitude(((Number) map.get("latitude")).doubleValue());
                address.setLongitude(((Number) map.get("longitude")).doubleValue());
                addresses.add(address);
            }
        }
        answer = addresses;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected void getFromLocationName(String name, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude,
            double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
        listener.onGeocode(new ArrayList<>(answer.subList(0, Math.min(maxResults, answer.size()))));
    }

    @Implementation
    protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
        getFromLocationName(name, maxResults, -90, -180, 90, 180, listener);
    }
}
