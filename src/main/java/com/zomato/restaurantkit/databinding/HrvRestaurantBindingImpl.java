/*
 * Binds one horizontally scrolled restaurant card to a BaseHRVRestaurantVM. setViewModel stores
 * the model, subscribes to its change events and marks bit 1 dirty, and onFieldChange marks the
 * same bit when the model reports a whole-object change. invalidateAll sets bit 2 instead.
 * executeBindings takes and clears the dirty bits under the instance lock. When bit 1 or 2 is set,
 * it derives each text, visibility, margin and size from the model's data and pushes them to the
 * views; bit 2 also rounds the image overlay's corners. Visibility values are View.VISIBLE (0) or
 * View.GONE (8).
 */
package com.zomato.restaurantkit.databinding;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter;
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.BaseHRVRestaurantVMListener;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.BaseHRVRestaurantVM;
import com.zomato.ui.android.tags.Tag;
import com.zomato.ui.android.utils.HomeImageUtils;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.userModals.UserRating;

/**
 * Holds the card's views captured from the inflated layout; the image overlay view is kept by the
 * superclass, which receives it as bindings[2].
 */
public final class HrvRestaurantBindingImpl extends HrvRestaurantBinding {
    /**
     * Bit set of pending work: bit 1 means the view model changed and bit 2 means a full
     * invalidation. Every read and write happens under synchronized(this), so a change recorded
     * during a bind is not lost.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout imageContainer;
    @NonNull
    public final NitroTextView titleText;
    @NonNull
    public final NitroTextView subtitleText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Tag discountTag;
    @NonNull
    public final ZRatingView ratingView;
    @NonNull
    public final LinearLayout extraInfoLayout;
    @NonNull
    public final NitroTextView nameText;
    @NonNull
    public final NitroTextView descriptionText;
    @NonNull
    public final NitroTextView secondaryText;

    /**
     * Maps the inflated hierarchy into a 12-slot array whose indexes are the positions the private
     * constructor reads from.
     */
    public HrvRestaurantBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, null));
    }

    private HrvRestaurantBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag each captured view carried when it was looked up.
        this.rootLayout.setTag(null);
        this.imageContainer = (RelativeLayout) bindings[1];
        this.imageContainer.setTag(null);
        this.titleText = (NitroTextView) bindings[10];
        this.titleText.setTag(null);
        this.subtitleText = (NitroTextView) bindings[11];
        this.subtitleText.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.discountTag = (Tag) bindings[4];
        this.discountTag.setTag(null);
        this.ratingView = (ZRatingView) bindings[5];
        this.ratingView.setTag(null);
        this.extraInfoLayout = (LinearLayout) bindings[6];
        this.extraInfoLayout.setTag(null);
        this.nameText = (NitroTextView) bindings[7];
        this.nameText.setTag(null);
        this.descriptionText = (NitroTextView) bindings[8];
        this.descriptionText.setTag(null);
        this.secondaryText = (NitroTextView) bindings[9];
        this.secondaryText.setTag(null);
        this.imageOverlay.setTag(null);
        // Registers this binding on the root view so it can later be retrieved from that view.
        this.setRootTag(root);
        // Sets bit 2, so the first pass runs even before a view model is set; with no model it
        // applies the else defaults (null text, zero sizes, every view visible) and rounds the
        // overlay corners.
        this.invalidateAll();
    }

    /**
     * Accepts only variable id 699 and routes it to setViewModel; any other id returns false and
     * changes nothing. A value of another type for 699 throws ClassCastException at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object data) {
        boolean check = true;
        if (699 == variableId) {
            this.setViewModel((BaseHRVRestaurantVM) data);
        } else {
            check = false;
        }

        return check;
    }

    @Override
    public final void setViewModel(BaseHRVRestaurantVM viewModel) {
        // Subscribes to the new model as local field 0, so its change events reach onFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(699);
        // Schedules executeBindings rather than running it now, so several setter calls collapse
        // into one pass.
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the dirty bits first, so a change reported while views are being
        // updated sets a fresh bit and triggers another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BaseHRVRestaurantVM viewModel = this.viewModel;
        // Bits 1 and 2 both require every model-derived value to be recomputed and reapplied.
        long viewModelFlags = 3L & dirtyFlags;
        int highlightVisibility;
        int cardWidth;
        String resName;
        int startMargin;
        SpannableStringBuilder secondaryDescription;
        int secondaryVisibility;
        int descriptionVisibility;
        int discountVisibility;
        String description;
        float[] cornerRadii;
        String highlightText;
        int imageWidth;
        UserRating rating;
        int localityVisibility;
        OnClickListenerAdapter clickListener;
        String locality;
        int ratingVisibility;
        int endMargin;
        int imageHeight;
        String imageUrl;
        ImageView.ScaleType scaleType;
        int extraInfoTopMargin;
        String discount;
        int minLines;
        int maxLines;
        // Values are read fresh from viewModel.data; a null data object yields null strings, a
        // line count of 0 and most text fields hidden, while a null view model falls through to
        // the else defaults.
        if (viewModelFlags != 0L && viewModel != null) {
            BaseHRVRestaurantData data = viewModel.data;
            // The highlight title is hidden only when it has no text and the model asks for no
            // minimum lines; with a minimum line count it stays visible even when empty, so its
            // min-lines height still reserves space.
            highlightVisibility = TextUtils.isEmpty(data != null ? data.getHighlightText() : null)
                    && viewModel.getMinLines() == 0 ? 8 : 0;
            imageUrl = data != null ? data.getResImageURL() : null;
            int lineCount;
            if (data != null) {
                lineCount = data.getLineCount();
            } else {
                lineCount = 0;
            }
            // Extra top margin for each line below the minimum line count
            int missingLines = viewModel.getMinLines() - lineCount;
            // Worked example: minLines 3 and lineCount 1 give 2 missing lines, bumped to 3 because
            // lineCount is positive, so the margin is 3 small paddings; lineCount 0 with minLines
            // 2 stays at 2; minLines 1 with lineCount 3 gives -2, bumped to -1, which yields no
            // margin.
            if (missingLines != 0 && lineCount > 0) {
                missingLines++;
            }
            extraInfoTopMargin = missingLines > 0
                    ? ResourceUtils.getDimensionPixelSize(R.dimen.nitro_between_padding_small) * missingLines : 0;
            locality = data != null ? data.getResLocalityVerbose() : null;
            localityVisibility = TextUtils.isEmpty(data != null ? data.getResLocalityVerbose() : null) ? 8 : 0;
            // A new listener wrapper holding this view model is created on each pass, so clicks go
            // to whichever model was bound last.
            clickListener = new OnClickListenerAdapter(new BaseHRVRestaurantVMListener(viewModel));
            resName = data != null ? data.getResName() : null;
            ratingVisibility = (data != null ? data.getRating() : null) == null ? 8 : 0;
            secondaryVisibility = (data != null ? data.getSecondaryDescriptionTextBuilder() : null) == null ? 8 : 0;
            int homeImageSize = HomeImageUtils.imageSize;
            // The card is 40% of the screen width, rounded; a screen 1080 px wide gives 432 px,
            // and the same value later becomes the overlay's height.
            cardWidth = Math.round(ViewUtils.getScreenWidth() * 0.4F);
            rating = data != null ? data.getRating() : null;
            float cornerRadius = ResourceUtils.getDimension(R.dimen.corner_radius_small);
            // Only the first four radius entries are non-zero, so setRoundedBackground rounds only
            // the corners those entries describe.
            cornerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0F, 0.0F, 0.0F, 0.0F};
            scaleType = ImageView.ScaleType.CENTER_CROP;
            discountVisibility = TextUtils.isEmpty(data != null ? data.getDiscount() : null) ? 8 : 0;
            description = data != null ? data.getDescriptionText() : null;
            // The last card gets the wider side padding at its end and every other card the
            // smaller gap; startMargin below does the same for the first card, so only the row's
            // outer edges get side padding.
            endMargin = ResourceUtils.getDimensionPixelSize(data != null && data.getLastDataItem()
                    ? R.dimen.nitro_side_padding : R.dimen.nitro_vertical_padding_6);
            secondaryDescription = data != null ? data.getSecondaryDescriptionTextBuilder() : null;
            minLines = viewModel.getMinLines();
            descriptionVisibility = TextUtils.isEmpty(data != null ? data.getDescriptionText() : null) ? 8 : 0;
            highlightText = data != null ? data.getHighlightText() : null;
            discount = data != null ? data.getDiscount() : null;
            startMargin = ResourceUtils.getDimensionPixelSize(data != null && data.getFirstDataItem()
                    ? R.dimen.nitro_side_padding : R.dimen.nitro_vertical_padding_6);
            // Image width and height are fixed at -1 and the description line cap at 1 whenever a
            // model is bound; only the else branch uses 0.
            imageWidth = -1;
            maxLines = 1;
            imageHeight = -1;
        } else {
            imageWidth = 0;
            discount = null;
            minLines = 0;
            startMargin = 0;
            highlightText = null;
            highlightVisibility = 0;
            cardWidth = 0;
            imageHeight = 0;
            locality = null;
            endMargin = 0;
            clickListener = null;
            localityVisibility = 0;
            scaleType = null;
            imageUrl = null;
            maxLines = 0;
            resName = null;
            extraInfoTopMargin = 0;
            ratingVisibility = 0;
            rating = null;
            description = null;
            secondaryDescription = null;
            cornerRadii = null;
            secondaryVisibility = 0;
            discountVisibility = 0;
            descriptionVisibility = 0;
        }

        // Views are touched only when bit 1 or 2 was dirty; with neither set, the defaults
        // assigned above are never applied.
        if (viewModelFlags != 0L) {
            this.rootLayout.setOnClickListener(clickListener);
            ViewModelBindings.setWidth(cardWidth, this.imageContainer);
            ViewModelBindings.setMarginStart(startMargin, this.imageContainer);
            ViewModelBindings.setMarginEnd(endMargin, this.imageContainer);
            this.titleText.setMinLines(minLines);
            this.titleText.setVisibility(highlightVisibility);
            TextViewBindingAdapter.setText(this.titleText, highlightText);
            TextViewBindingAdapter.setText(this.subtitleText, locality);
            this.subtitleText.setVisibility(localityVisibility);
            ViewUtils.setLayoutHeight(imageHeight, this.imageView);
            ViewModelBindings.setWidth(imageWidth, this.imageView);
            this.imageView.setScaleType(scaleType);
            ViewModelBindings.loadImageDefault(this.imageView, imageUrl);
            Tag tag = this.discountTag;
            int tagType = Tag.defaultTagType;
            tag.setTagText(discount);
            this.discountTag.setVisibility(discountVisibility);
            this.ratingView.setRating(rating);
            this.ratingView.setVisibility(ratingVisibility);
            com.zomato.ui.lib.utils.ViewModelBindings.setTopMargin(this.extraInfoLayout, extraInfoTopMargin);
            TextViewBindingAdapter.setText(this.nameText, resName);
            this.descriptionText.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            this.descriptionText.setMaxLines(maxLines);
            this.secondaryText.setVisibility(secondaryVisibility);
            TextViewBindingAdapter.setText(this.secondaryText, secondaryDescription);
            this.secondaryText.setMaxLines(maxLines);
            // The overlay's height follows the card width computed above, and its background uses
            // the same radii array.
            ViewUtils.setLayoutHeight(cardWidth, this.imageOverlay);
            ViewUtils.setRoundedBackground(0, this.imageOverlay, cornerRadii);
        }

        // Bit 2 is set only by invalidateAll, so this corner rounding from the dimension resource
        // runs on a full invalidation, not on ordinary model updates.
        if ((dirtyFlags & 2L) != 0L) {
            View overlay = this.imageOverlay;
            com.zomato.ui.lib.utils.ViewModelBindings.setRoundedCorners(overlay,
                    overlay.getResources().getDimension(R.dimen.corner_radius_small));
        }
    }

    /**
     * Reports whether any dirty bit is still waiting for executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Replaces the dirty bits with bit 2 instead of OR-ing it in; since mask 3 covers bit 2, this
     * rebinds every model-derived value as well as the overlay corners.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        super.requestRebind();
    }

    /**
     * Only local field 0, the view model, is observed. Variable id 0 marks bit 1 for a full model
     * rebind, and any other property id is reported as unhandled, so per-property notifications
     * cause no rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object _internalVar, int variableId) {
        if (localFieldId != 0) {
            return false;
        } else {
            BaseHRVRestaurantVM viewModel = (BaseHRVRestaurantVM) _internalVar;
            boolean handled;
            if (variableId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }

                handled = true;
            } else {
                handled = false;
            }

            return handled;
        }
    }
}
