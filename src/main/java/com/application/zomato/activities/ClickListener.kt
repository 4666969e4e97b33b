/*
 * Routes every tap from several screens and snippets through one View.OnClickListener, picking a
 * branch by resId. Each branch casts layout, theme and isPrimaryColor to the types it expects. It
 * then hands the tap to a fragment, a view's interaction or a view model, and usually sends a
 * click tracking event as well. Callers must pass the three values in the order the chosen branch
 * casts them, or the cast throws ClassCastException when the user taps. Values 0 to 9 each have
 * their own branch, and any other resId goes to the image-text type 37 branch.
 */
package com.application.zomato.activities

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.application.zomato.zfe.MealPlanInfoBottomViewData
import com.application.zomato.zfe.ZFEOnboardingFragment
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetDataType6
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetType6View
import com.library.zomato.ordering.data.OnTimeOrFree
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOnTimeOrFreeViewHolder2
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardFragment
import com.zomato.android.zcommons.tabbed.location.BaseLocationFragment
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.dining.commons.ui.DiningLocationFragment
import com.zomato.restaurantkit.newRestaurant.adapters.CarouselPagerAdapter
import com.zomato.restaurantkit.newRestaurant.viewmodel.RestaurantPhotosViewModel
import com.zomato.ui.android.restaurantCarousel.CarouselViewEntity
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type2.CrystalSnippetV2Type2View
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data

