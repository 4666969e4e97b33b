/*
 * Binds the sticky header overlay. Its constructor is private, so instances come only from inflate
 * or bind. inflate creates R.layout.qd_sticky_header_overlay, and bind resolves the base layout,
 * the StickyContainer and the inner layout under the root, throwing with the name of the first id
 * not found.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.container.StickyContainer;

/**
 * View binding of R.layout.qd_sticky_header_overlay: the page-level sticky rows above the container that shows the stuck list header.
 */
public final class QdStickyHeaderOverlayBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout qdStickyHeaderBaseLl;

  @NonNull
  public final StickyContainer qdStickyHeaderContainer;

  @NonNull
  public final LinearLayout qdStickyHeaderLl;

  /**
   * Private, so each instance has first passed bind's null check on every view.
   */
  private QdStickyHeaderOverlayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout qdStickyHeaderBaseLl, @NonNull StickyContainer qdStickyHeaderContainer, @NonNull LinearLayout qdStickyHeaderLl) {
    this.rootView = rootView;
    this.qdStickyHeaderBaseLl = qdStickyHeaderBaseLl;
    this.qdStickyHeaderContainer = qdStickyHeaderContainer;
    this.qdStickyHeaderLl = qdStickyHeaderLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with a null parent and no attaching: the addView step never runs, and the
   * root receives no layout params from a parent.
   */
  @NonNull
  public static QdStickyHeaderOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent afterwards only on request; that path needs
   * parent to be non-null.
   */
  @NonNull
  public static QdStickyHeaderOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qd_sticky_header_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id under the given root; the first one missing is named in the
   * exception.
   */
  @NonNull
  public static QdStickyHeaderOverlayBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id left on it. If the base layout is missing,
    // qd_sticky_header_base_ll is reported and the other two are not checked.
    missingId: {
      id = R.id.qd_sticky_header_base_ll;
      LinearLayout qdStickyHeaderBaseLl = ViewBindings.findChildViewById(rootView, id);
      if (qdStickyHeaderBaseLl == null) {
        break missingId;
      }

      id = R.id.qd_sticky_header_container;
      StickyContainer qdStickyHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (qdStickyHeaderContainer == null) {
        break missingId;
      }

      id = R.id.qd_sticky_header_ll;
      LinearLayout qdStickyHeaderLl = ViewBindings.findChildViewById(rootView, id);
      if (qdStickyHeaderLl == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout.
      return new QdStickyHeaderOverlayBinding((LinearLayout) rootView, qdStickyHeaderBaseLl, qdStickyHeaderContainer, qdStickyHeaderLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
