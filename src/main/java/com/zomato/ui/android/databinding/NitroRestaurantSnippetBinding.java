/*
 * Binds a RestaurantSnippetViewModel to the nitro_restaurant_snippet layout with Android data
 * binding. The constructor maps the inflated views into a 19-slot array, gives fourteen of them to
 * RestaurantSnippetBinding, clears their tags and calls invalidateAll. setViewModel and
 * onChangeViewModel OR bits into dirtyFlags under the object lock. executeBindings later takes and
 * clears those bits, recomputes only the values whose mask overlaps them, and writes those values
 * to the views. Bit 0x800 from invalidateAll is in every mask, so a full rebind refreshes
 * everything, including the three click callbacks.
 */
package com.zomato.ui.android.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.generated.callback.ClickCallback;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.nitro.snippets.restaurant.data.EmptyPrimaryListener;
import com.zomato.ui.android.nitro.snippets.restaurant.data.EmptySecondaryListener;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetNavigationListener;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetPrimaryListener;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetSecondaryListener;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;
import com.zomato.ui.lib.atom.ZLinkButton;
import com.zomato.zdatakit.userModals.UserRating;

import java.text.NumberFormat;
import java.util.List;

/**
 * Implements ClickCallbackListener so the three ClickCallback objects can route clicks back
 * through _internalCallbackOnClick together with their source ids.
 */
public final class NitroRestaurantSnippetBinding extends RestaurantSnippetBinding implements ClickCallback.ClickCallbackListener {
    /**
     * Maps extra view ids to fixed slots of the array that mapBindings fills; it is built once in
     * the static block.
     */
    public static final SparseIntArray viewIdIndexes;
    /**
     * Final, so the same listener instances are kept and reattached each time executeBindings sees
     * bit 0x800.
     */
    public final ClickCallback firstClickCallback;
    public final ClickCallback secondClickCallback;
    public final ClickCallback thirdClickCallback;

    /**
     * Pending-change bits. It starts with every bit set (-1) and is replaced by 0x800 when the
     * constructor calls invalidateAll. Bit 0 means a new view model, bits 1 to 9 are single model
     * fields reported by onChangeViewModel, and bit 11 (0x800) forces a full rebind. Every access
     * after construction happens under synchronized(this).
     */
    public long dirtyFlags = -1;
    /**
     * These four views exist only in this layout, so they are held here rather than in
     * RestaurantSnippetBinding; the constructor takes them from slots 16, 8, 11 and 10.
     */
    @NonNull
    public final IconFont bookmarkIcon;
    @NonNull
    public final LinearLayout barLayout;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final ZTextButton primaryButton;
    static {
        viewIdIndexes = new SparseIntArray();

        // R.id.textContent goes to slot 17 and R.id.overflow_button to slot 18; the constructor
        // casts slot 18 to ZIconFontTextView and passes it on as iconView.
        viewIdIndexes.put(R.id.textContent, 17);
        viewIdIndexes.put(R.id.overflow_button, 18);
    }

