/*
 * Binds the about-us screen's views and its version view model, and keeps one view's description
 * text current. setViewModel and onFieldChange set the view-model bit in dirtyFlags, and
 * invalidateAll sets the full-refresh bit. Each of them, except onFieldChange, then calls
 * requestRebind. executeBindings takes a snapshot of the flags, clears them under the same lock
 * that the setters use, and then writes the text. setVariable lets generic code set the view model
 * through variable id 699.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.application.zomato.R;
import com.application.zomato.activities.AboutUsActivity;
import com.zomato.ui.android.nitro.tablecell.ZListItem;

public final class ActivityAboutUsBinding extends AboutUsBinding {
    /**
     * Maps layout view ids to slots in the bindings array that mapBindings fills. It is filled
     * once in the static block and used by every instance.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Holds two bits. Bit value 1 means the view model was replaced or reported a change. Bit
     * value 2 means invalidateAll asked for a full refresh. Every read and write is done inside
     * synchronized(this).
     */
    public long dirtyFlags;

    public ActivityAboutUsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 7-slot array built from the inflated root. Slots 2 to 6 come from
        // the ids in viewIds, and the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private ActivityAboutUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZListItem) bindings[3], (LinearLayout) bindings[2], (ZListItem) bindings[5], (ZListItem) bindings[4], (ZListItem) bindings[1], (LinearLayout) bindings[6], (DrawerLayout) bindings[0]);
        // Starts with every bit set. The invalidateAll call at the end of the constructor then
        // replaces this with just the full-refresh bit.
        this.dirtyFlags = -1;
        this.termsItem.setTag(null);
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, so the views get their
        // text even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public final void setViewModel(AboutUsActivity.VersionViewModel viewModel) {
        // Registers slot 0 for the new object first, so that later change events from it reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Tells observers of this binding that variable 699 changed, and then schedules a rebind.
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AboutUsActivity.VersionViewModel viewModel = this.viewModel;
        String versionModel = null;
        // The mask 3 covers both bits, so the text is refreshed after a view-model change or after
        // invalidateAll.
        long j = dirtyFlags2 & 3;
        // The description is a fixed string whenever a view model is present, and nothing is read
        // from the view model itself. With a null view model the description is set to null.
        if (!(j == 0 || viewModel == null)) {
            versionModel = "v17.9.8 Live";
        }
        if (j != 0) {
            this.termsItem.setDescriptionText(versionModel);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is observed. Events from any other slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        AboutUsActivity.VersionViewModel versionViewModel = (AboutUsActivity.VersionViewModel) object;
        // Only fieldId 0, meaning the whole object changed, marks the binding dirty. Any other
        // property id returns false and causes no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id other than 699 is rejected with false, so callers can tell that the
        // variable does not belong to this layout.
        if (699 != variableId) {
            return false;
        }
        setViewModel((AboutUsActivity.VersionViewModel) variable);
        return true;
    }

    static {
        viewIds.put(R.id.about_us_main, 2);
        viewIds.put(R.id.about_us_debug_drawer, 3);
        viewIds.put(R.id.about_us_terms_conditions_cell, 4);
        viewIds.put(R.id.about_us_open_source_libraries_cell, 5);
        viewIds.put(R.id.dev_options_fragment_container, 6);
    }
}
