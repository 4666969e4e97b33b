/*
 * Binds a BookingSummaryViewModel's booking fields to a summary screen. The screen is made of
 * paired text rows, an action button, a header, a map banner, two timelines, a no-content view, a
 * progress view and four included child bindings. Changes reach it through setViewModel or through
 * onFieldChange from registered observables, and each recognised change ORs bits into mDirtyFlags
 * under a lock before a rebind runs. executeBindings then snapshots and clears the flags, reads
 * only the view model values whose bits are set, and derives visibilities from them. It pushes the
 * results to the views and finally executes the child bindings. Bit 0x400 (view model replaced)
 * and bit 0x4000000000 (invalidateAll) are part of every mask that guards a view update, so either
 * one refreshes all views.
 */
package com.zomato.android.book.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository;
import com.zomato.android.book.nitro.summary.viewmodel.BookingSummaryActionsViewModel;
import com.zomato.android.book.nitro.summary.viewmodel.BookingSummaryViewModel;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.android.databinding.ItemHeaderLayoutBinding;
import com.zomato.ui.android.databinding.ItemNewResAddressBinding;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.timeline.BaseTimeLineItem;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineData;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineVM;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13;

/**
 * Keeps the views that only this binding holds; the text views, timelines, no-content view,
 * progress view, child bindings and the viewModel field it writes come from SummaryBinding.
 */
public final class NitroSummaryBinding extends SummaryBinding  {

    /**
     * Layouts included inside the view at index 1: slots 26 to 29 of the bindings array receive
     * their child bindings in the order page header, item header, item header, address item.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id instead of by binding tag; the single entry puts
     * snippet_type_13_0 into slot 30.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // 31 is the size of the bindings array that mapBindings fills in the public constructor,
        // so slot indexes 0 to 30 are valid.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(
            1,
            new String[] {"page_header_layout", "item_header_layout", "item_header_layout", "item_new_res_address"},
            new int[] {26, 27, 28, 29},
            new int[] {R.layout.page_header_layout, R.layout.item_header_layout, R.layout.item_header_layout, R.layout.item_new_res_address}
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.snippet_type_13_0, 30);
    }
    // dirty flags; bits from 0x8000000000L up record which side of a conditional was taken
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ZTextButton button;
    /**
     * headerTitle and headerSubtitle share one visibility, taken from the view model's address;
     * only headerSubtitle receives the address as text.
     */
    @NonNull
    public final NitroTextView headerTitle;
    @NonNull
    public final NitroTextView headerSubtitle;
    /**
     * Its visibility follows mapImageUrl, while bannerImage loads that same URL.
     */
    @NonNull
    public final LinearLayout addressContainer;
    @NonNull
    public final RoundedImageView bannerImage;
    /**
     * Shown while the view model reports an error or loading, and hidden only when both are false.
     */
    @NonNull
    public final FrameLayout bottomContainer;

