/*
 * Binds one saved review draft to a row made of a restaurant snippet, a rating tag, a container
 * whose visibility it controls and three texts, and routes taps on the row, title and body to the
 * view model's listener. setViewModel registers the ReviewDraftViewModel in observable slot 0 and
 * requests a rebind. onChangeViewModel turns each property event into its own dirty bit.
 * executeBindings takes the flags, builds only the values whose bits are set, then pushes each one
 * to its view. Clicks pass through three ClickCallback objects into _internalCallbackOnClick,
 * which reads the current model at tap time.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.generated.callback.ClickCallback;
import com.application.zomato.review.drafts.model.ReviewDraftModel;
import com.application.zomato.review.drafts.viewModel.ReviewDraftViewModel;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES;
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;
import com.zomato.ui.atomiclib.snippets.V2TagRatingData;

import java.util.ArrayList;

import payments.zomato.PaymentsBindingAdapters;

public final class ReviewDraftItemBinding extends ReviewDraftBinding implements ClickCallback.ClickCallbackListener {

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final NitroRestaurantSnippet restaurantSnippet;
    @NonNull
    public final RatingSnippetItem ratingItem;
    @NonNull
    public final ZTextView reviewTitle;
    @NonNull
    public final ZTextView reviewText;
    // listeners
    public final ClickCallback mCallback3;
    /**
     * Each callback is built with this binding as listener and an id that selects a case in
     * _internalCallbackOnClick: 1 for the root layout, 2 for the review title, 3 for the review
     * text.
     */
    public final ClickCallback mCallback1;
    public final ClickCallback mCallback2;

    /**
     * Bits: 0x1 new model, 0x2 field 451, 0x4 field 430, 0x8 field 424, 0x10 field 472, 0x20 full
     * rebind. Each view update in executeBindings tests a mask of only the bits it depends on.
     */
    public long mDirtyFlags = -1L;

    public ReviewDraftItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped with no id table; the container in slot 2 and the title in slot 4
        // go to the superclass, and the rest become this class's fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ReviewDraftItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[2], (ZTextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.restaurantSnippet = (com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet) bindings[1];
        this.restaurantSnippet.setTag(null);
        this.ratingItem = (com.zomato.ui.atomiclib.snippets.RatingSnippetItem) bindings[3];
        this.ratingItem.setTag(null);
        this.reviewTitle = (com.zomato.ui.atomiclib.atom.ZTextView) bindings[5];
        this.reviewTitle.setTag(null);
        this.reviewText = (com.zomato.ui.atomiclib.atom.ZTextView) bindings[6];
        this.reviewText.setTag(null);
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 3);
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        // invalidateAll sets bit 0x20, the only bit that makes executeBindings attach the click
        // callbacks to their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (699 == variableId) {
            setViewModel((com.application.zomato.review.drafts.viewModel.ReviewDraftViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ReviewDraftViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ReviewDraftViewModel ViewModel, int fieldId) {
        // Field 0 marks the whole model as changed; each of the four numbered fields maps to one
        // bit, so only the views that depend on that property are rebound.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 451) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 430) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 424) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 472) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ReviewDraftViewModel ViewModel) {
        // Registering in slot 0 routes the model's later property events to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so events that arrive during this pass
        // set new bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReviewDraftViewModel viewModel = this.viewModel;
        // Starts at 0, which equals View.VISIBLE.
        int hideRatingViewInt0InVISIBLE8 = 0;
        ArrayList<RatingSnippetItemData> ratingSnippetItemsData;
        RestaurantSnippetData nitroRestaurantSnippetData;
        String draftGetText;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x25 combines the model, field 430 and full-rebind bits. The container shows
            // only when the draft's rating, cut to an int, is nonzero: 3.5 becomes 3 and shows it,
            // while 0.4 becomes 0 and hides it with GONE. With no model the value stays 0, so the
            // container is visible.
            if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                ReviewDraftModel viewModelDraftModel = viewModel.item;
                if (viewModelDraftModel != null) {
                    Draft viewModelDraft = viewModelDraftModel.draft;
                    if (viewModelDraft != null && (int) viewModelDraft.getRating() != 0) {
                        hideRatingViewInt0InVISIBLE8 = View.VISIBLE;
                    } else {
                        hideRatingViewInt0InVISIBLE8 = View.GONE;
                    }
                } else {
                    hideRatingViewInt0InVISIBLE8 = View.GONE;
                }
            } else {
                hideRatingViewInt0InVISIBLE8 = 0;
            }
            ReviewDraftModel ratingDraftModel;
            Draft ratingDraft;
            // Mask 0x29 combines the model, field 424 and full-rebind bits. A single tag_v2 rating
            // item is built only for a nonzero integer rating; otherwise the list is null.
            if ((dirtyFlags & 0x29L) != 0 && viewModel != null && (ratingDraftModel = viewModel.item) != null
                    && (ratingDraft = ratingDraftModel.draft) != null && (int) ratingDraft.getRating() != 0) {
                RatingSnippetItemData ratingSnippetItemData = new RatingSnippetItemData();
                ratingSnippetItemData.setRatingType(RATING_SNIPPET_ITEM_TYPE.tag_v2.name());
                V2TagRatingData tagRatingData = new V2TagRatingData();
                // A rating of 4.8 gives the title "4" because of the int cast, and that same level
                // 4 is passed to colorForLevel for both the background and the border.
                TextData ratingTitleData = new TextData(Integer.toString((int) viewModel.item.draft.getRating()));
                ratingTitleData.setColor(new ColorData("white", "500", null, null, null, null));
                tagRatingData.setBgColor(ReviewDraftViewModel.colorForLevel((int) viewModel.item.draft.getRating()));
                tagRatingData.setBorderColor(ReviewDraftViewModel.colorForLevel((int) viewModel.item.draft.getRating()));
                IconData ratingIconData = new IconData();
                ratingIconData.set_code("e905");
                tagRatingData.setTitleData(ratingTitleData);
                tagRatingData.setIconData(ratingIconData);
                tagRatingData.setTagSize(RATING_DIMEN_TYPES.TAG_DIMEN);
                tagRatingData.setSubtitleData(new TextData(viewModel.item.draft.getExperience()));
                ratingSnippetItemData.setRatingData(tagRatingData);
                ArrayList<RatingSnippetItemData> ratingItems = new ArrayList<>();
                ratingItems.add(ratingSnippetItemData);
                ratingSnippetItemsData = new ArrayList<>(ratingItems);
            } else {
                ratingSnippetItemsData = null;
            }
            ReviewDraftModel snippetDraftModel;
            Draft draft;
            // Mask 0x23 combines the model, field 451 and full-rebind bits. Snippet data needs
            // both an item and a draft; without them, null is passed to the snippet.
            if ((dirtyFlags & 0x23L) != 0 && viewModel != null && (snippetDraftModel = viewModel.item) != null
                    && (draft = snippetDraftModel.draft) != null) {
                nitroRestaurantSnippetData = new RestaurantSnippetData();
                nitroRestaurantSnippetData.setRestaurantLogoUrl(draft.getResThumbUrl());
                nitroRestaurantSnippetData.setRestaurantName(draft.getName());
                nitroRestaurantSnippetData.setResId((int) draft.getResid());
                nitroRestaurantSnippetData.setShowWishlistIcon(false);
                // The snippet type 4 and the hidden wishlist icon are fixed for every row; only
                // logo, name, id and locality come from the draft.
                nitroRestaurantSnippetData.setRestaurantSnippetType(4);
                nitroRestaurantSnippetData.setRestaurantAddress(draft.getLocality());
            } else {
                nitroRestaurantSnippetData = null;
            }
            // Mask 0x31 combines the model, field 472 and full-rebind bits. A model without an
            // item or draft yields an empty string, while a skipped computation leaves null.
            if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                ReviewDraftModel textDraftModel = viewModel.item;
                Draft textDraft;
                if (textDraftModel != null && (textDraft = textDraftModel.draft) != null) {
                    // Runs of carriage returns and line feeds collapse into one space before
                    // formatting, so "Great\n\nfood" becomes "Great food".
                    draftGetText = CommonLib.getFormattedReviewText(textDraft.getText().replaceAll("[\r\n]+", " "),
                            textDraft.getTagReviewMap(), false, null).toString();
                } else {
                    draftGetText = "";
                }
            } else {
                draftGetText = null;
            }
        } else {
            // Nothing was dirty, so every value is null; each mask below is a subset of 0x3f, so
            // all the view updates are skipped too.
            ratingSnippetItemsData = null;
            nitroRestaurantSnippetData = null;
            draftGetText = null;
        }
        // Listeners are attached only on a full rebind, since the callbacks never change after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {
            rootLayout.setOnClickListener(mCallback1);
            reviewTitle.setOnClickListener(mCallback2);
            reviewText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            restaurantSnippet.setRestaurantSnippetData(nitroRestaurantSnippetData);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            ViewModelBindings.setRatingItems(ratingItem, ratingSnippetItemsData);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.containerLayout.setVisibility(hideRatingViewInt0InVISIBLE8);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The formatted draft body goes into the superclass's title view, not into reviewText.
            PaymentsBindingAdapters.setText(this.titleText, draftGetText, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the model afresh on each tap, so whichever model is bound at that moment is the
        // one notified; a null model, item or listener ends the tap with no call.
        switch (sourceId) {
            // Source 1 (the row) and source 2 (the review title) both ask to edit the draft.
            case 1: {
                // localize variables for thread safety
                ReviewDraftViewModel viewModel = this.viewModel;
                boolean viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    ReviewDraftModel viewModelDraftModel = viewModel.item;
                    if ((viewModelDraftModel) != (null)) {
                        ReviewDraftViewModel.ReviewDraftListener viewModelDraftListener = viewModel.listener;
                        if (viewModelDraftListener != null) {
                            viewModelDraftListener.onEditRequested(viewModelDraftModel.draft);
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ReviewDraftViewModel viewModel = this.viewModel;
                boolean viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    ReviewDraftModel viewModelDraftModel = viewModel.item;
                    if ((viewModelDraftModel) != (null)) {
                        ReviewDraftViewModel.ReviewDraftListener viewModelDraftListener = viewModel.listener;
                        if (viewModelDraftListener != null) {
                            viewModelDraftListener.onEditRequested(viewModelDraftModel.draft);
                        }
                    }
                }
                break;
            }
            // Source 3 (the review text) asks to delete the draft.
            case 3: {
                // localize variables for thread safety
                ReviewDraftViewModel viewModel = this.viewModel;
                boolean viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {
                    ReviewDraftModel viewModelDraftModel = viewModel.item;
                    if ((viewModelDraftModel) != (null)) {
                        ReviewDraftViewModel.ReviewDraftListener viewModelDraftListener = viewModel.listener;
                        if (viewModelDraftListener != null) {
                            viewModelDraftListener.onDeleteRequested(viewModelDraftModel.draft);
                        }
                    }
                }
                break;
            }
        }
    }
}
