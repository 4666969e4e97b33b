/*
 * Routes values from an androidx Observer to one of many screens, chosen by the integer kind fixed
 * at construction. Each branch casts both the emitted value and target to the types it expects,
 * then updates that screen's views, adapter or navigation. Kinds 0 to 28 have their own branch,
 * and every other kind goes to the final else branch. The observer holds no state beyond target
 * and kind. Any state carried between emissions lives on the target, such as the animation flags
 * and the stored animation data.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.appcompat.widget.n1
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.application.zomato.R
import com.application.zomato.activities.ClickActionRouter
import com.application.zomato.brandreferral.view.BrandReferralActivity
import com.application.zomato.brandreferral.view.BrandReferralFragment
import com.application.zomato.collections.v14.views.CollectionDetailsFragment
import com.application.zomato.gold.newgold.cart.views.GoldCartFragment
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.location.share.SaveSharedAddressActivity
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.view.ClickDispatchListener
import com.application.zomato.otpBottomSheet.OTPBottomSheet
import com.application.zomato.phoneverification.view.PhoneVerificationFragment
import com.application.zomato.pro.membership.view.ProMembershipFragment
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundSuccessFragment
import com.application.zomato.subscription.view.SubscriptionFragment
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.user.cover.view.CoverPhotoFragment
import com.application.zomato.zfe.ZFEDashboardFragment
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.GenericBottomSheet
import com.library.zomato.ordering.crystal.tips.TipsCartBottomSheet
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.dine.checkoutCart.view.DineCheckoutCartFragment
import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageModel
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewFragment
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Fragment
import com.library.zomato.ordering.gifting.GiftingFragment
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchRunnable
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.viewholders.CarouselVH
import com.library.zomato.ordering.menucart.views.AddOnRecommendationFragment
import com.library.zomato.ordering.menucart.views.BaseCartFragment
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.BoxMenuCustomizationFragment
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.zStories.StoriesHelper
import com.zomato.cartkit.CartUtils
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarUpdater
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicUiKit
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.video.timeDependant.ZStickyCtaData
import com.zomato.ui.lib.molecules.toolbar.ZToolBar
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.UiViewUtils

import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * The target must be the exact screen type that the branch for kind casts to. Nothing checks the
 * pairing at construction, so a wrong pairing throws ClassCastException on the first emission.
 */
