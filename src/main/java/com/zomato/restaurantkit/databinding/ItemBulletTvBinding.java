/*
 * Binds an ItemResTextViewModel to two NitroTextViews inside a LinearLayout, applying margin,
 * paddings, text color, text type, gravity and optionally truncated text. setVariable stores and
 * observes the model, onFieldChange marks dirty bits when the model reports changes, and
 * executeBindings later consumes those bits to decide which view properties to rewrite. Dirty bit
 * 1 means the whole model changed, bit 2 means field 202 changed, and bit 4 means everything is
 * invalidated.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.databinding.EditorialHeaderBaseBinding;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.chatsdk.activities.ActivityClickListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ItemResTextViewModel;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class ItemBulletTvBinding extends EditorialHeaderBaseBinding {
    /**
     * Pending-change bits, read and written under this object's monitor and cleared at the start
     * of each executeBindings pass.
     */
    public long dirtyFlags;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final NitroTextView primaryText;
    @NonNull
    public final NitroTextView secondaryText;

    public ItemBulletTvBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into an array indexed 0 to 2: container,
        // primary text, secondary text; the private constructor unpacks it in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemBulletTvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object) null);
        this.primaryText = (NitroTextView) bindings[1];
        this.primaryText.setTag((Object) null);
        this.secondaryText = (NitroTextView) bindings[2];
        this.secondaryText.setTag((Object) null);
        setRootTag(root);
        // Queues a first full binding pass with only the invalidation bit set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a change marked while this pass runs
            // is kept for the next pass rather than lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemResTextViewModel data = (ItemResTextViewModel) this.data;
        long changedFlags = 7 & flags;
        int topPadding;
        CharSequence text;
        int textColor;
        int textViewType;
        int sidePadding;
        int gravity;
        boolean expanded;
        int maxLines;
        CharSequence truncationActionText;
        String joiningText;
        ActivityClickListener onClickListener;
        int bottomPadding;
        if (changedFlags != 0) {
            // Mask 5 = 1|4: texts, paddings, color and truncation settings are read only for a
            // model replacement or a full invalidation. A change to field 202 alone skips them,
            // and a null model leaves them at 0, false or null.
            if ((flags & 5) != 0 && data != null) {
                bottomPadding = data.textData.getBottomPadding();
                topPadding = data.textData.getTopPadding();
                text = data.text;
                textColor = data.textData.getTextColor();
                textViewType = data.textData.getTextViewType();
                sidePadding = data.textData.getSidePadding();
                joiningText = data.textData.getJoiningText();
                expanded = data.textData.getExpanded();
                truncationActionText = data.textData.getTruncationActionText();
                // A click listener is built only when the truncation action text is non-empty;
                // otherwise null is passed on to setTruncatedText.
                onClickListener = TextUtils.isEmpty(data.textData.getTruncationActionText()) ? null
                        : new ActivityClickListener(data, 15);
                maxLines = data.maxLines;
            } else {
                expanded = false;
                sidePadding = 0;
                bottomPadding = 0;
                topPadding = 0;
                maxLines = 0;
                truncationActionText = null;
                joiningText = null;
                text = null;
                textColor = 0;
                textViewType = 0;
                onClickListener = null;
            }
            // Gravity is re-read for any of the three bits, including a field 202 change alone; a
            // null model gives gravity 0.
            if (data != null) {
                gravity = data.textData.getGravity();
            } else {
                gravity = 0;
            }
        } else {
            gravity = 0;
            sidePadding = 0;
            topPadding = 0;
            bottomPadding = 0;
            text = null;
            textColor = 0;
            textViewType = 0;
            expanded = false;
            truncationActionText = null;
            maxLines = 0;
            joiningText = null;
            onClickListener = null;
        }
        // Margin and paddings go on the container, then both text views get the same color and
        // text type.
        if ((flags & 5) != 0) {
            ViewModelBindings.setBottomMargin(this.container, bottomPadding);
            RestaurantSnippetViewModel.setTopPadding(this.container, topPadding);
            ViewBindingAdapter.setPaddingStart(this.container, (float) sidePadding);
            ViewBindingAdapter.setPaddingEnd(this.container, (float) sidePadding);
            // -2147483647 marks an unset color
            if (textColor != -2147483647) {
                this.primaryText.setTextColor(textColor);
            }
            this.primaryText.setNitroTextViewType(textViewType);
            if (textColor != -2147483647) {
                this.secondaryText.setTextColor(textColor);
            }
            this.secondaryText.setNitroTextViewType(textViewType);
            // Expanded rows get the full text. Otherwise setTruncatedText receives the text
            // together with maxLines, the action text, the joining text and the click listener.
            if (expanded) {
                this.secondaryText.setText(text);
            } else {
                this.secondaryText.setTruncatedText(text, truncationActionText, maxLines, joiningText, onClickListener);
            }
        }
        if (changedFlags != 0) {
            this.primaryText.setGravity(gravity);
            this.secondaryText.setGravity(gravity);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces, rather than ORs, the flags with bit 4, which passes both the 5 and the 7
            // masks in executeBindings, so every property is rewritten.
            this.dirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, where setVariable registers the model, is watched; events from any other
        // slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        ItemResTextViewModel data = (ItemResTextViewModel) object;
        // Field id 0 means the whole model changed and marks bit 1. Field 202 marks bit 2. Any
        // other field returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 202) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 699 is accepted. The model is registered in slot 0 so its change events
        // reach onFieldChange, then stored in the base class's data field before a rebind is
        // requested.
        if (699 != variableId) {
            return false;
        }
        ItemResTextViewModel data = (ItemResTextViewModel) variable;
        super.updateRegistration(0, data);
        super.data = data;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        super.notifyPropertyChanged(699);
        super.requestRebind();
        return true;
    }
}
