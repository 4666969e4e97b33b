/*
 * Builds the ordered set of view renderers that a restaurant-page recycler adapter uses, and wires
 * most of them to one RestaurantAdapterInteractionImpl, so clicks and events from every row that
 * takes it flow back to that single object. Two entries are containers with their own inner
 * renderers: HorizontalContainerVR wraps a video renderer, and HorizontalListVR holds the
 * renderers for horizontally scrolling rows. Which histogram renderer fills its slot is decided at
 * call time from the feed initializer and the app config. The object keeps no state, so the list
 * is assembled anew on every call and the caller owns the result.
 */
package com.zomato.reviewsFeed.obp

import com.application.zomato.app.ZomatoApp
import com.zomato.reviewsFeed.init.FeedInitializer
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.CuisineSectionVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.FeatureSectionVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.FooterItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.FunctionBookingVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.HighlightSectionVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.InfoSectionVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.OrderActiveStateRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ParagraphItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RatingHistogramRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RatingSectionVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RatingStreakItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantCoreFeatureVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantEventItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantRatingRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantRatingRenderer2
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantReviewItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ResBannerItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ResPostItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ResStatusDetailsItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ResTabsHeaderRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantDailyMenuItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantHighlightInfoVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantSectionDescriptionVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ReviewHighlightsRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ReviewTagsPillRenderer
import com.zomato.reviewsFeed.review.viewrenderer.RHScoreVR
import com.zomato.ui.atomiclib.snippets.histogramSnippetType1Vr
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.DummyViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZButtonItemVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.separator.resseparator.SeperatorItemVR
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.VideoSelectiveControlsType1ViewRenderer
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.horizontalContainerVR.HorizontalContainerVR
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSeparatorVR
import com.zomato.ui.lib.utils.rv.viewrenderer.HistogramSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType1
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType8
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextViewRendererType1
import com.zomato.ui.lib.utils.rv.viewrenderer.TextViewRendererType2
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

/**
 * Stateless holder whose only member is the factory below, so it needs no setup beyond the
 * interaction passed in.
 */
object ObpInteractionHelper {
    /**
     * Lets Java code call ObpInteractionHelper.createRenderers(...) as a plain static method
     * instead of going through the INSTANCE field.
     */
    @JvmStatic
    fun createRenderers(restaurantAdapterInteraction: RestaurantAdapterInteractionImpl): ArrayList<ViewRenderer<*, *>> {
        // Copies the read-only listOf result into a new ArrayList, so the caller gets a mutable
        // list it can extend or trim without affecting later calls. Renderers nested inside
        // HorizontalContainerVR and HorizontalListVR are not entries of this list; they belong to
        // those containers. That is why ImageTextViewRendererType1 and ImageTextViewRendererType8
        // appear at the top level and again, with an extra argument of 2, inside HorizontalListVR.
        // The nested ImageViewRenderer is given null rather than the interaction.
        return ArrayList(
            listOf(
                ResBannerItemVR(),
                MenuThumbViewRenderer(restaurantAdapterInteraction),
                OrderActiveStateRenderer(restaurantAdapterInteraction),
                RestaurantSectionDescriptionVR(),
                RestaurantReviewItemVR(restaurantAdapterInteraction),
                CuisineSectionVR(restaurantAdapterInteraction),
                RestaurantRatingRenderer2(restaurantAdapterInteraction),
                // The tab header's taps go to the page interaction (only when they carry an action).
                ResTabsHeaderRenderer(object : com.zomato.restaurantkit.newRestaurant.v14respage.respage.ResTabHeaderInteraction {
                    // Adapts the header's nullable callback to the page interaction: let hands
                    // over only the non-null value, so onActionItemClick is never reached with
                    // null.
                    override fun onActionItemClick(actionItemData: com.zomato.ui.atomiclib.data.action.ActionItemData?) {
                        actionItemData?.let { restaurantAdapterInteraction.onActionItemClick(it) }
                    }
                }),
                FeatureSectionVR(restaurantAdapterInteraction),
                ReviewHighlightsRenderer(restaurantAdapterInteraction),
                RatingHistogramRenderer(restaurantAdapterInteraction),
                RestaurantHighlightInfoVR(),
                InfoSectionVR(restaurantAdapterInteraction),
                RestaurantRatingRenderer(restaurantAdapterInteraction),
                HighlightSectionVR(restaurantAdapterInteraction),
                RestaurantDailyMenuItemVR(),
                SeperatorItemVR(),
                ImageTextViewRendererType1(restaurantAdapterInteraction),
                TextViewRendererType1(restaurantAdapterInteraction),
                ImageViewRenderer(restaurantAdapterInteraction),
                FooterItemVR(),
                GenericSeparatorVR(),

                ResStatusDetailsItemVR(),
                ZTextViewItemVR(restaurantAdapterInteraction),
                ZButtonItemVR(restaurantAdapterInteraction),
                ParagraphItemVR(),
                ResPostItemVR(),
                RestaurantEventItemVR(restaurantAdapterInteraction),
                FunctionBookingVR(restaurantAdapterInteraction),
                HorizontalContainerVR(
                    ArrayList(
                        listOf(
                            VideoSelectiveControlsType1ViewRenderer(
                                restaurantAdapterInteraction,
                                2,
                                false,
                            ),
                        ),
                    ),
                ),
                RatingSectionVR(restaurantAdapterInteraction),
                SeparatorVR(),
                RatingStreakItemVR(),
                ImageTextViewRendererType8(restaurantAdapterInteraction),
                DummyViewRenderer(),
                HorizontalListVR(
                    arrayListOf(
                        RestaurantCoreFeatureVR(restaurantAdapterInteraction),
                        ImageTextViewRendererType1(restaurantAdapterInteraction, 2),
                        ImageTextViewRendererType8(restaurantAdapterInteraction, 2),
                        TextViewRendererType2(restaurantAdapterInteraction, 2),
                        ImageViewRenderer(null),
                        RHScoreVR(),
                    ),
                ),
                ReviewTagsPillRenderer(restaurantAdapterInteraction),
                if (FeedInitializer.instance != null && ZomatoApp.instance.appConfig.enableHistogramSnippetType1) {
                    // Chosen only when both checks pass. Because && short-circuits,
                    // ZomatoApp.instance.appConfig is not read at all while
                    // FeedInitializer.instance is null. For example, if the initializer is set but
                    // enableHistogramSnippetType1 is false, the else branch below is taken.
                    histogramSnippetType1Vr
                } else {
                    // Fallback: a HistogramSnippetType1VR from the ui lib, constructed on each
                    // call; whichever branch runs fills the same slot just before EmptySnippetVR.
                    HistogramSnippetType1VR()
                },
                EmptySnippetVR(),
            ),
        )
    }
}
