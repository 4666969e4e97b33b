/*
 * Binds a RatingItemViewModel to a rating row made of title, subtitle, hint, star bar, review
 * input and button, plus an included response-item layout bound to the model's nested
 * ResponseItemVM. setItem registers the model as observable local field 1, and executeBindings
 * registers the nested model as local field 0. Property changes from either model reach
 * onFieldChange, which maps each reported field id to dirty bits. executeBindings then takes those
 * bits, reads only the model values they cover, pushes them onto the views, and runs the included
 * binding last so it sees the view model just handed to it.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

public final class ItemRatingBinding extends RatingItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Eight view slots in total: the root layout at index 0 includes item_response, and that
        // included binding lands in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"item_response"}
            , new int[] {7}
            , new int[] {R.layout.item_response});
    }
    public final ResponseItemBinding responseItemBinding;
    @NonNull
    public final NitroTextView titleView;
    @NonNull
    public final NitroTextView subtitleView;
    @NonNull
    public final NitroTextView hintView;
    @NonNull
    public final ZStarRatingBar ratingBar;
    @NonNull
    public final ZEditTextFinal reviewEditText;

    public ItemRatingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, null));
    }

    private ItemRatingBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] viewsMap) {
        // The button sits in slot 5 and is handed to the parent class, which later exposes it as
        // button.
        super(bindingComponent, root
            , (ZButton) viewsMap[5]
            );
        ((LinearLayout) viewsMap[0]).setTag(null);
        this.responseItemBinding = (ResponseItemBinding) viewsMap[7];
        // Registers the included binding as contained in this one so the two are tied together for
        // rebinding.
        setContainedBinding(this.responseItemBinding);
        this.titleView = (NitroTextView) viewsMap[1];
        this.titleView.setTag(null);
        this.subtitleView = (NitroTextView) viewsMap[2];
        this.subtitleView.setTag(null);
        this.hintView = (NitroTextView) viewsMap[3];
        this.hintView.setTag(null);
        this.ratingBar = (ZStarRatingBar) viewsMap[4];
        this.ratingBar.setTag(null);
        this.reviewEditText = (ZEditTextFinal) viewsMap[6];
        this.reviewEditText.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 1 :
                return onChangeItem((com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel) object, fieldId);
            case 0 :
                return onChangeItemResponseItem((com.zomato.ui.android.nitro.responseitem.ResponseItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(RatingItemViewModel item, int fieldId) {
        // Field id 0 means the whole model changed. Bit 0x2 is in every update mask of
        // executeBindings, so every model-driven view refreshes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 655) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 586) {
            synchronized(this) {
                    mDirtyFlags |= 0x30L;
            }
            return true;
        }
        else if (fieldId == 585) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 430) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 135) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 446) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 468) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 559) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 470) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 558) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 448) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 447) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemResponseItem(ResponseItemVM ItemResponseItem, int fieldId) {
        // Only a whole-object change (id 0) of the nested model sets 0x1 here; any other id from
        // it returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(RatingItemViewModel Item) {
        // Moves the observer from any previous model to this one, so its later property changes
        // come back as local field 1.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner as this one.
        this.responseItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock; changes arriving during this pass set new bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemReviewVisibility = 0;
        int itemRating = 0;
        int itemStarVisibility = 0;
        int itemButtonVisibility = 0;
        int hintVisibility = 0;
        java.lang.String itemHintText = null;
        int itemResponseItemVisibility = 0;
        com.zomato.ui.android.nitro.responseitem.ResponseItemVM ItemResponseItem = null;
        com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel Item = this.item;
        android.text.TextWatcher itemReviewTextWatcher = null;
        ZStarRatingBar.OnRatingChangeListener itemRatingChangeListener = null;
        java.lang.String itemSubtitleText = null;
        java.lang.String itemTitle = null;

        if ((dirtyFlags & 0x1ffffL) != 0) {

            // Visibility starts at 0, View.VISIBLE. It becomes GONE only when a non-null model has
            // showResponseItem false, so a null model leaves the response item visible.
            if (((dirtyFlags & 0x12002L) != 0)) {

                    if (Item != null && !Item.showResponseItem) {
                        itemResponseItemVisibility = View.GONE;
                    }
            }
            // Each value is read only when its own bit, the item bit 0x2 or the full-refresh bit
            // 0x10000 is set, and each view update below checks the same mask. Example: with only
            // 0x4 set, itemTitle is read from Item.title while itemRating stays 0 and is never
            // applied.
            itemRating = (((dirtyFlags & 0x10082L) != 0)) ? (Item != null) ? Item.currentRating : 0 : 0;
            itemRatingChangeListener = (((dirtyFlags & 0x10102L) != 0)) ? (Item != null) ? Item.ratingChangeListener : null : null;
            itemTitle = (((dirtyFlags & 0x10006L) != 0)) ? (Item != null) ? Item.title : null : null;
            // The review input stays visible when the model is null or when showReview is true.
            itemReviewVisibility = (((dirtyFlags & 0x10802L) != 0)) ? (Item != null && !Item.showReview) ? View.GONE : View.VISIBLE : View.VISIBLE;
            itemSubtitleText = (((dirtyFlags & 0x1000aL) != 0)) ? (Item != null) ? Item.subtitle : null : null;
            itemStarVisibility = (((dirtyFlags & 0x10042L) != 0)) ? (Item != null) ? Item.starVisibility : 0 : 0;
            if (((dirtyFlags & 0x10003L) != 0)) {

                    if (Item != null) {
                        ItemResponseItem = Item.responseItem;
                    }
                    // Re-registers local field 0 on the current nested model, so a replaced
                    // response item stops reporting and a null one leaves nothing observed.
                    updateRegistration(0, ItemResponseItem);
            }
            // Hint text and hint visibility use separate bits, 0x10 and 0x20. With a null model
            // the hint keeps null text and stays visible, because hintVisibility remains 0.
            itemHintText = (((dirtyFlags & 0x10012L) != 0)) ? (Item != null) ? Item.hint : null : null;
            itemReviewTextWatcher = (((dirtyFlags & 0x11002L) != 0)) ? (Item != null) ? Item.textWatcher : null : null;
            itemButtonVisibility = (((dirtyFlags & 0x10402L) != 0)) ? (Item != null) ? Item.buttonVisibility : 0 : 0;

            // The hint is hidden only when the item has no hint text.
            if (((dirtyFlags & 0x10022L) != 0) && Item != null) {
                    hintVisibility = TextUtils.isEmpty(Item.hint) ? View.GONE : View.VISIBLE;
            }
        }

        if ((dirtyFlags & 0x12002L) != 0) {

                // Shows or hides the included layout's root view as a whole, not any view inside
                // it.
                this.responseItemBinding.getRoot().setVisibility(itemResponseItemVisibility);
        }
        if ((dirtyFlags & 0x10003L) != 0) {

                this.responseItemBinding.setViewModel(ItemResponseItem);
        }
        if ((dirtyFlags & 0x10006L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
        if ((dirtyFlags & 0x1000aL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, itemSubtitleText);
        }
        if ((dirtyFlags & 0x10012L) != 0) {

            TextViewBindingAdapter.setText(this.hintView, itemHintText);
        }
        if ((dirtyFlags & 0x10022L) != 0) {

                this.hintView.setVisibility(hintVisibility);
        }
        if ((dirtyFlags & 0x10042L) != 0) {

                this.ratingBar.setVisibility(itemStarVisibility);
        }
        if ((dirtyFlags & 0x10082L) != 0) {

                this.ratingBar.setRating(itemRating);
        }
        if ((dirtyFlags & 0x10102L) != 0) {

                ZStarRatingBar ratingBar = this.ratingBar;
                if (ratingBar != null) {
                        ratingBar.setOnRatingChangeListener(itemRatingChangeListener);
                }
        }
        if ((0x10802L & dirtyFlags) != 0) {

                this.reviewEditText.setVisibility(itemReviewVisibility);
        }
        if ((0x11002L & dirtyFlags) != 0) {

                this.reviewEditText.setTextWatcher(itemReviewTextWatcher);
        }
        if ((0x10202L & dirtyFlags) != 0) {

                // Whenever bit 0x200 or a full refresh is set, the button's click listener is
                // cleared; no listener is taken from the model here.
                this.button.setOnClickListener(null);
        }
        if ((dirtyFlags & 0x10402L) != 0) {

                this.button.setVisibility(itemButtonVisibility);
        }
        // Runs the included binding after setViewModel above, so it binds the nested model chosen
        // in this pass.
        executeBindingsOn(responseItemBinding);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10000.
     */
    public  long mDirtyFlags = -1L;
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending for this binding.
        if (responseItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10000 is in every mask of executeBindings, so a full invalidation re-applies
                // every view, even with a null model, and the included binding is invalidated too.
                mDirtyFlags = 0x10000L;
        }
        responseItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 702 is accepted. It is routed through setItem so the observer registration and
        // the dirty bits stay in step; other ids return false.
        if (702 == variableId) {
            setItem((com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
