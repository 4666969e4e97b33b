/*
 * Concrete binding for the feed merchant promo card. It lays out four included sub-layouts plus a
 * title, a subtitle and a clickable root. setViewModel, or a change to field 148 of the view
 * model, marks dirty bits. executeBindings then sets the promo text and the markdown disclaimer,
 * and hands the same view model to all four child bindings before running their bindings in the
 * same pass. The constructor must create the click callback before invalidateAll, because the
 * full-rebind bit is what attaches it to the root. Clicks read mViewModel at the moment of the
 * click and forward the promo to the view model's host.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.restaurantkit.generated.callback.BindingClickListener;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantPromoData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.MerchantPostListener;
import com.zomato.ui.android.databinding.ItemViewBinding;
import com.zomato.ui.atomiclib.markdown.MarkdownParser;
import com.zomato.zdatakit.restaurantModals.ZPromo;

public final class LayoutFeedMerchantPromoBinding extends FeedMerchantPromoBinding implements BindingClickListener.ClickCallback {

    /**
     * Describes the four includes in the root (index 0): layout_feed_header,
     * layout_merchant_post_header, layout_feed_event_action_snippet and layout_feed_bottom, placed
     * in binding slots 3 to 6 in that order.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Click listener with source id 1. Its clicks arrive in _internalCallbackOnClick.
     */
    public final BindingClickListener mCallback1;

    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Filled from slot 4 (layout_merchant_post_header). The fields are numbered differently from
     * the slots.
     */
    public final MerchantPostHeaderBinding mboundView1;

    public final ShareSnippetBinding mboundView2;

    /**
     * Filled from slot 3, which is the layout_feed_header include.
     */
    public final InteractionBinding mboundView3;

    public final ItemViewBinding mboundView4;

    // Bit 0: view model replaced, bit 1: its field 148 changed, bit 2: full rebind.
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_feed_header", "layout_merchant_post_header", "layout_feed_event_action_snippet", "layout_feed_bottom"}, new int[]{3, 4, 5, 6}, new int[]{R.layout.layout_feed_header, R.layout.layout_merchant_post_header, R.layout.layout_feed_event_action_snippet, R.layout.layout_feed_bottom});
    }

    public LayoutFeedMerchantPromoBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the title (1), the subtitle (2) and the four includes (3 to 6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private LayoutFeedMerchantPromoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NitroTextView) bindings[1], (NitroTextView) bindings[2]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.mboundView1 = (MerchantPostHeaderBinding) bindings[4];
        // Marks each child as contained by this binding. The parent's invalidation, pending check,
        // lifecycle and execution below are forwarded to these four children.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (ShareSnippetBinding) bindings[5];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (InteractionBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (ItemViewBinding) bindings[6];
        setContainedBinding(this.mboundView4);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(FeedMerchantPromoViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 699 is the same id that setVariable accepts.
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so a full rebind of the parent also fully rebinds every
        // included layout.
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if it or any of its four children still has unapplied
        // changes.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
        default: 
            variableSet = false;
            break;
        case 699 :
            setViewModel((FeedMerchantPromoViewModel) variable);
            break;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((FeedMerchantPromoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FeedMerchantPromoViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child receives the same lifecycle owner, so the LiveData they observe follow the
        // parent's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        CharSequence textViewValue = null;
        String viewModelPromoDataZPromoText = null;
        synchronized(this) {
            // Snapshot-and-clear under the lock: bits set while binding runs trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedMerchantPromoViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // Disclaimer is shown in italics through markdown underscores
                    FeedMerchantPromoData viewModelPromoData = viewModel.promoData;
                    // When promoData or zPromo is missing the subtitle becomes an empty string. It
                    // is null only when viewModel itself is null.
                    textViewValue = viewModelPromoData != null && viewModelPromoData.zPromo != null
                            ? MarkdownParser.parse(android.support.v4.media.e.t("_")
                            .append(viewModel.promoData.zPromo.getDisclaimer()).append("_").toString(), false)
                            : "";
                }

                // Title rule: the zPromo text when present, an empty string when promoData or
                // zPromo is missing, and null only when viewModel is null.
                if (viewModel != null) {
                    FeedMerchantPromoData viewModelPromoData = viewModel.promoData;
                    if (viewModelPromoData != null) {
                        ZPromo viewModelPromoDataZPromo = viewModelPromoData.zPromo;
                        if (viewModelPromoDataZPromo != null) {
                            viewModelPromoDataZPromoText = viewModelPromoDataZPromo.getText();
                        } else {
                            viewModelPromoDataZPromoText = "";
                        }
                    } else {
                        viewModelPromoDataZPromoText = "";
                    }
                }
        }

        // Mask 0x5 covers only replacement (bit 0) and full rebind (bit 2). A snapshot of 0x2 from
        // field 148 gives 0x2 & 0x5 = 0, so the children are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView3.setInteractionViewModel(viewModel);
            this.mboundView1.setViewModel(viewModel);
            this.mboundView2.setShareViewModel(viewModel);
            // The one view model object serves all four children, each through its own setter
            // type.
            this.mboundView4.setItemViewInterface(viewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelPromoDataZPromoText);
            TextViewBindingAdapter.setText(this.subtitleView, textViewValue);
        }
        // Bit 2 is set only by invalidateAll, so the listener is attached on the first pass and
        // after each full invalidation. A new view model does not need it again, because the click
        // reads mViewModel when it happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // The children run after their variables are set above, so they bind the new view model in
        // this same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        FeedMerchantPromoViewModel viewModel = mViewModel;


        boolean viewModelNotNull = false;
        // viewModel != null
        viewModelNotNull = (viewModel) != (null);




        if (viewModelNotNull) {
            MerchantPostListener viewModelListener = viewModel.host;
            if (viewModelListener != null) {
                FeedMerchantPromoData viewModelPromoData = viewModel.promoData;
                if (viewModelPromoData != null) {
                    viewModelListener.onPostSelected(viewModelPromoData.zPromo);
                }
            }
        }
    }
}
