/*
 * Concrete binding for an upcoming-booking item with no variables. The constructor maps by id the
 * date block, date, month, timings, guests and two status text views. The dirty-flag methods let
 * rebinds be requested and cleared with nothing to apply.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ItemResUpcomingBookingBinding extends ConnectAccountsBaseBinding {
    /**
     * Seven ids map to slots 1 to 7; slot 0 is the ConstraintLayout root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sViewsWithIds.put(R.id.dateLayout, 1);
        sViewsWithIds.put(R.id.date, 2);
        sViewsWithIds.put(R.id.month, 3);
        sViewsWithIds.put(R.id.timings, 4);
        sViewsWithIds.put(R.id.guestsData, 5);
        sViewsWithIds.put(R.id.statusText, 6);
        sViewsWithIds.put(R.id.statusTextValue, 7);
    }

    public ItemResUpcomingBookingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
        this.mDirtyFlags = -1;
        // Eight slots: the root plus the seven registered ids.
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds);
        // A type mismatch at any slot, such as dateLayout not being a LinearLayout, throws
        // ClassCastException while the binding is built.
        ZTextView date = (ZTextView) mapBindings[2];
        LinearLayout dateLayout = (LinearLayout) mapBindings[1];
        ZTextView guestsData = (ZTextView) mapBindings[5];
        ZTextView month = (ZTextView) mapBindings[3];
        ZTextView statusText = (ZTextView) mapBindings[6];
        ZTextView statusTextValue = (ZTextView) mapBindings[7];
        ZTextView timings = (ZTextView) mapBindings[4];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and requests a rebind, so the binding starts with a pending pass that
        // executeBindings clears.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; after it, hasPendingBindings returns false
            // until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
