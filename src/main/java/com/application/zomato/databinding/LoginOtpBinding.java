/*
 * Binds the OTP login layout, which has no binding variables or expressions. It only finds its ten
 * views, clears the root tag and keeps the dirty-flag bookkeeping that ViewDataBinding expects, so
 * a rebind does nothing beyond clearing the pending flag.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.views.customViews.CustomOtpEditText;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class LoginOtpBinding extends ConnectAccountsBaseBinding {
    /**
     * Maps view ids to their indices 1 to 9 in the bindings array; index 0 is the root
     * LinearLayout, found by its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.page_header, 1);
        sViewsWithIds.put(R.id.page_header_close, 2);
        sViewsWithIds.put(R.id.page_header_text, 3);
        sViewsWithIds.put(R.id.otp_page_scroll_container, 4);
        sViewsWithIds.put(R.id.otp_heading, 5);
        sViewsWithIds.put(R.id.otp_view, 6);
        sViewsWithIds.put(R.id.submit_button, 7);
        sViewsWithIds.put(R.id.resend_link, 8);
        sViewsWithIds.put(R.id.disclaimer_text, 9);
    }

    public LoginOtpBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private LoginOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Starts fully dirty; invalidateAll below narrows this to bit 1, the only bit this binding
        // uses.
        this.mDirtyFlags = -1;
        ZTextView disclaimerText = (ZTextView) bindings[9];
        ZTextView otpHeading = (ZTextView) bindings[5];
        ScrollView otpPageScrollContainer = (ScrollView) bindings[4];
        CustomOtpEditText otpView = (CustomOtpEditText) bindings[6];
        LinearLayout pageHeader = (LinearLayout) bindings[1];
        ZIconFontTextView pageHeaderClose = (ZIconFontTextView) bindings[2];
        ZTextView pageHeaderText = (ZTextView) bindings[3];
        ZButton resendLink = (ZButton) bindings[8];
        ZButton submitButton = (ZButton) bindings[7];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to push into views, so a pass only clears the flag, after which
        // hasPendingBindings reports false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 keeps hasPendingBindings true until the next executeBindings runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id reports success, even though none is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }
}
