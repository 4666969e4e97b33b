package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.TimelineType2VH;

/**
 * Wraps a frame layout around one timeline view.
 */
public final class TimelineFrameBinding implements ViewBinding {

  @NonNull public final FrameLayout rootView;

  @NonNull public final TimelineType2VH timelineView;

  public TimelineFrameBinding(@NonNull FrameLayout rootView,
      @NonNull TimelineType2VH timelineView) {
    this.rootView = rootView;
    this.timelineView = timelineView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
