/*
 * Binds the ticket snippet type 5 layout across several root views. mapBindings fills 19 slots:
 * slots 17 and 18 by the right title and subtitle ids, and slots 0 to 16 by the binding tags on
 * those views. The private constructor casts them into the base fields and clears every one of
 * those tags. The dirty flag marks whether a rebind is pending.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView;
import com.zomato.ui.lib.atom.ZTicketBackground;

public final class TicketSectionBindingImpl extends TicketSectionBinding {
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        sViewIdMap.put(R.id.right_title, 17);
        sViewIdMap.put(R.id.right_subtitle, 18);
    }

    public TicketSectionBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Slot count 19 is one above the highest mapped slot, 18.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 19, null, sViewIdMap));
    }

    // Receives the views mapped from the layout, indexed by their binding slot.
    private TicketSectionBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Arguments follow the base constructor order, not slot order. For example, topBarrier
        // gets slot 4, ticketBackground slot 0 and footerText slot 1, while rightSubtitle and
        // rightTitle take slots 18 and 17.
        super(bindingComponent, roots[0], (Barrier) bindings[4], (Barrier) bindings[15], (ZButton) bindings[14], (StaticTextView) bindings[13], (ZSeparator) bindings[12], (Barrier) bindings[7], (ZRoundedImageView) bindings[6], (StaticTextView) bindings[11], (StaticTextView) bindings[10], (Barrier) bindings[9], (LinearLayout) bindings[8], (ZTextView) bindings[18], (ZTextView) bindings[17], (ZTicketBackground) bindings[0], (ZRoundedImageView) bindings[5], (StaticTextView) bindings[3], (StaticTextView) bindings[2], (StaticTextView) bindings[1]);
        this.topBarrier.setTag(null);
        this.bottomBarrier.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.imageBottomBarrier.setTag(null);
        ((Space) bindings[16]).setTag(null);
        this.badgeImage.setTag(null);
        this.subtitleText.setTag(null);
        this.extraText.setTag(null);
        this.leftBarrier.setTag(null);
        this.container.setTag(null);
        this.ticketBackground.setTag(null);
        this.logoImage.setTag(null);
        this.priceText.setTag(null);
        this.priceSubtext.setTag(null);
        this.footerText.setTag(null);
        // The two views found by id, rightTitle and rightSubtitle, need no tag clearing. Each root
        // view is now tagged with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only resets the flag; there are no variables or child bindings to apply.
            this.dirtyFlags = 0;
        }
    }
}
