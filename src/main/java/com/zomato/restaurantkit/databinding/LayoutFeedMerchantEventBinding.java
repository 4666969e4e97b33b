/*
 * Binds the merchant event card. setViewModel stores the model and observes it in slot 0, and
 * executeBindings copies the event's first photo, its description with a read-more suffix, the
 * title texts, the header snippet data and the separator settings into the mapped views. Two dirty
 * bits drive this: bit 1 (a new or wholly changed model) refreshes all data, and bit 2
 * (invalidateAll) does that and also attaches the two click listeners. Both listeners call the
 * model's onShareEvent when clicked.
 */
package com.zomato.restaurantkit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.webview.ui.DispatchingClickListener;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.generated.callback.BindingClickListener;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantEventData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;
import com.zomato.zdatakit.restaurantModals.ZEvent;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

public final class LayoutFeedMerchantEventBinding extends FeedMerchantEventBinding implements BindingClickListener.ClickCallback  {

    /**
     * The calendar icon and the barrier have ids but no bindings; they occupy slots 7 and 8 of the
     * nine that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;

    public final BindingClickListener calendarClickCallback;

    public final BindingClickListener ctaClickCallback;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NitroZSeparator separator;

    /**
     * Bit 1 marks a new or wholly changed model and bit 2 a full invalidate.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconCalendar, 7);
        sViewsWithIds.put(R.id.barrier, 8);
    }

    public LayoutFeedMerchantEventBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // Views are mapped once and then handed to the base binding.
    private LayoutFeedMerchantEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 are the header snippet, title text, image, subtitle text and description
        // text; slot 0 is the root layout and slot 6 the separator.
        super(bindingComponent, root, (RoundedImageView)bindings[3], (NitroTextView)bindings[2], (NitroTextView)bindings[4], (NitroTextView)bindings[5], (FeedHeaderSnippet)bindings[1]);
        Barrier barrier = (Barrier)bindings[8];
        IconFont iconCalendar = (IconFont)bindings[7];
        this.image.setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        this.descriptionView.setTag((Object)null);
        this.headerSnippet.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.separator = (NitroZSeparator)bindings[6];
        this.separator.setTag((Object)null);
        this.setRootTag(root);
        // Source ids 1 and 2 let _internalCallbackOnClick tell the two listeners apart.
        this.calendarClickCallback = new BindingClickListener(this, 1);
        this.ctaClickCallback = new BindingClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 699 is accepted; other ids return false.
        if (699 == variableId) {
            this.setViewModel((FeedMerchantEventViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setViewModel(FeedMerchantEventViewModel viewModel) {
        // Registering slot 0 makes the model's whole-object notifications reach onChangeViewModel.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean viewModelNotNull;
        FeedMerchantEventViewModel viewModel;
        // Both source ids run the same action, and a null model makes the click do nothing.
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onShareEvent();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onShareEvent();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        String viewModelMerchantEventZEventDescription = null;
        long dirtyFlags = 0L;
        int viewModelItemsCount = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        FeedMerchantEventViewModel viewModel = this.viewModel;
        String viewModelMerchantEventReadMore = null;
        String viewModelMerchantEventZEventEventPhotos0Url = null;
        View.OnClickListener viewModelClickListener = null;
        String viewModelTitle = null;
        FeedMerchantEventViewModel.MerchantEventHost viewModelHost = null;
        DispatchingClickListener viewModelWebHelper = null;
        FeedHeaderSnippet.Data viewModelQcValue = null;
        boolean viewModelQcValueNullFlag = false;
        int viewModelTitleSubTitleLayoutSubtitleVisibility = 0;
        String viewModelDescription = null;
        int viewModelQcValueNullFlagRootVisibility = 0;
        int viewModelSelectedIndex = 0;
        // Mask 3 matches either bit, so both setViewModel and invalidateAll recompute every data
        // value below. With a null model every local keeps its default: the texts and the photo
        // URL are null, the subtitle and header are hidden, and the image's click listener is
        // cleared.
        if ((dirtyFlags & 3L) != 0L) {
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
                FeedMerchantEventData viewModelMerchantEvent = viewModel.merchantEvent;
                ZEvent viewModelMerchantEventZEvent;
                // A missing event or ZEvent gives an empty description rather than null.
                if (viewModelMerchantEvent != null && (viewModelMerchantEventZEvent = viewModelMerchantEvent.zEvent) != null) {
                    viewModelMerchantEventZEventDescription = viewModelMerchantEventZEvent.getDescription();
                } else {
                    viewModelMerchantEventZEventDescription = "";
                }

                viewModelMerchantEvent = viewModel.merchantEvent;
                ZEvent viewModelMerchantEventZEvent1;
                // The photo URL comes from the first event photo; a missing event, a null or empty
                // photo list, or a null first entry gives an empty string.
                if (viewModelMerchantEvent != null && (viewModelMerchantEventZEvent1 = viewModelMerchantEvent.zEvent) != null
                        && !ListUtils.isNullOrEmpty(viewModelMerchantEventZEvent1.getEventPhotos())
                        && viewModel.merchantEvent.zEvent.getEventPhotos().get(0) != null) {
                    viewModelMerchantEventZEventEventPhotos0Url = ((ZPhotoDetails)viewModel.merchantEvent.zEvent.getEventPhotos().get(0)).getUrl();
                } else {
                    viewModelMerchantEventZEventEventPhotos0Url = "";
                }

                viewModelDescription = viewModel.getDescription();
                viewModelSelectedIndex = viewModel.getSelectedIndex();
                viewModelQcValue = viewModel.getHeaderData();
                viewModelWebHelper = viewModel.webHelper;
                viewModelHost = viewModel.host;
                viewModelItemsCount = viewModel.getItemCount();
                viewModelClickListener = viewModel.clickListener;
                viewModelMerchantEvent = viewModel.merchantEvent;
                // The read-more label is added only when the event asks for truncated text;
                // otherwise an empty suffix is passed.
                if (viewModelMerchantEvent != null && viewModelMerchantEvent.isTruncateText()) {
                    viewModelMerchantEventReadMore = ResourceUtils.getString(R.string.read_more_all_small);
                } else {
                    viewModelMerchantEventReadMore = "";
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (viewModel != null) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // The subtitle is visible (0) whenever a model is present and gone (8) otherwise.
            viewModelTitleSubTitleLayoutSubtitleVisibility = viewModel != null ? 0 : 8;

            if ((dirtyFlags & 3L) != 0L) {
                // The header snippet is hidden with 8 (View.GONE) when getHeaderData() returns
                // null, which includes the null-model case.
                if (viewModelQcValue == null) {
                    viewModelQcValueNullFlag = true;
                } else {
                    viewModelQcValueNullFlag = false;
                }

                if ((dirtyFlags & 3L) != 0L) {
                    if (viewModelQcValueNullFlag) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                viewModelQcValueNullFlagRootVisibility = viewModelQcValueNullFlag ? 8 : 0;
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            image.setOnClickListener(viewModelClickListener);
            BindingUtils.loadImageWithVisibility(image, viewModelMerchantEventZEventEventPhotos0Url, true);
            // The title view is filled from getDescription() and the subtitle view from
            // getTitle().
            TextViewBindingAdapter.setText(titleView, viewModelDescription);
            TextViewBindingAdapter.setText(subtitleView, viewModelTitle);
            subtitleView.setVisibility(viewModelTitleSubTitleLayoutSubtitleVisibility);
            // The description is truncated with the read-more suffix, and the model's webHelper is
            // passed along.
            descriptionView.setTruncatedText(viewModelMerchantEventZEventDescription, viewModelMerchantEventReadMore, 225, null, viewModelWebHelper);
            headerSnippet.setVisibility(viewModelQcValueNullFlagRootVisibility);
            // The header data and the host passed to setSnippetOnClick are both taken from the
            // current model.
            headerSnippet.setSnippetData(viewModelQcValue);
            headerSnippet.setSnippetOnClick(viewModelHost);
            separator.setVisibility(viewModelItemsCount);
            separator.setBothSideIntented(false);
            separator.setZSeparatorType(viewModelSelectedIndex);
        }

        // Bit 2 is set only by invalidateAll, so the fixed listeners are attached on the first
        // bind and not on each model change.
        if ((dirtyFlags & 2L) != 0L) {
            // The description text uses the source-2 listener and the root layout uses the
            // source-1 listener.
            descriptionView.setOnClickListener(ctaClickCallback);
            rootLayout.setOnClickListener(calendarClickCallback);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with bit 2, which mask 3 also matches, so a full invalidate
            // rebinds the data as well as the listeners.
            this.mDirtyFlags = 2L;
        }

        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean ret = false;
        switch (localFieldId) {
            // Case 0 has no break and falls into default, which returns the result either way.
            case 0:
                ret = this.onChangeViewModel(object, fieldId);
            default:
                return ret;
        }
    }

    private boolean onChangeViewModel(Object object, int fieldId) {
        FeedMerchantEventViewModel object1 = (FeedMerchantEventViewModel)object;
        switch (fieldId) {
            // Only field id 0 (a whole-object change) sets bit 1; any other property notification
            // returns false and leaves the views untouched until the next whole-object change or
            // setViewModel call.
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }
}
