/*
 * Binds a layout whose LinearLayout root contains one information strip view. bind looks that
 * child up by ID and wraps it and the root in a new instance. getRoot returns the root typed as
 * LinearLayout, so callers need no cast.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationStripSnippetType;

public final class InformationStripBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final InformationStripSnippetType informationStrip;

  public InformationStripBinding(@NonNull LinearLayout rootView, @NonNull InformationStripSnippetType informationStrip) {
    this.rootView = rootView;
    this.informationStrip = informationStrip;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationStripBinding bind(@NonNull View rootView) {
    int id = R.id.information_strip;
    // The lookup result is cast at once, so a child with this ID but of another type fails with
    // ClassCastException rather than reaching the null check.
    InformationStripSnippetType informationStrip = (InformationStripSnippetType) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (informationStrip != null) {
      // A root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout linearLayout = (LinearLayout) rootView;
      return new InformationStripBinding(linearLayout, informationStrip);
    }
    // Reached only when no child has the ID; the message carries the full resource name taken from
    // the view's resources.
    String s = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(s));
  }

}
