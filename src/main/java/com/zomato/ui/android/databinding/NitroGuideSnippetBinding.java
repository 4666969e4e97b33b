/*
 * Binding for a frame holding a rounded image, a tag and a description text. setVariable accepts
 * only id 129, stores the value in the base class's data field and sets bit 1; invalidateAll sets
 * bit 2. When either bit is set, executeBindings passes null to the image loader, the tag text and
 * the description.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.databinding.EditorialHeaderBaseBinding;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.nitro.snippets.guide.data.GuideSnippetData;
import com.zomato.ui.android.tags.Tag;

public final class NitroGuideSnippetBinding extends EditorialHeaderBaseBinding {
    @NonNull
    public final NitroTextView description;
    @NonNull
    public final RoundedImageView image;
    @NonNull
    public final Tag tag;
    /**
     * Bit 1 means data was replaced; bit 2 means a full refresh from invalidateAll.
     */
    public long dirtyFlags;

    public NitroGuideSnippetBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: the root frame, image, tag and description, with no includes or id-only
        // views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private NitroGuideSnippetBinding(DataBindingComponent bindingComponent, View view, Object[] mapBindings) {
        // Zero observable slots, so nothing is registered and onFieldChange always returns false.
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1;
        ((FrameLayout) mapBindings[0]).setTag(null);
        this.image = (RoundedImageView) mapBindings[1];
        this.image.setTag(null);
        this.tag = (Tag) mapBindings[2];
        this.tag.setTag(null);
        this.description = (NitroTextView) mapBindings[3];
        this.description.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a bit set during the pass waits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GuideSnippetData guideSnippetData = (GuideSnippetData) this.data;
        // Mask 3 covers both bits, so either a data change or a full refresh runs this block.
        if ((dirtyFlags & 3) != 0) {
            BindingUtils.loadImageWithVisibility(this.image, null, true);
            Tag tag2 = this.tag;
            int defaultValue = Tag.DEFAULT_VALUE;
            tag2.setTagText(null);
            TextViewBindingAdapter.setText(this.description, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces the -1 from the constructor, so the first pass runs the block
            // in executeBindings.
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
        if (129 != variableId) {
            return false;
        }
        // A value of another type throws ClassCastException here; null is stored as is.
        this.data = (GuideSnippetData) value;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(129);
        requestRebind();
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
