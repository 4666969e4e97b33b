/*
 * Binds the login verification layout, which has no bound variables, so the class only tracks one
 * dirty bit and meets the binding lifecycle. The static id table lets the public constructor find
 * nine views by id, plus the root, in one mapping pass. The private constructor then clears the
 * root tag, stores itself on the root view and schedules a first rebind. executeBindings just
 * clears the flag, and hasPendingBindings reports whether it is still set.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

public final class LoginVerifyBinding extends ConnectAccountsBaseBinding
{
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so slots 1 to 9 are
     * used here and mapBindings is given 10 entries.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.page_header_close, 1);
        LoginVerifyBinding.sViewsWithIds.put(R.id.login_verify_scroll_container, 2);
        LoginVerifyBinding.sViewsWithIds.put(R.id.email_iv, 3);
        LoginVerifyBinding.sViewsWithIds.put(R.id.title, 4);
        LoginVerifyBinding.sViewsWithIds.put(R.id.login_email_subtext, 5);
        LoginVerifyBinding.sViewsWithIds.put(R.id.submit_button, 6);
        LoginVerifyBinding.sViewsWithIds.put(R.id.txt_resend_link, 7);
        LoginVerifyBinding.sViewsWithIds.put(R.id.resend_icon_timer, 8);
        LoginVerifyBinding.sViewsWithIds.put(R.id.manual_otp, 9);
    }
    
    public LoginVerifyBinding(final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, LoginVerifyBinding.sViewsWithIds));
    }
    
    // Receives the views mapped once by the public constructor.
    private LoginVerifyBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view);
        // -1 marks every bit dirty; invalidateAll below replaces it with 1 and asks for a rebind.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag((Object)null);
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
            return this.dirtyFlags != 0L;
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
        // There are no variables, so every id is reported as accepted without storing anything.
        return true;
    }
}
