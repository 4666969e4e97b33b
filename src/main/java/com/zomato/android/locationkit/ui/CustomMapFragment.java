/*
 * Hosts a CustomMapView inflated from a layout and forwards fragment lifecycle calls to it. The
 * bundle from onCreate is kept so onCreateView can pass it to the map, and the map is resumed as
 * soon as it is created. Destroy clears the map's children and the reference, so null-checked
 * callbacks skip a map that is gone.
 */
package com.zomato.android.locationkit.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.application.zomato.R;

/**
 * Custom fragment to contain the CustomMapView
 */
public class CustomMapFragment extends Fragment {
    public CustomMapView mapView;
    public Bundle savedInstanceState;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because the map is created later in onCreateView, which passes this bundle rather
        // than its own parameter.
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment_map, container, false);
        // The layout must contain a CustomMapView with this id; otherwise the cast or the next
        // call fails.
        mapView = (CustomMapView) view.findViewById(R.id.mapview);
        // The map is created with the state saved in onCreate
        mapView.onCreate(this.savedInstanceState);
        // The map is resumed right away; the fragment's own onResume then calls onResume on it
        // again.
        mapView.onResume();
        return view;
    }

    @Override
    public final void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }

        super.onDestroy();
        // Clearing the reference after destroy lets the null checks in onDestroyView and
        // onLowMemory skip a destroyed map.
        mapView = null;
    }

    @Override
    public final void onDestroyView() {
        if (mapView != null && mapView.getChildCount() > 0) {
            mapView.removeAllViews();
        }

        super.onDestroyView();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onPause and onResume do not check for null, so they rely on onCreateView having set
        // mapView first.
        mapView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        mapView.onResume();
    }
}
