/*
 * Geocodes a batch of places on a background thread and reports each result to a map view's
 * main-thread handler. Each place is a pair of an integer index and a map of fields, and its name
 * and address are looked up near the view's center. A MapUpdateTask is posted for each place found
 * within 30 km. One StatusTask carrying the shared failure flag is posted after the whole list is
 * done.
 */
package app.bridge;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Pair;

import app.maps.EventSink;

import kotlin.jvm.internal.Ref;

import services.Messenger;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public final class CompoundRequest implements Runnable {
    public final ArrayList<Pair> places;
    public final EventSink listener;
    public final Messenger messenger;
    public final int requestId;
    public final ExchangeMapView mapView;

    public CompoundRequest(ArrayList<Pair> arrayList, ExchangeMapView exchangeMapView, int i, Messenger messenger, EventSink eventSink) {
        this.places = arrayList;
        this.mapView = exchangeMapView;
        this.requestId = i;
        this.messenger = messenger;
        this.listener = eventSink;
    }

    // Geocodes each place near the map center; places that can't be located within 30 km raise the failure flag.
    @Override
    public final void run() {
        Handler handler = this.mapView.mainHandler;
        LatLng center = this.mapView.center;
        // A Ref lets the flag be handed to StatusTask; that task is posted only after the loop, so
        // it sees the final value.
        Ref.BooleanRef failed = new Ref.BooleanRef();
        Iterator<Pair> it = this.places.iterator();
        while (it.hasNext()) {
            Pair placeEntry = it.next();
            int intValue = ((Number) placeEntry.getFirst()).intValue();
            Map map = (Map) placeEntry.getSecond();
            // Checked once per place before any geocoding, so interrupting the thread skips the
            // remaining places and the final StatusTask as well.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            Object nameValue = map.get("name");
            if (!(nameValue instanceof String)) {
                nameValue = null;
            }
            String name = (String) nameValue;
            if (name == null) {
                name = "";
            }
            Object item = map.get("address");
            String addressText = (String) (item instanceof String ? item : null);
            // A missing or non-string name or address becomes an empty string; a blank address
            // then counts as a failure without calling the geocoder, so a name alone is never
            // looked up.
            if (addressText == null) {
                addressText = "";
            }
            LatLng found;
            try {
                if (Geocoder.isPresent()) {
                    if (!StringsKt.isBlank(addressText)) {
                        // The query is "name, address" with up to 5 results, limited to a box 0.3
                        // degrees on each side of the center; for a center of 52.0, 13.0 the box
                        // runs from 51.7 to 52.3 latitude and from 12.7 to 13.3 longitude.
                        Iterable fromLocationName = new Geocoder(this.mapView.context, Locale.getDefault()).getFromLocationName(name + ", " + addressText, 5, center.latitude - 0.3d, center.longitude - 0.3d, center.latitude + 0.3d, center.longitude + 0.3d);
                        if (fromLocationName != null) {
                            Iterator iterator = fromLocationName.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    // Running out of results sets item to null, so match is null.
                                    item = null;
                                    break;
                                }
                                item = iterator.next();
                                Address address = (Address) item;
                                // Results without coordinates are skipped, and the first one
                                // within 30,000 m of the center is taken, even when a later result
                                // is closer.
                                if (address.hasLatitude() && address.hasLongitude()) {
                                    LatLng candidate = new LatLng(address.getLatitude(), address.getLongitude());
                                    float[] distance = new float[1];
                                    Location.distanceBetween(center.latitude, center.longitude, candidate.latitude, candidate.longitude, distance);
                                    if (distance[0] <= 30000.0f) {
                                        break;
                                    }
                                }
                            }
                            Address match = (Address) item;
                            if (match != null) {
                                found = new LatLng(match.getLatitude(), match.getLongitude());
                            } else {
                                found = null;
                            }
                        } else {
                            // A null result list gives no location, and the failure flag is then
                            // set after the try block.
                            found = null;
                        }
                    } else {
                        failed.element = true;
                        found = null;
                    }
                } else {
                    failed.element = true;
                    found = null;
                }
            } catch (Exception e) {
                failed.element = true;
                found = null;
            }
            if (found != null) {
                float[] fArr2 = new float[1];
                Location.distanceBetween(center.latitude, center.longitude, found.latitude, found.longitude, fArr2);
                // Repeats the 30 km check so that only locations inside that radius reach the map;
                // each success continues the loop, and every other path falls through to set the
                // flag.
                if (fArr2[0] <= 30000.0f) {
                    handler.post(new MapUpdateTask(this.mapView, this.requestId, intValue, map, found, this.messenger, this.listener));
                    continue;
                }
            }
            failed.element = true;
        }
        handler.post(new StatusTask(this.mapView, this.requestId, failed, 0));
    }
}