    /**
     * Resolves all 31 views and included bindings from the inflated root in one pass, then hands
     * the array to the private constructor, which casts each slot to its type.
     */
    public NitroSummaryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Each index must match the slot mapBindings assigned, so the superclass gets its views and
     * child bindings from fixed positions; a mismatched index fails with ClassCastException or
     * wires the wrong view.
     */
    private NitroSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.zomato.android.zcommons.legacyViews.NitroTextView) bindings[4]
            , (com.zomato.android.zcommons.legacyViews.NitroTextView) bindings[6]
            , (com.zomato.android.zcommons.legacyViews.NitroTextView) bindings[8]
            , (com.zomato.android.zcommons.legacyViews.NitroTextView) bindings[16]
            , (com.zomato.android.zcommons.legacyViews.NitroTextView) bindings[10]
            , (com.zomato.android.zcommons.legacyViews.NitroTextView) bindings[12]
            , (com.zomato.android.zcommons.legacyViews.NitroTextView) bindings[14]
            , (com.zomato.android.zcommons.nocontentview.NoContentView) bindings[24]
            , (com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView) bindings[25]
            , (com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13) bindings[30]
            , (ItemHeaderLayoutBinding) bindings[27]
            , (PageHeaderBinding) bindings[26]
            , (ItemHeaderLayoutBinding) bindings[28]
            , (ItemNewResAddressBinding) bindings[29]
            , (BaseTimeLineItem) bindings[2]
            , (BaseTimeLineItem) bindings[3]
            , (com.zomato.android.zcommons.legacyViews.NitroTextView) bindings[5]
            , (com.zomato.android.zcommons.legacyViews.NitroTextView) bindings[7]
            , (com.zomato.android.zcommons.legacyViews.NitroTextView) bindings[9]
            , (com.zomato.android.zcommons.legacyViews.NitroTextView) bindings[17]
            , (com.zomato.android.zcommons.legacyViews.NitroTextView) bindings[11]
            , (com.zomato.android.zcommons.legacyViews.NitroTextView) bindings[13]
            , (com.zomato.android.zcommons.legacyViews.NitroTextView) bindings[15]
            );
        // Clears the tags that mapBindings used to find each view; slots 0 and 1 are the root
        // FrameLayout and the LinearLayout holding the includes, which get no field of their own.
        this.amountText.setTag(null);
        this.discountText.setTag(null);
        this.taxText.setTag(null);
        this.totalText.setTag(null);
        this.noteText.setTag(null);
        this.hintText.setTag(null);
        this.dateText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // The button and the header, banner and bottom container views are taken from slots 18 to
        // 23 and kept only in this class.
        this.button = (com.zomato.android.zcommons.legacyViews.ZTextButton) bindings[18];
        this.button.setTag(null);
        this.headerTitle = (com.zomato.android.zcommons.legacyViews.NitroTextView) bindings[19];
        this.headerTitle.setTag(null);
        this.headerSubtitle = (com.zomato.android.zcommons.legacyViews.NitroTextView) bindings[20];
        this.headerSubtitle.setTag(null);
        this.addressContainer = (LinearLayout) bindings[21];
        this.addressContainer.setTag(null);
        this.bannerImage = (RoundedImageView) bindings[22];
        this.bannerImage.setTag(null);
        this.bottomContainer = (FrameLayout) bindings[23];
        this.bottomContainer.setTag(null);
        this.noContentView.setTag(null);
        this.progressView.setTag(null);
        // Links the four included bindings to this one as their container; the overrides below
        // forward invalidation, pending checks, lifecycle owner and execution to each of them
        // explicitly.
        setContainedBinding(this.firstSnippetView);
        setContainedBinding(this.pageHeaderBinding);
        setContainedBinding(this.secondSnippetView);
        setContainedBinding(this.footerBinding);
        this.startTimeline.setTag(null);
        this.endTimeline.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.codeText.setTag(null);
        this.actionText.setTag(null);
        this.errorText.setTag(null);
        // Tags the root with this binding, then marks everything dirty so that the first
        // executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4000000000 is part of every update mask, so on
                // its own it forces a full refresh. This also replaces the -1 initial value during
                // construction.
                mDirtyFlags = 0x4000000000L;
        }
        // Children keep their own dirty flags, so each one is invalidated separately before the
        // single rebind request.
        pageHeaderBinding.invalidateAll();
        firstSnippetView.invalidateAll();
        secondSnippetView.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's flags are checked under the lock first and each child after; the result
        // is true as soon as any of them has unapplied changes, and false only when all are clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pageHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (firstSnippetView.hasPendingBindings()) {
            return true;
        }
        if (secondSnippetView.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 702 is accepted, and it routes to setViewModel; any other id leaves
        // state unchanged and returns false. A value that is not a BookingSummaryViewModel fails
        // the cast.
        if (702 == variableId) {
            setViewModel((com.zomato.android.book.nitro.summary.viewmodel.BookingSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.zomato.android.book.nitro.summary.viewmodel.BookingSummaryViewModel viewModel) {
        // Registering under local id 10 makes later property changes of this view model arrive in
        // onFieldChange case 10.
        updateRegistration(10, viewModel);
        this.viewModel = viewModel;
        // The flag is set after the field is assigned, and executeBindings reads the field only
        // after taking the flags, so the rebind sees the new view model.
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding under the same id 702 that setVariable uses, then
        // schedules a rebind.
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to every child so the included bindings observe with the same owner as this
        // one.
        pageHeaderBinding.setLifecycleOwner(lifecycleOwner);
        firstSnippetView.setLifecycleOwner(lifecycleOwner);
        secondSnippetView.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local id, the index given to updateRegistration. Ids 1, 4, 5, 6, 7, 8 and 10
        // are registered in this class, while the handlers for 0, 2, 3 and 9 take child bindings.
        // A true result means bits were set and a rebind is needed; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderSection((com.zomato.ui.android.databinding.ItemHeaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelField((com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM) object, fieldId);
            case 2 :
                return onChangePageHeader((com.zomato.ui.android.databinding.PageHeaderBinding) object, fieldId);
            case 3 :
                return onChangeViewModelNewResAddressViewModel((com.zomato.ui.android.databinding.ItemNewResAddressBinding) object, fieldId);
            case 4 :
                return onChangeViewModelPageHeaderViewModel((com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel) object, fieldId);
            case 5 :
                return onChangeViewModelHeaderSectionViewModel((com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM) object, fieldId);
            case 6 :
                return onChangeViewModelActionsViewModel((com.zomato.android.book.nitro.summary.viewmodel.BookingSummaryActionsViewModel) object, fieldId);
            case 7 :
                return onChangeViewModelStartTimeLine((com.zomato.ui.android.nitro.timeline.data.BaseTimeLineVM) object, fieldId);
            case 8 :
                return onChangeViewModelEndTimeLine((com.zomato.ui.android.nitro.timeline.data.BaseTimeLineVM) object, fieldId);
            case 9 :
                return onChangeSectionFooter((com.zomato.ui.android.databinding.ItemHeaderLayoutBinding) object, fieldId);
            case 10 :
                return onChangeViewModel((com.zomato.android.book.nitro.summary.viewmodel.BookingSummaryViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 on this child sets bit 0x1. That bit lies outside the recompute mask in
     * executeBindings and in no setter mask, so the only work it causes is the unconditional
     * execution of the children.
     */
    private boolean onChangeHeaderSection(com.zomato.ui.android.databinding.ItemHeaderLayoutBinding HeaderSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is likewise a child-only bit that touches no setter in this class.
     */
    private boolean onChangePageHeader(com.zomato.ui.android.databinding.PageHeaderBinding PageHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is a child-only bit like 0x1 and 0x4.
     */
    private boolean onChangeSectionFooter(com.zomato.ui.android.databinding.ItemHeaderLayoutBinding SectionFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 sets 0x100, which refreshes both the data and the VM on endTimeline. Field id 129
     * sets 0x1000, which only re-reads the data (mask 0x4000001500), not the VM (mask
     * 0x4000000500).
     */
    private boolean onChangeViewModelEndTimeLine(com.zomato.ui.android.nitro.timeline.data.BaseTimeLineVM ViewModelEndTimeLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares bit 0x40 with view model field 439; either one makes footerBinding receive
     * actionsViewModel again.
     */
    private boolean onChangeViewModelActionsViewModel(com.zomato.android.book.nitro.summary.viewmodel.BookingSummaryActionsViewModel ViewModelActionsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each recognised field id ORs one or two bits. A two-bit value covers a text and its
     * visibility, or two settings that read the same value. Unrecognised ids set nothing and
     * return false.
     */
    private boolean onChangeViewModel(com.zomato.android.book.nitro.summary.viewmodel.BookingSummaryViewModel ViewModel, int fieldId) {
        // Sets the same bit as setViewModel, so every view is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 368) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 261) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 649) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x6000L;
            }
            return true;
        }
        else if (fieldId == 207) {
            synchronized(this) {
                    mDirtyFlags |= 0x18000L;
            }
            return true;
        }
        else if (fieldId == 208) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 204) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 203) {
            synchronized(this) {
                    mDirtyFlags |= 0x60000L;
            }
            return true;
        }
        else if (fieldId == 205) {
            synchronized(this) {
                    mDirtyFlags |= 0x180000L;
            }
            return true;
        }
        else if (fieldId == 206) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 490) {
            synchronized(this) {
                    mDirtyFlags |= 0x600000L;
            }
            return true;
        }
        else if (fieldId == 491) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 579) {
            synchronized(this) {
                    mDirtyFlags |= 0x1800000L;
            }
            return true;
        }
        else if (fieldId == 580) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 348) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 347) {
            synchronized(this) {
                    mDirtyFlags |= 0x6000000L;
            }
            return true;
        }
        else if (fieldId == 511) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 513) {
            synchronized(this) {
                    mDirtyFlags |= 0x30000000L;
            }
            return true;
        }
        else if (fieldId == 512) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 439) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 311) {
            synchronized(this) {
                    mDirtyFlags |= 0xc0000000L;
            }
            return true;
        }
        else if (fieldId == 310) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 413) {
            synchronized(this) {
                    mDirtyFlags |= 0x300000000L;
            }
            return true;
        }
        else if (fieldId == 547) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == 183) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == 340) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == 332) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Mirrors the end timeline handler: 0x80 refreshes the data and VM on startTimeline, and 0x800
     * (field 129) refreshes only its data. View model field 261 shares 0x80.
     */
    private boolean onChangeViewModelStartTimeLine(com.zomato.ui.android.nitro.timeline.data.BaseTimeLineVM ViewModelStartTimeLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is a child-only bit like 0x1, 0x4 and 0x200.
     */
    private boolean onChangeViewModelNewResAddressViewModel(com.zomato.ui.android.databinding.ItemNewResAddressBinding ViewModelNewResAddressViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares bit 0x10 with view model field 368; either one passes pageHeader to pageHeaderBinding
     * again.
     */
    private boolean onChangeViewModelPageHeaderViewModel(com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel ViewModelPageHeaderViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares bit 0x2 with view model field 13.
     */
    private boolean onChangeViewModelField(com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares bit 0x20 with view model field 40; either one makes firstSnippetView receive
     * headerSectionViewModel again.
     */
    private boolean onChangeViewModelHeaderSectionViewModel(com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM ViewModelHeaderSectionViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags in one locked step, so changes arriving while the views are
        // updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once after the snapshot; every branch below null-checks this local, not the field.
        BookingSummaryViewModel viewModel = this.viewModel;
        String viewModelTaxText = null;
        String viewModelBannerImageUrl;
        SectionHeaderRvVM viewModelSectionViewModel;
        String viewModelNoteText;
        PageHeaderViewModel viewModelPageHeaderViewModel;
        BaseTimeLineData startTimeLineData;
        SectionHeaderRvVM viewModelHeaderSectionViewModel;
        String viewModelTotalText;
        String viewModelFooterText;
        String viewModelAmountText;
        String viewModelActionButtonText;
        String viewModelSubtitle;
        BookingSummaryActionsViewModel viewModelActionsViewModel;
        BaseTimeLineVM viewModelStartTimeLine;
        String viewModelExtraText;
        String viewModelDiscountText;
        int noContentVisibility;
        boolean viewModelShowNoContentView;
        BaseTimeLineVM viewModelEndTimeLine;
        View.OnClickListener viewModelRefreshListener;
        BaseTimeLineData endTimeLineData;
        int progressVisibility;
        int footerVisibility;
        int extraVisibility;
        int bannerVisibility;
        boolean viewModelShowProgress;
        int actionButtonVisibility;
        int subtitleVisibility;
        int amountVisibility;
        int discountVisibility;
        int noteVisibility;
        int taxVisibility;
        View.OnClickListener viewModelActionButtonClickListener;
        int totalVisibility;

        // Mask 0x7ffffffdf2 covers every low bit except 0x1, 0x4, 0x8 and 0x200. A change made
        // only inside an included layout therefore skips all recomputation.
        if ((dirtyFlags & 0x7ffffffdf2L) != 0L) {
            if ((dirtyFlags & 0x6000000400L) != 0L && viewModel != null) {
                viewModelRefreshListener = viewModel.refreshListener;
            } else {
                viewModelRefreshListener = null;
            }
            // Loading is read when bit 0x800000000, 0x400 or the full-refresh bit is set; with a
            // null view model it counts as false.
            long progressFlags = dirtyFlags & 0x4800000400L;
            if (progressFlags != 0L) {
                if (viewModel != null) {
                    viewModelShowProgress = viewModel.loading;
                } else {
                    viewModelShowProgress = false;
                }
                if (progressFlags != 0L) {
                    if (viewModelShowProgress) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                // GONE rather than INVISIBLE, so the progress view takes no space when nothing is
                // loading.
                progressVisibility = viewModelShowProgress ? View.VISIBLE : View.GONE;
            } else {
                progressVisibility = 0;
                viewModelShowProgress = false;
            }
            // Reading a nested view model also registers it under its local id, replacing the
            // earlier registration for that id, so changes on the current object reach
            // onFieldChange.
            if ((dirtyFlags & 0x4000000402L) != 0L) {
                if (viewModel != null) {
                    viewModelSectionViewModel = viewModel.sectionViewModel;
                } else {
                    viewModelSectionViewModel = null;
                }
                updateRegistration(1, viewModelSectionViewModel);
            } else {
                viewModelSectionViewModel = null;
            }
            // The notes become the text of codeText; null when the view model is null.
            viewModelNoteText = (dirtyFlags & 0x4000100400L) != 0L && viewModel != null ? viewModel.notes : null;
            // Defaults to VISIBLE. Only a non-null view model whose messageFromRestaurant is null
            // or empty hides dateText and errorText.
            footerVisibility = (dirtyFlags & 0x4000800400L) != 0L && viewModel != null && TextUtils.isEmpty(viewModel.messageFromRestaurant) ? View.GONE : View.VISIBLE;
            extraVisibility = (dirtyFlags & 0x4000200400L) != 0L && viewModel != null ? ViewUtils.getVisibilityForText(viewModel.occasions) : 0;
            // Same pattern for mapImageUrl: addressContainer is hidden only when a view model is
            // present and its URL is null or empty.
            bannerVisibility = (dirtyFlags & 0x4100000400L) != 0L && viewModel != null && TextUtils.isEmpty(viewModel.mapImageUrl) ? View.GONE : View.VISIBLE;
            // Visibility from ViewUtils.getVisibilityForText over notes, applied to both noteText
            // and codeText.
            noteVisibility = (dirtyFlags & 0x4000080400L) != 0L && viewModel != null ? ViewUtils.getVisibilityForText(viewModel.notes) : 0;
            if ((dirtyFlags & 0x4000000410L) != 0L) {
                if (viewModel != null) {
                    viewModelPageHeaderViewModel = viewModel.pageHeader;
                } else {
                    viewModelPageHeaderViewModel = null;
                }
                updateRegistration(4, viewModelPageHeaderViewModel);
            } else {
                viewModelPageHeaderViewModel = null;
            }
            if ((dirtyFlags & 0x4000000420L) != 0L) {
                if (viewModel != null) {
                    viewModelHeaderSectionViewModel = viewModel.headerSectionViewModel;
                } else {
                    viewModelHeaderSectionViewModel = null;
                }
                updateRegistration(5, viewModelHeaderSectionViewModel);
            } else {
                viewModelHeaderSectionViewModel = null;
            }
            if ((dirtyFlags & 0x4000000440L) != 0L) {
                if (viewModel != null) {
                    viewModelActionsViewModel = viewModel.actionsViewModel;
                } else {
                    viewModelActionsViewModel = null;
                }
                updateRegistration(6, viewModelActionsViewModel);
            } else {
                viewModelActionsViewModel = null;
            }
            // dinerPhone supplies the text of timeText, while totalVisibility, computed from the
            // same field, drives totalText and timeText.
            if ((dirtyFlags & 0x4004000400L) != 0L && viewModel != null) {
                viewModelTotalText = viewModel.dinerPhone;
            } else {
                viewModelTotalText = null;
            }
            // An empty or null address hides both headerTitle and headerSubtitle; a null view
            // model leaves them VISIBLE.
            if ((dirtyFlags & 0x4040000400L) != 0L && viewModel != null && TextUtils.isEmpty(viewModel.address)) {
                subtitleVisibility = View.GONE;
            } else {
                subtitleVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x4001000400L) != 0L && viewModel != null) {
                viewModelFooterText = viewModel.messageFromRestaurant;
            } else {
                viewModelFooterText = null;
            }
            // dinerName controls the visibility of taxText and titleText, and its text goes only
            // to titleText.
            if ((dirtyFlags & 0x4000020400L) != 0L && viewModel != null) {
                taxVisibility = ViewUtils.getVisibilityForText(viewModel.dinerName);
            } else {
                taxVisibility = 0;
            }
            if ((dirtyFlags & 0x4000004400L) != 0L && viewModel != null) {
                viewModelAmountText = viewModel.formattedTime;
            } else {
                viewModelAmountText = null;
            }
            if ((dirtyFlags & 0x4020000400L) != 0L && viewModel != null) {
                viewModelActionButtonText = viewModel.shareButtonText;
            } else {
                viewModelActionButtonText = null;
            }
            if ((dirtyFlags & 0x4080000400L) != 0L && viewModel != null) {
                viewModelSubtitle = viewModel.address;
            } else {
                viewModelSubtitle = null;
            }
            // The mask includes 0x800, so the data is re-read when only the timeline's field 129
            // changed; statusTimeline is also registered under id 7.
            if ((dirtyFlags & 0x4000000c80L) != 0L) {
                if (viewModel != null) {
                    viewModelStartTimeLine = viewModel.statusTimeline;
                } else {
                    viewModelStartTimeLine = null;
                }
                updateRegistration(7, viewModelStartTimeLine);
                if (viewModelStartTimeLine != null) {
                    startTimeLineData = viewModelStartTimeLine.data;
                } else {
                    startTimeLineData = null;
                }
            } else {
                viewModelStartTimeLine = null;
                startTimeLineData = null;
            }
            if ((dirtyFlags & 0x4000400400L) != 0L && viewModel != null) {
                viewModelExtraText = viewModel.occasions;
            } else {
                viewModelExtraText = null;
            }
            // formattedTime controls the visibility of amountText and statusText, and its text
            // goes only to statusText.
            if ((dirtyFlags & 0x4000002400L) != 0L && viewModel != null) {
                amountVisibility = ViewUtils.getVisibilityForText(viewModel.formattedTime);
            } else {
                amountVisibility = 0;
            }
            if ((dirtyFlags & 0x4000010400L) != 0L && viewModel != null) {
                viewModelDiscountText = viewModel.partySize;
            } else {
                viewModelDiscountText = null;
            }
            // The error flag feeds three things: the visibility of noContentView, the branch bits
            // recorded below and, together with loading, the bottom container.
            if ((dirtyFlags & 0x4c00000400L) != 0L) {
                if (viewModel != null) {
                    viewModelShowNoContentView = viewModel.error;
                } else {
                    viewModelShowNoContentView = false;
                }
                if ((dirtyFlags & 0x4400000400L) != 0L) {
                    // Both literals are single powers of two above 0x8000000000, recording the
                    // taken branch in the same way as the hex bits that follow.
                    dirtyFlags |= viewModelShowNoContentView ? 17592186044416L : 8796093022208L;
                }
                if ((dirtyFlags & 0x4c00000400L) != 0L) {
                    if (viewModelShowNoContentView) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                // Only a false error flag hides noContentView; a true one yields 0, which is
                // View.VISIBLE.
                if ((dirtyFlags & 0x4400000400L) != 0L && !viewModelShowNoContentView) {
                    noContentVisibility = View.GONE;
                } else {
                    noContentVisibility = 0;
                }
            } else {
                viewModelShowNoContentView = false;
                noContentVisibility = 0;
            }
            // Same pattern as the start timeline, using actionsTimeline, local id 8 and bit 0x1000
            // for data-only changes.
            if ((dirtyFlags & 0x4000001500L) != 0L) {
                if (viewModel != null) {
                    viewModelEndTimeLine = viewModel.actionsTimeline;
                } else {
                    viewModelEndTimeLine = null;
                }
                updateRegistration(8, viewModelEndTimeLine);
                if (viewModelEndTimeLine != null) {
                    endTimeLineData = viewModelEndTimeLine.data;
                } else {
                    endTimeLineData = null;
                }
            } else {
                viewModelEndTimeLine = null;
                endTimeLineData = null;
            }
            if ((dirtyFlags & 0x4010000400L) != 0L && viewModel != null) {
                // An empty or null shareButtonText hides the button without consulting the
                // repository.
                if (!TextUtils.isEmpty(viewModel.shareButtonText)) {
                    BookingSummaryRepository repository = viewModel.repository;
                    int status = repository.getStatus();
                    BookingDetails bookingDetails = repository.bookingDetails;
                    int canShowActionButton;
                    // Example: status 0, non-null bookingDetails and pastBookingFlag 0 give
                    // VISIBLE; pastBookingFlag 1, a non-zero status or null bookingDetails give
                    // GONE. Requires repository to be non-null whenever shareButtonText is
                    // non-empty.
                    if (bookingDetails != null && status == 0 && (bookingDetails.getPastBookingFlag() != 1 && repository.getStatus() != 2)) {
                        canShowActionButton = 1;
                    } else {
                        canShowActionButton = 0;
                    }
                    if (canShowActionButton != 0) {
                        actionButtonVisibility = View.VISIBLE;
                    } else {
                        actionButtonVisibility = View.GONE;
                    }
                } else {
                    actionButtonVisibility = View.GONE;
                }
            } else {
                actionButtonVisibility = 0;
            }
            discountVisibility = (dirtyFlags & 0x4000008400L) != 0L && viewModel != null ? ViewUtils.getVisibilityForText(viewModel.partySize) : 0;
            // shareClickListener is attached under its own bit 0x8000000, apart from the button's
            // text and visibility.
            viewModelActionButtonClickListener = (dirtyFlags & 0x4008000400L) != 0L && viewModel != null ? viewModel.shareClickListener : null;
            if ((dirtyFlags & 0x4002000400L) != 0L && viewModel != null) {
                totalVisibility = ViewUtils.getVisibilityForText(viewModel.dinerPhone);
            } else {
                totalVisibility = 0;
            }
            if ((dirtyFlags & 0x4200000400L) != 0L && viewModel != null) {
                viewModelBannerImageUrl = viewModel.mapImageUrl;
            } else {
                viewModelBannerImageUrl = null;
            }
            // There is no else branch: viewModelTaxText keeps its null initial value when this bit
            // is clear.
            if ((dirtyFlags & 0x4000040400L) != 0L && viewModel != null) {
                viewModelTaxText = viewModel.dinerName;
            }
        } else {
            // Reached only when the dirty bits are child-only ones. Every setter mask below lies
            // inside 0x7ffffffdf2, so none fires and these defaults only satisfy definite
            // assignment.
            viewModelActionButtonClickListener = null;
            viewModelActionButtonText = null;
            viewModelSubtitle = null;
            viewModelBannerImageUrl = null;
            viewModelRefreshListener = null;
            viewModelHeaderSectionViewModel = null;
            viewModelPageHeaderViewModel = null;
            viewModelSectionViewModel = null;
            viewModelActionsViewModel = null;
            startTimeLineData = null;
            viewModelStartTimeLine = null;
            endTimeLineData = null;
            viewModelEndTimeLine = null;
            viewModelAmountText = null;
            viewModelDiscountText = null;
            viewModelTaxText = null;
            viewModelTotalText = null;
            viewModelNoteText = null;
            viewModelExtraText = null;
            viewModelFooterText = null;
            viewModelShowNoContentView = false;
            taxVisibility = 0;
            totalVisibility = 0;
            amountVisibility = 0;
            actionButtonVisibility = 0;
            subtitleVisibility = 0;
            discountVisibility = 0;
            footerVisibility = 0;
            extraVisibility = 0;
            noteVisibility = 0;
            viewModelShowProgress = false;
            progressVisibility = 0;
            bannerVisibility = 0;
            noContentVisibility = 0;
        }
        // This bit is recorded only when the error flag was read as false. Loading is re-read here
        // in case the progress branch above was skipped.
        if ((dirtyFlags & 0x200000000000L) != 0L) {
            if (viewModel != null) {
                viewModelShowProgress = viewModel.loading;
            }
            if ((dirtyFlags & 0x4800000400L) != 0L) {
                dirtyFlags |= viewModelShowProgress ? 1099511627776L : 549755813888L;
            }
        }
        long bottomContainerFlags = dirtyFlags & 0x4c00000400L;
        int bottomContainerVisibility;
        if (bottomContainerFlags != 0L) {
            // the container shows while either the no-content view or the progress is shown
            if (viewModelShowNoContentView) {
                // Overwriting the local does not affect progressView, because progressVisibility
                // was already computed above.
                viewModelShowProgress = true;
            }
            if (bottomContainerFlags != 0L) {
                dirtyFlags |= viewModelShowProgress ? 4398046511104L : 2199023255552L;
            }
            // Example: error false and loading true gives VISIBLE; error true gives VISIBLE
            // whatever loading is; both false gives GONE.
            bottomContainerVisibility = viewModelShowProgress ? View.VISIBLE : View.GONE;
        } else {
            bottomContainerVisibility = 0;
        }
        // Each visibility is applied to a pair of views, such as amountText and statusText both
        // following formattedTime, while the text itself goes to only one of the pair.
        if ((dirtyFlags & 0x4000002400L) != 0L) {
            this.amountText.setVisibility(amountVisibility);
            this.statusText.setVisibility(amountVisibility);
        }
        if ((dirtyFlags & 0x4000008400L) != 0L) {
            this.discountText.setVisibility(discountVisibility);
            this.subtitleText.setVisibility(discountVisibility);
        }
        if ((dirtyFlags & 0x4000020400L) != 0L) {
            this.taxText.setVisibility(taxVisibility);
            this.titleText.setVisibility(taxVisibility);
        }
        if ((dirtyFlags & 0x4002000400L) != 0L) {
            this.totalText.setVisibility(totalVisibility);
            this.timeText.setVisibility(totalVisibility);
        }
        if ((dirtyFlags & 0x4000080400L) != 0L) {
            this.noteText.setVisibility(noteVisibility);
            this.codeText.setVisibility(noteVisibility);
        }
        if ((dirtyFlags & 0x4000200400L) != 0L) {
            this.hintText.setVisibility(extraVisibility);
            this.actionText.setVisibility(extraVisibility);
        }
        if ((0x4000800400L & dirtyFlags) != 0L) {
            this.dateText.setVisibility(footerVisibility);
            this.errorText.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x4008000400L) != 0L) {
            // Listener, visibility and text of the button each have their own bit, so any one of
            // them can change without touching the others.
            this.button.setOnClickListener(viewModelActionButtonClickListener);
        }
        if ((dirtyFlags & 0x4010000400L) != 0L) {
            this.button.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0x4020000400L) != 0L) {
            this.button.setButtonText(viewModelActionButtonText);
        }
        if ((dirtyFlags & 0x4040000400L) != 0L) {
            this.headerTitle.setVisibility(subtitleVisibility);
            this.headerSubtitle.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x4080000400L) != 0L) {
            // TextViewBindingAdapter.setText receives null when the view model is null.
            TextViewBindingAdapter.setText(this.headerSubtitle, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x4100000400L) != 0L) {
            this.addressContainer.setVisibility(bannerVisibility);
        }
        if ((dirtyFlags & 0x4200000400L) != 0L) {
            // ViewModelBindings.loadImageDefault receives the mapImageUrl, which is null when the
            // view model is null.
            ViewModelBindings.loadImageDefault(this.bannerImage, viewModelBannerImageUrl);
        }
        if ((dirtyFlags & 0x4c00000400L) != 0L) {
            this.bottomContainer.setVisibility(bottomContainerVisibility);
        }
        if ((dirtyFlags & 0x4400000400L) != 0L) {
            this.noContentView.setVisibility(noContentVisibility);
        }
        if ((0x5000000400L & dirtyFlags) != 0L) {
            // Bit 0x1000000000 only re-applies the fixed type 0; no view model field is read for
            // it.
            this.noContentView.setNoContentViewType(0);
        }
        if ((dirtyFlags & 0x6000000400L) != 0L) {
            // The refresh listener is the view model's refreshListener, or null without a view
            // model.
            this.noContentView.setOnRefreshListener(viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x4800000400L) != 0L) {
            this.progressView.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x4000000420L) != 0L) {
            // Child bindings get their view models here and are executed at the end, after every
            // setter in this binding has run.
            this.firstSnippetView.setViewModel(viewModelHeaderSectionViewModel);
        }
        if ((dirtyFlags & 0x4000000410L) != 0L) {
            this.pageHeaderBinding.setViewModel(viewModelPageHeaderViewModel);
        }
        if ((dirtyFlags & 0x4000000402L) != 0L) {
            this.secondSnippetView.setViewModel(viewModelSectionViewModel);
        }
        if ((dirtyFlags & 0x4000000440L) != 0L) {
            this.footerBinding.setViewModel(viewModelActionsViewModel);
        }
        if ((dirtyFlags & 0x4000000c80L) != 0L) {
            // Data and VM are set under separate masks, so a data-only change (0x800) leaves the
            // timeline's VM untouched.
            this.startTimeline.setTimeLineData(startTimeLineData);
        }
        if ((0x4000000480L & dirtyFlags) != 0L) {
            this.startTimeline.setTimeLineVM(viewModelStartTimeLine);
        }
        if ((dirtyFlags & 0x4000001500L) != 0L) {
            this.endTimeline.setTimeLineData(endTimeLineData);
        }
        if ((0x4000000500L & dirtyFlags) != 0L) {
            this.endTimeline.setTimeLineVM(viewModelEndTimeLine);
        }
        if ((dirtyFlags & 0x4000004400L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, viewModelAmountText);
        }
        if ((0x4000010400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelDiscountText);
        }
        if ((0x4000040400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTaxText);
        }
        if ((dirtyFlags & 0x4004000400L) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, viewModelTotalText);
        }
        if ((dirtyFlags & 0x4000100400L) != 0L) {
            TextViewBindingAdapter.setText(this.codeText, viewModelNoteText);
        }
        if ((0x4000400400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.actionText, viewModelExtraText);
        }
        if ((dirtyFlags & 0x4001000400L) != 0L) {
            TextViewBindingAdapter.setText(this.errorText, viewModelFooterText);
        }
        // Runs unconditionally, so each child applies its own pending changes even when only child
        // bits were dirty.
        ViewDataBinding.executeBindingsOn(this.pageHeaderBinding);
        ViewDataBinding.executeBindingsOn(this.firstSnippetView);
        ViewDataBinding.executeBindingsOn(this.secondSnippetView);
        ViewDataBinding.executeBindingsOn(this.footerBinding);
    }
}