    @NonNull
    public static NitroRestaurantSnippetBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates with a null binding component; the cast throws ClassCastException if the layout
        // yields another binding type.
        return (NitroRestaurantSnippetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nitro_restaurant_snippet, root, attachToRoot, null);
    }

    public NitroRestaurantSnippetBinding(DataBindingComponent component, @NonNull View view) {
        // mapBindings walks the view tree into a 19-element array, and the private constructor
        // reads slots 0 to 16 and 18 of it.
        this(component, view, ViewDataBinding.mapBindings(component, view, 19, null, viewIdIndexes));
    }

    private NitroRestaurantSnippetBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Each cast fixes which slot feeds which field; for example, slot 0 becomes
        // containerLayout and slot 18 becomes iconView. If the layout's view order changes, these
        // casts throw ClassCastException or wire the wrong view.
        super(component, view, (ZTextView) bindings[6], (ZTextView) bindings[3], (ZLinkButton) bindings[14], (RelativeLayout) bindings[0], (ZIconFontTextView) bindings[18], (RatingSnippetItem) bindings[5], (ZRatingView) bindings[13], (RoundedImageView) bindings[1], (LinearLayout) bindings[12], (ZLinkButton) bindings[15], (ZTextButton) bindings[9], (ZTextView) bindings[7], (ZTextView) bindings[2], (ZTextView) bindings[4]);
        // Clearing each tag removes the markers data binding used to locate the views during
        // mapping.
        this.titleView.setTag(null);
        this.captionView.setTag(null);
        this.linkButton.setTag(null);
        this.containerLayout.setTag(null);
        primaryButton = (ZTextButton) bindings[10];
        primaryButton.setTag(null);
        thumbnailImage = (ImageView) bindings[11];
        thumbnailImage.setTag(null);
        bookmarkIcon = (IconFont) bindings[16];
        bookmarkIcon.setTag(null);
        barLayout = (LinearLayout) bindings[8];
        barLayout.setTag(null);
        this.reviewsListView.setTag(null);
        this.ratingView.setTag(null);
        this.imageView.setTag(null);
        this.actionsLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.actionButton.setTag(null);
        this.timeView.setTag(null);
        this.descriptionView.setTag(null);
        this.bodyView.setTag(null);
        // Links the root view back to this binding so data binding lookups on that view can find
        // it.
        setRootTag(view);
        // Ids 1 to 3 become the sourceId passed to _internalCallbackOnClick, which tells apart
        // ratingView (1), linkButton (2) and secondaryButton (3).
        secondClickCallback = new ClickCallback(this, 2);
        firstClickCallback = new ClickCallback(this, 1);
        thirdClickCallback = new ClickCallback(this, 3);
        // Runs last, so every view field is assigned before the first rebind is requested; it
        // replaces the initial -1 with 0x800.
        invalidateAll();
    }

    @Override
    public final void setViewModel(RestaurantSnippetViewModel restaurantSnippetViewModel) {
        // Registers the model in observable slot 0, so its property-change events reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, restaurantSnippetViewModel);
        this.viewModel = restaurantSnippetViewModel;
        synchronized (this) {
            // Bit 0 is in every value mask in executeBindings (0x801, 0x8f1, 0x901 and the rest),
            // so a new model recomputes every view value. The exception is the click-callback
            // block, which needs 0x800.
            dirtyFlags |= 1;
        }
        // Notifies observers of this binding under id 129, the same id that setVariable accepts
        // for the view model.
        notifyPropertyChanged(129);

        // Schedules executeBindings instead of running it now, so several changes made before it
        // runs are applied in one pass.
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // None of the three click callbacks triggers an action on the view model.
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the pending bits and clears them inside the lock. A change reported
        // while this method runs therefore sets fresh bits and triggers another pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works from one model reference.
        RestaurantSnippetViewModel viewModel = this.viewModel;
        // The only value given a default up front, because the type 4 path below never assigns it.
        float barLayoutMargin = 0.0F;
        String bookmarkIconText;
        String actionButtonText;
        String openTime;
        String caption;
        int titleVisibility;
        int type;
        String title;
        String primaryActionText;
        String description;
        int descriptionColor;
        int thumbnailVisibility;
        int ratingViewVisibility;
        RestaurantSnippetNavigationListener actionButtonListener;
        int openTimeVisibility;
        String bodyText;
        int extraPadding;
        int actionButtonVisibility;
        int barLayoutVisibility;
        int ratingMargin;
        int primaryButtonVisibility;
        int actionsLayoutVisibility;
        int descriptionVisibility;
        int imagePlaceholder;
        View.OnClickListener bookmarkListener;
        String imageUrl;
        int cardPadding;
        int ratingItemsVisibility;
        View.OnClickListener primaryActionListener;
        int maxLines;
        int captionVisibility;
        int textPadding;
        String thumbnailUrl;
        List<RatingSnippetItemData> ratingItems;
        Drawable containerBackground;
        UserRating rating;
        int imageVisibility;
        int bookmarkVisibility;
        int contentPadding;
        int titleColor;
        int linkVisibility;
        int firstLinkColor;
        String linkText;
        int secondLinkColor;
        // Mask 0xfff covers bits 0 to 11. When none are set, every value takes the defaults in the
        // final else branch, and all view-writing blocks below are skipped because their masks lie
        // inside 0xfff.
        if ((0xfffL & dirtyFlags) != 0L) {
            // Starts as GONE (8), so the later check only has to switch it to VISIBLE (0).
            linkVisibility = 8;
            // The values written by the main 0x801 block are computed here from a non-null model.
            // With a null model, the else branch sets strings and listeners to null and
            // visibilities to 0 (VISIBLE).
            if ((dirtyFlags & 0x801L) != 0L && viewModel != null) {
                actionButtonText = viewModel.actionButtonText;
                // Throughout, 8 is View.GONE and 0 is View.VISIBLE; a null or empty caption hides
                // the caption view.
                captionVisibility = TextUtils.isEmpty(viewModel.caption) ? 8 : 0;
                ratingItems = viewModel.ratingItems;
                // contentPadding becomes the container's bottom padding and extraPadding its top
                // padding; both reuse viewModel.contentPadding, each gated by its own flag.
                contentPadding = viewModel.applyContentPadding ? viewModel.contentPadding : 0;
                // With showRipple false, the background is set to null, which removes any
                // background the layout declared.
                containerBackground = viewModel.showRipple ? ResourceUtils.getDrawable(R.drawable.universal_ripple_effect) : null;
                // The primary button always receives a listener object; EmptyPrimaryListener is
                // used when primaryAction is null.
                primaryActionListener = viewModel.primaryAction != null ? new RestaurantSnippetPrimaryListener(viewModel)
                        : new EmptyPrimaryListener();
                openTime = viewModel.openTime;
                title = viewModel.title;
                thumbnailVisibility = TextUtils.isEmpty(viewModel.thumbnailUrl) ? 8 : 0;
                titleVisibility = TextUtils.isEmpty(viewModel.title) ? 8 : 0;
                type = viewModel.type;
                // Types 1 and 6 allow two lines for the title and body; any other type, for
                // example 3, gives one line.
                maxLines = type != 1 && type != 6 ? 1 : 2;
                caption = viewModel.caption;
                primaryActionText = viewModel.primaryActionText;
                thumbnailUrl = viewModel.thumbnailUrl;
                rating = viewModel.rating;
                descriptionVisibility = TextUtils.isEmpty(viewModel.description) ? 8 : 0;
                description = viewModel.description;
                descriptionColor = viewModel.descriptionColor;
                // For type 4 the bar margin stays 0.0; any other type uses the
                // nitro_between_padding dimension.
                if (viewModel.type != 4) {
                    barLayoutMargin = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_between_padding);
                }
                openTimeVisibility = TextUtils.isEmpty(viewModel.openTime) ? 8 : 0;
                bodyText = viewModel.bodyText;
                actionButtonListener = new RestaurantSnippetNavigationListener();
                // Type 6 titles use sushi_grey_500 and all other types sushi_grey_800; the type
                // switch below may override this colour after it is applied.
                titleColor = ResourceUtils.getColor(viewModel.type == 6 ? R.color.sushi_grey_500 : R.color.sushi_grey_800);
                // The actions row is hidden only when there is neither link text nor a bookmark to
                // show.
                if (TextUtils.isEmpty(viewModel.linkText) && !viewModel.showBookmark) {
                    actionsLayoutVisibility = 8;
                } else {
                    actionsLayoutVisibility = 0;
                }
                extraPadding = viewModel.applyExtraPadding ? viewModel.contentPadding : 0;
                actionButtonVisibility = TextUtils.isEmpty(viewModel.actionButtonText) ? 8 : 0;
                // The bar holding both buttons hides only when both button texts are empty. For
                // example, primaryActionText "Order" with no actionButtonText keeps the bar
                // visible but hides actionButton.
                barLayoutVisibility = TextUtils.isEmpty(viewModel.primaryActionText) && TextUtils.isEmpty(viewModel.actionButtonText) ? 8 : 0;
                ratingMargin = viewModel.ratingMargin;
                primaryButtonVisibility = TextUtils.isEmpty(viewModel.primaryActionText) ? 8 : 0;
                int snippetType = viewModel.type;
                // Bottom text padding by type: type 5 uses nitro_between_padding, types 1 and 6
                // use nitro_tab_indicator_height, and every other type uses 0.
                textPadding = snippetType == 5 ? ResourceUtils.getDimensionPixelSize(R.dimen.nitro_between_padding)
                        : snippetType != 1 && snippetType != 6 ? 0 : ResourceUtils.getDimensionPixelSize(R.dimen.nitro_tab_indicator_height);
                // The reviews list is shown for any non-null ratingItems list, including an empty
                // one.
                ratingItemsVisibility = viewModel.ratingItems != null ? 0 : 8;
                bookmarkVisibility = viewModel.showBookmark ? 0 : 8;
                // With a model present, this branch sets the rating view to GONE; its rating is
                // still passed to setRating below.
                ratingViewVisibility = 8;
            } else {
                descriptionVisibility = 0;
                bookmarkVisibility = 0;
                ratingItemsVisibility = 0;
                actionButtonText = null;
                captionVisibility = 0;
                primaryActionListener = null;
                openTime = null;
                caption = null;
                ratingItems = null;
                titleVisibility = 0;
                type = 0;
                contentPadding = 0;
                containerBackground = null;
                title = null;
                barLayoutMargin = 0.0F;
                textPadding = 0;
                primaryActionText = null;
                thumbnailUrl = null;
                rating = null;
                maxLines = 0;
                description = null;
                descriptionColor = 0;
                thumbnailVisibility = 0;
                ratingViewVisibility = 0;
                actionButtonListener = null;
                openTimeVisibility = 0;
                bodyText = null;
                titleColor = 0;
                extraPadding = 0;
                actionButtonVisibility = 0;
                barLayoutVisibility = 0;
                ratingMargin = 0;
                primaryButtonVisibility = 0;
                actionsLayoutVisibility = 0;
            }
            // 0x8f1 combines bit 0 with bits 4 to 7, which onChangeViewModel sets for field ids
            // 279, 277, 278 and 280.
            if ((dirtyFlags & 0x8f1L) != 0L && viewModel != null) {
                UserRating userRating = viewModel.rating;
                NumberFormat numberFormat = ZRatingView.NUMBER_FORMAT;
                int ratingColor;
                if (userRating != null) {
                    ratingColor = CommonLib.parseColor(userRating.getRatingColor());
                } else {
                    ratingColor = 0;
                }
                // Falls back to color_green when the rating is null or parseColor returns 0. Both
                // link colours are derived from the same viewModel.rating in the same way, so they
                // come out equal.
                firstLinkColor = ratingColor == 0 ? ResourceUtils.getColor(R.color.color_green) : ratingColor;
                UserRating secondUserRating = viewModel.rating;
                int secondRatingColor;
                if (secondUserRating != null) {
                    secondRatingColor = CommonLib.parseColor(secondUserRating.getRatingColor());
                } else {
                    secondRatingColor = 0;
                }
                secondLinkColor = secondRatingColor == 0 ? ResourceUtils.getColor(R.color.color_green) : secondRatingColor;
                linkText = viewModel.linkText;
            } else {
                firstLinkColor = 0;
                linkText = null;
                secondLinkColor = 0;
            }
            // Bit 8 (0x100), set for field id 714, rebuilds only the bookmark listener;
            // EmptySecondaryListener is used when bookmarkAction is null.
            if ((dirtyFlags & 0x901L) != 0L && viewModel != null) {
                if (viewModel.bookmarkAction != null) {
                    bookmarkListener = new RestaurantSnippetSecondaryListener(viewModel);
                } else {
                    bookmarkListener = new EmptySecondaryListener();
                }
            } else {
                bookmarkListener = null;
            }
            // Bit 3 (0x8) comes only from field id 456, which also sets bit 2, so image visibility
            // is recomputed alongside the new URL.
            if ((dirtyFlags & 0x809L) != 0L && viewModel != null) {
                imagePlaceholder = R.drawable.icon_ads_place_holder;
                imageUrl = viewModel.imageUrl;
            } else {
                imageUrl = null;
                imagePlaceholder = 0;
            }
            // The main image hides only when a bound model has no imageUrl and showImage is false;
            // any other case, including a null model, leaves it VISIBLE.
            if ((dirtyFlags & 0x805L) != 0L && viewModel != null && (TextUtils.isEmpty(viewModel.imageUrl) && !viewModel.showImage)) {
                imageVisibility = 8;
            } else {
                imageVisibility = 0;
            }
            // Link buttons are hidden only when a bound view model has no link text.
            if ((dirtyFlags & 0x811L) == 0L || viewModel == null || !TextUtils.isEmpty(viewModel.linkText)) {
                linkVisibility = 0;
            }
            // Bit 1 (0x2), from field id 572, refreshes only the horizontal card padding.
            if ((dirtyFlags & 0x803L) != 0L && viewModel != null) {
                cardPadding = viewModel.cardPadding;
            } else {
                cardPadding = 0;
            }
            // A non-empty bookmarkText wins; otherwise isBookmarked picks one of two icon-font
            // strings. Bit 9 (0x200) comes from field id 460.
            if ((dirtyFlags & 0xa01L) != 0L && viewModel != null) {
                bookmarkIconText = TextUtils.isEmpty(viewModel.bookmarkText)
                        ? ResourceUtils.getString(viewModel.isBookmarked ? R.string.iconfont_navbar_bookmark_filled_thick
                        : R.string.iconfont_navbar_bookmark_thick) : viewModel.bookmarkText;
            } else {
                bookmarkIconText = null;
            }
        } else {
            // No relevant bit is dirty, so none of these defaults reach a view; they only satisfy
            // definite assignment.
            type = 0;
            titleVisibility = 0;
            contentPadding = 0;
            maxLines = 0;
            extraPadding = 0;
            textPadding = 0;
            captionVisibility = 0;
            caption = null;
            title = null;
            containerBackground = null;
            primaryActionListener = null;
            primaryActionText = null;
            titleColor = 0;
            imageVisibility = 0;
            cardPadding = 0;
            firstLinkColor = 0;
            descriptionVisibility = 0;
            actionButtonText = null;
            actionButtonListener = null;
            rating = null;
            ratingItems = null;
            ratingItemsVisibility = 0;
            barLayoutMargin = 0.0F;
            bookmarkVisibility = 0;
            thumbnailUrl = null;
            thumbnailVisibility = 0;
            openTime = null;
            description = null;
            bodyText = null;
            linkText = null;
            bookmarkListener = null;
            bookmarkIconText = null;
            imageUrl = null;
            linkVisibility = 0;
            descriptionColor = 0;
            ratingViewVisibility = 0;
            openTimeVisibility = 0;
            actionButtonVisibility = 0;
            barLayoutVisibility = 0;
            ratingMargin = 0;
            primaryButtonVisibility = 0;
            actionsLayoutVisibility = 0;
            secondLinkColor = 0;
            imagePlaceholder = 0;
        }
        // Applies every value from the 0x801 block. It runs only for a new model or a full rebind,
        // so a single-field change such as bit 4 alone leaves these views untouched.
        if ((dirtyFlags & 0x801L) != 0L) {
            this.titleView.setMaxLines(maxLines);
            // Converted once to float for setPaddingBottom; the same value pads the body view
            // further down.
            float textPaddingValue = textPadding;
            ViewBindingAdapter.setPaddingBottom(this.titleView, textPaddingValue);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setTextColor(titleColor);
            this.titleView.setVisibility(titleVisibility);
            // Runs after setTextColor, so types 1 and 6 end with sushi_grey_500 regardless of
            // titleColor and get a top padding of the minusonedp dimension. Types 2, 3 and 5 share
            // style 13 and type 4 uses 12; any other type keeps its current style.
            switch (type) {
                case 1:
                case 6:
                    this.titleView.setTextViewType(14);
                    this.titleView.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_500));
                    this.titleView.setPadding(0, ResourceUtils.getDimensionPixelSize(R.dimen.minusonedp), 0, 0);
                    break;
                case 2:
                    this.titleView.setTextViewType(13);
                    break;
                case 3:
                case 5:
                    this.titleView.setTextViewType(13);
                    break;
                case 4:
                    this.titleView.setTextViewType(12);
                    break;
                default:
                    break;
            }
            TextViewBindingAdapter.setText(this.captionView, caption);
            this.captionView.setVisibility(captionVisibility);
            this.containerLayout.setBackground(containerBackground);
            ViewBindingAdapter.setPaddingTop(this.containerLayout, extraPadding);
            ViewBindingAdapter.setPaddingBottom(this.containerLayout, contentPadding);
            this.primaryButton.setOnClickListener(primaryActionListener);
            this.primaryButton.setText(primaryActionText);
            this.primaryButton.setVisibility(primaryButtonVisibility);
            this.thumbnailImage.setVisibility(thumbnailVisibility);
            BindingUtils.loadImageWithVisibility(this.thumbnailImage, thumbnailUrl, true);
            this.bookmarkIcon.setVisibility(bookmarkVisibility);
            // The margin was computed as a float and is truncated to whole pixels here.
            RestaurantSnippetViewModel.setLayoutMargin(this.barLayout, (int) barLayoutMargin);
            this.barLayout.setVisibility(barLayoutVisibility);
            this.reviewsListView.setVisibility(ratingItemsVisibility);
            ViewModelBindings.setRatingItems(this.reviewsListView, ratingItems);
            RestaurantSnippetViewModel.setLayoutMargin(this.ratingView, ratingMargin);
            this.ratingView.setVisibility(ratingViewVisibility);
            this.ratingView.setRating(rating);
            // Image styling also follows the snippet type, through
            // RestaurantSnippetViewModel.setImageType.
            RestaurantSnippetViewModel.setImageType(this.imageView, type);
            this.actionsLayout.setVisibility(actionsLayoutVisibility);
            // A new RestaurantSnippetNavigationListener is created and attached on each pass
            // through this block.
            this.actionButton.setOnClickListener(actionButtonListener);
            this.actionButton.setText(actionButtonText);
            this.actionButton.setVisibility(actionButtonVisibility);
            TextViewBindingAdapter.setText(this.timeView, openTime);
            this.timeView.setVisibility(openTimeVisibility);
            TextViewBindingAdapter.setText(this.descriptionView, description);
            this.descriptionView.setTextColor(descriptionColor);
            this.descriptionView.setVisibility(descriptionVisibility);
            this.bodyView.setMaxLines(maxLines);
            ViewBindingAdapter.setPaddingBottom(this.bodyView, textPaddingValue);
            TextViewBindingAdapter.setText(this.bodyView, bodyText);
            // Body style by type: 1 uses 27, 2 uses 24, 3 to 5 use 23, and 6 uses 25; type 4 also
            // forces sushi_black text.
            switch (type) {
                case 1:
                    this.bodyView.setTextViewType(27);
                    break;
                case 2:
                    this.bodyView.setTextViewType(24);
                    break;
                case 3:
                case 5:
                    this.bodyView.setTextViewType(23);
                    break;
                case 4:
                    this.bodyView.setTextViewType(23);
                    this.bodyView.setTextColor(ResourceUtils.getColor(R.color.sushi_black));
                    break;
                case 6:
                    this.bodyView.setTextViewType(25);
                    break;
                default:
                    break;
            }
        }
        // 0x800 is set by invalidateAll, so the click callbacks are attached on a full rebind.
        if ((dirtyFlags & 0x800L) != 0L) {
            this.linkButton.setOnClickListener(this.secondClickCallback);
            this.ratingView.setOnClickListener(this.firstClickCallback);
            this.secondaryButton.setOnClickListener(this.thirdClickCallback);
        }
        // Both link buttons share one visibility value, so hiding the link also hides the
        // secondary button.
        if ((dirtyFlags & 0x811L) != 0L) {
            this.linkButton.setVisibility(linkVisibility);
            this.secondaryButton.setVisibility(linkVisibility);
        }
        // Both link buttons get the same text and the same colour pair.
        if ((dirtyFlags & 0x8f1L) != 0L) {
            ZLinkButton.setTextWithColors(this.linkButton, linkText, firstLinkColor, secondLinkColor);
            ZLinkButton.setTextWithColors(this.secondaryButton, linkText, firstLinkColor, secondLinkColor);
        }
        // Padding is applied to start and end, so it follows the layout direction.
        if ((dirtyFlags & 0x803L) != 0L) {
            float cardPaddingValue = cardPadding;
            ViewBindingAdapter.setPaddingStart(this.containerLayout, cardPaddingValue);
            ViewBindingAdapter.setPaddingEnd(this.containerLayout, cardPaddingValue);
        }
        // Runs for bit 8 alone, so a change to the bookmark action swaps the listener without
        // touching other views.
        if ((dirtyFlags & 0x901L) != 0L) {
            this.bookmarkIcon.setOnClickListener(bookmarkListener);
        }
        if ((dirtyFlags & 0xa01L) != 0L) {
            TextViewBindingAdapter.setText(this.bookmarkIcon, bookmarkIconText);
        }
        // Visibility and image loading are separate blocks: field ids 552 and 454 (bit 2) only
        // re-evaluate visibility, while 456 sets bits 2 and 3 to redo both.
        if ((dirtyFlags & 0x805L) != 0L) {
            this.imageView.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x809L) != 0L) {
            // imagePlaceholder is icon_ads_place_holder whenever a model is bound, and 0
            // otherwise.
            ViewModelBindings.loadImageOrBackground(this.imageView, imageUrl, imagePlaceholder);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including right after construction and after a field
            // change that has not been executed yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: pending bits are replaced by 0x800, which every mask in
            // executeBindings includes, so no pending work is dropped.
            dirtyFlags = 2048;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model registered in setViewModel, is observed; other slots return
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((RestaurantSnippetViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModel(RestaurantSnippetViewModel viewModel, int fieldId) {
        // Field id 0 marks the whole model (bit 0); each other recognised id sets narrower bits,
        // and unknown ids return false so no rebind happens.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 572) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 552) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 456) {
            synchronized (this) {
                // 12 sets bits 2 and 3, so both the image visibility and the image URL are
                // refreshed.
                this.dirtyFlags |= 12;
            }
            return true;
        } else if (fieldId == 454) {
            synchronized (this) {
                // Shares bit 2 with field id 552 and only re-evaluates image visibility.
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 279) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 277) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 278) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 280) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 714) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 460) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 129; any other id returns false, and a value of the wrong type
        // for 129 throws ClassCastException at the cast.
        if (129 == variableId) {
            setViewModel((RestaurantSnippetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
