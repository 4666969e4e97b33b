/*
 * Binds a view with a title and two buttons to a QaBinaryViewModel. setViewModel and setVariable
 * (id 702) store the model and set bit 1. onFieldChange maps observed property ids 0, 416, 335 and
 * 398 to bits 1, 2, 4 and 8, and invalidateAll sets bit 16. executeBindings reads each value only
 * when its mask matches and writes only the views whose bits are set, so a change to id 416, 335
 * or 398 rewrites just one view property.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.qabinary.QaBinaryViewModel;
import com.zomato.ui.atomiclib.atom.ZUKButton;

public final class ItemQaBinaryBinding extends QaBinaryBinding {
    /**
     * Captured here because the base class holds only the two buttons.
     */
    @NonNull
    public final NitroTextView titleText;
    /**
     * Bit 1 means the model changed, 2 the title, 4 the right click listener, 8 the left click
     * listener, and 16 a full refresh.
     */
    public long dirtyFlags;

    public ItemQaBinaryBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: the root layout, the title, the primary button and the secondary button,
        // with no includes or id-only views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ItemQaBinaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ZUKButton) bindings[2], (ZUKButton) bindings[3]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText = (NitroTextView) bindings[1];
        this.titleText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.zomato.ui.android.databinding.QaBinaryBinding
    public final void setViewModel(@Nullable QaBinaryViewModel qaBinaryViewModel) {
        // Observes the new model in slot 0 so its property notifications reach onFieldChange.
        updateRegistration(0, qaBinaryViewModel);
        this.qaBinaryViewModel = qaBinaryViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(702);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QaBinaryViewModel qaBinaryViewModel = this.qaBinaryViewModel;
        String yesText;
        String noText;
        View.OnClickListener yesClickListener;
        View.OnClickListener noClickListener;
        String title;
        // 31 is all five bits; with none set, every value stays null and nothing below is written.
        if ((dirtyFlags & 31) != 0) {
            // Mask 17 is bits 1 and 16, so texts are rebuilt only on a model change or a full
            // refresh. A null model leaves both texts null, which then clears the button titles.
            if ((dirtyFlags & 17) != 0 && qaBinaryViewModel != null) {
                // Empty button texts fall back to the default yes / no labels
                yesText = TextUtils.isEmpty(qaBinaryViewModel.primaryText) ? ResourceUtils.getString(R.string.ui_kit_yes) : qaBinaryViewModel.primaryText;
                noText = TextUtils.isEmpty(qaBinaryViewModel.secondaryText) ? ResourceUtils.getString(R.string.ui_kit_no) : qaBinaryViewModel.secondaryText;
            } else {
                yesText = null;
                noText = null;
            }
            // Each value uses its own bit plus bits 1 and 16. For example, dirtyFlags 2 from field
            // 416 loads only the title; the other locals stay null but are not written.
            yesClickListener = (dirtyFlags & 25) != 0 && qaBinaryViewModel != null ? qaBinaryViewModel.leftClickListener : null;
            noClickListener = (dirtyFlags & 21) != 0 && qaBinaryViewModel != null ? qaBinaryViewModel.rightClickListener : null;
            title = (dirtyFlags & 19) != 0 && qaBinaryViewModel != null ? qaBinaryViewModel.title : null;
        } else {
            title = null;
            yesText = null;
            noText = null;
            yesClickListener = null;
            noClickListener = null;
        }
        if ((dirtyFlags & 19) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 21) != 0) {
            // The primary button takes the right click listener and the secondary text, while the
            // secondary button takes the left listener and the primary text.
            this.primaryButton.setOnClickListener(noClickListener);
        }
        if ((dirtyFlags & 17) != 0) {
            this.primaryButton.setTitle(noText);
            this.secondaryButton.setTitle(yesText);
        }
        if ((dirtyFlags & 25) != 0) {
            this.secondaryButton.setOnClickListener(yesClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of every mask, so this rewrites all views.
            this.dirtyFlags = 16;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (702 != variableId) {
            return false;
        }
        setViewModel((QaBinaryViewModel) value);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        QaBinaryViewModel qaBinaryViewModel = (QaBinaryViewModel) object;
        // fieldId 0 means any property may have changed, so it sets bit 1, which every mask
        // includes.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 416) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 335) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 398) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
    }
}
