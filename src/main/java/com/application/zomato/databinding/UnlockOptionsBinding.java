/*
 * Binds an UnlockFlowListener to a layout of a title, a subtitle and two list items, and routes
 * clicks on three of those views back to the listener. setViewModel observes the listener in slot
 * 0, and onFieldChange turns its property ids into dirty bits. executeBindings then copies the
 * labels, enabled state and loading state into the views. Click listeners are attached only when
 * bit 128 is set, which invalidateAll does. Each click goes through a ClickCallback that reports
 * its source id to _internalCallbackOnClick.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.generated.callback.ClickCallback;
import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockFlowListener;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.tablecell.ZListItem;

import payments.zomato.PaymentsBindingAdapters;

public final class UnlockOptionsBinding extends UnlockFlowItemBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Dirty bits are 1 for model replaced, 2 for title text, 4 for subtitle text, 8 for the
     * primary item title, 16 for the secondary item title, 32 for secondary enabled, 64 for the
     * secondary loader, and 128 for a full invalidate including click listeners. The value starts
     * at -1 until the constructor's invalidateAll sets 128.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final NitroTextView titleText;
    @NonNull
    public final NitroTextView subtitleText;
    @NonNull
    public final ZListItem primaryItem;
    @NonNull
    public final ZListItem secondaryItem;

    /**
     * Source ids: mCallback4 is 1 and sits on titleText, mCallback6 is 2 and sits on primaryItem,
     * and mCallback5 is 3 and sits on secondaryItem.
     */
    public final ClickCallback mCallback6;
    public final ClickCallback mCallback5;
    public final ClickCallback mCallback4;

    public UnlockOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    // Receives the views mapped from the layout before the base binding is built
    private UnlockOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText = (NitroTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (NitroTextView) bindings[2];
        this.subtitleText.setTag(null);
        this.primaryItem = (ZListItem) bindings[3];
        this.primaryItem.setTag(null);
        this.secondaryItem = (ZListItem) bindings[4];
        this.secondaryItem.setTag(null);
        setRootTag(root);
        // The callbacks are created before invalidateAll, so they exist when the first full pass
        // attaches them.
        this.mCallback6 = new ClickCallback(this, 2);
        this.mCallback4 = new ClickCallback(this, 1);
        this.mCallback5 = new ClickCallback(this, 3);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 702 is accepted and other ids return false. A non-null value of another
        // type throws ClassCastException in the cast below.
        if (702 != variableId) {
            return false;
        }
        setViewModel((UnlockFlowListener) variable);
        return true;
    }

    @Override
    public final void setViewModel(@Nullable UnlockFlowListener viewModel) {
        // Because of the cast to Observable, a non-null listener must also implement
        // androidx.databinding.Observable, or ClassCastException is thrown before anything is
        // stored. Passing null stops observation of slot 0.
        updateRegistration(0, (androidx.databinding.Observable) viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in every view mask except the listener mask, 128, so replacing the model
            // refreshes all labels and states but does not reattach the listeners.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((UnlockFlowListener) object, fieldId);
    }

    /**
     * Maps each property id to one bit. For example, id 517 sets bit 64, so the next pass only
     * updates the loader on secondaryItem and refreshes it. Id 0 sets bit 1, and unknown ids
     * return false with the flags left unchanged.
     */
    private boolean onChangeViewModel(UnlockFlowListener viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 519) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 521) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 520) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 518) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 516) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId != 517) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Dispatches by source id: 1 calls hideChatCallback, 2 calls onChatClicked, and 3 calls
        // requestCallback. A click while no model is set, or with any other id, does nothing. The
        // model is read at click time, so each click goes to whichever listener is current.
        boolean viewModelNotNull = false;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    UnlockFlowListener viewmodel = this.viewModel;
                    if (viewmodel != null) {
                        viewModelNotNull = true;
                    }
                    if (viewModelNotNull) {
                        viewmodel.requestCallback();
                    }
                }
            } else {
                UnlockFlowListener viewmodel2 = this.viewModel;
                if (viewmodel2 != null) {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    viewmodel2.onChatClicked();
                }
            }
        } else {
            UnlockFlowListener viewmodel3 = this.viewModel;
            if (viewmodel3 != null) {
                viewModelNotNull = true;
            }
            if (viewModelNotNull) {
                viewmodel3.hideChatCallback();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // These defaults stay in place when the model is null, so with no model secondaryItem gets
        // setEnabled(false) and showLoader(false), and every label becomes null.
        boolean isSecondaryEnabled = false;
        String viewModelPrimaryTitle = null;
        boolean isSecondaryLoading = false;
        String viewModelSecondaryTitle = null;
        String viewModelTitle = null;
        String viewModelSubTitle = null;
        // Copying and clearing the flags in one locked step keeps a change reported during this
        // pass for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UnlockFlowListener viewmodel = this.viewModel;
        if ((255 & dirtyFlags) != 0) {
            // 145 = 128 | 16 | 1. Despite its local name, this value holds the request-callback label
            // and feeds secondaryItem below.
            if (!((145 & dirtyFlags) == 0 || viewmodel == null)) {
                viewModelPrimaryTitle = viewmodel.getRequestCallbackLabel();
            }
            // 161 = 128 | 32 | 1: the enabled state of secondaryItem.
            if (!((161 & dirtyFlags) == 0 || viewmodel == null)) {
                isSecondaryEnabled = viewmodel.isActionEnabled();
            }
            // 193 = 128 | 64 | 1: the loading state of secondaryItem.
            if (!((193 & dirtyFlags) == 0 || viewmodel == null)) {
                isSecondaryLoading = viewmodel.isLoading();
            }
            // 133 = 128 | 4 | 1. This value holds the help label and feeds subtitleText.
            if (!((133 & dirtyFlags) == 0 || viewmodel == null)) {
                viewModelSecondaryTitle = viewmodel.getHelpLabel();
            }
            // 131 = 128 | 2 | 1: the close label, which feeds titleText.
            if (!((131 & dirtyFlags) == 0 || viewmodel == null)) {
                viewModelTitle = viewmodel.getCloseLabel();
            }
            // 137 = 128 | 8 | 1. This value holds the chat label and feeds primaryItem.
            if (!((137 & dirtyFlags) == 0 || viewmodel == null)) {
                viewModelSubTitle = viewmodel.getChatLabel();
            }
        }
        // Listeners are attached only on a full invalidate. Replacing the model does not reattach
        // them, and they still reach the new model because the callbacks read viewModel when
        // clicked.
        if ((128 & dirtyFlags) != 0) {
            this.titleText.setOnClickListener(this.mCallback4);
            this.primaryItem.setOnClickListener(this.mCallback6);
            this.secondaryItem.setOnClickListener(this.mCallback5);
        }
        if ((131 & dirtyFlags) != 0) {
            PaymentsBindingAdapters.setText(this.titleText, viewModelTitle, null);
        }
        if ((133 & dirtyFlags) != 0) {
            PaymentsBindingAdapters.setText(this.subtitleText, viewModelSecondaryTitle, null);
        }
        if ((137 & dirtyFlags) != 0) {
            // Each itemData change is followed by refreshBindings on that item, so on a full pass
            // secondaryItem gets three such calls, one per property.
            this.primaryItem.itemData.setTitleText(viewModelSubTitle);
            this.primaryItem.refreshBindings();
        }
        if ((145 & dirtyFlags) != 0) {
            this.secondaryItem.itemData.setTitleText(viewModelPrimaryTitle);
            this.secondaryItem.refreshBindings();
        }
        if ((161 & dirtyFlags) != 0) {
            this.secondaryItem.itemData.setEnabled(isSecondaryEnabled);
            this.secondaryItem.refreshBindings();
        }
        if ((193 & dirtyFlags) != 0) {
            this.secondaryItem.itemData.showLoader(isSecondaryLoading);
            this.secondaryItem.refreshBindings();
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 128 matches every mask, so the next pass reattaches the listeners and rewrites
            // every view property.
            this.mDirtyFlags = 128;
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
}
