/*
 * Backs a feed card for a merchant promotion from FeedMerchantPromoData set through setItem. The
 * subtitle is the promo type, the description is a start-to-end date string built from a string
 * resource, and share-button and separator visibility come from the data. It replaces the base
 * colours with blue and white and marks the card as not verified.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantPromoData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedHeaderViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.MerchantPostListener;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.viewInterface.StatefulObservable;

public final class FeedMerchantPromoViewModel
        extends BaseFeedViewModel2<FeedMerchantPromoData>
        implements FeedHeaderViewModel, StatefulObservable {

    public PromoHost host;

    public FeedMerchantPromoViewModel(PromoHost host) {
        super(host);
        this.host = host;
    }

    public FeedMerchantPromoData promoData;

    @Override
    public final FeedHeaderSnippet.Data getHeaderData() {
        return promoData == null ? null : promoData.feedHeaderSnippetData;
    }

    @Override
    public final FeedHeaderSnippet.Interaction getHeaderInteraction() {
        return host;
    }

    @Override
    public final String getTitle() {
        // Promo cards show no title.
        return "";
    }

    @Override
    public final String getSubtitle() {
        return promoData != null && promoData.zPromo != null ? promoData.zPromo.getType() : "";
    }

    @Override
    public final String getDescription() {
        // The friendly start and end dates fill the two arguments of start_date_to_end_date, and
        // with no promo the text is empty.
        return promoData == null || promoData.zPromo == null ? "" : ResourceUtils.getStringWithArgs(
                R.string.start_date_to_end_date,
                promoData.zPromo.getFriendlyStartDate(),
                promoData.zPromo.getFriendlyEndDate()
        );
    }

    @Override
    public final void setItem(Object rawItem) {
        FeedMerchantPromoData item = (FeedMerchantPromoData) rawItem;
        promoData = item;
        notifyChange();
    }

    @Override
    public final FeedMerchantPromoData getData() {
        return promoData;
    }

    @Override
    public final int getSelectedIndex() {
        return promoData == null ? 0 : promoData.getBottomSeperatorType();
    }

    @Override
    public final int getPostCount() {
        // Returns View.VISIBLE or View.GONE rather than a count; the base getReviewCount adds side
        // padding only when this is GONE.
        return promoData == null ? GONE : promoData.showShareButton() ? VISIBLE : GONE;
    }

    @Override
    public final boolean isRecyclable() {
        // A card whose bottom separator type is 5 opts out of recycling; with no data the type is
        // 0, so the card stays recyclable.
        return getSelectedIndex() != 5;
    }

    @Override
    public final boolean isVerified() {
        return false;
    }

    @Override
    public final int getRatingCount() {
        return ResourceUtils.getColor(R.color.z_color_blue);
    }

    @Override
    public final int getCommentCount() {
        // Replaces the base default of -1 with the white colour value.
        return ResourceUtils.getColor(R.color.color_white);
    }

    @Override
    public final int getItemCount() {
        return promoData.isShowBottomSeparator() ? VISIBLE : GONE;
    }

    public interface PromoHost extends ItemActionListener, FeedHeaderSnippet.Interaction, MerchantPostListener {
    }

}
