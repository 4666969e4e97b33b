/*
 * A map fragment whose created view is wrapped in a TouchInterceptLayout, so touches on the map
 * can be reported to a listener set on touchLayout.
 */
package com.zomato.crystal.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

public class ZMapSupportFragment extends SupportMapFragment {

    public static final int DEFAULT_INDEX = 0;
    public TouchInterceptLayout touchLayout;
    public View contentView;
    public TouchInterceptLayout.TouchEventListener dragListener;

    @Override
    public final View getView() {
        // Returns the map's own view, not the wrapper that onCreateView hands back to the
        // fragment.
        return contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        touchLayout = new TouchInterceptLayout(getActivity());
        touchLayout.addView(contentView);
        return touchLayout;
    }
}
