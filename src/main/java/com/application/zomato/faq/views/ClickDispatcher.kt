package com.application.zomato.faq.views

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.animations.ActivityAnimationHelper
import com.application.zomato.animations.BounceAnimationListener
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.language.sideProfile.ProfilePicDialogListener
import com.application.zomato.legendsCalendar.view.LegendsCalendarFragment
import com.application.zomato.login.LoginEventTracker
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.view.fragments.MediaShowCaseFragment
import com.application.zomato.notification.NotificationPrefsFragment
import com.application.zomato.npsreview.view.QuitDialog
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.subscription.view.SubscriptionFragment
import com.application.zomato.tabbed.fragment.DiningTabsFragment
import com.application.zomato.tabbed.fragment.TabsFragment
import com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.ZV3ImageTextSnippetType19
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip.CreditsStripView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeaspirationcard.ImageTextAspirationCardView
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.ImageTextSnippetTypePromiseTime
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalFragmentV2
import com.daldelia.quickdelivery.ui.screens.feed.views.FeedActivity
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartPayOptHeader.DineCheckoutPayOptHeaderView
import com.library.zomato.ordering.dine.commons.snippets.suborderOptions.DineSuborderOptionView
import com.library.zomato.ordering.dine.welcome.view.DineTableSanitizationBottomSheet
import com.library.zomato.ordering.fab.FabListViewHolder
import com.library.zomato.ordering.home.delightflow.DelightFlowFragment
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.library.zomato.ordering.menucart.gold.views.GoldCardViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.CustomisationSectionCallbacks
import com.library.zomato.ordering.menucart.rv.viewholders.MenuInterstitialItemViewHolder
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.application.zomato.location.address.snippets.locationsnippettype2.LocationSnippetType2View
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class ClickDispatcher(val target: Any, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                target as GenericFaqToolbar
                val interaction = target.interaction
                if (interaction != null) {
                    val model = target.model
                    if (model != null) {
                        model.leftAction
                    }
                    interaction.onCloseRequested()
                }
            }
            1 -> {
                target as GenericFormActivity
                val builder = ZCustomDialog.ZCustomDialogBuilder(target)
                builder.setTitle(R.string.remove_picture)
                builder.setMessage(R.string.logout_confirm)
                builder.setPositiveText(R.string.remove)
                builder.setNegativeText(R.string.cancel)
                builder.buttonListener = ProfilePicDialogListener(target)
                builder.show()
                target.showImageOptions(false)
            }
            2 -> {
                target as LegendsCalendarFragment
                target.activity?.onBackPressed()
            }
            3 -> {
                target as LocationSnippetType2View
                val listener = target.interaction
                listener?.onLocationSnippetType2Clicked(target.snippetData)
            }
            4 -> {
                target as ZomatoActivity
                LoginEventTracker.trackEvent("continue_with_more", target.loginSource, target.trackingExtras())
                if (target.isFinishing || target.isDestroyed) {
                } else {
                    val manager = target.supportFragmentManager
                    manager.executePendingTransactions()
                    if (target.moreLoginBottomSheet != null && target.supportFragmentManager.findFragmentByTag("MoreLoginBottomSheet") == null) {
                        val fragmentManager = target.supportFragmentManager
                        val ft = fragmentManager.beginTransaction()
                        ft.add(target.moreLoginBottomSheet!!, "MoreLoginBottomSheet")
                        ft.commitAllowingStateLoss()
                    }
                }
            }
            5 -> {
                target as ResMenuCartActivity
                target.loadIcon("toolbar")
            }
            6 -> {
                target as MediaShowCaseFragment
                val validAction = target.cookData?.bottomContainer?.clickAction
                if (validAction != null) {
                    ZomatoClickActionHandler.handleActionItemData(
                        validAction,
                        context = target.requireContext(),
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                    )
                }
            }
            7 -> {
                target as NotificationPrefsFragment
                target.onBackPressed()
            }
            8 -> {
                target as QuitDialog
                val listener = target.activity as? QuitDialog.QuitDialogListener
                listener?.onConfirm(target)
            }
            9 -> {
                target as QrCaptureActivity
                val qritemView = target.bottomSheetContainer
                qritemView?.translationY = 0f
                val pin = target.collectInputText()
                if (pin.length == target.inputCount) {
                    target.showProgress()
                    target.viewModel?.showMessage(pin, false)
                } else {
                    val helper = ActivityAnimationHelper(null)
                    val layout = target.expandedSheetInputContainer
                    try {
                        val anim = ScaleAnimation(
                            1f,
                            0.7f, // Start and end values for the X axis scaling
                            1f,
                            0.7f, // Start and end values for the Y axis scaling
                            Animation.RELATIVE_TO_SELF,
                            0.5f, // Pivot point of X scaling
                            Animation.RELATIVE_TO_SELF,
                            0.5f // Pivot point of Y scaling
                        )
                        anim.duration = 100
                        anim.setAnimationListener(BounceAnimationListener(helper, layout))
                        layout?.startAnimation(anim)
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }
                }
            }
            10 -> {
                target as SubscriptionFragment
                val imageData = (target.viewModel?.footerContentLD?.value?.bgMedia?.mediaData as? ImageData)
                (target.bottomImage)?.isHapticFeedbackEnabled = imageData?.clickAction != null
                (target.bottomImage)?.performHapticFeedback(3)
                UIKitTrackingDispatcher.dispatchAllTrackingData(imageData, "tap", null, null, null)
                target.viewModel?.resolveAction(imageData?.clickAction)
            }
            11 -> {
                target as DiningTabsFragment
                DiningTabsFragment.handleToolbarClick(target)
            }
            12 -> {
                target as TabsFragment
                target.loadData(null)
            }
            13 -> {
                target as ZV3ImageTextSnippetType19
                val listener = target.snippetListener
                listener?.onZV3ImageTextSnippetType19Clicked(target.snippetData)
            }
            14 -> {
                target as CreditsStripView
                with(target.binding.calvizoCashCheckbox) {
                    isChecked = !isChecked
                }
            }
            15 -> {
                val card = target as ImageTextAspirationCardView
                card.interactionListener?.onTypeBaseProductCardItemClicked(card.data)
            }
            16 -> {
                target as ImageTextSnippetTypePromiseTime
                val listener = target.listener
                target.snippetData?.let { listener?.onTypePromiseTimeSubtitle2RightIconClicked(it) }
                target.binding.subtitle2Text.setTextColor(
                    ContextCompat.getColor(
                        target.context,
                        R.color.sushi_black
                    )
                )
            }
            19 -> {
                target as CrystalFragmentV2
                target.activity?.run {
                    if (!isFinishing) this else null
                }?.onBackPressed()
            }
            20 -> {
                target as FeedActivity
                target.onBackPressed()
            }
            21 -> {
                target as DineCheckoutPayOptHeaderView
                target.data?.checkBoxData?.clickActionData?.let {
                    target.interaction?.onHeaderAction(it, target.data)
                }
            }
            22 -> {
                target as DineSuborderOptionView
                val interaction = target.interaction
                if (interaction != null) {
                    interaction.onOptionSelected(target.itemData?.clickAction, target.itemData?.index)
                }
            }
            23 -> {
                target as DineTableSanitizationBottomSheet
                target.listener?.onDismissRequested()
            }
            24 -> {
                target as FabListViewHolder
                target.handleClick(true)
            }
            25 -> {
                target as DelightFlowFragment
                target.button?.callOnClick()
            }
            26 -> {
                target as LocationSearchFragment
                target.activity?.onBackPressed()
            }
            27 -> {
                target as GoldCardViewHolder
                target.onActionClicked(target.goldStateData?.stateData?.cardData?.buttonData?.clickAction)
            }
            28 -> {
                target as MenuInterstitialItemViewHolder
                val interstitialData = target.interstitialData
                if (interstitialData != null) {
                    target.listener?.onMenuItemClicked(interstitialData, target.adapterPosition)
                }
            }
            else -> {
                target as CustomisationSectionCallbacks
                target.listener?.onMenuGroupClicked(target.sectionData?.menuGroup)
            }
        }
    }
}
