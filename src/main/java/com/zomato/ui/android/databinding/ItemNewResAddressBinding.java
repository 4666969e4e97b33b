/*
 * Binds an ItemViewModel2 to a card layout. setViewModel or setVariable stores the model and marks
 * it dirty, and a later executeBindings pass pulls values from the model into the views. Dirty
 * state lives in one long, dirtyFlags: bit 0x1 means the model object was replaced, bits 0x2 to
 * 0x8000 each mean one observed property changed, and 0x10000 means everything must be rebound.
 * Property notifications from the model arrive in onFieldChange, which turns them into those bits,
 * and executeBindings then recomputes and writes only the views whose mask meets the set bits.
 * Clicks on nine views go through ClickCallback objects into _internalCallbackOnClick, which
 * dispatches by source id to whatever model is current.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.ui.android.generated.callback.ClickCallback;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.viewInterface.ItemViewModel2;

public final class ItemNewResAddressBinding extends CardSnippetBinding implements ClickCallback.ClickCallbackListener {
    /**
     * Maps ids of layout views that have no binding expressions to array slots 19 to 26, so
     * mapBindings places them after the tagged views in slots 0 to 18 of the 27-slot array.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll overwrites it with 0x10000
     * before any pass runs. Within this class every read and write is under synchronized(this).
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final NitroTextView leftActionView;
    @NonNull
    public final NitroTextView rightActionView;
    @NonNull
    public final ZTextButton primaryButton;
    @NonNull
    public final ZTextButton secondaryButton;
    @NonNull
    public final NitroTextView copyLocationText;
    @NonNull
    public final NitroTextView subtitleView;
    @NonNull
    public final NitroTextView titleView;
    /**
     * Each ClickCallback carries a fixed source id that _internalCallbackOnClick switches on:
     * close 1, chain 2, copy 3, primary 4, title 5, left 6, right 7, directions 8, group 9.
     */
    public final ClickCallback titleClickCallback;
    public final ClickCallback closeClickCallback;
    public final ClickCallback directionsClickCallback;
    public final ClickCallback leftClickCallback;
    public final ClickCallback chainClickCallback;
    public final ClickCallback groupClickCallback;
    public final ClickCallback copyClickCallback;
    public final ClickCallback rightClickCallback;
    public final ClickCallback primaryClickCallback;

    static {
        viewIdMap.put(R.id.vGuideline, 19);
        viewIdMap.put(R.id.topSeparator, 20);
        viewIdMap.put(R.id.bottomSeparator, 21);
        viewIdMap.put(R.id.dummySpaceView, 22);
        viewIdMap.put(R.id.actionButtonsContainer, 23);
        viewIdMap.put(R.id.copyLocationLayout, 24);
        viewIdMap.put(R.id.chainArrowIcon, 25);
        viewIdMap.put(R.id.groupArrowIcon, 26);
    }

    public ItemNewResAddressBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 27-element array. Tagged views go in by their binding
        // index, and the views in viewIdMap go into their mapped slot; no included layouts are
        // passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private ItemNewResAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve of the tagged views go to the CardSnippetBinding constructor, and the remaining
        // seven tagged slots are stored in this class's own fields below.
        super(bindingComponent, root, (NitroTextView) bindings[4], (RoundedImageView) bindings[2],
                (ConstraintLayout) bindings[0], (LinearLayout) bindings[11], (ConstraintLayout) bindings[13],
                (LinearLayout) bindings[8], (ConstraintLayout) bindings[15], (LinearLayout) bindings[17],
                (RoundedImageView) bindings[6], (LinearLayout) bindings[5], (NitroTextView) bindings[3],
                (NitroTextView) bindings[1]);
        // Clears the tag that mapBindings used to find each bound view.
        this.primaryActionView.setTag(null);
        this.chainImageView.setTag(null);
        this.rootLayout.setTag(null);
        this.loadingLayout.setTag(null);
        this.directionsLayout.setTag(null);
        this.retryLayout.setTag(null);
        this.groupLayout.setTag(null);
        this.copyTextLayout.setTag(null);
        this.leftActionView = (NitroTextView) bindings[10];
        this.leftActionView.setTag(null);
        this.rightActionView = (NitroTextView) bindings[12];
        this.rightActionView.setTag(null);
        this.primaryButton = (ZTextButton) bindings[14];
        this.primaryButton.setTag(null);
        this.secondaryButton = (ZTextButton) bindings[16];
        this.secondaryButton.setTag(null);
        this.copyLocationText = (NitroTextView) bindings[18];
        this.copyLocationText.setTag(null);
        this.subtitleView = (NitroTextView) bindings[7];
        this.subtitleView.setTag(null);
        this.titleView = (NitroTextView) bindings[9];
        this.titleView.setTag(null);
        this.thumbnailImageView.setTag(null);
        this.subtitleLayout.setTag(null);
        this.copyActionView.setTag(null);
        this.closeActionView.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        this.titleClickCallback = new ClickCallback(this, 5);
        this.closeClickCallback = new ClickCallback(this, 1);
        this.directionsClickCallback = new ClickCallback(this, 8);
        this.leftClickCallback = new ClickCallback(this, 6);
        this.chainClickCallback = new ClickCallback(this, 2);
        this.groupClickCallback = new ClickCallback(this, 9);
        this.copyClickCallback = new ClickCallback(this, 3);
        this.rightClickCallback = new ClickCallback(this, 7);
        this.primaryClickCallback = new ClickCallback(this, 4);
        // Sets only 0x10000 and requests a rebind, so the first pass attaches the click listeners
        // and writes every bound view.
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable ItemViewModel2 ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 702 is the same id that setVariable accepts for this model.
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        switch (sourceId) {
            case 1: {
                ItemViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDestroy();
                }
                break;
            }
            case 2: {
                ItemViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDestroy();
                }
                break;
            }
            case 3: {
                ItemViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDestroy();
                }
                break;
            }
            case 4: {
                ItemViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDestroy();
                }
                break;
            }
            case 5: {
                ItemViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.refresh();
                }
                break;
            }
            case 6: {
                ItemViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackView();
                }
                break;
            }
            case 7: {
                ItemViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDetach();
                }
                break;
            }
            case 8: {
                ItemViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.hideLoader();
                }
                break;
            }
            case 9: {
                ItemViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBind();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears the flags under the lock, so a property change that arrives
        // while views are being written sets fresh bits and leads to another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemViewModel2 viewModel = this.viewModel;
        // Starts at 0 (View.VISIBLE) because the branch that sets it further down has no else.
        int primaryActionVisibility = 0;
        int directionsVisibility;
        int retryVisibility;
        String chainImageUrl;
        int topPadding;
        int chainImageVisibility;
        String copyActionText;
        int loadingVisibility;
        int groupVisibility;
        int copyTextVisibility;
        int subtitleVisibility;
        // Bits above 0x1ffff only record which branch was taken; no binding below reads them.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Mask 0x10801 is full invalidation, a replaced model (0x1) or bit 0x800 (fieldId 92).
            // Example: a notification with fieldId 92 sets only 0x800. No other mask contains
            // 0x800, so this pass calls showLoader and writes only directionsLayout's visibility.
            long showLoaderFlags = dirtyFlags & 0x10801L;
            if (showLoaderFlags != 0) {
                if (viewModel != null) {
                    viewModel.showLoader();
                }
                if (showLoaderFlags != 0) {
                    dirtyFlags |= 0x20000000L;
                }
                // Whenever this block runs the layout ends up GONE. The VISIBLE in the else is
                // never written, because directionsLayout is set behind the same mask.
                directionsVisibility = View.GONE;
            } else {
                directionsVisibility = View.VISIBLE;
            }
            long retryFlags = dirtyFlags & 0x10201L;
            // Field 537 (0x200). A null model gives GONE without calling onRetry; a present model
            // gets onRetry and the retry layout is shown.
            if (retryFlags != 0) {
                boolean hasViewModel;
                if (viewModel != null) {
                    viewModel.onRetry();
                    hasViewModel = true;
                } else {
                    hasViewModel = false;
                }
                if (retryFlags != 0) {
                    dirtyFlags |= hasViewModel ? 0x4000000L : 0x2000000L;
                }
                if (!hasViewModel) {
                    retryVisibility = View.GONE;
                } else {
                    retryVisibility = View.VISIBLE;
                }
            } else {
                retryVisibility = View.VISIBLE;
            }
            // Field 94 (0x4000) calls dismissDialog only for its effect; secondaryButton's text is
            // cleared behind the same mask further down.
            if ((dirtyFlags & 0x14001L) != 0 && viewModel != null) {
                viewModel.dismissDialog();
            }
            // Field 664 (0x2) reads the top padding from the model; with no model the padding
            // falls back to 0.
            topPadding = (dirtyFlags & 0x10003L) != 0 && viewModel != null ? viewModel.getTopPadding() : 0;
            long enabledFlags = dirtyFlags & 0x10005L;
            // Field 546 (0x4). isEnabledState false, or no model, gives INVISIBLE rather than
            // GONE, so chainImageView keeps its space in the layout.
            if (enabledFlags != 0) {
                boolean enabled;
                if (viewModel != null) {
                    enabled = viewModel.isEnabledState();
                } else {
                    enabled = false;
                }
                if (enabledFlags != 0) {
                    dirtyFlags |= enabled ? 0x10000000L : 0x8000000L;
                }
                if (!enabled) {
                    chainImageVisibility = View.INVISIBLE;
                } else {
                    chainImageVisibility = View.VISIBLE;
                }
            } else {
                chainImageVisibility = View.VISIBLE;
            }
            // Field 11 (0x10) takes copyActionView's text from getButtonText; a null model clears
            // that text.
            copyActionText = (dirtyFlags & 0x10011L) != 0 && viewModel != null ? viewModel.getButtonText() : null;
            long loadingFlags = dirtyFlags & 0x10401L;
            // Field 379 (0x400). isLoading picks VISIBLE or GONE for loadingLayout, and a null
            // model counts as not loading.
            if (loadingFlags != 0) {
                boolean loading;
                if (viewModel != null) {
                    loading = viewModel.isLoading();
                } else {
                    loading = false;
                }
                if (loadingFlags != 0) {
                    dirtyFlags |= loading ? 0x100000L : 0x80000L;
                }
                if (!loading) {
                    loadingVisibility = View.GONE;
                } else {
                    loadingVisibility = View.VISIBLE;
                }
            } else {
                loadingVisibility = View.VISIBLE;
            }
            // Field 93 (0x2000) calls onAttach, and groupLayout is set GONE every time this block
            // runs.
            long attachFlags = dirtyFlags & 0x12001L;
            if (attachFlags != 0) {
                if (viewModel != null) {
                    viewModel.onAttach();
                }
                if (attachFlags != 0) {
                    dirtyFlags |= 0x20000L;
                }
                groupVisibility = View.GONE;
            } else {
                groupVisibility = View.VISIBLE;
            }
            // Field 271 (0x8000) calls onCreate first. TextUtils.isEmpty(null) is true, so hasText
            // is false and copyTextLayout becomes GONE on every run of this block.
            long createFlags = dirtyFlags & 0x18001L;
            if (createFlags != 0) {
                if (viewModel != null) {
                    viewModel.onCreate();
                }
                boolean hasText = !TextUtils.isEmpty(null);
                if (createFlags != 0) {
                    dirtyFlags |= hasText ? 0x400000L : 0x200000L;
                }
                if (!hasText) {
                    copyTextVisibility = View.GONE;
                } else {
                    copyTextVisibility = View.VISIBLE;
                }
            } else {
                copyTextVisibility = View.VISIBLE;
            }
            // Field 95 (0x1000) calls resume, and primaryButton's text is cleared behind the same
            // mask.
            if ((dirtyFlags & 0x11001L) != 0 && viewModel != null) {
                viewModel.resume();
            }
            // Field 372 (0x100) calls pause, and thumbnailImageView is loaded with a null source
            // behind the same mask.
            if ((dirtyFlags & 0x10101L) != 0 && viewModel != null) {
                viewModel.pause();
            }
            // Field 373 (0x80) calls clearErrors. The same isEmpty(null) result then hides
            // subtitleLayout and clears subtitleView's text.
            long clearErrorsFlags = dirtyFlags & 0x10081L;
            if (clearErrorsFlags != 0) {
                if (viewModel != null) {
                    viewModel.clearErrors();
                }
                boolean hasText = !TextUtils.isEmpty(null);
                if (clearErrorsFlags != 0) {
                    dirtyFlags |= hasText ? 0x100000000L : 0x80000000L;
                }
                if (!hasText) {
                    subtitleVisibility = View.GONE;
                } else {
                    subtitleVisibility = View.VISIBLE;
                }
            } else {
                subtitleVisibility = View.VISIBLE;
            }
            // Field 531 (0x40) calls triggerRefresh and then sets primaryActionView to GONE. The 0
            // default is never written, because that setter uses this same mask.
            long refreshFlags = dirtyFlags & 0x10041L;
            if (refreshFlags != 0) {
                if (viewModel != null) {
                    viewModel.triggerRefresh();
                }
                if (refreshFlags != 0) {
                    dirtyFlags |= 0x800000L;
                }
                primaryActionVisibility = View.GONE;
            }
            // Field 297 (0x8) uses the string from getErrorMessage as the image URL loaded into
            // chainImageView; with no model the URL is null.
            chainImageUrl = (dirtyFlags & 0x10009L) != 0 && viewModel != null ? viewModel.getErrorMessage() : null;
            // Field 12 (0x20) calls showError, and primaryActionView's text is cleared behind the
            // same mask.
            if ((dirtyFlags & 0x10021L) != 0 && viewModel != null) {
                viewModel.showError();
            }
        } else {
            // No bit within 0x1ffff is set, so every setter below is skipped. These zeros only
            // satisfy Java's definite-assignment rule.
            chainImageUrl = null;
            copyActionText = null;
            primaryActionVisibility = 0;
            chainImageVisibility = 0;
            topPadding = 0;
            loadingVisibility = 0;
            directionsVisibility = 0;
            retryVisibility = 0;
            groupVisibility = 0;
            copyTextVisibility = 0;
            subtitleVisibility = 0;
        }
        // Listeners are attached only on full invalidation. The callbacks are final and look the
        // model up on each click, so replacing the model needs no reattachment.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.primaryActionView.setOnClickListener(this.primaryClickCallback);
            this.chainImageView.setOnClickListener(this.chainClickCallback);
            this.directionsLayout.setOnClickListener(this.directionsClickCallback);
            this.groupLayout.setOnClickListener(this.groupClickCallback);
            this.leftActionView.setOnClickListener(this.leftClickCallback);
            this.rightActionView.setOnClickListener(this.rightClickCallback);
            this.titleView.setOnClickListener(this.titleClickCallback);
            this.copyActionView.setOnClickListener(this.copyClickCallback);
            this.closeActionView.setOnClickListener(this.closeClickCallback);
        }
        if ((dirtyFlags & 0x10021L) != 0) {
            TextViewBindingAdapter.setText(this.primaryActionView, null);
        }
        if ((dirtyFlags & 0x10041L) != 0) {
            this.primaryActionView.setVisibility(primaryActionVisibility);
        }
        if ((dirtyFlags & 0x10005L) != 0) {
            this.chainImageView.setVisibility(chainImageVisibility);
        }
        if ((dirtyFlags & 0x10009L) != 0) {
            // chainImageUrl is passed as is, including null when there is no model.
            ViewModelBindings.setImageUrl(chainImageUrl, this.chainImageView);
        }
        if ((dirtyFlags & 0x10003L) != 0) {
            // topPadding was computed behind the same 0x10003 mask, so it is never the placeholder
            // 0 unless the model is absent.
            ViewBindingAdapter.setPaddingTop(this.rootLayout, topPadding);
        }
        if ((dirtyFlags & 0x10401L) != 0) {
            this.loadingLayout.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            this.directionsLayout.setVisibility(directionsVisibility);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            this.retryLayout.setVisibility(retryVisibility);
        }
        if ((dirtyFlags & 0x12001L) != 0) {
            this.groupLayout.setVisibility(groupVisibility);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            this.copyTextLayout.setVisibility(copyTextVisibility);
            // The visibility and the cleared text share the 0x18001 mask, so both follow field
            // 271.
            TextViewBindingAdapter.setText(this.copyLocationText, null);
        }
        if ((dirtyFlags & 0x11001L) != 0) {
            this.primaryButton.setButtonText(null);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            this.secondaryButton.setButtonText(null);
        }
        if ((dirtyFlags & 0x10081L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, null);
            this.subtitleLayout.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            BindingUtils.loadImageWithVisibility(this.thumbnailImageView, null, true);
        }
        if ((dirtyFlags & 0x10011L) != 0) {
            TextViewBindingAdapter.setText(this.copyActionView, copyActionText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ItemViewModel2) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is a notification for all properties and sets 0x1, which every model mask
     * contains. Each other listed id sets one bit: for example, 664 gives 0x2 (top padding) and 94
     * gives 0x4000 (dismissDialog and the secondary button). Unlisted ids return false, so they
     * cause no rebind.
     */
    private boolean onChangeViewModel(ItemViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 664) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 546) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 297) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 531) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 373) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 372) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 537) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 379) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 271) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (702 == variableId) {
            setViewModel((ItemViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
