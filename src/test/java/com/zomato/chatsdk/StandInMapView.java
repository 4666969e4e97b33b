package com.zomato.chatsdk;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stand-in for the Google map under Robolectric, where Play services' map engine can't load: a
 * MapView hands its getMapAsync callback a GoogleMap at once, whose engine keeps its camera on
 * {@link #centre} (where the user has dragged the map) and takes every other call as done.
 */
@Implements(MapView.class)
public class StandInMapView extends ShadowViewGroup {

    public static LatLng centre = new LatLng(0, 0);

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(new GoogleMap((IGoogleMapDelegate) engine(IGoogleMapDelegate.class)));
    }

    private static Object engine(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> returns = method.getReturnType();
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            if (returns == CameraPosition.class) {
                return CameraPosition.fromLatLngZoom(centre, 16f);
            }
            if (returns.isInterface()) {
                return engine(returns);
            }
            if (returns == boolean.class) {
                return false;
            }
            if (returns == int.class) {
                return 0;
            }
            if (returns == float.class) {
                return 0f;
            }
            if (returns == double.class) {
                return 0d;
            }
            if (returns == long.class) {
                return 0L;
            }
            return null;
        });
    }
}
