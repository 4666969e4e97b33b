/*
 * Backs a feed card for a merchant event. setItem stores the FeedMerchantEventData and notifies
 * observers, and the getters turn it into header data, title, timing text, and share-button and
 * separator visibility. Each getter falls back to null, an empty string, 0 or GONE when no event
 * is set. Clicks and share taps go to the MerchantEventHost, which also serves as the item action
 * listener and header interaction.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.View;

import com.zomato.android.zcommons.webview.ui.DispatchingClickListener;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantEventData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedHeaderViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedItemListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.MerchantPostListener;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.viewInterface.StatefulObservable;

public final class FeedMerchantEventViewModel
        extends BaseFeedViewModel2<FeedMerchantEventData>
        implements FeedHeaderViewModel, StatefulObservable {

    /**
     * The same object is passed to the base constructor as the ItemActionListener.
     */
    public MerchantEventHost host;

    public FeedMerchantEventViewModel(MerchantEventHost host) {
        super(host);
        this.host = host;
    }

    public FeedMerchantEventData merchantEvent;
    /**
     * Tapping the card reports the whole event to the host at index 0, and nothing happens before
     * setItem has run.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if(host != null && merchantEvent != null) {
                host.onItemUpdated(0, merchantEvent);
            }
        }
    };
    public DispatchingClickListener webHelper = new DispatchingClickListener(this, 20);

    @Override
    public final FeedHeaderSnippet.Data getHeaderData() {
        return merchantEvent == null ? null : merchantEvent.feedHeaderSnippetData;
    }

    @Override
    public final FeedHeaderSnippet.Interaction getHeaderInteraction() {
        return host;
    }

    @Override
    public final String getTitle() {
        return merchantEvent != null && merchantEvent.zEvent != null ? merchantEvent.zEvent.getTitle() : "";
    }

    @Override
    public final String getSubtitle() {
        return "EVENT";
    }

    @Override
    public final String getDescription() {
        return merchantEvent != null && merchantEvent.zEvent != null
                ? merchantEvent.zEvent.getFriendlyTiming() : "";
    }

    @Override
    public final void setItem(Object rawItem) {
        FeedMerchantEventData item = (FeedMerchantEventData) rawItem;
        merchantEvent = item;
        notifyChange();
    }

    @Override
    public final int getSelectedIndex() {
        return merchantEvent == null ? 0 : merchantEvent.getBottomSeperatorType();
    }

    @Override
    public final int getPostCount() {
        // Returns View constants, not a count: VISIBLE only when the data asks for a share button,
        // which the base getReviewCount turns into zero padding.
        return merchantEvent == null ? GONE : merchantEvent.showShareButton() ? VISIBLE : GONE;
    }

    @Override
    public final boolean isRecyclable() {
        // Event cards are never recycled, unlike the promo and special menu cards, which opt out
        // only for separator type 5.
        return false;
    }

    @Override
    public final boolean isVerified() {
        return true;
    }

    @Override
    public final FeedMerchantEventData getData() {
        return merchantEvent;
    }

    public final void onShareEvent() {
        if(host != null && merchantEvent != null) {
            // zEvent is passed as it is, so the host may receive null when the data holds no
            // event.
            host.onMerchantEventClicked(merchantEvent.zEvent);
        }
    }

    @Override
    public final int getItemCount() {
        // Visibility of the bottom separator, GONE when no event is set.
        return merchantEvent == null ? GONE : merchantEvent.isShowBottomSeparator() ? VISIBLE : GONE;
    }

    public interface MerchantEventHost extends ItemActionListener, FeedHeaderSnippet.Interaction, FeedItemListener, MerchantPostListener {
        // Told when the event card's share action is tapped; hosts that share events override it.
        default void onMerchantEventClicked(com.zomato.zdatakit.restaurantModals.ZEvent event) {
        }

    }
}
