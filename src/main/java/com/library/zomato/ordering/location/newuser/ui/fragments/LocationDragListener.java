/*
 * Claims every drag event on the view it is set on by returning true, without reading the view or
 * the event.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments;

import android.view.DragEvent;
import android.view.View;

public final class LocationDragListener implements View.OnDragListener {
    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        NewUserLocationFragment.Companion companion = NewUserLocationFragment.Companion;
        // Drag events are always consumed.
        return true;
    }
}
