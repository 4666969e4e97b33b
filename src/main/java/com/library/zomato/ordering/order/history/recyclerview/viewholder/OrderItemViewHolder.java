/*
 * Finds the views of one order card once, when the holder is made, and exposes them as fields for
 * binding; a view whose id is missing from the inflated layout leaves its field null. The mutable
 * fields carry per-card state: the star bar's RatingChangeListener reads ratingListener and passes
 * it the holder's adapter position, and configOrderStatusText restyles the status view each time
 * it is called.
 */
package com.library.zomato.ordering.order.history.recyclerview.viewholder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconSupportTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

/**
 * One order card of the order history list (view type 0). The adapter binds every view; the holder
 * only finds them and keeps the card's order type and the listeners of the bound card.
 */
public final class OrderItemViewHolder extends RecyclerView.ViewHolder {

    /** Told when the rating of this card changes; the adapter sets a new one on every bind. */
    public interface OrderItemViewHolderListener {
        /**
         * position is the holder's adapter position at the moment of the change and can be
         * RecyclerView.NO_POSITION (-1) while the card is being removed or rebound; rating is the
         * value the star bar reports.
         */
        void onRatingChanged(int position, int rating);
    }

    /** Told when this card is tapped, with the order's tab id and the card's position. */
    public interface OrderItemClickListener {
        void onOrderItemClicked(String tabId, int position);
    }

    public final ZTextView mTvRestaurantName;
    public final ZTextView mTvDeliveryAddress;
    public final ZRoundedImageView mIvRestaurantThumb;
    public final LinearLayout mLlScheduledOrderedOnLayout;
    public final LinearLayout mllOrderedOnLayout;
    public final LinearLayout mLlOrderInfoLayout;
    public final ZTextView mTheirTextView;
    public final ZTextView mTvTheirData;
    public final ZTextView mYourTextView;
    public final ZTextView mTvYourData;
    public final ZTextView mTvScheduledOnDateText;
    public final ZTextView mTvDeliveryText;
    public final ZTextView mTvAggregateRating;
    public final ZTextView mTvTotalCost;
    public final ZTextView mTvUserOrderStatus;
    public final RatingSnippetItem mLlSimpleRating;
    public final ZIconSupportTextView deliveryActionButton;
    public final ProgressBar progressBar;
    public final LottieAnimationView mIvTrackOrder;
    public final View trackOrderContainer;
    public final View ratingSnippetContainer;
    public final View ratingNowFrame;
    public final ZButton zButton;
    public final ZStarRatingBar historyRatingbar;
    /** Icons for the "$" placeholders of the reorder button's text. */
    public String[] reorderButtonTopSpace;

    /**
     * Per-card value stored on the holder; no code in this class reads it.
     */
    public int orderCardType;
    /**
     * May stay null: RatingChangeListener checks it and then drops the change, while still
     * returning true.
     */
    public OrderItemViewHolderListener ratingListener;
    public OrderItemClickListener listener;

    /**
     * Every lookup happens here, once per holder, so rebinding a recycled card reuses these
     * references instead of searching the view tree again.
     */
    public OrderItemViewHolder(@NonNull View itemView) {
        super(itemView);
        mTvRestaurantName = itemView.findViewById(R.id.restaurant_name);
        mTvDeliveryAddress = itemView.findViewById(R.id.restaurant_address);
        mIvRestaurantThumb = itemView.findViewById(R.id.restaurant_thumb_image);
        mLlScheduledOrderedOnLayout = itemView.findViewById(R.id.scheduled_ordered_on_layout);
        mllOrderedOnLayout = itemView.findViewById(R.id.ordered_on_layout);
        mLlOrderInfoLayout = itemView.findViewById(R.id.order_info_layout);
        // The order info rows use generic key_N/value_N ids, and only these assignments tie each
        // index to a meaning; value_3 holds the total cost.
        mTheirTextView = itemView.findViewById(R.id.key_0);
        mTvTheirData = itemView.findViewById(R.id.value_0);
        mYourTextView = itemView.findViewById(R.id.key_1);
        mTvYourData = itemView.findViewById(R.id.value_1);
        mTvScheduledOnDateText = itemView.findViewById(R.id.key_2);
        mTvDeliveryText = itemView.findViewById(R.id.value_2);
        mTvTotalCost = itemView.findViewById(R.id.value_3);
        mTvAggregateRating = itemView.findViewById(R.id.delivered_and_rated_text);
        mTvUserOrderStatus = itemView.findViewById(R.id.user_order_status);
        mLlSimpleRating = itemView.findViewById(R.id.ratingBar);
        deliveryActionButton = itemView.findViewById(R.id.text_button);
        progressBar = itemView.findViewById(R.id.progress_bar);
        mIvTrackOrder = itemView.findViewById(R.id.track_order_icon);
        trackOrderContainer = itemView.findViewById(R.id.track_order_container);
        ratingSnippetContainer = itemView.findViewById(R.id.rating_snippet_container);
        ratingNowFrame = itemView.findViewById(R.id.rating_now_frame);
        zButton = itemView.findViewById(R.id.rating_now_button);
        historyRatingbar = itemView.findViewById(R.id.history_ratingbar);
    }

    /**
     * Shows the order status as a pill: the text in textColorRes on a rounded background of
     * bgColorRes.
     */
    public void configOrderStatusText(int textColorRes, int bgColorRes, String statusText) {
        // Both int arguments are colour resource ids resolved through ResourceUtils.getColor; an
        // already resolved colour int would be looked up as an id.
        mTvUserOrderStatus.setText(statusText);
        mTvUserOrderStatus.setTextColor(ResourceUtils.getColor(textColorRes));
        // A fresh drawable per call keeps recycled cards from sharing one background, where
        // setting one card's colour would recolour every card using that instance.
        GradientDrawable background = new GradientDrawable();
        background.setColor(ResourceUtils.getColor(bgColorRes));
        // The radius comes from the sushi_spacing_mini dimension, so every status pill has the
        // same rounding.
        background.setCornerRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_mini));
        mTvUserOrderStatus.setBackground(background);
    }
}
