package androidx.camera.camera2.internal

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.SessionConfig
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.recyclerview.widget.RecyclerView
import androidx.room.QueryInterceptorProgram
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.common.collect.ImmutableList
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
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.internal.Ref
import retrofit2.e

/** Runs the deferred action selected by [type] on the given arguments. */
class DispatchRunnable2(@JvmField val first: Any?, @JvmField val type: Int, @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {

    /**
     * Each branch casts first, second and third to the types it expects, so a wrong argument
     * throws ClassCastException here. Any type other than 0 to 13, negatives included, falls
     * through to the last branch.
     */
    override fun run() {
        when(type) {

            0 -> {
                val control = first as q
                val executor = second as Executor?
                val callback = third as CameraCaptureCallback?
                val callbackSet = control.w
                callbackSet.a.add(callback)
                callbackSet.b.put(callback, executor)
            }

            1 -> {
                val camera = first as Camera2CameraImpl
                val useCaseId = second as String?
                val sessionConfig = third as SessionConfig?
                camera.q("Use case $useCaseId UPDATED")
                // The session config is stored before camera.H() runs, so that call sees the
                // update.
                camera.a_4.d(useCaseId, sessionConfig)
                camera.H()
            }

            2 -> {
                val loader = first as EmojiCompatInitializer.b
                val loaderCallback = second as EmojiCompat.MetadataRepoLoaderCallback
                val executor = third as ThreadPoolExecutor
                try {
                    val config = DefaultEmojiCompatConfig.a(loader.a)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.a as FontRequestEmojiCompatConfig.a
                    // The executor is assigned under the monitor of metadataLoader.d, before the
                    // load below is started.
                    synchronized(metadataLoader.d) {
                        metadataLoader.f = executor
                    }
                    config.a.a(androidx.emoji2.text.e(loaderCallback, executor))
                } catch (throwable: Throwable) {
                    loaderCallback.onFailed(throwable)
                    executor.shutdown()
                }
            }

            3 -> {
                val database = first as androidx.room.o
                val query = second as androidx.sqlite.db.e
                val program = third as QueryInterceptorProgram
                query.b()
                val bindArgs = program.a
                throw NullPointerException()
            }

            4 -> {
                val cartActivity = first as ResMenuCartActivity
                val nudgeInfoData = second as NudgeInfoData
                val anchorView = third as View
                // The tooltip is only attached to an activity that is neither finishing nor
                // destroyed.
                val activity = if (!cartActivity.isFinishing and !cartActivity.isDestroyed) cartActivity else null
                if (activity != null && cartActivity.shouldShowNudgeTooltip()) {
                    val tooltipHelper = cartActivity.nitroTooltipHelper
                    val titleData = ZTextData.Companion.create(11, nudgeInfoData.titleData)
                    val primaryButtonData = nudgeInfoData.primaryButtonData
                    val secondaryButtonData = nudgeInfoData.secondaryButtonData
                    val primaryClickHandler = ResMenuCartActivity.NudgePrimaryClickHandler(cartActivity, nudgeInfoData)
                    val secondaryClickHandler = ResMenuCartActivity.NudgeSecondaryClickHandler(cartActivity, nudgeInfoData)
                    val margin = ResourceUtils.getDimension(R.dimen.dimen_12)
                    // The offset is negated, so a nudgeTooltipOffset of 40 gives a yOffset of
                    // -40f.
                    val yOffset = -cartActivity.nudgeTooltipOffset.toFloat()
                    tooltipHelper.showNitroTooltipWithActions(activity, NitroTooltipV2Config(anchorView, titleData, primaryButtonData,
                        secondaryButtonData, primaryClickHandler, secondaryClickHandler,
                        dismissOnOutsideTouch = true, marginFromAnchorView = yOffset, tooltipScreenWidthRatio = 0.8f,
                        tooltipSidePadding = margin, useTransparentOverlay = true, popupGravity = 80,
                        animStyleRes = R.style.NitroTooltipAnimStyle))
                }
            }

            5 -> {
                val playerImpl = first as com.google.android.exoplayer2.l0
                val queueBuilder = second as ImmutableList.Builder<com.google.android.exoplayer2.source.u.a>
                val readingPeriod = third as com.google.android.exoplayer2.source.u.a?
                val collector = playerImpl.c
                val queue = queueBuilder.build()
                val tracker = collector.d
                val player: Player = collector.g
                tracker.b_4 = ImmutableList.copyOf(queue)
                // With an empty queue, e and f keep their previous values. With a non-empty queue,
                // readingPeriod must not be null, or the !! throws.
                if (!queue.isEmpty()) {
                    tracker.e = queue[0]
                    tracker.f = readingPeriod!!
                }
                // This value is built only once and is kept on later runs, even if the queue
                // changes.
                if (tracker.d == null) {
                    tracker.d = com.google.android.exoplayer2.analytics.u.a.b(player, tracker.b_4, tracker.e, tracker.a)
                }
                tracker.d(player.currentTimeline)
            }

            6 -> {
                val adsListener = first as AdsMediaSource.b
                val mediaPeriodId: com.google.android.exoplayer2.source.t = second as com.google.android.exoplayer2.source.u.a
                val groupIndex = mediaPeriodId.b
                throw NullPointerException()
            }

            7 -> {
                val executorService = first as com.google.firebase.concurrent.g
                val task = second as Runnable?
                val completer = third as com.google.firebase.concurrent.h.b?
                executorService.a.execute(androidx.appcompat.app.t(task, completer))
            }

            8 -> {
                val fragment = first as CrystalBottomSheetFragmentV2
                // A null position is passed to updateItem as it is.
                val position = second as Int
                val item = third as UniversalRvData
                fragment.adapter?.updateItem(position, item)
            }

            9 -> {
                val recyclerView = first as RecyclerView
                val adapter = second as UniversalAdapter
                val holder = third as RecyclerView.ViewHolder
                // A detached or empty list is not notified. The payload makes the adapter rebind
                // the item partly rather than fully.
                if (recyclerView.isAttachedToWindow && recyclerView.childCount != 0) {
                    adapter.notifyItemChanged(holder.bindingAdapterPosition, ApiRequestPayload(false))
                }
            }

            10 -> {
                val successConfetti = first as Ref.ObjectRef<ZLottieAnimationView?>
                val dialogView = second as View
                val customAlertPopupData = third as CustomAlertPopupData
                // The confetti view is looked up once and cached in the Ref, so later runs reuse
                // it.
                if (successConfetti.element == null) {
                    successConfetti.element = dialogView.findViewById(R.id.success_confetti)
                }
                successConfetti.element?.visibility = View.VISIBLE
                val url = customAlertPopupData.overlayConfettiAnimation?.url
                // A null or empty URL hides the view again, right after it was made visible above.
                if (url != null && url.length > 0) {
                    successConfetti.element?.setAnimationFromUrl(customAlertPopupData.overlayConfettiAnimation?.url)
                    successConfetti.element?.playAnimation()
                    successConfetti.element?.addAnimatorListener(BaseAlertPopupUtils.HideAnimationListener(successConfetti))
                } else {
                    successConfetti.element?.visibility = View.GONE
                }
            }

            11 -> {
                val snippetView = first as GameSnippetType1View
                val asset = second as AssetPosition
                val viewNormalLock = third as Ref.ObjectRef<View>
                snippetView.interaction?.onActionClick(asset.clickAction,
                    viewNormalLock.element.findViewById<View>(R.id.normalLockImage))
                // The touch listener is removed only after the click has been passed to the
                // interaction.
                snippetView.touchView?.setOnTouchListener(null)
            }

            12 -> {
                val context = first as Context?
                val dismissListener = second as DismissListener?
                val tooltipHelper = third as NitroTooltipHelper
                // A null or non-Activity context still dismisses. Only a finishing or destroyed
                // Activity skips both the listener and the window.
                if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                    return
                }
                // The listener is told before the window itself is dismissed.
                dismissListener?.onDismiss()
                tooltipHelper.tooltip?.dismiss()
            }

            13 -> {
                val uiType = first as UI_TYPE?
                val eventType = second as UI_EVENT_TYPE?
                val message = third as String?
                val logMessage = String.format("%s | %s | %s", uiType, eventType, message)
                // TextUtils.isEmpty is true for both null and "", so such messages are formatted
                // but never recorded.
                if (!TextUtils.isEmpty(message)) {
                    val core = com.google.firebase.crashlytics.f.a().a
                    // The time is recorded as an offset from core.d, not as an absolute time.
                    val timestamp = System.currentTimeMillis() - core.d
                    val controller = core.g
                    controller.e_3.a(com.google.firebase.crashlytics.internal.common.q(controller, timestamp, logMessage))
                }
            }

            else -> {
                val callbackRunner = first as e.b.a
                val callback = second as retrofit2.Callback<Any?>
                val throwable = third as Throwable?
                callback.onFailure(callbackRunner.`this$0`, throwable)
            }
        }
    }
}