class DispatchingObserver<T>(val target: Any, val kind: Int) : Observer<T> {
    /**
     * Each call runs exactly one branch chosen by kind. A kind with no explicit case, including a
     * negative one, falls to the else branch at the end.
     */
    override fun onChanged(it: T) {
        when (kind) {
            0 -> {
                // The cast is unchecked because of erasure, so the element type is not verified
                // here; a list of another element type gets past this line.
                val itl = it as List<UniversalRvData>
                val that = target as BottomSheetBookmarkCollectionAction
                // The whole adapter content is replaced with the emitted list rather than merged
                // into it.
                that.adapter.replaceItems(itl)
            }
            1 -> {
                val itl = it as String?
                val that = target as BrandReferralActivity
                // The activity is used as a context only while it is neither finishing nor
                // destroyed, so no toast is raised from a screen that is going away.
                val context: Context? = if (!that.isFinishing and !that.isDestroyed) that else null
                // TextUtils.isEmpty treats null and an empty string alike, so both show nothing.
                if (context != null && !TextUtils.isEmpty(itl)) {
                    Toast.makeText(context, itl, Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                val itl = it as Boolean?
                val that = target as BrandReferralFragment
                // Only an explicit true takes the larger margin; false and null both fall to the
                // smaller one.
                if (itl == true) {
                    ViewUtils2.updateMargins(
                        that.frameContainer,
                        topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.size_20)
                    )
                } else {
                    ViewUtils2.updateMargins(
                        that.frameContainer,
                        topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    )
                }
            }
            3 -> {
                val itl = it as Any?
                val that = target as CollectionDetailsFragment
                // The value is passed on untyped; the static helper decides what it accepts.
                CollectionDetailsFragment.refreshAdapterItem(that, itl)
            }
            4 -> {
                val itl = it as NewCartButton.CartButtonData?
                val that = target as GoldCartFragment
                // If the binding or its cartButton is null, for example while the view does not
                // exist, the emission is dropped.
                val binding = that.binding
                val cartButton = binding?.cartButton
                if (cartButton != null) {
                    // Null data hides the button rather than leaving it bound to earlier data.
                    if (itl != null) {
                        binding?.cartButton?.bind(itl)
                        // A runnable is posted to the fragment's root view after binding; if the
                        // view is null the post is skipped.
                        that.view?.post(n1(that, 7))
                        // The button is made visible only after the new data is bound.
                        cartButton.visibility = View.VISIBLE
                    } else {
                        cartButton.visibility = View.GONE
                    }
                }
            }
            5 -> {
                // The emitted value is not read; any emission closes the activity.
                val that = target as GenericFormActivity
                that.finish()
            }
            6 -> {
                val that = target as SaveSharedAddressActivity
                val shimmerView = that.binding?.shimmer
                if (shimmerView != null) {
                    // The cast needs a non-null Boolean; true shows the shimmer and false hides
                    // it.
                    shimmerView.visibility = if (it as Boolean) View.VISIBLE else View.GONE
                }
            }
            7 -> {
                val itl = it as BottomButtons?
                val that = target as ResMenuCartActivity
                // If no menu fragment is returned, the buttons are left unchanged; a null
                // BottomButtons is passed through as is.
                that.getMenuFragment2()?.setupBottomButtons(itl)
            }
            8 -> {
                val itl = it as Long?
                val that = target as OTPBottomSheet
                // The value -1 is the one value that re-enables resend. Any other value, including
                // null, keeps the button disabled with a countdown label. For example, 30 gives
                // buttonSubtext followed by " 30s".
                if (itl == null || itl != -1L) {
                    // Enabled state is set before styling because styleButton receives the state
                    // read back from the button.
                    that.resendOTPButton.setButtonEnabled(false)
                    val button = that.resendOTPButton
                    that.styleButton(
                        button,
                        button.isButtonEnabled() == true,
                        "text",
                        "medium",
                        that.buttonSubtext + " " + itl + "s"
                    )
                } else {
                    // When the countdown reaches the -1 value, the button is enabled and its label
                    // becomes the fixed resend text.
                    that.resendOTPButton.setButtonEnabled(true)
                    val button = that.resendOTPButton
                    that.styleButton(
                        button,
                        button.isButtonEnabled() == true,
                        "text",
                        "medium",
                        "Resend OTP"
                    )
                }
            }
            9 -> {
                val itl = it as String?
                val that = target as PhoneVerificationFragment
                // Null and empty messages are skipped; the toast uses the fragment's current
                // context.
                if (!TextUtils.isEmpty(itl)) {
                    Toast.makeText(that.context, itl, Toast.LENGTH_SHORT).show()
                }
            }
            10 -> {
                val itl = it as com.application.zomato.pro.membership.domain.ProMembershipPricing?
                val that = target as ProMembershipFragment
                // A null pricing is ignored, so the cart opens only for real pricing data.
                itl?.let { that.openCart(it) }
            }
            11 -> {
                // The cast needs a non-null String.
                val itl = it as String
                val that = target as ProMembershipRefundSuccessFragment
                // The parent fragment takes precedence. The host context is tried only when there
                // is no parent fragment, so a parent that does not implement the listener yields
                // null and no message is delivered.
                val listener = (that.parentFragment ?: that.context)
                    as? ProMembershipRefundSuccessFragment.InteractionListener
                listener?.onMessageReceived(itl)
            }
            12 -> {
                val itl = it as ColorData?
                val that = target as SubscriptionFragment
                // Checking context first keeps the requireContext calls below from throwing when
                // the fragment is detached.
                if (that.context != null) {
                    // If the ColorData does not resolve, including when it is null, the fixed
                    // indigo resource colour is used instead.
                    val color = ViewUtils2.resolveColor(that.requireContext(), itl)
                        ?: ContextCompat.getColor(that.requireContext(), R.color.sushi_indigo_050)
                    // The same colour goes to all four containers so header, content, toolbar and
                    // status bar area match.
                    that.topContainer?.setBackgroundColor(color)
                    that.contentContainerLayout?.setBackgroundColor(color)
                    that.toolbar?.setBackgroundColor(color)
                    that.statusBarView?.setBackgroundColor(color)
                }
            }
            13 -> {
                val that = target as TabsFragment
                // The emitted value is not read; the branch recomputes clicked states from stored
                // data.
                val adapter = that.storiesAdapter
                try {
                    // The as? check sees only ArrayList because of erasure; any other list type
                    // gives null.
                    val storyItems = StoriesHelper.findStoryList(adapter) as? ArrayList<UniversalRvData>
                    // With the default empty string, no update runs, including the write-back.
                    val watchedStoryIds = BasePreferencesManager.getString("watched_stories_catch", "")
                    if (watchedStoryIds.isNotEmpty()) {
                        // Mark every story the user has already watched as clicked
                        StoriesHelper.storyIds.takeIf { set -> set.size > 0 }?.forEach { storyId ->
                            if (storyItems != null) {
                                // Only the first matching item is marked, and an id of "0" never
                                // matches. An item that is not V2ImageTextSnippetDataType17 throws
                                // at the cast and ends the loop in the catch below.
                                val story = storyItems.firstOrNull { item ->
                                    (item as V2ImageTextSnippetDataType17).id == storyId && storyId != "0"
                                } as V2ImageTextSnippetDataType17?
                                story?.progressiveImageData?.loadingState = ProgressiveImageView.Status.CLICKED
                            }
                        }
                        // The list is written back once the gate passes, even when no item changed
                        // or storyItems is null.
                        StoriesHelper.replaceStoryList(adapter, storyItems)
                    }
                } catch (e: Exception) {
                    // Only the exception's cause is logged; an exception with no cause is dropped
                    // without logging.
                    e.cause?.let { cause -> AtomicUiKit.crashLogger?.logException(cause) }
                }
            }
            14 -> {
                val itl = it as Boolean?
                val that = target as CoverPhotoFragment
                // A null value leaves the loader as it was; true shows it and false hides it.
                itl?.let { isLoading ->
                    that.binding.loaderView.visibility = if (isLoading) View.VISIBLE else View.GONE
                }
            }
            15 -> {
                val itl = it as String?
                val that = target as ZToolBar
                // The title is set as emitted, null included.
                that.setTitleString(itl)
            }
            16 -> {
                val itl = it as EventMessage
                val that = target as ZFEDashboardFragment
                // The as? cast gives null when the event data is not GenericRefreshData; the
                // refresh still runs with null.
                val refreshData = itl.data as? GenericRefreshData
                // A null viewModel skips the refresh.
                that.viewModel?.refresh(RequestType.TAB_REFRESH, refreshData)
            }
            17 -> {
                val itl = it as ZTextData
                val that = target as GenericBottomSheet
                // Text is set before gravity so the alignment applies to the new text.
                ViewUtils2.setTextData(that.binding.titleText, itl)
                // Gravity comes from the text's alignment; with no alignment a fixed gravity value
                // is used.
                that.binding.titleText?.let { titleText ->
                    titleText.gravity = itl.textAlignment?.let { alignment -> ViewUtils2.getGravityFromAlignment(alignment) } ?: 17
                }
            }

            18 -> {
                val itl = it as NoCvvDetailsData?
                val that = target as TipsCartBottomSheet
                // A null value does nothing.
                if (itl != null) {
                    // The activity is read only while the fragment is added, so a detached sheet
                    // yields null.
                    val activity = (if (that.isAdded) that else null)?.activity
                    // The no-CVV screen is shown only into an activity that is neither finishing
                    // nor destroyed, inside this sheet's own child fragment manager and container.
                    if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                        CartUtils.showNoCvvFragment(that, that.childFragmentManager, that.noCvvFlowContainer, itl)
                    }
                }
            }

            19 -> {
                val itl = it as GenericCartButton.GenericCartButtonData?
                val that = target as DineCheckoutCartFragment
                // Non-null data shows the container and rebinds the button on every emission.
                itl?.let {
                    that.bottomContainer?.visibility = View.VISIBLE
                    that.genericCartButton?.bindData(itl)
                    // isOverlayPending is a one-shot flag. The slide-in animation plays on the
                    // first non-null emission only, and this branch never resets the flag.
                    if (!that.isOverlayPending) {
                        that.isOverlayPending = true
                        val animation =
                            AnimationUtils.loadAnimation(
                                that.bottomContainer?.context,
                                R.anim.item_animation_slide_from_bottom
                            )
                        that.bottomContainer?.startAnimation(animation)
                    }
                } ?: run {
                    // Null data hides the container. The flag stays set, so showing it again later
                    // does not animate.
                    that.bottomContainer?.visibility = View.GONE
                }
            }

            20 -> {
                // The cast needs a non-null model.
                val pageModel = it as DinePaymentStatusPageModel
                val that = target as DinePaymentStatusFragment
                // Each update flag in the model gates one section on its own, so a model with
                // every flag false changes nothing.
                if (pageModel.updateOverlay) {
                    that.overlay.setItem(pageModel.nitroOverlayData)

                    // shouldAnimate is consumed by the list update further down, which plays the
                    // layout animation once and clears it.
                    if (pageModel.nitroOverlayData.overlayType != 0) {
                        that.shouldAnimate = true
                    }
                }
                if (pageModel.showRefreshLoader) {
                    val pageContainerBgColor = that.pageContainer.background
                    // Only a ColorDrawable gives a readable colour; any other background leaves
                    // the loader colours as they were.
                    if (pageContainerBgColor is ColorDrawable) {
                        val color = pageContainerBgColor.color
                        that.refreshLoaderBgView.setBackgroundColor(color)
                        // The spinner is tinted with a contrasting colour so it stays visible on
                        // the loader background.
                        that.refreshLoader.indeterminateDrawable?.setColorFilter(
                            ViewUtils.getContrastingColor(color),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                    // The loader view is shown whenever showRefreshLoader is true, whether or not
                    // its colours were updated.
                    that.refreshLoaderView.visibility = View.VISIBLE
                } else {
                    that.refreshLoaderView.visibility = View.GONE
                }
                if (pageModel.updatePageColor) {
                    val pageBottomColor = pageModel.pageBgColor
                    // A null page colour clears the background in the else branch below instead of
                    // keeping the old one.
                    if (pageBottomColor != null) {
                        // A colour that does not resolve leaves the page background as it was.
                        pageBottomColor.getColor(that.context)?.let { that.pageContainer.setBackgroundColor(it) }

                        // The status bar colour is resolved again with the activity, because the
                        // page colour above used the fragment's context.
                        val activity = (if (that.isAdded) that else null)?.activity
                        val statusBarColor = pageBottomColor.getColor(activity)
                        // The status bar changes only when the activity is alive and the colour
                        // resolves.
                        if (activity != null && (!activity.isFinishing and !activity.isDestroyed) && statusBarColor != null) {
                            val config = StatusBarConfig(
                                true,
                                StatusBarConfig.StatusBarColorType.DARK,
                                statusBarColor
                            )
                            // If no StatusBarUpdater is found, the status bar is left as it was.
                            that.get(StatusBarUpdater::class.java)?.updateStatusBarConfig(config)
                        }
                    } else {
                        that.pageContainer.background = null
                    }

                }
                if (pageModel.updatePageHeader) {
                    // With header data the cross button is white; without it the cross is black
                    // and all header views are hidden.
                    pageModel.pageHeaderData?.let { pageHeaderData ->
                        that.crossButton.setTextColor(
                            that.crossButton.context.resources.getColor(R.color.sushi_white)
                        )

                        pageHeaderData.activeOrders?.let { activeOrders ->
                            val numberOfActiveOrders = activeOrders.orders?.size ?: 0
                            // The switcher icon shows only for more than one order: 2 orders show
                            // it, while 1 or 0 hide it.
                            that.pageHeaderIcon.visibility =
                                if (numberOfActiveOrders > 1) View.VISIBLE else View.GONE

                            // The title comes from the order at selectedIndex. If orders is null,
                            // no order is found, the title is null and the view is hidden.
                            ViewUtils2.setTextDataOrHide(
                                that.pageHeaderTitle,
                                activeOrders.orders?.let { orders ->
                                    ListUtils2.getItemSafely(activeOrders.selectedIndex, orders)
                                }?.title
                            )

                            // The tooltip is posted 200 ms later on the title view, after the
                            // header has been updated.
                            if (pageHeaderData.showTooltip) {
                                val tooltipMessage = pageHeaderData.tooltipMessage
                                that.pageHeaderTitle.postDelayed(
                                    androidx.asynclayoutinflater.view.d(27, that, tooltipMessage),
                                    200L
                                )
                            }
                        } ?: run {
                            // Without active orders, the plain page title is shown and the
                            // switcher icon is hidden.
                            ViewUtils2.setTextDataOrHide(that.pageHeaderTitle, pageHeaderData.pageTitle)
                            that.pageHeaderIcon.visibility = View.GONE
                        }

                        // The title container gets a new click listener on every header update
                        // that has data.
                        that.pageTitleContainer.setOnClickListener(ClickActionRouter(that, 22))

                    } ?: run {
                        that.crossButton.setTextColor(
                            that.crossButton.context.resources.getColor(R.color.sushi_black)
                        )
                        that.pageHeaderTitle.visibility = View.GONE
                        that.pageHeaderIcon.visibility = View.GONE
                        // The active orders list is hidden only when there is no header data.
                        that.activeOrdersRv.visibility = View.GONE
                    }
                }

                if (pageModel.updateTopContainerData) {
                    // Null top container data hides the container and moves the list's top
                    // padding, in the run block below.
                    pageModel.topContainerData?.let { topContainerData ->
                        that.topContainer.visibility = View.VISIBLE
                        ViewUtils2.setTextDataOrHide(that.topContainerTitle, topContainerData.title)
                        ViewUtils2.setTextDataOrHide(that.topContainerSubtitle, topContainerData.subtitle)
                        ViewUtils2.setTextDataOrHide(that.topContainerSubtitle1, topContainerData.subtitle1)
                        ViewUtils2.setTextDataOrHide(that.topContainerSubtitle2, topContainerData.subtitle2)
                        ViewUtils2.setTextDataOrHide(that.topContainerSubtitle3, topContainerData.subtitle3)
                        // The animation is a square 30 percent of screen height; a 2000 px screen
                        // gives 600 x 600 px.
                        val heightWidth = ViewUtils.getScreenHeight() * 30 / 100
                        that.topContainerLottieView.layoutParams =
                            that.topContainerLottieView.layoutParams.apply {
                                width = heightWidth
                                height = heightWidth
                            }
                        val animationData = topContainerData.image?.animationData
                        val lottieUrl = animationData?.url
                        val lottieName = animationData?.imageName

                        // Skip reloading when the same animation is already set
                        val isSameAnimation =
                            (lottieUrl.isNullOrEmpty().not() && that.animationData?.url == lottieUrl) ||
                                (lottieName.isNullOrEmpty()
                                    .not() && that.animationData?.imageName == lottieName)

                        // When both URL and name are null or empty, isSameAnimation is false, so
                        // the animation is applied again.
                        if (!isSameAnimation) {
                            // The new data is stored before it is applied, null included, so the
                            // next emission compares against it.
                            that.animationData = animationData

                            animationData?.let { animData ->
                                that.topContainerLottieView.apply {
                                    // The running animation is stopped before a new one is loaded.
                                    that.stopTopLottie()
                                    // A repeat of true or null uses repeatCount, defaulting to -1
                                    // when unset; only an explicit false gives a count of 1.
                                    repeatCount =
                                        if (animData.repeat != false) {
                                            animData.repeatCount ?: -1
                                        } else {
                                            1
                                        }
                                    repeatMode = 1
                                    // imageName is preferred over url; when both are null the view
                                    // keeps its current animation.
                                    animData.imageName?.let { name ->
                                        setAnimation(name)
                                    } ?: animData.url?.let { url ->
                                        setAnimationFromUrl(url)
                                    }
                                    // An animate value of null counts as true and schedules a
                                    // start 400 ms later; false jumps to the final frame through
                                    // progress 1.
                                    if (animData.animate != false) {
                                        postDelayed(androidx.activity.k(that, 25), 400L)
                                    } else {
                                        progress = 1f
                                    }
                                    visibility = View.VISIBLE
                                }
                            } ?: run {
                                // Null animation data hides the view and stops any running
                                // animation.
                                that.topContainerLottieView.visibility = View.GONE
                                that.stopTopLottie()
                            }
                        }
                    } ?: run {
                        that.topContainer.visibility = View.GONE
                        // Without a top container, the list's top padding becomes cornerRadius and
                        // the other three paddings stay as they were.
                        that.rv.setPadding(
                            that.rv.paddingLeft,
                            that.cornerRadius,
                            that.rv.paddingRight,
                            that.rv.paddingBottom
                        )
                    }
                }

                if (pageModel.updateRvItems) {
                    // An empty list clears the adapter rather than replacing it with nothing.
                    if (pageModel.rvItems.isEmpty()) {
                        that.adapter.value.clearItems()
                    } else {
                        that.adapter.value.replaceItems(pageModel.rvItems)
                        // The layout animation runs only when the overlay step above set the flag,
                        // and clearing it keeps it to one run.
                        if (that.shouldAnimate) {
                            that.rv.scheduleLayoutAnimation()
                            that.shouldAnimate = false
                        }
                    }
                }

                if (pageModel.updateBottomButton) {
                    pageModel.bottomButtonData?.let { bottomButtonData ->
                        that.bottomButton.setButtonData(bottomButtonData, R.dimen.dimen_0)
                        that.bottomButton.setOnClickListener(
                            MultiTypeClickListener(10, that, bottomButtonData)
                        )
                    } ?: run {
                        // Null button data hides the bottom button.
                        that.bottomButton.visibility = View.GONE
                    }
                }
            }

            21 -> {
                val itl = it as Pair<ZTextData?, ZTextData?>
                val that = target as DineTableReviewFragment
                // Both texts of the pair may be null and are passed on as they are; a null
                // listener drops the emission.
                that.listener?.showInfo(itl.first, itl.second)
            }

            22 -> {
                val itl = it as ZStickyCtaData?
                val that = target as FullScreenVideoPlayer0Fragment
                val stickyCtaButtonVH = that.stickyIncludeHolder
                val binding = stickyCtaButtonVH.binding
                // Both the sticky binding and the data must be present, or the emission is
                // ignored.
                if (binding != null && itl != null) {
                    val buttonData = itl.button
                    binding.stickyContainer.visibility = View.VISIBLE
                    binding.ctaTitle.visibility =
                        if (itl.title?.text.isNullOrBlank()) View.GONE else View.VISIBLE
                    binding.ctaSubtitle.visibility =
                        if (itl.title?.text.isNullOrBlank()) View.GONE else View.VISIBLE
                    // Title and subtitle are hidden when their text data is null.
                    ViewUtils2.setTextDataOrHide(binding.ctaTitle, itl.title)
                    ViewUtils2.setTextDataOrHide(binding.ctaSubtitle, itl.subtitle)
                    val ctaButton = binding.ctaButton
                    // White is the default text colour, replaced only when the button's colour
                    // resolves in the button's context.
                    var textColor = ResourceUtils.getColor(R.color.sushi_color_white)
                    // A missing suffix icon or button text is turned into an empty string, so the
                    // spannable is still built.
                    ctaButton.text = UiViewUtils.buildIconSpannable(
                        ctaButton.context,
                        false,
                        buttonData?.suffixIcon?.code ?: "",
                        buttonData?.text ?: "",
                        ViewUtils2.getDimenPixelSize(R.dimen.sushi_textsize_300, ctaButton.context)
                    )
                    ctaButton.setButtonType(ViewUtils2.getButtonTypeIndex(buttonData?.type))
                    ctaButton.setButtonDimension(0)
                    ctaButton.context?.let { context ->
                        ViewUtils2.resolveColorInt(context, buttonData?.color)?.let { color ->
                            textColor = color
                        }
                    }
                    ctaButton.setTextColor(textColor)
                    // Background colour data is passed as is; a missing button gives null.
                    ctaButton.setButtonColorData(buttonData?.bgColor)
                    // A new click listener holding the current button data replaces the old one on
                    // each emission.
                    ctaButton.setOnClickListener(ClickDispatchListener(14, buttonData, ctaButton))
                }
            }

            23 -> {
                val itl = it as Boolean?
                val that = target as GiftingFragment
                // Null does nothing. Visibility and the shimmer animation change together, so a
                // hidden shimmer is also stopped.
                if (itl != null) {
                    val shimmerView = that.shimmerView
                    if (itl) {
                        shimmerView.visibility = View.VISIBLE
                        shimmerView.startShimmer()
                    } else {
                        shimmerView.visibility = View.GONE
                        shimmerView.stopShimmer()
                    }
                }
            }

            24 -> {
                val that = target as LocationSearchActivity
                // The emitted value is not read; the action is deferred until the keyboard is
                // hidden.
                that.runWhenKeyboardHidden(LocationSearchRunnable(that, 1))
            }
            25 -> {
                // The emitted value is not read.
                val that = target as CarouselVH
                // A menu item's view event stops the promo carousel's auto-scroll, as the V6
                // carousel does for the same event.
                that.disableAutoScroll()
            }
            26 -> {
                val itl = it as MenuItemPayload
                val that = target as AddOnRecommendationFragment
                // Every item with a matching id is updated, not only the first, and the payload is
                // passed so the row can rebind partly.
                that.adapter?.items?.forEachIndexed { index, it1 ->
                    if (it1 is MenuItemData && it1.id == itl.id) {
                        // The item's count is set from the payload before the change is signalled,
                        // so the rebind reads the new quantity.
                        it1.count = itl.qty
                        that.adapter?.notifyItemChanged(index, itl)
                    }
                }
            }
            27 -> {
                val itl = it as Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ButtonClickListener?>
                // If the fragment's host activity is not a MenuCartActivity, or there is no
                // activity, the selector is not opened; the listener in the pair may be null.
                val that = target as BaseCartFragment
                ((that as? Fragment)?.activity as? MenuCartActivity)?.openOrderScheduleSelector(itl.first, itl.second)
            }
            28 -> {
                val itl = it as Int
                val that = target as BaseMenuCustomizationFragment
                // The cast needs a non-null Int, which is written straight to the overlay type.
                that.mOverlay.overlayType = itl
            }
            else -> {
                // Every kind with no case of its own ends here; the count text is set as emitted,
                // null included, if the view exists.
                val itl = it as String?
                val that = target as BoxMenuCustomizationFragment
                that.itemCountText?.text = itl
            }
        }
    }
}
