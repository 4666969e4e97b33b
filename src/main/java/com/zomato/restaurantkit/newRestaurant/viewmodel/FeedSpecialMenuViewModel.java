/*
 * Backs a feed card for a special menu from FeedSpecialMenuData set through setItem, showing its
 * text, type and date range in the header and its menu pages as a row of thumbnail tags.
 * getMenuPageCount measures the page list, treating any missing link as zero, and feeds both
 * hasMoreResults and the see-all text. Tag lookups read each page's URL by index. Tag removal and
 * header interactions go to the SpecialMenuHost, which is also the base item action listener.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import com.application.zomato.R;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedSpecialMenuData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedHeaderViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedItemListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.MerchantPostListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.ReviewTagsViewModel;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.viewInterface.StatefulObservable;

public final class FeedSpecialMenuViewModel
        extends BaseFeedViewModel2<FeedSpecialMenuData>
        implements ReviewTagsViewModel,
        FeedHeaderViewModel,
        StatefulObservable {

    public SpecialMenuHost host;

    public FeedSpecialMenuViewModel(SpecialMenuHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final boolean hasMoreResults() {
        // True only above five pages: six pages gives true, five gives false.
        return getMenuPageCount() > 5;
    }

    @Override
    public final int getItemCount() {
        // View.VISIBLE when the data asks for a bottom separator, otherwise View.GONE.
        return  specialMenuData.isShowBottomSeparator() ? VISIBLE : GONE;
    }

    @Override
    public final void removeTagAt(int index) {
        if (host != null) {
            // The host receives the tapped index together with the whole menu data rather than a
            // single page.
            host.onItemUpdated(index, specialMenuData);
        }
    }

    @Override
    public final String getBottomText() {
        // With seven menu pages the see_all_n string is formatted with a count of 7; with no data
        // the count is 0.
        return ResourceUtils.getStringWithCount(R.string.see_all_n, getMenuPageCount());
    }

    @Override
    public final boolean isTagSelected(int index) {
        // True when the index is below the number of pages, which marks the tag slots that have a
        // page to show.
        return specialMenuData != null && specialMenuData.zSpecialMenu != null
                && !ListUtils.isNullOrEmpty(specialMenuData.zSpecialMenu.getMenuPages())
                && specialMenuData.zSpecialMenu.getMenuPages().size() > index;
    }

    @Override
    public final String getTagText(int index) {
        // Each link is checked in turn, and a null page at that index also yields an empty string
        // instead of a URL.
        return specialMenuData != null && specialMenuData.zSpecialMenu != null
                && specialMenuData.zSpecialMenu.getMenuPages() != null
                && specialMenuData.zSpecialMenu.getMenuPages().size() > index
                && specialMenuData.zSpecialMenu.getMenuPages().get(index) != null
                ? specialMenuData.zSpecialMenu.getMenuPages().get(index).getUrl() : "";
    }

    @Override
    public final FeedHeaderSnippet.Data getHeaderData() {
        return specialMenuData == null ? null : specialMenuData.feedHeaderSnippetData;
    }

    @Override
    public final FeedHeaderSnippet.Interaction getHeaderInteraction() {
        return host;
    }

    @Override
    public final String getTitle() {
        return specialMenuData != null && specialMenuData.zSpecialMenu != null
                ? specialMenuData.zSpecialMenu.getText() : "";
    }

    @Override
    public final String getSubtitle() {
        return specialMenuData != null && specialMenuData.zSpecialMenu != null
                ? specialMenuData.zSpecialMenu.getType() : "";
    }

    @Override
    public final String getDescription() {
        return specialMenuData == null || specialMenuData.zSpecialMenu == null ? "" :
                ResourceUtils.getStringWithArgs(
                        R.string.start_date_to_end_date,
                        specialMenuData.zSpecialMenu.getFriendlyStartDate(),
                        specialMenuData.zSpecialMenu.getFriendlyEndDate()
                );
    }

    /**
     * Current card data, null until setItem runs and replaced on each later call.
     */
    public FeedSpecialMenuData specialMenuData;

    @Override
    public final void setItem(Object rawItem) {
        FeedSpecialMenuData item = (FeedSpecialMenuData) rawItem;
        specialMenuData = item;
        notifyChange();
    }

    @Override
    public final int getPostCount() {
        // Returns View constants: VISIBLE only when the data asks for a share button.
        return specialMenuData == null ? GONE : specialMenuData.showShareButton() ? VISIBLE : GONE;
    }

    public final int getMenuPageCount() {
        return specialMenuData == null || specialMenuData.zSpecialMenu == null
                || specialMenuData.zSpecialMenu.getMenuPages() == null
                ? 0 : specialMenuData.zSpecialMenu.getMenuPages().size();
    }

    @Override
    public final boolean isVerified() {
        return true;
    }

    @Override
    public final int getSelectedIndex() {
        return specialMenuData == null ? 0 : specialMenuData.getBottomSeperatorType();
    }

    @Override
    public final boolean isRecyclable() {
        // Separator type 5 makes the card non-recyclable; missing data gives type 0.
        return getSelectedIndex() != 5;
    }

    @Override
    public final FeedSpecialMenuData getData() {
        return specialMenuData;
    }

    public interface SpecialMenuHost extends
            ItemActionListener, FeedItemListener, FeedHeaderSnippet.Interaction, MerchantPostListener {

    }
}
