/*
 * Binds the two-factor OTP screen, whose layout has no bound variables. The public constructor
 * maps the root and nine id-listed views into a ten-slot array, and the private constructor passes
 * eight of them, cast to their types, to the superclass. After that only one dirty bit remains:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZProgressBar;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.atom.ZOtpEditText;

public final class TwoFactorOtpBinding extends TwoFactorOtpBaseBinding
{
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.tb2FAOtp, 1);
        TwoFactorOtpBinding.sViewsWithIds.put(R.id.tvTitle, 2);
        TwoFactorOtpBinding.sViewsWithIds.put(R.id.tvSubtitle, 3);
        TwoFactorOtpBinding.sViewsWithIds.put(R.id.etOTP, 4);
        TwoFactorOtpBinding.sViewsWithIds.put(R.id.tvResendTimer, 5);
        TwoFactorOtpBinding.sViewsWithIds.put(R.id.linear_layout, 6);
        TwoFactorOtpBinding.sViewsWithIds.put(R.id.resendButton, 7);
        TwoFactorOtpBinding.sViewsWithIds.put(R.id.btnSubmit, 8);
        TwoFactorOtpBinding.sViewsWithIds.put(R.id.pb_loading_2fa_otp, 9);
    }
    
    public TwoFactorOtpBinding(final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, TwoFactorOtpBinding.sViewsWithIds));
    }
    
    // Receives the views mapped once by the public constructor.
    private TwoFactorOtpBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 8 first, then slot
        // 4, then slot 9 and so on; a wrong slot here gives a ClassCastException or puts a view in
        // the wrong field.
        super(bindingComponent, view, (ZButton) bindings[8], (ZOtpEditText) bindings[4], (ZProgressBar) bindings[9], (ZTextView) bindings[2], (Toolbar) bindings[1], (ZTextView) bindings[3], (ZTextView) bindings[5], (ZTextView) bindings[7]);
        // -1 marks all bits dirty until invalidateAll narrows the flags to 1 and schedules the
        // first rebind.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // With no variables, any id is reported as accepted and ignored.
        return true;
    }
}
