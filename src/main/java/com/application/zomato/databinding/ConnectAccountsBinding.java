/*
 * Maps a fixed layout of sixteen identified views plus the root into this binding and attaches the
 * binding to the root view. It binds no variables and observes no fields. invalidateAll only
 * raises a flag, hasPendingBindings reports it, and executeBindings clears it without touching any
 * view.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ConnectAccountsBinding extends ConnectAccountsBaseBinding {

    /**
     * Maps each layout view id to its slot in the array that mapBindings returns; slots run from 1
     * to 16, and slot 0 is left for the root. The public constructor reads this table, and class
     * loading runs the static block before that can happen.
     */
    public static final SparseIntArray viewIdsByIndex = new SparseIntArray();

    /**
     * 1 means a bind pass is pending and 0 means none is. It starts at -1, and the constructor's
     * invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdsByIndex.put(R.id.page_header, 1);
        viewIdsByIndex.put(R.id.page_header_close, 2);
        viewIdsByIndex.put(R.id.page_header_text, 3);
        viewIdsByIndex.put(R.id.layout_connect_using_facebook, 4);
        viewIdsByIndex.put(R.id.facebook_logo, 5);
        viewIdsByIndex.put(R.id.facebook_name, 6);
        viewIdsByIndex.put(R.id.facebook_email, 7);
        viewIdsByIndex.put(R.id.connect_using_google, 8);
        viewIdsByIndex.put(R.id.google_logo, 9);
        viewIdsByIndex.put(R.id.google_name, 10);
        viewIdsByIndex.put(R.id.google_email, 11);
        viewIdsByIndex.put(R.id.connect_using_email, 12);
        viewIdsByIndex.put(R.id.email_logo, 13);
        viewIdsByIndex.put(R.id.email_name, 14);
        viewIdsByIndex.put(R.id.email_email, 15);
        viewIdsByIndex.put(R.id.create_new_account, 16);
    }

    public ConnectAccountsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 17 must exceed the highest slot in viewIdsByIndex, 16, because slot 0
        // holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdsByIndex));
    }

    // Receives the views mapped from the layout before the base binding is built
    private ConnectAccountsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Each cast fixes the view type expected at that slot; a layout whose view there has
        // another type throws ClassCastException while the binding is built.
        LinearLayout linearLayout = (LinearLayout) bindings[12];
        LinearLayout linearLayout1 = (LinearLayout) bindings[8];
        ZButton zButton = (ZButton) bindings[16];
        ZTextView zTextView = (ZTextView) bindings[15];
        ZImageView zImageView = (ZImageView) bindings[13];
        ZTextView zTextView1 = (ZTextView) bindings[14];
        ZTextView zTextView2 = (ZTextView) bindings[7];
        ZImageView zImageView1 = (ZImageView) bindings[5];
        ZTextView zTextView3 = (ZTextView) bindings[6];
        ZTextView zTextView4 = (ZTextView) bindings[11];
        ZImageView zImageView2 = (ZImageView) bindings[9];
        ZTextView zTextView5 = (ZTextView) bindings[10];
        LinearLayout linearLayout2 = (LinearLayout) bindings[4];
        LinearLayout linearLayout3 = (LinearLayout) bindings[1];
        ZIconFontTextView zIconFontTextView = (ZIconFontTextView) bindings[2];
        ZTextView zTextView6 = (ZTextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        // setRootTag links this binding to the root view, and invalidateAll then marks the first
        // bind as pending.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The long flag is written under the same lock that hasPendingBindings and executeBindings
        // take, so none of them sees a partly written value.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can ask for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view reads any data, so a pass only marks the bindings as up to date.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
