/*
 * Inflates timeline_frame and binds two TimelineType2VH views, timeline_view and
 * refund_timeline_container, under a FrameLayout root. inflate inflates without attaching, adds
 * the root to parent only when asked, and passes it to bind. bind requires both ids and throws,
 * naming the first absent one.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import com.application.zomato.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.TimelineType2VH;

public final class TimelineFrameBinding implements ViewBinding {

  @NonNull public final FrameLayout rootView;

  @NonNull public final TimelineType2VH timelineView;
  /**
   * Same view type as timelineView, so only the id used in bind separates the two fields.
   */
  @NonNull public final TimelineType2VH refundTimelineContainer;

  public TimelineFrameBinding(@NonNull FrameLayout rootView,
      @NonNull TimelineType2VH timelineView, @NonNull TimelineType2VH refundTimelineContainer) {
    this.rootView = rootView;
    this.timelineView = timelineView;
    this.refundTimelineContainer = refundTimelineContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeline_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching is requested, a failed bind leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static TimelineFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timeline_view;
      TimelineType2VH timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      id = R.id.refund_timeline_container;
      TimelineType2VH refundTimelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (refundTimelineContainer == null) {
        break missingId;
      }

      // Only after both lookups succeed is the root cast to FrameLayout, which throws
      // ClassCastException for any other root type.
      return new TimelineFrameBinding((FrameLayout) rootView, timelineView, refundTimelineContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
