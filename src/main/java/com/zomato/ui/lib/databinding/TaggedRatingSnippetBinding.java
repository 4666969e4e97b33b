/*
 * Binds a layout with several root views to RatingSnippetBinding. mapBindings walks all the roots
 * and fills fourteen slots. Slots 0 to 2 hold tagged views without mapped ids, and slots 3 to 13
 * hold views found by id. The media ViewStub is wrapped in a ViewStubProxy, which is linked to
 * this binding so the layout it inflates later gets its own child binding. executeBindings clears
 * the dirty flag and then runs that child binding, if one exists.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.zomato.R;

public final class TaggedRatingSnippetBinding extends RatingSnippetBinding {

  /**
   * Ids map to slots 3 to 13. Slots 0, 1 and 2 (CardView, ConstraintLayout, LinearLayout) are
   * located by binding tags instead.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.outer_right_action_container, 3);
    sViewsWithIds.put(com.appsflyer.R.id.image, 4);
    sViewsWithIds.put(R.id.mediaStub, 5);
    sViewsWithIds.put(R.id.gradient_view, 6);
    sViewsWithIds.put(R.id.tv_title, 7);
    sViewsWithIds.put(R.id.tv_subtitle, 8);
    sViewsWithIds.put(R.id.rating_snippet, 9);
    sViewsWithIds.put(R.id.separator1, 10);
    sViewsWithIds.put(R.id.circular_views_switcher, 11);
    sViewsWithIds.put(R.id.image_tag_text, 12);
    sViewsWithIds.put(R.id.tag_triangle_view, 13);
  }

  public TaggedRatingSnippetBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Fourteen slots cover slot 0 up to the highest mapped slot, 13.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 14, null, sViewsWithIds));
  }
  private TaggedRatingSnippetBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // roots[0] becomes this binding's root. Slot 5 is a raw ViewStub, so it is wrapped in a new
    // ViewStubProxy rather than cast.
    super(bindingComponent, roots[0]
        , (android.view.View) bindings[6]
        , (com.zomato.ui.atomiclib.atom.ZRoundedImageView) bindings[4]
        , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[12]
        , (androidx.databinding.ViewStubProxy) new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
        , (android.view.View) bindings[3]
        , (com.zomato.ui.atomiclib.snippets.RatingSnippetItem) bindings[9]
        , (android.widget.LinearLayout) bindings[2]
        , (android.view.View) bindings[13]
        , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[8]
        , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[7]
        );
    ((CardView) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    // This must happen before the stub inflates. Otherwise the proxy has no parent binding to
    // create the inflated layout's binding with.
    this.mediaStub.setContainingBinding(this);
    this.container.setTag(null);
    // Tags every root view with this binding, not only roots[0].
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Only this binding's flag is checked. A pending rebind in the inflated media binding does
      // not count here.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored. Every id is reported as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // getBinding stays null until the stub is inflated into a layout that has a binding, so this
    // step is skipped before then.
    if (this.mediaStub.getBinding() != null) {
      // Runs the child binding's pending bindings now, within this rebind, rather than waiting for
      // its own schedule.
      executeBindingsOn(mediaStub.getBinding());
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
