/*
 * Binds the sticky footer overlay. The constructor is private, so a binding comes only from
 * inflate or bind. inflate creates R.layout.qd_sticky_footer_overlay, and bind finds the base
 * layout, the StickyContainer and the inner layout beneath the root, throwing with the name of the
 * first missing id.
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
 * View binding of R.layout.qd_sticky_footer_overlay: the container that shows the stuck list footer above the page-level sticky rows.
 */
public final class QdStickyFooterOverlayBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout qdStickyFooterBaseLl;

  @NonNull
  public final StickyContainer qdStickyFooterContainer;

  @NonNull
  public final LinearLayout qdStickyFooterLl;

  /**
   * Private, so every instance passes through bind, which has already null-checked each view.
   */
  private QdStickyFooterOverlayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout qdStickyFooterBaseLl, @NonNull StickyContainer qdStickyFooterContainer, @NonNull LinearLayout qdStickyFooterLl) {
    this.rootView = rootView;
    this.qdStickyFooterBaseLl = qdStickyFooterBaseLl;
    this.qdStickyFooterContainer = qdStickyFooterContainer;
    this.qdStickyFooterLl = qdStickyFooterLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attachment, so the attach step is skipped and the root gets no
   * parent-derived layout params.
   */
  @NonNull
  public static QdStickyFooterOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation, and the root is added by hand afterwards, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static QdStickyFooterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qd_sticky_footer_overlay, parent, false);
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
  public static QdStickyFooterOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming that view; for
    // example, qd_sticky_footer_container is reported if only the StickyContainer is absent.
    missingId: {
      id = R.id.qd_sticky_footer_base_ll;
      LinearLayout qdStickyFooterBaseLl = ViewBindings.findChildViewById(rootView, id);
      if (qdStickyFooterBaseLl == null) {
        break missingId;
      }

      id = R.id.qd_sticky_footer_container;
      StickyContainer qdStickyFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (qdStickyFooterContainer == null) {
        break missingId;
      }

      id = R.id.qd_sticky_footer_ll;
      LinearLayout qdStickyFooterLl = ViewBindings.findChildViewById(rootView, id);
      if (qdStickyFooterLl == null) {
        break missingId;
      }

      // Requires a LinearLayout as the layout's root element; another type throws
      // ClassCastException here.
      return new QdStickyFooterOverlayBinding((LinearLayout) rootView, qdStickyFooterBaseLl, qdStickyFooterContainer, qdStickyFooterLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
