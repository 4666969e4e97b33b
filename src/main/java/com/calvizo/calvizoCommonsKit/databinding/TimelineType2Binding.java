/*
 * Binds the views of the timeline_type2 layout to typed fields. Because it is a merge layout with
 * no root of its own, inflate adds its children straight into the parent and then binds against
 * that parent, which becomes the binding's root and is kept as a plain View. bind looks up eleven
 * child views in a fixed order; the first one not found stops the lookups and makes the shared
 * throw at the end name that id. The constructor is private, so callers get a binding only through
 * inflate or bind, with every field set once.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Views of the timeline type 2 card: a header, the rows container and a footer. The layout is a
 * merge layout, so it is inflated straight into the given parent, which is the root.
 */
public final class TimelineType2Binding implements ViewBinding {

  /**
   * The view bind was called with; after inflate that is the parent itself, since the merged
   * layout adds no view of its own above its children.
   */
  @NonNull private final View rootView;

  @NonNull public final LinearLayout timelineType2Container;

  @NonNull public final ZTextView headerTitle;

  @NonNull public final ZTextView headerSubtitle;

  @NonNull public final ZRoundedImageView headerLeftImage;

  @NonNull public final ZIconFontTextView rightIconTimelineType2;

  @NonNull public final LinearLayout footerTitleContainer;

  @NonNull public final ZTextView footerTitle;

  @NonNull public final ZTextView footerSubtitle;

  @NonNull public final ZIconFontTextView footerRightIcon;

  @NonNull public final ZTextView footerDescription;
  /**
   * Kept as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull public final View headerBottomSeparator;

  private TimelineType2Binding(@NonNull View rootView,
      @NonNull LinearLayout timelineType2Container,
      @NonNull ZTextView headerTitle,
      @NonNull ZTextView headerSubtitle,
      @NonNull ZRoundedImageView headerLeftImage,
      @NonNull ZIconFontTextView rightIconTimelineType2,
      @NonNull LinearLayout footerTitleContainer,
      @NonNull ZTextView footerTitle,
      @NonNull ZTextView footerSubtitle,
      @NonNull ZIconFontTextView footerRightIcon,
      @NonNull ZTextView footerDescription, @NonNull View headerBottomSeparator) {
    this.rootView = rootView;
    this.timelineType2Container = timelineType2Container;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.headerLeftImage = headerLeftImage;
    this.rightIconTimelineType2 = rightIconTimelineType2;
    this.footerTitleContainer = footerTitleContainer;
    this.footerTitle = footerTitle;
    this.footerSubtitle = footerSubtitle;
    this.footerRightIcon = footerRightIcon;
    this.footerDescription = footerDescription;
    this.headerBottomSeparator = headerBottomSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineType2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", since a merge layout cannot be inflated without a
    // parent to hold its children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, which a merge layout needs; it
    // returns the parent, so the result is not kept and the parent is bound below.
    inflater.inflate(R.layout.timeline_type2, parent);
    // The lookups then search the parent's children, which now hold the merged views alongside
    // anything the parent held before.
    return bind(parent);
  }

  /**
   * Looks up every view by id under the given root; the first one missing is named in the
   * exception.
   */
  @NonNull
  public static TimelineType2Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view that failed; for
    // example, if header_title is missing, the container was found, id is header_title and all
    // later lookups are skipped.
    missingId: {
      id = R.id.timeline_type2_container;
      LinearLayout timelineType2Container = ViewBindings.findChildViewById(rootView, id);
      if (timelineType2Container == null) {
        break missingId;
      }

      id = R.id.header_title;
      ZTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      ZTextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.header_left_image;
      ZRoundedImageView headerLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (headerLeftImage == null) {
        break missingId;
      }

      id = R.id.right_icon_timeline_type2;
      ZIconFontTextView rightIconTimelineType2 = ViewBindings.findChildViewById(rootView, id);
      if (rightIconTimelineType2 == null) {
        break missingId;
      }

      id = R.id.footer_title_container;
      LinearLayout footerTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerTitleContainer == null) {
        break missingId;
      }

      id = R.id.footer_title;
      ZTextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.footer_subtitle;
      ZTextView footerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (footerSubtitle == null) {
        break missingId;
      }

      id = R.id.footer_right_icon;
      ZIconFontTextView footerRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerRightIcon == null) {
        break missingId;
      }

      id = R.id.footer_description;
      ZTextView footerDescription = ViewBindings.findChildViewById(rootView, id);
      if (footerDescription == null) {
        break missingId;
      }

      // Looked up last, so the separator is reported missing only when all ten views before it
      // were found.
      id = R.id.header_bottom_separator;
      View headerBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomSeparator == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView is passed without a cast, since
      // the root may be any view.
      return new TimelineType2Binding(rootView, timelineType2Container, headerTitle, headerSubtitle, headerLeftImage, rightIconTimelineType2, footerTitleContainer, footerTitle, footerSubtitle, footerRightIcon, footerDescription, headerBottomSeparator);
    }
    // getResourceName turns the failed int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
