package com.zomato.ui.android.nitro.snippets.restaurant.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;

import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.List;

/**
 * Bindable state of a restaurant snippet. Fields are public and read by the layout; whoever
 * changes one notifies the binding. The static methods are binding adapters for sizes and
 * paddings that restaurant layouts share.
 */
public class RestaurantSnippetViewModel extends BaseObservable {

    /**
     * Told when the wishlist (bookmark) icon of a restaurant is toggled.
     */
    public interface WishlistListener {
        void onWishlistToggled(RestaurantSnippetData data, boolean isWishlisted);
    }

    /**
     * The wishlist listener a feed header hands to its restaurant snippet.
     */
    public interface WishlistClickListener extends WishlistListener {
    }

    public int resId;
    public String name;
    public String title;
    public String subtitle;
    public String address;
    public String reviewsCount;
    public String photosCount;
    public int snippetType = 1;
    public UserRating rating;
    public String loyaltyImg;
    public String logoUrl;
    public String imageUrl;
    public boolean showImage;
    public boolean showWishlistIcon = true;
    public boolean addBackground;
    public WishlistListener wishlistListener;
    public View.OnClickListener photosClickListener;

    // Nitro restaurant snippet card (NitroRestaurantSnippetBinding).

    /** Layout variant; 1 and 6 allow two-line titles and bodies, 4 has no bar margin, 6 greys the title. */
    public int type = 1;
    public String caption;
    public String description;
    public int descriptionColor;
    public String bodyText;
    public String openTime;
    public String thumbnailUrl;
    public List<RatingSnippetItemData> ratingItems;
    public int ratingMargin;
    public String linkText;
    public String primaryActionText;
    /** Run by the primary button; null gives a button that does nothing. */
    public View.OnClickListener primaryAction;
    public String actionButtonText;
    public boolean showBookmark;
    public boolean isBookmarked;
    /** Icon text of the bookmark button; empty uses the filled or outline bookmark icon. */
    public String bookmarkText;
    /** Run by the bookmark button; null gives a button that does nothing. */
    public View.OnClickListener bookmarkAction;
    public boolean showRipple;
    public boolean applyContentPadding;
    public boolean applyExtraPadding;
    public int contentPadding;
    public int cardPadding;

    /**
     * Copies what the snippet shows from data; null data keeps the current values.
     */
    public final void setResSnippetData(RestaurantSnippetData data) {
        if (data == null) {
            return;
        }
        resId = data.getResId();
        name = data.getRestaurantName();
        title = data.getRestaurantName();
        address = data.getRestaurantAddress();
        subtitle = data.getRestaurantAddress();
        logoUrl = data.getRestaurantLogoUrl();
        snippetType = data.getRestaurantSnippetType();
        showWishlistIcon = data.isShowWishlistIcon();
        notifyChange();
    }

    public static void setTopPadding(View view, int topPadding) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), topPadding, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static void setTagPadding(View view, int padding) {
        if (view != null) {
            view.setPadding(padding, padding, padding, padding);
        }
    }

    public static void setImageVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setMarginTop(View view, int marginTop) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = marginTop;
            view.setLayoutParams(params);
        }
    }

    /**
     * The same margin on every side.
     */
    public static void setLayoutMargin(View view, int margin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(params);
        }
    }

    /**
     * Square images for types 1 and 6 (the list variants), wide 16:9 images otherwise; the height
     * follows the view's width.
     */
    public static void setImageType(ImageView imageView, int type) {
        if (imageView == null || imageView.getLayoutParams() == null) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final boolean square = type == 1 || type == 6;
        imageView.post(new Runnable() {
            @Override
            public void run() {
                int width = imageView.getWidth();
                if (width <= 0 || imageView.getLayoutParams() == null) {
                    return;
                }
                imageView.getLayoutParams().height = square ? width : width * 9 / 16;
                imageView.requestLayout();
            }
        });
    }

    public static void setIconSize(View view, float size) {
        if (view != null && view.getLayoutParams() != null) {
            view.getLayoutParams().width = (int) size;
            view.getLayoutParams().height = (int) size;
            view.requestLayout();
        }
    }
}
