/*
 * Binds a wide button frame to a WideButton.WideButtonViewModel: an icon-font glyph, a title, a
 * subtitle and a progress view inside an inner relative layout. setViewModel (or setVariable id
 * 702) observes the model in slot 0 and sets bit 1, observable changes with field id 0 also set
 * bit 1, and invalidateAll sets bit 2. executeBindings rewrites every view property whenever
 * either bit is set, taking colors either from the button data or from the view model.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.ui.android.buttons.WideButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public final class WideButtonBinding extends WideButtonBinding2 {
    @NonNull
    public final RelativeLayout container3;
    /**
     * Bit 1 means the model was replaced or changed; bit 2 means a full refresh.
     */
    public long dirtyFlags;

    public WideButtonBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots: the outer frame at 0, the inner layout at 1, the icon at 2, the two text
        // views at 3 and 4, and the progress view at 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null));
    }

    private WideButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ZIconFontTextView) bindings[2], (ZProgressView) bindings[5], (ZTextView) bindings[4], (ZTextView) bindings[3], (FrameLayout) bindings[0]);
        this.dirtyFlags = -1;
        this.iconFontText.setTag(null);
        this.container3 = (RelativeLayout) bindings[1];
        this.container3.setTag(null);
        this.progressView.setTag(null);
        this.primaryTextView.setTag(null);
        this.secondaryTextView.setTag(null);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static WideButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (WideButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wide_button, parent, attachToParent, null);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        WideButton.WideButtonViewModel wideButtonViewModel = (WideButton.WideButtonViewModel) object;
        // Only fieldId 0, meaning any property may have changed, marks the model dirty; specific
        // property ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WideButton.WideButtonViewModel wideButtonViewModel = this.viewModel;
        // Starts at 8 (View.GONE), so the progress view is hidden whenever a model is bound; the
        // no-model branch below resets it to 0 (View.VISIBLE).
        int progressVisibility = 8;
        String iconText = null;
        long changed = dirtyFlags & 3;
        int secondaryTextColor;
        int primaryTextVisibility;
        int iconColor;
        int primaryTextColor;
        String secondaryText;
        String primaryText;
        if (changed != 0 && wideButtonViewModel != null) {
            WideButton.WideButtonData wideButtonData = wideButtonViewModel.getData();
            primaryText = wideButtonData.getTitle();
            // With custom colors, the data's subtitle color is used; otherwise the model's text
            // color serves both title and subtitle.
            secondaryTextColor = wideButtonData.getHasCustomColors() ? wideButtonData.getSubtitleColor() : wideButtonViewModel.getTextColor();
            secondaryText = wideButtonData.getSubtitle();
            // An empty or null title hides the title view: title "" gives visibility 8, while
            // title "Pay" gives 0.
            primaryTextVisibility = TextUtils.isEmpty(wideButtonViewModel.getData().getTitle()) ? 8 : 0;
            WideButton.WideButtonData currentData = wideButtonViewModel.getData();
            iconText = currentData.getIconFont();
            // Read once and reused for both the icon and title colors.
            boolean hasCustomColors = currentData.getHasCustomColors();
            iconColor = hasCustomColors ? currentData.getIconColor() : wideButtonViewModel.getIconColor();
            primaryTextColor = hasCustomColors ? currentData.getTitleColor() : wideButtonViewModel.getTextColor();
        } else {
            primaryText = null;
            secondaryText = null;
            primaryTextVisibility = 0;
            secondaryTextColor = 0;
            primaryTextColor = 0;
            progressVisibility = 0;
            iconColor = 0;
        }
        if (changed != 0) {
            TextViewBindingAdapter.setText(this.iconFontText, iconText);
            this.iconFontText.setTextColor(iconColor);
            // The inner layout is set visible on every rebind, whatever the model holds.
            this.container3.setVisibility(0);
            this.progressView.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.primaryTextView, primaryText);
            this.primaryTextView.setTextColor(primaryTextColor);
            this.primaryTextView.setVisibility(primaryTextVisibility);
            TextViewBindingAdapter.setText(this.secondaryTextView, secondaryText);
            this.secondaryTextView.setTextColor(secondaryTextColor);
        }
    }

    @Override // com.zomato.ui.android.databinding.WideButtonBinding2
    public final void setViewModel(@Nullable WideButton.WideButtonViewModel wideButtonViewModel) {
        updateRegistration(0, wideButtonViewModel);
        this.viewModel = wideButtonViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(702);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 2. Mask 3 in executeBindings covers it, so the whole
            // button is rewritten.
            this.dirtyFlags = 2;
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
        // Only id 702 is handled; other variable ids return false.
        if (702 != variableId) {
            return false;
        }
        setViewModel((WideButton.WideButtonViewModel) value);
        return true;
    }
}
