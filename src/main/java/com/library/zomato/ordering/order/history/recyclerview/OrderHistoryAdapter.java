/*
 * Displays an order history list in a RecyclerView, turning a mixed list of card data into order
 * snippets, a loading footer, a centered spinner, a no-content overlay and a page header.
 * createViewHolder picks a holder by integer view type, and onBindViewHolder casts the item at a
 * position to the data class paired with that type and fills the holder. Order snippets go through
 * configOrderDataToView, which picks one of three layouts from the card's order type. Clicks leave
 * through listeners built from the holder and card, and rating changes reach the owner's
 * ItemListener. Bound order cards are changed in place to record that their impression was logged.
 */
package com.library.zomato.ordering.order.history.recyclerview;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.r;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener;
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener;
import com.application.zomato.notification.ViewClickDispatcher;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.library.zomato.ordering.order.history.recyclerview.data.NoContentViewCardData;
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData;
import com.library.zomato.ordering.order.history.recyclerview.viewholder.NoContentViewHolder;
import com.library.zomato.ordering.order.history.recyclerview.viewholder.OrderItemViewHolder;
import com.library.zomato.ordering.order.history.recyclerview.viewholder.RatingChangeListener;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.PageHeaderData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.PageHeaderViewHolder;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;
import com.zomato.ui.atomiclib.utils.ViewUtils2;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Items are stored by the superclass through setItems and getItems, and getItemViewType is
 * inherited, so the numbers it reports must match the cases in createViewHolder and
 * onBindViewHolder.
 */
public final class OrderHistoryAdapter extends SexyAdapter {

    /**
     * Receives order callbacks from the owning screen; may be null, in which case the rating
     * callback set in configOrderDataToView drops the event.
     */
    public ItemListener itemListener;
    /**
     * Read only when a page header holder is created, so changing it later affects only header
     * views created afterwards.
     */
    public boolean applyHeaderPadding;

    public OrderHistoryAdapter(ArrayList<CustomRecyclerViewData> items,
                               ItemListener itemListener,
                               boolean applyHeaderPadding) {
        super();
        // The list goes to the superclass before the listener and padding flag are stored; only
        // holder creation and binding read those two, and they run after construction.
        setItems(items);
        this.itemListener = itemListener;
        this.applyHeaderPadding = applyHeaderPadding;
    }

    /**
     * Callbacks for the owning screen; of these, this class's own code calls only onRatingChanged,
     * from the per-holder rating listener.
     */
    public interface ItemListener {
        void onOrderItemSelected(int position, OrderItemCardData itemData);
        void openOrderSummary(OrderItemCardData itemData);
        void onReorderClick(int position, OrderItemCardData itemData);
        void onRatingChanged(int position, OrderItemCardData itemData, int rating);
    }

    /**
     * Returns null when the list is missing, the index is out of range, the slot is null, or it
     * holds another card type. For a list of [header, order], position 0 gives null and position 1
     * gives the order; RecyclerView.NO_POSITION (-1) also gives null, which the rating callback
     * relies on once its holder is detached.
     */
    public OrderItemCardData getOrderItemAt(int position) {
        if (getItems() == null || position < 0 || position >= getItems().size() || getItems().get(position) == null)
            return null;
        return (getItems().get(position) instanceof OrderItemCardData) ? (OrderItemCardData) getItems().get(position) : null;
    }

    public void removeProgressFooter(){
        // The size check keeps size() - 1 from becoming -1 on an empty list.
        if(items.size()>0) {
            // view type 1 is the progress footer
            if (getItemViewType(items.size() - 1) == 1) {
                // Only the last slot is checked, so at most one footer is removed per call and a
                // footer placed elsewhere stays.
                removeItem(items.size() - 1);
            }
        }
    }

