/*
 * Binds one NitroTextView, which is also the layout root, to a NitroTextViewRvWrapperVM. A rebind
 * is due when the model is set, when it reports field id 0, or when the binding is invalidated.
 * executeBindings then reads the model's data and pushes text, line spacing, colors, text type,
 * background and clickable spans to the view in one pass. Missing data falls back to fixed
 * defaults, and all access to mDirtyFlags is synchronized on this binding.
 */
package com.zomato.ui.android.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData;
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvWrapperVM;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

import java.util.HashMap;

public final class ItemNitrotextviewBinding extends NitroTextViewRvWrapperBinding {

    @NonNull
    public final NitroTextView textView;
    public long mDirtyFlags;

    public ItemNitrotextviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is mapped; index 0 is the text view, which serves as the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemNitrotextviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        this.mDirtyFlags = -1L;
        textView = (NitroTextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit; the 0x3 mask in executeBindings fires for it or for bit
            // 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // This binding answers variable id 129, not the 699 used by the feed bindings; other ids
        // return false.
        if (129 == variableId) {
            setViewModel((NitroTextViewRvWrapperVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable NitroTextViewRvWrapperVM ViewModel) {
        // Registers the model in observed slot 0, so its field-id-0 notifications mark bit 0x1
        // through onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((NitroTextViewRvWrapperVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(NitroTextViewRvWrapperVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock, so changes made during this pass set bits
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }

        NitroTextViewRvWrapperVM viewModel = this.viewModel;
        String vmContentGetText = null;
        int vm2TextViewType = 0;
        int vm2LineSpacing = 0;
        HashMap vm2TextToDeeplinkMap = null;
        int vmTextColor = 0;
        int vmBackgroundColor = 0;
        int vmContentGetTextViewColor = 0;

        // With a null model this section is skipped, and the view still receives color 0, spacing
        // 0, null text and null spans.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // each value falls back to a default when the view model has no data
                    NitroTextViewRvData data = viewModel.data;
                    // Each value checks data on its own. With no data the view gets type 4,
                    // spacing 0, an empty map, empty text, colorForType(0), text-view color 0 and
                    // the transparent background resource.
                    vm2TextViewType = data != null ? data.getNitroTextViewType() : 4;
                    vm2LineSpacing = data != null ? data.getLineSpacing() : 0;
                    vm2TextToDeeplinkMap = data != null ? data.getTextToDeeplinkMap() : new HashMap<>(0);
                    vmContentGetText = data != null ? data.getText() : "";
                    vmTextColor = data != null ? data.getTextColorValue() : NitroTextView.colorForType(0);
                    vmContentGetTextViewColor = data != null ? data.getTextViewColor() : 0;
                    // Both the data's value and the fallback go through ResourceUtils.getColor, so
                    // each is used as a color resource id, not a color value.
                    vmBackgroundColor = ResourceUtils.getColor(data != null ? data.getItemBackgroundColor() : R.color.color_transparent);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A new ColorDrawable is built on every pass and replaces any earlier background.
            this.textView.setBackground(new ColorDrawable(vmBackgroundColor));
            TextViewBindingAdapter.setText(this.textView, vmContentGetText);
            // Only the extra spacing comes from the model; the multiplier is read back from the
            // view, so it stays as it was.
            this.textView.setLineSpacing(vm2LineSpacing, this.textView.getLineSpacingMultiplier());
            this.textView.setTextColor(vmTextColor);
            this.textView.setNitroTextViewType(vm2TextViewType);
            ZListItemData.ztextview_color(this.textView, vmContentGetTextViewColor);
            // Spans are rebuilt from the text-to-deeplink map, and the span click listener is
            // reset to null on every pass.
            this.textView.setClickableSpans(vm2TextToDeeplinkMap);
            this.textView.setClickableSpanClickListener(null);
        }
    }
}