// Shared click listener; resId selects which handler runs on the three captured values.
public class ClickListener(
    public val layout: Any?,
    public val resId: Int,
    public val theme: Any?,
    public val isPrimaryColor: Any?
) : View.OnClickListener {

    /**
     * Only branch 1 reads view, to hide the keyboard; every other branch ignores it, so a null
     * view matters only there.
     */
    override fun onClick(view: View?) {
        when (this.resId) {
            // Branch 0 opens a web view: theme must be the URL string and isPrimaryColor the name
            // string given to WebViewActivity.createIntent, started from the AboutUsActivity in
            // layout.
            0 -> {
                val activity = this.layout as AboutUsActivity
                val name = this.isPrimaryColor as String
                val url = this.theme as String
                activity.startActivity(WebViewActivity.createIntent(activity, url, name))
            }
            // Branch 1 takes MealPlanInfoBottomViewData twice: tracking reads the buttonData of
            // layout, while the KYC type and the click action come from theme, so the two can
            // differ.
            1 -> {
                val item = this.layout as MealPlanInfoBottomViewData
                val fetchCart = this.theme as MealPlanInfoBottomViewData
                val buttonTap = this.isPrimaryColor as ZFEOnboardingFragment
                // Tracking here goes through configProvider rather than provider, and is skipped
                // without error when either is null; the click still goes on.
                val provider = AtomicLibGlobals.configProvider?.trackingProvider
                if (provider != null) {
                    UiTrackingProvider.TrackingProviderHelper.trackClick(provider, item.buttonData, null, 14)
                }
                val kycType = fetchCart.fullKycType
                // With no KYC type the keyboard is hidden first and the button's click action is
                // then sent to the fragment's viewModel; "face_match" sends the same action
                // without hiding the keyboard; any other value does nothing past tracking.
                if (kycType == null) {
                    // Any exception while hiding the keyboard is swallowed, so the click action
                    // below still runs.
                    try {
                        if (view != null && view.context != null) {
                            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            val windowToken = view.windowToken
                            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                        }
                    } catch (e: Exception) {
                    }
                    val buttonData = fetchCart.buttonData
                    if (buttonData != null) {
                        val buttonClickAction = buttonData.getClickAction()
                        if (buttonClickAction != null) {
                            // Each link is null-checked, so a missing button, click action or
                            // viewModel drops the tap silently rather than throwing.
                            val interaction = buttonTap.viewModel
                            if (interaction != null) {
                                interaction.handleClickAction(buttonClickAction)
                            }
                        }
                    }
                } else if (kycType == "face_match") {
                    val buttonData2 = fetchCart.buttonData
                    if (buttonData2 != null) {
                        val clickAction = buttonData2.getClickAction()
                        if (clickAction != null) {
                            val interaction2 = buttonTap.viewModel
                            if (interaction2 != null) {
                                interaction2.handleClickAction(clickAction)
                            }
                        }
                    }
                }
            }
            // Branch 2 passes the icon's click action and the snippet data to the view's
            // interaction first, then tracks the icon only if its data does not turn click
            // tracking off.
            2 -> {
                val view2 = this.layout as CrystalSnippetType6View
                val iconData = this.theme as IconData
                val snippetData = this.isPrimaryColor as CrystalSnippetDataType6
                val onCrystalSnippetType6RightItemClicked = view2.interaction
                if (onCrystalSnippetType6RightItemClicked != null) {
                    onCrystalSnippetType6RightItemClicked.onCrystalSnippetType6RightItemClicked(iconData.clickAction, snippetData)
                }
                if (!iconData.disableClickTracking()) {
                    val provider2 = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                    if (provider2 != null) {
                        UiTrackingProvider.TrackingProviderHelper.trackClick(provider2, iconData, null, 14)
                    }
                }
            }
            3 -> {
                // Branch 3 hands everything to LocationFragment.handleFirstActionTap; the icon and
                // action must come in theme and isPrimaryColor, in that order.
                LocationFragment.handleFirstActionTap(this.layout as LocationFragment, this.theme as IconData, this.isPrimaryColor as ActionItemData)
            }
            // Branch 4 sends a "tap" event for the container's rightButton through
            // UIKitTrackingDispatcher, which has no null check here. It then gives the action item
            // to the view holder's click listener.
            4 -> {
                val item5 = this.layout as OnTimeOrFree.BottomContainer
                val fetchCart2 = this.theme as CartOnTimeOrFreeViewHolder2
                val actionItemData = this.isPrimaryColor as ActionItemData
                val rightButton = item5.rightButton
                UiTrackingProvider.TrackingProviderHelper.trackEvent(UIKitTrackingDispatcher.trackingProvider, rightButton, "tap")
                fetchCart2.clickListener.onBottomRightButtonClicked(actionItemData)
            }
            5 -> {
                val item7 = this.layout as ReferralScratchCardFragment
                val iconData2 = this.theme as ButtonData?
                val actionItemData2 = this.isPrimaryColor as ActionItemData
                // The click action runs only when the fragment is added and its activity is
                // neither finishing nor destroyed; this avoids acting on a detached screen.
                // Tracking below runs in every case.
                val fragment = if (item7.isAdded()) {
                    item7
                } else {
                    null
                }
                if (fragment != null) {
                    val activity = fragment.getActivity()
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        item7.handleClickAction(actionItemData2, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, null)
                    }
                }
                // Only the first tracking entry's common payload is kept. A null button or list
                // gives the string "null", and so does an empty list.
                // Nothing else reads it, so it is kept local.
                val commonPayload = iconData2?.trackingDataList?.getOrNull(0)?.commonPayload.toString()
                val provider3 = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                if (provider3 != null) {
                    // iconData2 may be null here, as theme is cast to a nullable ButtonData, and
                    // it is passed to trackClick as is.
                    UiTrackingProvider.TrackingProviderHelper.trackClick(provider3, iconData2, null, 14)
                }
            }
            6 -> {
                // Branch 6 tracks the icon before calling onHeaderActionClicked, the reverse of
                // branch 2's order, and does not check disableClickTracking.
                val item9 = this.layout as BaseLocationFragment
                val iconData3 = this.theme as IconData
                val actionItemData3 = this.isPrimaryColor as ActionItemData
                val provider4 = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                if (provider4 != null) {
                    UiTrackingProvider.TrackingProviderHelper.trackClick(provider4, iconData3, null, 14)
                }
                item9.onHeaderActionClicked(actionItemData3)
            }
            7 -> {
                // Branch 7 hands off to DiningLocationFragment.onFirstActionClicked, with the same
                // argument order as branch 3.
                DiningLocationFragment.onFirstActionClicked(this.layout as DiningLocationFragment, this.theme as IconData, this.isPrimaryColor as ActionItemData)
            }
            8 -> {
                // Branch 8 opens the carousel video full screen, and only when the adapter has a
                // selectionCallback. That callback must be a RestaurantPhotosViewModel or the cast
                // throws.
                val item11 = this.layout as CarouselPagerAdapter
                val entity = this.theme as CarouselViewEntity
                val video = this.isPrimaryColor as NetworkVideoData
                if (item11.selectionCallback != null) {
                    entity.getVideo()?.url
                    // The video comes from isPrimaryColor, not from the entity, and is wrapped for
                    // the full-screen player together with a newly built PlaybackInfo.
                    val videoData = VideoAllControlsType1Data(video)
                    val carousel = (item11.selectionCallback as RestaurantPhotosViewModel).carouselViewModel
                    if (carousel != null) {
                        val videoInteraction = carousel.getCarouselVideoInteraction()
                        if (videoInteraction != null) {
                            videoInteraction.onFullScreenClicked(videoData, PlaybackInfo())
                        }
                    }
                }
            }
            9 -> {
                // Branch 9 tells the view's interaction that the right title was tapped, passing
                // only the snippet data. It then tracks the button unless the button turns click
                // tracking off.
                val view13 = this.layout as CrystalSnippetV2Type2View
                val snippetData2 = this.theme as CrystalSnippetDataType2
                val item12 = this.isPrimaryColor as ButtonData
                val onRightTitleClicked = view13.interaction
                if (onRightTitleClicked != null) {
                    onRightTitleClicked.onRightTitleClicked(snippetData2)
                }
                if (!item12.disableClickTracking()) {
                    val provider5 = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                    if (provider5 != null) {
                        UiTrackingProvider.TrackingProviderHelper.trackClick(provider5, item12, null, 14)
                    }
                }
                return
            }
            else -> {
                // Reached for any resId outside 0 to 9, negatives included. layout, theme and
                // isPrimaryColor must be the type 37 view, the action item and the snippet data.
                val view15 = this.layout as ImageTextSnippetType37View
                val item13 = this.theme as ActionItemData
                val snippetData3 = this.isPrimaryColor as ImageTextSnippetDataType37
                val onSnippetType37Clicked = view15.interaction
                if (onSnippetType37Clicked != null) {
                    onSnippetType37Clicked.onSnippetType37Clicked(item13, snippetData3)
                }
            }
        }
    }
}
