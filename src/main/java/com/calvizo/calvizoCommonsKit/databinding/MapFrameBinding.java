/*
 * Pairs a FrameLayout root with a CrystalMapView, both passed to the constructor since nothing
 * here looks them up; FrameContainerBinding holds one of these as its map part.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.base.gms.CrystalMapView;

public final class MapFrameBinding implements ViewBinding {

  @NonNull public final FrameLayout rootView;

  @NonNull public final CrystalMapView mapView;

  public MapFrameBinding(@NonNull FrameLayout rootView, @NonNull CrystalMapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
