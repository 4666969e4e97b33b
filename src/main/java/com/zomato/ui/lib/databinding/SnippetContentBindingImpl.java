/*
 * Builds a SnippetContentBinding from an already inflated view tree. viewIndexes tells the data
 * binding library's mapBindings which slot of a 13-entry array each layout id lands in, and the
 * private constructor casts those slots into the base class fields. There are no variables or
 * observable fields, so the dirty flags only record that a first bind is pending and are cleared
 * by executeBindings.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.R;
import com.google.android.flexbox.FlexboxLayout;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class SnippetContentBindingImpl extends SnippetContentBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 0, and
     * executeBindings resets it to 0.
     */
    public long pendingFlags = -1L;

    /**
     * Maps view ids to slots 1 to 12; slot 0 has no key here and is read as the root FrameLayout.
     */
    public static final SparseIntArray viewIndexes;

    static {
        SparseIntArray tempIndex = new SparseIntArray();
        tempIndex.put(R.id.dummy_ll, 1);
        tempIndex.put(R.id.tv_dummy_title, 2);
        tempIndex.put(R.id.dummy_text_tags_container, 3);
        tempIndex.put(R.id.tv_dummy_subtitle, 4);
        tempIndex.put(R.id.dummy_button, 5);
        tempIndex.put(R.id.iv_dummy_event_image, 6);
        tempIndex.put(R.id.tv_title, 7);
        tempIndex.put(R.id.text_tags_container, 8);
        tempIndex.put(R.id.iftv_left, 9);
        tempIndex.put(R.id.tv_subtitle, 10);
        tempIndex.put(R.id.button, 11);
        tempIndex.put(R.id.iv_event_image, 12);
        viewIndexes = tempIndex;
    }

    public SnippetContentBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] root) {
        // 13 is the array size: slots 0 through 12, one past the highest index in viewIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIndexes));
    }

    private SnippetContentBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] _root,
                                      Object[] bindings) {
        // For example tv_title is keyed to 7, so bindings[7] becomes title, while
        // iv_dummy_event_image at 6 becomes dummyEventImage.
        super(bindingComponent, _root[0], (ZButton) bindings[11], (ZButton) bindings[5],
                (FlexboxLayout) bindings[3], (ZIconFontTextView) bindings[9],
                (ZRoundedImageView) bindings[6], (ZRoundedImageView) bindings[12],
                (FlexboxLayout) bindings[8], (ZTextView) bindings[4], (ZTextView) bindings[2],
                (ZTextView) bindings[10], (ZTextView) bindings[7]);
        LinearLayout temptcastTolLinearphone =
                ((LinearLayout) bindings[1]);
        FrameLayout temptView =
                ((FrameLayout) bindings[0]);
        // Clears the root's tag so that setRootTag can then store this binding on each root view.
        temptView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

}
