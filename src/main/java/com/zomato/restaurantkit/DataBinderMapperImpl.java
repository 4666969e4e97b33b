/*
 * Turns inflated layout resources of this module into their generated data-binding objects, and
 * answers the reverse lookups the data binding runtime asks of a module mapper. A layout resource
 * id passes through layoutIdMap to a case number from 1 to 50, and getDataBinder uses that number
 * to pick the binding class, but only after the root view's tag matches the exact tag string
 * expected for that layout. LayoutTagMap holds the same 50 layouts keyed the other way, by tag
 * string, for getLayoutId. The static tables and the switch cases must all stay in step: a layout
 * added to one but not the others is either never bound or rejected with an exception.
 */
package com.zomato.restaurantkit;

import android.support.v4.media.d;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.restaurantkit.databinding.ActivityRestaurantBinding2;
import com.zomato.restaurantkit.databinding.EditorialButtonBinding;
import com.zomato.restaurantkit.databinding.FragmentRestaurantBinding;
import com.zomato.restaurantkit.databinding.HorizontalDeeplinkButtonLayoutBinding;
import com.zomato.restaurantkit.databinding.ItemBulletTvBinding;
import com.zomato.restaurantkit.databinding.ItemDailyMenuSectionBinding;
import com.zomato.restaurantkit.databinding.ItemIconLabelBinding;
import com.zomato.restaurantkit.databinding.ItemIconLabelChildLayoutBinding;
import com.zomato.restaurantkit.databinding.CollectionCardBinding;
import com.zomato.restaurantkit.databinding.ItemResFeaturesBinding;
import com.zomato.restaurantkit.databinding.ItemResFeaturesObpBinding;
import com.zomato.restaurantkit.databinding.ItemResHistogramBarBinding;
import com.zomato.restaurantkit.databinding.ItemResInterstialRatingBlockBinding;
import com.zomato.restaurantkit.databinding.ItemResMenuSectionHeaderBinding;
import com.zomato.restaurantkit.databinding.ItemResMenuThumbBinding;
import com.zomato.restaurantkit.databinding.ReviewRatingBindingImpl;
import com.zomato.restaurantkit.databinding.ItemResRatingHistogramBinding;
import com.zomato.restaurantkit.databinding.ResRatingStreakBinding2;
import com.zomato.restaurantkit.databinding.ItemResRecommendedByCardBinding;
import com.zomato.restaurantkit.databinding.ItemResReviewHighlightItemBinding;
import com.zomato.restaurantkit.databinding.ItemResReviewHighlightsBinding;
import com.zomato.restaurantkit.databinding.RestaurantSectionHeaderBinding;
import com.zomato.restaurantkit.databinding.TimingItemBinding;
import com.zomato.restaurantkit.databinding.ItemResTrustworthyLayoutBinding;
import com.zomato.restaurantkit.databinding.ItemResTextBinding;
import com.zomato.restaurantkit.databinding.ItemResUpdateBannerBinding;
import com.zomato.restaurantkit.databinding.ResInfoNavBarButtonLayoutBinding2;
import com.zomato.restaurantkit.databinding.ItemRestaurantReviewTagsPillsBinding;
import com.zomato.restaurantkit.databinding.HrvRestaurantBindingImpl;
import com.zomato.restaurantkit.databinding.LayoutCtlBinding;
import com.zomato.restaurantkit.databinding.LayoutEventTimingBinding;
import com.zomato.restaurantkit.databinding.LayoutFeedEventActionSnippetBinding;
import com.zomato.restaurantkit.databinding.LayoutFeedHeaderBinding;
import com.zomato.restaurantkit.databinding.LayoutFeedMerchantEventBinding;
import com.zomato.restaurantkit.databinding.LayoutFeedMerchantPromoBinding;
import com.zomato.restaurantkit.databinding.LayoutFeedSpecialMenuBinding;
import com.zomato.restaurantkit.databinding.LayoutFlexboxTagsBinding;
import com.zomato.restaurantkit.databinding.LayoutMenuThumbImageBinding;
import com.zomato.restaurantkit.databinding.LayoutMerchantPostHeaderBinding;
import com.zomato.restaurantkit.databinding.PhotoThumbnailBinding;
import com.zomato.restaurantkit.databinding.LayoutSectionHeaderWithImageBinding;
import com.zomato.restaurantkit.databinding.TagSnippetBindingImpl;
import com.zomato.restaurantkit.databinding.LayoutTagEventListingBinding;
import com.zomato.restaurantkit.databinding.LocationVideoSnippetBinding;
import com.zomato.restaurantkit.databinding.OpeningHoursTimingLayoutBinding;
import com.zomato.restaurantkit.databinding.ParagraphItemLayoutBinding;
import com.zomato.restaurantkit.databinding.ResInfoNavBarButtonLayoutBinding;
import com.zomato.restaurantkit.databinding.ShimmerRestaurantFooterNewBinding;
import com.zomato.restaurantkit.databinding.ShimmerRestaurantHeaderBinding;
import com.zomato.restaurantkit.databinding.UserReviewSnippetBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Module-level mapper that the data binding runtime queries by layout id. It only resolves the 50
 * layouts registered below and returns null for anything else, so that another module's mapper can
 * answer for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a case number used by the switch in getDataBinder. Any layout
     * id not put here reads back as 0 from SparseIntArray.get, and 0 is treated as "not this
     * module's layout". The initial capacity of 50 matches the 50 entries added below.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(50);

    static {
        // Case numbers run from 1 to 50 with no gaps and no repeats. They are case labels, not
        // resource ids, so a new layout takes the next free number and needs a matching case in
        // getDataBinder.
        layoutIdMap.put(R.layout.activity_restaurant, 1);
        layoutIdMap.put(R.layout.editorial_button, 2);
        layoutIdMap.put(R.layout.fragment_restaurant, 3);
        layoutIdMap.put(R.layout.horizontal_deeplink_button_layout, 4);
        layoutIdMap.put(R.layout.item_bullet_tv, 5);
        layoutIdMap.put(R.layout.item_daily_menu_section, 6);
        layoutIdMap.put(R.layout.item_icon_label, 7);
        layoutIdMap.put(R.layout.item_icon_label_child_layout, 8);
        // The binding class for a layout does not always follow the layout's name (this one is
        // built as CollectionCardBinding in case 9), so read the switch case rather than guessing
        // from the name.
        layoutIdMap.put(R.layout.item_res_collection, 9);
        layoutIdMap.put(R.layout.item_res_features, 10);
        layoutIdMap.put(R.layout.item_res_features_obp, 11);
        layoutIdMap.put(R.layout.item_res_histogram_bar, 12);
        layoutIdMap.put(R.layout.item_res_interstial_rating_block, 13);
        layoutIdMap.put(R.layout.item_res_menu_section_header, 14);
        layoutIdMap.put(R.layout.item_res_menu_thumb, 15);
        layoutIdMap.put(R.layout.item_res_rating, 16);
        layoutIdMap.put(R.layout.item_res_rating_histogram, 17);
        layoutIdMap.put(R.layout.item_res_rating_streak, 18);
        layoutIdMap.put(R.layout.item_res_recommended_by_card, 19);
        layoutIdMap.put(R.layout.item_res_review_highlight_item, 20);
        layoutIdMap.put(R.layout.item_res_review_highlights, 21);
        layoutIdMap.put(R.layout.item_res_section_header, 22);
        layoutIdMap.put(R.layout.item_res_timing_popup, 23);
        layoutIdMap.put(R.layout.item_res_trustworthy_layout, 24);
        layoutIdMap.put(R.layout.item_res_tv, 25);
        layoutIdMap.put(R.layout.item_res_update_banner, 26);
        layoutIdMap.put(R.layout.item_restaurant_info_bar, 27);
        layoutIdMap.put(R.layout.item_restaurant_review_tags_pills, 28);
        layoutIdMap.put(R.layout.item_sponsored_res, 29);
        layoutIdMap.put(R.layout.layout_ctl, 30);
        layoutIdMap.put(R.layout.layout_event_timing, 31);
        layoutIdMap.put(R.layout.layout_feed_event_action_snippet, 32);
        layoutIdMap.put(R.layout.layout_feed_header, 33);
        layoutIdMap.put(R.layout.layout_feed_merchant_event, 34);
        layoutIdMap.put(R.layout.layout_feed_merchant_promo, 35);
        layoutIdMap.put(R.layout.layout_feed_special_menu, 36);
        layoutIdMap.put(R.layout.layout_flexbox_tags, 37);
        layoutIdMap.put(R.layout.layout_menu_thumb_image, 38);
        layoutIdMap.put(R.layout.layout_merchant_post_header, 39);
        layoutIdMap.put(R.layout.layout_rounded_image, 40);
        layoutIdMap.put(R.layout.layout_section_header_with_image, 41);
        layoutIdMap.put(R.layout.layout_tag, 42);
        layoutIdMap.put(R.layout.layout_tag_event_listing, 43);
        layoutIdMap.put(R.layout.layout_video_snippet, 44);
        layoutIdMap.put(R.layout.opening_hours_timing_layout, 45);
        layoutIdMap.put(R.layout.paragraph_item_layout, 46);
        layoutIdMap.put(R.layout.res_info_nav_bar_button_layout, 47);
        layoutIdMap.put(R.layout.shimmer_restaurant_footer_new, 48);
        layoutIdMap.put(R.layout.shimmer_restaurant_header, 49);
        layoutIdMap.put(R.layout.user_review_snippet, 50);
    }

    /**
     * Returns the mappers of the modules this one depends on. This mapper only knows its own 50
     * layouts, and the runtime also consults these mappers to resolve layouts and binding ids that
     * belong to them.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Eight mappers are added below, matching the initial capacity; a fresh list is built on
        // each call.
        ArrayList<DataBinderMapper> result = new ArrayList<>(8);
        // The base-adapters mapper from the data binding library comes first, followed by the
        // mappers of the sibling app modules.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zomato.android.book.DataBinderMapperImpl());
        result.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
        result.add(new com.zomato.android.zmediakit.DataBinderMapperImpl());
        result.add(new com.zomato.library.mediakit.DataBinderMapperImpl());
        result.add(new com.zomato.ui.android.DataBinderMapperImpl());
        result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
        result.add(new com.zomato.ui.lib.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view inflated from layoutId. It returns null for
     * layouts this module does not own, and throws when a known layout's root view has no tag or
     * the wrong tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so an unknown layout id yields 0 here
        // and falls through to the null return.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Only layouts registered in layoutIdMap, which all have case numbers of 1 or more, go on
        // to the tag check; everything else is left to other mappers.
        if (localizedLayoutId > 0) {
            // The inflated root view is expected to carry a layout tag string. A missing tag on a
            // known layout means the view did not come from that layout's binding-enabled
            // inflation, so this fails loudly instead of returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with the literal expected for its layout and either
            // constructs that layout's binding or throws IllegalArgumentException naming the
            // layout and the tag it received. For example, a layoutId of R.layout.item_res_tv maps
            // to 25; if the tag is "layout/item_res_tv_0", an ItemResTextBinding is returned, and
            // any other tag throws.
            switch (localizedLayoutId) {
                case 1:
                    // equals is called on the literal, so a tag that is not a String simply fails
                    // the match and reaches the throw below instead of causing a cast error.
                    if ("layout/activity_restaurant_0".equals(tag)) {
                        return new ActivityRestaurantBinding2(component, view);
                    }
                    // A known layout whose root carries a different tag is a hard error, not a
                    // null return, because no other mapper will claim this layout id.
                    throw new IllegalArgumentException(d.i("The tag for activity_restaurant is invalid. Received: ", tag));
                case 2:
                    if ("layout/editorial_button_0".equals(tag)) {
                        return new EditorialButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for editorial_button is invalid. Received: ", tag));
                case 3:
                    if ("layout/fragment_restaurant_0".equals(tag)) {
                        return new FragmentRestaurantBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for fragment_restaurant is invalid. Received: ", tag));
                case 4:
                    if ("layout/horizontal_deeplink_button_layout_0".equals(tag)) {
                        return new HorizontalDeeplinkButtonLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for horizontal_deeplink_button_layout is invalid. Received: ", tag));
                case 5:
                    if ("layout/item_bullet_tv_0".equals(tag)) {
                        return new ItemBulletTvBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_bullet_tv is invalid. Received: ", tag));
                case 6:
                    if ("layout/item_daily_menu_section_0".equals(tag)) {
                        return new ItemDailyMenuSectionBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_daily_menu_section is invalid. Received: ", tag));
                case 7:
                    if ("layout/item_icon_label_0".equals(tag)) {
                        return new ItemIconLabelBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_icon_label is invalid. Received: ", tag));
                case 8:
                    if ("layout/item_icon_label_child_layout_0".equals(tag)) {
                        return new ItemIconLabelChildLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_icon_label_child_layout is invalid. Received: ", tag));
                case 9:
                    // The tag literal here must equal the key registered for the same layout in
                    // LayoutTagMap; otherwise getLayoutId and getDataBinder disagree about this
                    // layout.
                    if ("layout/item_res_collection_0".equals(tag)) {
                        return new CollectionCardBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_collection is invalid. Received: ", tag));
                case 10:
                    if ("layout/item_res_features_0".equals(tag)) {
                        return new ItemResFeaturesBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_features is invalid. Received: ", tag));
                case 11:
                    if ("layout/item_res_features_obp_0".equals(tag)) {
                        return new ItemResFeaturesObpBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_features_obp is invalid. Received: ", tag));
                case 12:
                    if ("layout/item_res_histogram_bar_0".equals(tag)) {
                        return new ItemResHistogramBarBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_histogram_bar is invalid. Received: ", tag));
                case 13:
                    if ("layout/item_res_interstial_rating_block_0".equals(tag)) {
                        return new ItemResInterstialRatingBlockBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_interstial_rating_block is invalid. Received: ", tag));
                case 14:
                    if ("layout/item_res_menu_section_header_0".equals(tag)) {
                        return new ItemResMenuSectionHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_menu_section_header is invalid. Received: ", tag));
                case 15:
                    if ("layout/item_res_menu_thumb_0".equals(tag)) {
                        return new ItemResMenuThumbBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_menu_thumb is invalid. Received: ", tag));
                case 16:
                    if ("layout/item_res_rating_0".equals(tag)) {
                        // Case 16 builds the Impl class directly, unlike most cases, which
                        // construct the binding class named after the layout.
                        return new ReviewRatingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_rating is invalid. Received: ", tag));
                case 17:
                    if ("layout/item_res_rating_histogram_0".equals(tag)) {
                        return new ItemResRatingHistogramBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_rating_histogram is invalid. Received: ", tag));
                case 18:
                    if ("layout/item_res_rating_streak_0".equals(tag)) {
                        return new ResRatingStreakBinding2(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_rating_streak is invalid. Received: ", tag));
                case 19:
                    if ("layout/item_res_recommended_by_card_0".equals(tag)) {
                        return new ItemResRecommendedByCardBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_recommended_by_card is invalid. Received: ", tag));
                case 20:
                    if ("layout/item_res_review_highlight_item_0".equals(tag)) {
                        return new ItemResReviewHighlightItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_review_highlight_item is invalid. Received: ", tag));
                case 21:
                    if ("layout/item_res_review_highlights_0".equals(tag)) {
                        return new ItemResReviewHighlightsBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_review_highlights is invalid. Received: ", tag));
                case 22:
                    if ("layout/item_res_section_header_0".equals(tag)) {
                        return new RestaurantSectionHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_section_header is invalid. Received: ", tag));
                case 23:
                    if ("layout/item_res_timing_popup_0".equals(tag)) {
                        return new TimingItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_timing_popup is invalid. Received: ", tag));
                case 24:
                    if ("layout/item_res_trustworthy_layout_0".equals(tag)) {
                        return new ItemResTrustworthyLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_trustworthy_layout is invalid. Received: ", tag));
                case 25:
                    // Worked trace for this case: layoutId R.layout.item_res_tv gives case 25 from
                    // layoutIdMap, the tag "layout/item_res_tv_0" matches, and the view is wrapped
                    // in ItemResTextBinding.
                    if ("layout/item_res_tv_0".equals(tag)) {
                        return new ItemResTextBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_tv is invalid. Received: ", tag));
                case 26:
                    if ("layout/item_res_update_banner_0".equals(tag)) {
                        return new ItemResUpdateBannerBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_res_update_banner is invalid. Received: ", tag));
                case 27:
                    if ("layout/item_restaurant_info_bar_0".equals(tag)) {
                        return new ResInfoNavBarButtonLayoutBinding2(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_restaurant_info_bar is invalid. Received: ", tag));
                case 28:
                    if ("layout/item_restaurant_review_tags_pills_0".equals(tag)) {
                        return new ItemRestaurantReviewTagsPillsBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_restaurant_review_tags_pills is invalid. Received: ", tag));
                case 29:
                    if ("layout/item_sponsored_res_0".equals(tag)) {
                        return new HrvRestaurantBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_sponsored_res is invalid. Received: ", tag));
                case 30:
                    if ("layout/layout_ctl_0".equals(tag)) {
                        return new LayoutCtlBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for layout_ctl is invalid. Received: ", tag));
                case 31:
                    if ("layout/layout_event_timing_0".equals(tag)) {
                        return new LayoutEventTimingBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for layout_event_timing is invalid. Received: ", tag));
                case 32:
                    if ("layout/layout_feed_event_action_snippet_0".equals(tag)) {
                        return new LayoutFeedEventActionSnippetBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for layout_feed_event_action_snippet is invalid. Received: ", tag));
                case 33:
                    if ("layout/layout_feed_header_0".equals(tag)) {
                        return new LayoutFeedHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for layout_feed_header is invalid. Received: ", tag));
                case 34:
                    if ("layout/layout_feed_merchant_event_0".equals(tag)) {
                        return new LayoutFeedMerchantEventBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for layout_feed_merchant_event is invalid. Received: ", tag));
                case 35:
                    if ("layout/layout_feed_merchant_promo_0".equals(tag)) {
                        return new LayoutFeedMerchantPromoBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for layout_feed_merchant_promo is invalid. Received: ", tag));
                case 36:
                    if ("layout/layout_feed_special_menu_0".equals(tag)) {
                        return new LayoutFeedSpecialMenuBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for layout_feed_special_menu is invalid. Received: ", tag));
                case 37:
                    if ("layout/layout_flexbox_tags_0".equals(tag)) {
                        return new LayoutFlexboxTagsBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for layout_flexbox_tags is invalid. Received: ", tag));
                case 38:
                    if ("layout/layout_menu_thumb_image_0".equals(tag)) {
                        return new LayoutMenuThumbImageBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for layout_menu_thumb_image is invalid. Received: ", tag));
                case 39:
                    if ("layout/layout_merchant_post_header_0".equals(tag)) {
                        return new LayoutMerchantPostHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for layout_merchant_post_header is invalid. Received: ", tag));
                case 40:
                    if ("layout/layout_rounded_image_0".equals(tag)) {
                        return new PhotoThumbnailBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for layout_rounded_image is invalid. Received: ", tag));
                case 41:
                    if ("layout/layout_section_header_with_image_0".equals(tag)) {
                        return new LayoutSectionHeaderWithImageBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for layout_section_header_with_image is invalid. Received: ", tag));
                case 42:
                    if ("layout/layout_tag_0".equals(tag)) {
                        return new TagSnippetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for layout_tag is invalid. Received: ", tag));
                case 43:
                    if ("layout/layout_tag_event_listing_0".equals(tag)) {
                        return new LayoutTagEventListingBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for layout_tag_event_listing is invalid. Received: ", tag));
                case 44:
                    if ("layout/layout_video_snippet_0".equals(tag)) {
                        return new LocationVideoSnippetBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for layout_video_snippet is invalid. Received: ", tag));
                case 45:
                    if ("layout/opening_hours_timing_layout_0".equals(tag)) {
                        return new OpeningHoursTimingLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for opening_hours_timing_layout is invalid. Received: ", tag));
                case 46:
                    if ("layout/paragraph_item_layout_0".equals(tag)) {
                        return new ParagraphItemLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for paragraph_item_layout is invalid. Received: ", tag));
                case 47:
                    if ("layout/res_info_nav_bar_button_layout_0".equals(tag)) {
                        return new ResInfoNavBarButtonLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for res_info_nav_bar_button_layout is invalid. Received: ", tag));
                case 48:
                    if ("layout/shimmer_restaurant_footer_new_0".equals(tag)) {
                        return new ShimmerRestaurantFooterNewBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for shimmer_restaurant_footer_new is invalid. Received: ", tag));
                case 49:
                    if ("layout/shimmer_restaurant_header_0".equals(tag)) {
                        return new ShimmerRestaurantHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for shimmer_restaurant_header is invalid. Received: ", tag));
                case 50:
                    if ("layout/user_review_snippet_0".equals(tag)) {
                        return new UserReviewSnippetBinding(component, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for user_review_snippet is invalid. Received: ", tag));
            }
        }
        // Reached only when the layout id is not in layoutIdMap, because every numbered case
        // either returns or throws; a null result lets the runtime try other mappers.
        return null;
    }

    /**
     * Variant for layouts whose root produces several views. This module builds no binding from it
     * and always returns null, but it still insists that the first view of a known layout has a
     * tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The length check keeps views[0] from being read on an empty array; an empty array, an
        // unknown layout or a tagged first view all fall through to null.
        if (views.length != 0 && layoutIdMap.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // No layout here is bound from multiple root views, so even a fully tagged array of a
        // known layout yields null.
        return null;
    }

    /**
     * Reverse lookup from a layout tag string to its layout resource id, returning 0 for null or
     * unregistered tags. For example, "layout/layout_tag_0" gives R.layout.layout_tag, while
     * "layout/layout_tag_1" gives 0.
     */
    @Override
    public final int getLayoutId(String str) {
        Integer sdkTag;
        // A null string returns 0 before the map is consulted; the lookup result is assigned
        // inside the condition so a single get both tests for presence and supplies the value.
        if (str == null || (sdkTag = LayoutTagMap.layoutTagMap.get(str)) == null) {
            return 0;
        }
        // Auto-unboxing is safe here because the null case already returned 0 above.
        return sdkTag;
    }

    /**
     * Holds the tag-to-layout table in its own nested class, so that its static initializer runs
     * only when getLayoutId first reads it.
     */
    public static final class LayoutTagMap {
        /**
         * Keys are the same tag strings that the switch in getDataBinder compares against, and
         * values are layout resource ids. The initial capacity of 50 matches the number of layouts
         * registered.
         */
        public static final HashMap<String, Integer> layoutTagMap = new HashMap<>(50);

        static {
            // Each of these twelve calls names four layout ids, each paired with its tag string,
            // in the same order as layoutIdMap. Together they cover the first 48 layouts of that
            // table.
            android.support.v4.media.a.y(R.layout.activity_restaurant, layoutTagMap, "layout/activity_restaurant_0", R.layout.editorial_button, "layout/editorial_button_0", R.layout.fragment_restaurant, "layout/fragment_restaurant_0", R.layout.horizontal_deeplink_button_layout, "layout/horizontal_deeplink_button_layout_0");
            android.support.v4.media.a.y(R.layout.item_bullet_tv, layoutTagMap, "layout/item_bullet_tv_0", R.layout.item_daily_menu_section, "layout/item_daily_menu_section_0", R.layout.item_icon_label, "layout/item_icon_label_0", R.layout.item_icon_label_child_layout, "layout/item_icon_label_child_layout_0");
            android.support.v4.media.a.y(R.layout.item_res_collection, layoutTagMap, "layout/item_res_collection_0", R.layout.item_res_features, "layout/item_res_features_0", R.layout.item_res_features_obp, "layout/item_res_features_obp_0", R.layout.item_res_histogram_bar, "layout/item_res_histogram_bar_0");
            android.support.v4.media.a.y(R.layout.item_res_interstial_rating_block, layoutTagMap, "layout/item_res_interstial_rating_block_0", R.layout.item_res_menu_section_header, "layout/item_res_menu_section_header_0", R.layout.item_res_menu_thumb, "layout/item_res_menu_thumb_0", R.layout.item_res_rating, "layout/item_res_rating_0");
            android.support.v4.media.a.y(R.layout.item_res_rating_histogram, layoutTagMap, "layout/item_res_rating_histogram_0", R.layout.item_res_rating_streak, "layout/item_res_rating_streak_0", R.layout.item_res_recommended_by_card, "layout/item_res_recommended_by_card_0", R.layout.item_res_review_highlight_item, "layout/item_res_review_highlight_item_0");
            android.support.v4.media.a.y(R.layout.item_res_review_highlights, layoutTagMap, "layout/item_res_review_highlights_0", R.layout.item_res_section_header, "layout/item_res_section_header_0", R.layout.item_res_timing_popup, "layout/item_res_timing_popup_0", R.layout.item_res_trustworthy_layout, "layout/item_res_trustworthy_layout_0");
            android.support.v4.media.a.y(R.layout.item_res_tv, layoutTagMap, "layout/item_res_tv_0", R.layout.item_res_update_banner, "layout/item_res_update_banner_0", R.layout.item_restaurant_info_bar, "layout/item_restaurant_info_bar_0", R.layout.item_restaurant_review_tags_pills, "layout/item_restaurant_review_tags_pills_0");
            android.support.v4.media.a.y(R.layout.item_sponsored_res, layoutTagMap, "layout/item_sponsored_res_0", R.layout.layout_ctl, "layout/layout_ctl_0", R.layout.layout_event_timing, "layout/layout_event_timing_0", R.layout.layout_feed_event_action_snippet, "layout/layout_feed_event_action_snippet_0");
            android.support.v4.media.a.y(R.layout.layout_feed_header, layoutTagMap, "layout/layout_feed_header_0", R.layout.layout_feed_merchant_event, "layout/layout_feed_merchant_event_0", R.layout.layout_feed_merchant_promo, "layout/layout_feed_merchant_promo_0", R.layout.layout_feed_special_menu, "layout/layout_feed_special_menu_0");
            android.support.v4.media.a.y(R.layout.layout_flexbox_tags, layoutTagMap, "layout/layout_flexbox_tags_0", R.layout.layout_menu_thumb_image, "layout/layout_menu_thumb_image_0", R.layout.layout_merchant_post_header, "layout/layout_merchant_post_header_0", R.layout.layout_rounded_image, "layout/layout_rounded_image_0");
            android.support.v4.media.a.y(R.layout.layout_section_header_with_image, layoutTagMap, "layout/layout_section_header_with_image_0", R.layout.layout_tag, "layout/layout_tag_0", R.layout.layout_tag_event_listing, "layout/layout_tag_event_listing_0", R.layout.layout_video_snippet, "layout/layout_video_snippet_0");
            android.support.v4.media.a.y(R.layout.opening_hours_timing_layout, layoutTagMap, "layout/opening_hours_timing_layout_0", R.layout.paragraph_item_layout, "layout/paragraph_item_layout_0", R.layout.res_info_nav_bar_button_layout, "layout/res_info_nav_bar_button_layout_0", R.layout.shimmer_restaurant_footer_new, "layout/shimmer_restaurant_footer_new_0");
            // The last two layouts, 49 and 50 of layoutIdMap, are registered with direct put
            // calls, which brings the table to 50 entries, one per case in getDataBinder.
            layoutTagMap.put("layout/shimmer_restaurant_header_0", Integer.valueOf(R.layout.shimmer_restaurant_header));
            layoutTagMap.put("layout/user_review_snippet_0", Integer.valueOf(R.layout.user_review_snippet));
        }
    }

    /**
     * Returns the variable name for a binding id, or null for any id that is not registered, since
     * SparseArray.get yields null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered in InnerBrLookup, so any other localId returns null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lazily loaded table of binding-variable ids to names, used only by convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 1 matches the single entry put below.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

        static {
            // Id 0 is bound to "_all", the only binding-id name this mapper can resolve.
            sKeys.put(0, "_all");
        }
    }
}
