/*
 * Binds an ItemResTextViewModel to a text row: setViewModel and observed changes set dirty bits
 * and request a rebind, and executeBindings reads the bits under the lock, clears them, and then
 * styles and fills the text from the model's textData.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.chatsdk.activities.ActivityClickListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ItemResTextViewModel;

/**
 * Binding of item_res_tv: one text row of an ItemResTextViewModel in a container; the text is
 * truncated to the model's maxLines until it is expanded (as ItemBulletTvBinding's secondary text).
 */
public class ItemResTextBinding extends ItemResTextBindingBase {
    /** Bit 1: view model replaced or changed; bit 2: full invalidation. */
    private long dirtyFlags;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final NitroTextView text;

    public ItemResTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: bindings[0] is the container and bindings[1] the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemResTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // The -1 is overwritten by invalidateAll below, which leaves only bit 2 set.
        this.dirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object) null);
        this.text = (NitroTextView) bindings[1];
        this.text.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemResTextBinding bind(@NonNull View view) {
        return (ItemResTextBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_res_tv);
    }

    @Override
    public void setViewModel(ItemResTextViewModel viewModel) {
        // Registering slot 0 before storing the model makes later changes to it reach
        // onFieldChange with localFieldId 0.
        super.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing in one locked step means a change flagged after this point asks
            // for a fresh rebind rather than being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemResTextViewModel data = this.viewModel;
        // With no bit set, no model or no textData, the views keep whatever they showed before.
        if ((flags & 3) == 0 || data == null || data.textData == null) {
            return;
        }
        int textColor = data.textData.getTextColor();
        // A colour equal to -2147483647 leaves the current text colour unchanged.
        if (textColor != -2147483647) {
            this.text.setTextColor(textColor);
        }
        this.text.setNitroTextViewType(data.textData.getTextViewType());
        this.text.setGravity(data.textData.getGravity());
        // When expanded, the whole text is shown; otherwise the text is cut to the model's
        // maxLines, with the action text and joining text added.
        if (data.expandable.isExpanded()) {
            this.text.setText(data.text);
        } else {
            // A click listener is made only when truncation action text is present; with an empty
            // action text, the truncated text has no listener.
            ActivityClickListener onClickListener = TextUtils.isEmpty(data.textData.getTruncationActionText()) ? null
                    : new ActivityClickListener(data, 15);
            this.text.setTruncatedText(data.text, data.textData.getTruncationActionText(), data.maxLines,
                    data.textData.getJoiningText(), onClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 699 is taken; any other id returns false and leaves the model
        // unchanged.
        if (699 != variableId) {
            return false;
        }
        setViewModel((ItemResTextViewModel) variable);
        return true;
    }
}