    /**
     * Types 0, 1 and 5 inflate layouts, while 3 and 4 build their views in code.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(RecyclerView parent, int viewType) {
        // Both paddings are resolved on every call, even for view types that use neither.
        int smallPadding = (int) ResourceUtils.getDimension(R.dimen.nitro_padding_8);
        int sidePadding = (int) ResourceUtils.getDimension(R.dimen.nitro_side_padding);
        switch (viewType){
            case 0: // order item
                View view = r.e(parent, R.layout.ordering_item_view, parent, false);
                OrderItemViewHolder orderItemViewHolder = new OrderItemViewHolder(view);
                // The row listener gets this adapter and the holder rather than a fixed position,
                // since a holder created here is later bound to many positions.
                view.setOnClickListener(new com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener(21, this, orderItemViewHolder));
                return orderItemViewHolder;
            case 1: // progress footer
                View progressFooter = r.e(parent, R.layout.progress_footer, parent, false);
                return new OrderHistoryViewHolder(progressFooter);
            // A full-size white wrapper with equal small padding and margins that centers a
            // wrap-content spinner; it carries no data, so onBindViewHolder has no case for it.
            case 3: // centered progress bar
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(smallPadding, smallPadding, smallPadding, smallPadding);
                LinearLayout wrapperLayout = new LinearLayout(parent.getContext());
                wrapperLayout.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
                ProgressBar progressBar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleInverse);
                progressBar.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                wrapperLayout.setLayoutParams(layoutParams);
                wrapperLayout.setBackgroundColor(ResourceUtils.getColor(R.color.color_white));
                wrapperLayout.setGravity(Gravity.CENTER);
                wrapperLayout.addView(progressBar);
                return new LinearLayoutViewHolder(wrapperLayout);
            case 4: // no content overlay
                // Width fills the list while height follows the overlay's content; its data and
                // refresh listener arrive later in onBindViewHolder.
                NitroOverlay noContentView = new NitroOverlay<>(parent.getContext());
                noContentView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new NoContentViewHolder(noContentView);
            case 5: // page header
                View headerView = inflateView(parent, R.layout.page_header_layout);
                // Replaces only the top padding with the side padding dimension, keeping the
                // inflated start, end and bottom padding.
                if(applyHeaderPadding) {
                    headerView.setPadding(
                            headerView.getPaddingStart(),
                            sidePadding,
                            headerView.getPaddingEnd(),
                            headerView.getPaddingBottom());
                }
                return new PageHeaderViewHolder(headerView);
            // Any view type not listed above yields null.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Types 1 and 3 carry nothing to bind, so they have no case; each cast below assumes the
        // item at the position is the data class paired with its view type.
        switch (getItemViewType(position)){
            case 0:
                configOrderDataToView((OrderItemViewHolder) holder, (OrderItemCardData) items.get(position));
                break;
            case 5:
                PageHeaderViewHolder headerViewHolder = (PageHeaderViewHolder) holder;
                headerViewHolder.bindHeaderData((PageHeaderData) items.get(position));
                break;
            case 4:
                // A null item at this position skips the block, leaving the overlay holder as its
                // last bind left it.
                NoContentViewCardData noContentData = (NoContentViewCardData) items.get(position);
                if(noContentData != null) {
                    NoContentViewHolder vh = (NoContentViewHolder) holder;
                    NitroOverlayData overlayData = noContentData.getNitroOverlayData();
                    ClickActionHandler listener = noContentData.getListener();
                    vh.nitroOverlay.setItem(overlayData);
                    // The listener is stored on the holder even when null, but only a non-null one
                    // is attached to the overlay, so a null value leaves the overlay's earlier
                    // custom refresh listener in place.
                    vh.refreshClickListener = listener;
                    if (listener != null) {
                        vh.nitroOverlay.setCustomRefreshViewClickListener(listener);
                    }
                }
                break;
        }
    }

    /**
     * Fills an order holder from its card, logs a one-time impression event, then switches on the
     * card's order type: type 3 shows items and total with a non-interactive checkout label, type
     * 1 shows items, order date, cost, ratings and a repeat-order button, and type 2 shows live
     * status with a tracking animation and an order summary button. Holders are recycled across
     * order types, so each branch sets the visibility of the views it touches; any other order
     * type leaves views as the previous bind left them.
     */
    private void configOrderDataToView(OrderItemViewHolder holder, final OrderItemCardData orderItemData){
        holder.mTvRestaurantName.setText(orderItemData.getRestaurantName());
        holder.mTvDeliveryAddress.setText(orderItemData.getAddress());
        ZImageLoader.loadImageWithProgress(holder.mIvRestaurantThumb,null,orderItemData.getImageUrl(),null);
        holder.orderCardType = orderItemData.getOrderType();
        // The flag lives on the data object, so scrolling a snippet off and back on rebinds it
        // without logging again, while a fresh data object for the same order logs again.
        if(!orderItemData.getImpressionSent()) {
            EventRecord.EventRecordBuilder eventBuilder = new EventRecord.EventRecordBuilder();
            eventBuilder.eventName = "order_history_snippet_impression";
            eventBuilder.var1 = orderItemData.getTabId();
            eventBuilder.var2 = String.valueOf(orderItemData.getResId());
            eventBuilder.var3 = orderItemData.getOrderStatusText();
            // Records the adapter position at bind time.
            eventBuilder.var4 = String.valueOf(holder.getAdapterPosition());
            // Logged as "true" or "false", from the same condition that gives the type 1
            // repeat-order button its listener.
            eventBuilder.var5 = String.valueOf(orderItemData.isShowReorderButton() && orderItemData.isRestaurantDeliveringNow());
            Jumbo.logEvent(eventBuilder.build());
            orderItemData.setImpressionSent(true);
        }
        switch(holder.orderCardType){
            // Labels here are used as written, while type 1 upper-cases the same items label with
            // the default locale.
            case 3:
                holder.mLlScheduledOrderedOnLayout.setVisibility(View.GONE);
                holder.mllOrderedOnLayout.setVisibility(View.GONE);
                holder.mLlOrderInfoLayout.setVisibility(View.VISIBLE);
                holder.ratingNowFrame.setVisibility(View.GONE);
                holder.mTvUserOrderStatus.setVisibility(View.GONE);
                holder.mIvTrackOrder.setVisibility(View.GONE);
                holder.mTheirTextView.setText(ResourceUtils.getString(R.string.items_label));
                holder.mTvTheirData.setText(orderItemData.getItems());
                holder.mTvTheirData.setVisibility(View.VISIBLE);

                holder.mYourTextView.setText(ResourceUtils.getString(R.string.total));
                holder.mYourTextView.setVisibility(View.VISIBLE);
                holder.mTvYourData.setText(orderItemData.getTotalCostText());
                holder.mTvYourData.setVisibility(View.VISIBLE);

                holder.mTvScheduledOnDateText.setVisibility(View.GONE);
                holder.mTvDeliveryText.setVisibility(View.GONE);

                holder.mTvAggregateRating.setVisibility(View.GONE);
                holder.mLlSimpleRating.setVisibility(View.GONE);
                holder.mTvTotalCost.setVisibility(View.GONE);

                holder.deliveryActionButton.setVisibility(View.VISIBLE);
                holder.deliveryActionButton.setText(ResourceUtils.getString(R.string.checkout));
                // On an Android View, setOnClickListener marks the view clickable even when given
                // null, so setClickable(false) has to come after it for the checkout label to stay
                // inert.
                holder.deliveryActionButton.setOnClickListener(null);
                holder.deliveryActionButton.setClickable(false);
                holder.deliveryActionButton.setTextColor(ResourceUtils.getColor(R.color.sushi_red_500));

                holder.progressBar.setVisibility(View.GONE);
                break;
                
            // The ordered-on text takes the second label pair, and the total moves to mTvTotalCost
            // instead.
            case 1:
                holder.mLlScheduledOrderedOnLayout.setVisibility(View.GONE);
                holder.mllOrderedOnLayout.setVisibility(View.GONE);
                holder.mLlOrderInfoLayout.setVisibility(View.VISIBLE);
                holder.mTheirTextView.setText(ResourceUtils.getString(R.string.items_label).toUpperCase(Locale.getDefault()));
                holder.mYourTextView.setText(ResourceUtils.getString(R.string.ordered_on).toUpperCase(Locale.getDefault()));
                holder.mYourTextView.setVisibility(View.VISIBLE);
                
                ViewUtils2.bindTextData(holder.mTvScheduledOnDateText,orderItemData.getScheduleOrderKey(),View.GONE,null);
                
                holder.mTvTheirData.setText(orderItemData.getItems());
                holder.mTvTheirData.setVisibility(View.VISIBLE);
                
                holder.mTvYourData.setText(orderItemData.getOrderedOnDetails());
                holder.mTvYourData.setVisibility(View.VISIBLE);

                ViewUtils2.bindTextData(holder.mTvDeliveryText,orderItemData.getScheduledOrderValue(),View.GONE,null);

                holder.mTvTotalCost.setText(orderItemData.getTotalCostText());
                holder.mTvTotalCost.setVisibility(View.VISIBLE);

                // With rating-now snippet data, the status shows as a coloured pill and the
                // snippet chooses between a rate-now button and a list of rating items; without
                // it, the status text goes into the aggregate rating view and the card's own
                // rating list is used.
                if(orderItemData.getRatingNowSnippetData() != null) {
                    if (!TextUtils.isEmpty(orderItemData.getOrderStatusText())) {
                        holder.mIvTrackOrder.setVisibility(View.GONE);
                        holder.mTvUserOrderStatus.setVisibility(View.VISIBLE);
                        // Only this status text, compared case-insensitively, turns the pill red;
                        // any other non-empty status is green. The same test in the else branch
                        // picks red over grey.
                        if (orderItemData.getOrderStatusText().equalsIgnoreCase("Payment Incomplete")) {
                            holder.configOrderStatusText(R.color.sushi_red_500, R.color.sushi_red_100, orderItemData.getOrderStatusText());
                        } else {
                            holder.configOrderStatusText(R.color.sushi_green_500, R.color.sushi_green_100, orderItemData.getOrderStatusText());
                        }
                    } else {
                        holder.mTvUserOrderStatus.setVisibility(View.GONE);
                        holder.mIvTrackOrder.setVisibility(View.GONE);
                    }
                    // sushi_grey_050 is passed as the fallback colour for the snippet's
                    // background.
                    holder.ratingSnippetContainer.setBackgroundColor(ViewUtils.resolveColor(holder
                            .ratingSnippetContainer.getContext(), orderItemData
                            .getRatingNowSnippetData().getBgColor(), R.color.sushi_grey_050));
                    // A button wins over a rating list when both are present, so the simple rating
                    // and aggregate views are hidden in that case.
                    if (orderItemData.getRatingNowSnippetData().getButton() != null) {
                        holder.mLlSimpleRating.setVisibility(View.GONE);
                        holder.mTvAggregateRating.setVisibility(View.GONE);
                        holder.ratingNowFrame.setVisibility(View.VISIBLE);
                        holder.zButton.setButtonData(orderItemData
                                .getRatingNowSnippetData().getButton(), R.dimen.dimen_0);
                        holder.ratingNowFrame.setOnClickListener(new ViewClickDispatcher(23,
                                holder, orderItemData));
                        // Both listeners are rebuilt on each bind so they carry the card currently
                        // bound to this holder, not one from an earlier bind.
                        holder.historyRatingbar.setOnRatingChangeListener(new RatingChangeListener(holder, orderItemData));
                    } else if (orderItemData.getRatingNowSnippetData()
                            .getRatingSnippetItemDataList() != null &&
                            orderItemData.getRatingNowSnippetData()
                                    .getRatingSnippetItemDataList().size() > 0) {
                        // Reached only when the rating item list is non-null and non-empty.
                        holder.ratingNowFrame.setVisibility(View.GONE);
                        holder.mLlSimpleRating.setVisibility(View.VISIBLE);
                        holder.mLlSimpleRating.setRatingData(null,
                                orderItemData.getRatingNowSnippetData()
                                        .getRatingSnippetItemDataList());
                        ViewUtils2.bindTextData(holder.mTvAggregateRating,
                                orderItemData.getRatingNowSnippetData().getRatingLabel(), 0);
                        holder.mTvAggregateRating.setVisibility(View.VISIBLE);
                    } else {
                        holder.ratingNowFrame.setVisibility(View.GONE);
                    }
                } else {
                    holder.ratingNowFrame.setVisibility(View.GONE);
                    holder.mTvUserOrderStatus.setVisibility(View.GONE);
                    holder.mIvTrackOrder.setVisibility(View.GONE);
                    // The same red-versus-grey test is applied here to the aggregate rating view's
                    // text colour.
                    if (!TextUtils.isEmpty(orderItemData.getOrderStatusText())) {
                        holder.mTvAggregateRating.setText(orderItemData.getOrderStatusText());
                        if (orderItemData.getOrderStatusText().equalsIgnoreCase
                                ("Payment Incomplete")) {
                            holder.mTvAggregateRating.
                                    setTextColor(ResourceUtils.getColor(R.color.sushi_red_500));
                        } else {
                            holder.mTvAggregateRating.
                                    setTextColor(ResourceUtils.getColor(R.color.sushi_grey_600));
                        }
                        holder.mTvAggregateRating.setVisibility(View.VISIBLE);
                    } else {
                        holder.mTvAggregateRating.setVisibility(View.GONE);
                    }
                    // A null or empty rating list hides the simple rating view.
                    if (orderItemData.getRatingSnippetItemDataList() != null &&
                            orderItemData.getRatingSnippetItemDataList().size() > 0) {
                        holder.mLlSimpleRating.setVisibility(View.VISIBLE);
                        holder.mLlSimpleRating.setRatingData(null, orderItemData.getRatingSnippetItemDataList());
                    } else {
                        holder.mLlSimpleRating.setVisibility(View.GONE);
                    }
                }
                // Reorder gets a listener and red text only when the order allows it and the
                // restaurant is delivering now; otherwise the button stays visible but grey and
                // without a listener.
                if (orderItemData.isShowReorderButton() && orderItemData.isRestaurantDeliveringNow()) {
                    holder.deliveryActionButton.setTextColor(ResourceUtils.getColor(R.color.sushi_red_500));
                    holder.deliveryActionButton.setOnClickListener(new DispatchClickListener(22, holder, orderItemData));
                } else {
                    holder.deliveryActionButton.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_600));
                    holder.deliveryActionButton.setOnClickListener(null);
                }
                // The label and top spacing are set on every bind, whether or not reorder is
                // active.
                holder.deliveryActionButton.setIconText("$ " + ResourceUtils.getString(R.string.repeat_order), holder.reorderButtonTopSpace, null, null);
                holder.deliveryActionButton.setVisibility(View.VISIBLE);
                // While the card's showFooterProgress flag is set, a progress bar takes the
                // button's place, overriding the visibility set just above.
                if (orderItemData.showFooterProgress) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.deliveryActionButton.setVisibility(View.GONE);
                } else {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.deliveryActionButton.setVisibility(View.VISIBLE);
                }
                break;

            // Values for the tracking container's rounded outline: white fill, blue stroke of
            // padding_tiny width and a corner radius from the restaurant image height dimension.
            case 2:
                int backgroundColor = ResourceUtils.getColor(R.color.color_white);
                float cornerSize = ResourceUtils.getDimension(R.dimen.zimageview_restaurant_big_height);
                int strokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.padding_tiny);
                int strokeColor = ResourceUtils.getColor(R.color.z_color_blue);

                holder.mLlScheduledOrderedOnLayout.setVisibility(View.GONE);
                holder.mllOrderedOnLayout.setVisibility(View.GONE);
                holder.mLlOrderInfoLayout.setVisibility(View.GONE);
                holder.ratingNowFrame.setVisibility(View.GONE);

                // The tracking animation and outlined container are shown only together with a
                // non-empty status text.
                if (!TextUtils.isEmpty(orderItemData.getOrderStatusText())) {
                    holder.mTvUserOrderStatus.setVisibility(View.VISIBLE);
                    holder.mIvTrackOrder.setVisibility(View.VISIBLE);
                    holder.configOrderStatusText(R.color.sushi_blue_500, R.color.sushi_blue_100, orderItemData.getOrderStatusText());
                    holder.mIvTrackOrder.playAnimation();
                    holder.trackOrderContainer.setBackground(ViewUtils2.getRoundedRectDrawable(backgroundColor, cornerSize, strokeColor, strokeWidth));
                } else {
                    holder.mTvUserOrderStatus.setVisibility(View.GONE);
                }

                // The delivery time row is shown only when its text is non-empty; the second label
                // pair is always hidden here.
                if (TextUtils.isEmpty(orderItemData.getDeliveryTimeText())) {
                    holder.mTheirTextView.setVisibility(View.GONE);
                    holder.mTvTheirData.setVisibility(View.GONE);
                } else {
                    holder.mTheirTextView.setText(ResourceUtils.getString(R.string.delivery_time));
                    holder.mTheirTextView.setVisibility(View.VISIBLE);
                    holder.mTvTheirData.setText(orderItemData.getDeliveryTimeText());
                    holder.mTvTheirData.setVisibility(View.VISIBLE);
                }

                holder.mYourTextView.setVisibility(View.GONE);
                holder.mTvYourData.setVisibility(View.GONE);

                holder.mTvScheduledOnDateText.setVisibility(View.GONE);
                holder.mTvDeliveryText.setVisibility(View.GONE);
                holder.mTvAggregateRating.setVisibility(View.GONE);
                holder.mLlSimpleRating.setVisibility(View.GONE);
                holder.mTvTotalCost.setVisibility(View.GONE);
                holder.deliveryActionButton.setVisibility(View.VISIBLE);
                holder.deliveryActionButton.setTextColor(ResourceUtils.getColor(R.color.sushi_red_500));
                holder.deliveryActionButton.setText(ResourceUtils.getString(R.string.ordersdk_view_order_summary));
                holder.progressBar.setVisibility(View.GONE);
                // Unlike type 1, the button here always gets a listener, with no further
                // condition.
                holder.deliveryActionButton.setOnClickListener(new MultiTypeClickListener(23,
                        holder, orderItemData));
                break;
        }
        // A new listener replaces the holder's previous one on each bind. It fetches the card by
        // the holder's adapter position when the rating changes rather than using the card bound
        // here, so if items have moved since binding it reports the card now at that position.
        holder.ratingListener = new OrderItemViewHolder.OrderItemViewHolderListener() {
            @Override
            public void onRatingChanged(int position, int rating) {
                // The position passed on comes from the holder's callback, while the card is
                // looked up with getAdapterPosition(); a null result from getOrderItemAt, such as
                // for NO_POSITION or a header, drops the event.
                if (itemListener != null && getOrderItemAt(holder.getAdapterPosition()) != null) {
                    itemListener.onRatingChanged(position, (OrderItemCardData) getItems().get(holder.getAdapterPosition()), rating);
                }
            }
        };
    }
   
}
