/*
 * Binds a RoundedIconFontData to a layout holding a rounded icon-font view and a title text view.
 * The constructor maps the three views, clears their tags and calls invalidateAll, which sets bit
 * 0x2 and asks for a rebind. setVariable with id 129 stores the data and sets bit 0x1.
 * executeBindings copies and clears the dirty bits under the lock and, when either of those two
 * bits is set, copies the icon glyph, the title text and both colors from the data onto the views.
 * No field of the data is observed, so later edits to it appear only after setVariable or
 * invalidateAll.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.databinding.EditorialHeaderBaseBinding;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.iconFonts.RoundedIconFont;
import com.zomato.ui.android.iconFonts.RoundedIconFontData;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

public final class IconfontRoundedTextBinding extends EditorialHeaderBaseBinding {

    @NonNull
    public final RoundedIconFont iconFontView;
    @NonNull
    public final NitroTextView titleView;

    public IconfontRoundedTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots by binding index: the root LinearLayout at 0, the icon at 1
        // and the title at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private IconfontRoundedTextBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.iconFontView = (RoundedIconFont) bindings[1];
        this.iconFontView.setTag(null);
        this.titleView = (NitroTextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is ever registered, so every callback falls through to false and
        // sets no dirty bit.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setVariable that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.ui.android.iconFonts.RoundedIconFontData dataA = (RoundedIconFontData) this.data;
        int dataTextColor_ = 0;
        int dataBgColor_ = 0;
        java.lang.String dataTitleText = null;
        java.lang.String dataIconFont = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With null data both texts are set to null and both colors stay 0, which Android
                // treats as fully transparent.
                if (dataA != null) {
                    dataIconFont = dataA.iconFont;
                    dataTitleText = dataA.text;
                    // The title is colored from textColor through ztextview_color, and the icon
                    // glyph from iconColor through setTextColor.
                    dataBgColor_ = dataA.textColor;
                    dataTextColor_ = dataA.iconColor;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.iconFontView, dataIconFont);
                this.iconFontView.setTextColor(dataTextColor_);
                TextViewBindingAdapter.setText(this.titleView, dataTitleText);
                ZListItemData.ztextview_color(this.titleView, dataBgColor_);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    public  long mDirtyFlags = -1L;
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this binding has no such variable; a
        // value of another type fails the cast with ClassCastException.
        if (129 == variableId) {
            this.data = (com.zomato.ui.android.iconFonts.RoundedIconFontData) variable;
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(129);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
