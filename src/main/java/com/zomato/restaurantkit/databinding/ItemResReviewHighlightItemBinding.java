/*
 * Binds one review highlight row: a ReviewHighlightViewModel's label and count become a colored
 * span in titleView, the count becomes the progressBar value, and the pair decides whether the
 * container is shown. setVariable and observable field changes set bits in dirtyFlags and request
 * a rebind. executeBindings takes and clears those bits and touches only the views whose masks
 * they hit. invalidateAll seeds a bit that both masks cover, so the first pass writes all three
 * views.
 */
package com.zomato.restaurantkit.databinding;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightViewModel;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ItemResReviewHighlightItemBinding extends LoaderTextBinding {

    @NonNull
    public final ConstraintLayout container;
    public long dirtyFlags;

    private static Object[] bindViews(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: index 0 is the container, 1 the title text and 2 the progress
        // bar, in the order the constructor reads them.
        return ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null);
    }

    public ItemResReviewHighlightItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, bindViews(bindingComponent, root));
    }

    private ItemResReviewHighlightItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZTextView) bindings[1], (ProgressBar) bindings[2]);
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-refresh bit, so the first executeBindings updates
        // text, visibility and progress.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and reset under the lock, so a change that arrives during this pass
        // marks fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReviewHighlightViewModel reviewHighlightViewModel = this.viewModel;
        int count = 0;
        SpannableString spannableString;
        int containerVisibility;
        int reviewHighlightViewModelCount;
        // Bits: 1 = view model or all fields, 2 = field 570, 4 = field 652, 8 = invalidateAll. 0xb
        // drives visibility, 0xd drives text and progress.
        if ((0xfL & dirtyFlags) != 0L) {
            long visibilityFlags = dirtyFlags & 0xbL;
            int visibility;
            if (visibilityFlags != 0L) {
                boolean z;
                // The row is visible when the label has text or when the count is exactly 0. For
                // example, an empty label with count 5 gives GONE (8), an empty label with count 0
                // gives VISIBLE, and a null view model gives GONE.
                if (reviewHighlightViewModel != null
                        && (!TextUtils.isEmpty(reviewHighlightViewModel.label) || reviewHighlightViewModel.count == 0)) {
                    z = true;
                } else {
                    z = false;
                }
                if (visibilityFlags != 0L) {
                    dirtyFlags |= z ? 32L : 16L;
                }
                if (!z) {
                    visibility = 8;
                } else {
                    visibility = 0;
                }
            } else {
                visibility = 0;
            }
            // The span is built from the label with the " -" and " " pieces and from the count
            // with "%", and it is tinted with z_color_blue; with a null view model the text is set
            // to null.
            if ((0xdL & dirtyFlags) != 0L && reviewHighlightViewModel != null) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.z_color_blue));
                spannableString = CommonLib.getSpannableString(
                        android.support.v4.media.a.p(new StringBuilder(), reviewHighlightViewModel.label, " -", " "),
                        androidx.activity.q.n(new StringBuilder(), reviewHighlightViewModel.count, "%"), foregroundColorSpan);
            } else {
                spannableString = null;
            }
            if ((dirtyFlags & 0xdL) != 0L && reviewHighlightViewModel != null) {
                // Progress falls back to 0 when the view model is null, so the bar also empties.
                count = reviewHighlightViewModel.count;
            }
            reviewHighlightViewModelCount = count;
            containerVisibility = visibility;
        } else {
            reviewHighlightViewModelCount = 0;
            containerVisibility = 0;
            spannableString = null;
        }
        if ((0xdL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, spannableString);
        }
        if ((0xbL & dirtyFlags) != 0L) {
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.progressBar.setProgress(reviewHighlightViewModelCount);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, which setVariable registers for the view model, is observed; any other slot
        // is reported as not handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ReviewHighlightViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(ReviewHighlightViewModel reviewHighlightViewModel, int fieldId) {
        // Field id 0 means every property may have changed, so it sets the same bit as replacing
        // the view model and refreshes all three views.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (fieldId == 570) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        // Other field ids leave the flags untouched and return false, so no rebind is scheduled
        // for them.
        if (fieldId != 652) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 129 is accepted; updateRegistration moves the observer from the
        // previous view model to the new one before it is stored.
        if (129 == variableId) {
            ReviewHighlightViewModel reviewHighlightViewModel = (ReviewHighlightViewModel) variable;
            updateRegistration(0, reviewHighlightViewModel);
            this.viewModel = reviewHighlightViewModel;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(129);
            super.requestRebind();
        } else {
            return false;
        }
        return true;
    }
}
