/*
 * A Runnable that switches on an integer code, casts its three untyped arguments to the types that
 * code expects, and performs one UI action. The actions are showing a cart nudge tooltip, updating
 * or refreshing a list item, playing confetti in an alert popup, forwarding a game snippet click,
 * dismissing a tooltip, and logging a UI event to Firebase Crashlytics. The caller must pass
 * first, second and third in the order and types each branch casts to, or run throws
 * ClassCastException. Codes without a branch do nothing.
 */
package androidx.camera.camera2.internal

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalBottomSheetFragmentV2
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.android.zcommons.referralScratchCard.gamesnippet.GameSnippetType1View
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipV2Config
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.AssetPosition
import com.zomato.ui.atomiclib.data.interfaces.DismissListener
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.ApiRequestPayload
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.NudgeInfoData
import kotlin.jvm.internal.Ref

/** Runs the deferred action selected by [type] on the given arguments. */
class DispatchRunnable2(@JvmField val first: Any?, @JvmField val type: Int, @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {

    override fun run() {
        when(type) {

            // The tooltip is shown only while the activity is neither finishing nor destroyed and
            // the activity itself reports that the nudge tooltip should be shown.
            4 -> {
                val cartActivity = first as ResMenuCartActivity
                val nudgeInfoData = second as NudgeInfoData
                val anchorView = third as View
                val activity = if (!cartActivity.isFinishing and !cartActivity.isDestroyed) cartActivity else null
                if (activity != null && cartActivity.shouldShowNudgeTooltip()) {
                    val tooltipHelper = cartActivity.nitroTooltipHelper
                    val titleData = ZTextData.Companion.create(11, nudgeInfoData.titleData)
                    val primaryButtonData = nudgeInfoData.primaryButtonData
                    val secondaryButtonData = nudgeInfoData.secondaryButtonData
                    val primaryClickHandler = ResMenuCartActivity.NudgePrimaryClickHandler(cartActivity, nudgeInfoData)
                    val secondaryClickHandler = ResMenuCartActivity.NudgeSecondaryClickHandler(cartActivity, nudgeInfoData)
                    val margin = ResourceUtils.getDimension(R.dimen.dimen_12)
                    // The activity's tooltip offset is negated and passed as the margin from the
                    // anchor, so an offset of 40 becomes -40f.
                    val yOffset = -cartActivity.nudgeTooltipOffset.toFloat()
                    // The tooltip spans 80% of the screen width, is dismissed by touching outside
                    // it, and sits at the bottom gravity over a transparent overlay.
                    tooltipHelper.showNitroTooltipWithActions(activity, NitroTooltipV2Config(anchorView, titleData, primaryButtonData,
                        secondaryButtonData, primaryClickHandler, secondaryClickHandler,
                        dismissOnOutsideTouch = true, marginFromAnchorView = yOffset, tooltipScreenWidthRatio = 0.8f,
                        tooltipSidePadding = margin, useTransparentOverlay = true, popupGravity = Gravity.BOTTOM,
                        animStyleRes = R.style.NitroTooltipAnimStyle))
                }
            }

            8 -> {
                val fragment = first as CrystalBottomSheetFragmentV2
                val position = second as Int
                val item = third as UniversalRvData
                // If the fragment has no adapter yet, the safe call skips the update and the item
                // is not applied.
                fragment.adapter?.updateItem(position, item)
            }

            9 -> {
                val recyclerView = first as RecyclerView
                val adapter = second as UniversalAdapter
                val holder = third as RecyclerView.ViewHolder
                // The notify is skipped when the list is detached or has no children, so a
                // late-running task does not touch an empty or removed list.
                if (recyclerView.isAttachedToWindow && recyclerView.childCount != 0) {
                    // Passing an ApiRequestPayload as the payload makes this a partial change,
                    // which the adapter receives alongside the item position.
                    adapter.notifyItemChanged(holder.bindingAdapterPosition, ApiRequestPayload(false))
                }
            }

            10 -> {
                // The ObjectRef is shared with the caller, so the confetti view is looked up once
                // and reused on later runs.
                val successConfetti = first as Ref.ObjectRef<ZLottieAnimationView?>
                val dialogView = second as View
                val customAlertPopupData = third as CustomAlertPopupData
                if (successConfetti.element == null) {
                    successConfetti.element = dialogView.findViewById(R.id.success_confetti)
                }
                // The view is made visible before the URL is checked. If there is no URL, the else
                // branch hides it again.
                successConfetti.element?.visibility = View.VISIBLE
                val url = customAlertPopupData.overlayConfettiAnimation?.url
                // A null URL or an empty string such as "" fails this check, so no animation is
                // loaded.
                if (url != null && url.length > 0) {
                    successConfetti.element?.setAnimationFromUrl(customAlertPopupData.overlayConfettiAnimation?.url)
                    successConfetti.element?.playAnimation()
                    // The listener receives the same shared reference, so it works on the view
                    // cached here.
                    successConfetti.element?.addAnimatorListener(BaseAlertPopupUtils.HideAnimationListener(successConfetti))
                } else {
                    successConfetti.element?.visibility = View.GONE
                }
            }

            11 -> {
                val snippetView = first as GameSnippetType1View
                val asset = second as AssetPosition
                val viewNormalLock = third as Ref.ObjectRef<View>
                // The click action is forwarded together with the normal lock image found inside
                // the view held in the shared reference.
                snippetView.interaction?.onActionClick(asset.clickAction,
                    viewNormalLock.element.findViewById<View>(R.id.normalLockImage))
                // Clearing the touch listener stops the touch view from handling further touches
                // through it.
                snippetView.touchView?.setOnTouchListener(null)
            }

            12 -> {
                val context = first as Context?
                val dismissListener = second as DismissListener?
                val tooltipHelper = third as NitroTooltipHelper
                // A null context is not an Activity, so it passes this check. Only a finishing or
                // destroyed Activity returns early, skipping both the listener and the dismissal.
                if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                    return
                }
                // The dismiss listener is notified before the tooltip itself is dismissed.
                dismissListener?.onDismiss()
                tooltipHelper.tooltip?.dismiss()
            }

            13 -> {
                val uiType = first as UI_TYPE?
                val eventType = second as UI_EVENT_TYPE?
                val message = third as String?
                val logMessage = String.format("%s | %s | %s", uiType, eventType, message)
                // The log line is sent only when the message is non-empty, even though it was
                // formatted for every input.
                if (!TextUtils.isEmpty(message)) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(logMessage)
                }
            }

            else -> {
            }
        }
    }
}
