/*
 * Binds the review display fragment layout by mapping a 13-slot view tree with no included
 * layouts, keeping the no-content view, and wiring that view's refresh action to the current
 * ReviewDisplayViewModel. setVariable stores the model and sets dirty bit 1, and invalidateAll
 * sets bit 2. executeBindings takes a snapshot of the bits, clears them, and installs a fresh
 * listener when either bit is set.
 */
package com.zomato.reviewsFeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.chatsdk.activities.fragments.ClickActionListener;
import com.zomato.reviewsFeed.review.display.viewmodel.ReviewDisplayViewModel;

public final class ReviewDisplayFragmentBinding extends ReviewDisplayBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.about_layout, 2);
        sparseIntArray.put(com.appsflyer.R.id.title, 3);
        sparseIntArray.put(com.appsflyer.R.id.image, 4);
        sparseIntArray.put(R.id.review_display_search_bar, 5);
        sparseIntArray.put(R.id.stickyPillView, 6);
        sparseIntArray.put(R.id.shadow, 7);
        sparseIntArray.put(R.id.progress_view, 8);
        sparseIntArray.put(R.id.fragment_holder, 9);
        sparseIntArray.put(R.id.no_reviews_found_container, 10);
        sparseIntArray.put(R.id.removeAllFiltersContainer, 11);
        sparseIntArray.put(R.id.remove_all_button, 12);
    }

    public ReviewDisplayFragmentBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Includes are null; slots 0 and 1 are the tagged root and no-content view, and slots 2 to
        // 12 come from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
    }

    private ReviewDisplayFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (NoContentView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.noContentView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        ClickActionListener clickActionListener;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReviewDisplayViewModel reviewDisplayViewModel = this.reviewDisplayViewModel;
        // Mask 3 covers both bits; with a null model the listener stays null, and null is what
        // setOnRefreshListener receives.
        if ((dirtyFlags & 3) == 0 || reviewDisplayViewModel == null) {
            clickActionListener = null;
        } else {
            // A new listener wrapping the model is built on each pass rather than reused.
            clickActionListener = new ClickActionListener(reviewDisplayViewModel, 20);
        }
        if ((dirtyFlags & 3) != 0) {
            this.noContentView.setOnRefreshListener(clickActionListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Unlike the other bindings here, no updateRegistration call is made, so only this
        // assignment marks the binding dirty and property changes of the model never do.
        if (702 != variableId) {
            return false;
        }
        this.reviewDisplayViewModel = (ReviewDisplayViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change ever needs handling.
        return false;
    }
}
