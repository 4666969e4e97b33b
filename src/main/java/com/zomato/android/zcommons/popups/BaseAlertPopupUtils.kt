/*
 * Builds and shows a modal alert dialog from alert data on the main thread. showAlertPopup copies
 * an AlertData into a CustomAlertPopupData and passes it, with a weak activity reference, to
 * showCustomAlertPopup. That method inflates the popup layout, fills a PopupDialog's views, wires
 * the action and cross buttons, shows an AlertDialog and sends an impression event. The shared
 * isPopupShowing flag is set true after the dialog is shown and cleared when PopupDialog requests
 * dismissal. Two delayed main-looper tasks follow: one plays an overlay animation that
 * HideAnimationListener hides again, and the other is an optional auto-dismiss timer.
 */
package com.zomato.android.zcommons.popups

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.google.android.exoplayer2.drm.i
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.applyRoundedBackground
import com.zomato.ui.atomiclib.utils.applyRoundedCorners
import com.zomato.ui.atomiclib.utils.getDimensionPixelSize
import com.zomato.ui.atomiclib.utils.getGravityFromAlignment
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMarginRes
import com.zomato.ui.atomiclib.utils.setPaddingRes
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setZImageData
import com.zomato.ui.atomiclib.utils.toColorInt
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

object BaseAlertPopupUtils {
    /**
     * Set true right after dialog.show and cleared in onDismissRequested; as a single field shared
     * by every popup, it reflects only the most recent popup when several overlap.
     */
    var isPopupShowing = false

    /**
     * Maps AlertData onto CustomAlertPopupData: message becomes subtitle, positiveAction becomes
     * the action button and alertId becomes showingPopupId. The popup is then shown with no
     * dismiss listener.
     */
    fun showAlertPopup(
        commonsKitTag: String,
        context: Context?,
        activity: Activity?,
        alertData: AlertData,
        imageAnimation: ZLottieAnimationView?
    ) {
        // Returns silently on a null context or an activity that ListUtils reports invalid;
        // context is used only for this check.
        if (context == null || ListUtils.isActivityInvalid(activity)) {
            return
        }
        // Later code reads the activity through this weak reference, and the delayed tasks check
        // it again before they act.
        val activityRef = WeakReference<Activity>(activity)
        val customAlertPopupData = CustomAlertPopupData().apply {
            header = alertData.header
            title = alertData.title
            subtitle = alertData.message
            subtitle2 = alertData.subtitle2
            actionButton = alertData.positiveAction
            imageData = alertData.image
            // Overrides the fallback title font type of 38 that showCustomAlertPopup uses when
            // this field is null.
            defaultTitleFontType = 39
            // Only a non-null timeInSeconds overrides autoDismissTime; showCustomAlertPopup arms a
            // dismiss timer only when the value is above zero.
            alertData.autoDismissData?.timeInSeconds?.let {
                autoDismissTime = it.toInt()
            }
            overlayConfettiAnimation = alertData.overlayAnimation
            showingPopupId = alertData.alertId
            tagData = alertData.tagData
            shouldShowCrossButton = alertData.shouldShowCrossButton
        }
        // Tracking fields are extracted before the popup is shown, so they are in place when the
        // impression event is sent.
        customAlertPopupData.extractAndSaveBaseTrackingData(alertData)

        showCustomAlertPopup(
            commonsKitTag = commonsKitTag,
            activityRef = activityRef,
            customAlertPopupData = customAlertPopupData,
            imageAnimation = imageAnimation,
            dismissListener = null
        )
    }

    /**
     * Passed through to PopupDismissListener, which is installed as the dialog's dismiss listener.
     */
    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Returns early if the reference is null or already cleared. The steps run in this order:
     * schedule the overlay, configure the views, show the dialog, then attach the dismiss listener
     * and the optional auto-dismiss timer.
     */
    @JvmStatic
    fun showCustomAlertPopup(
        commonsKitTag: String,
        activityRef: WeakReference<Activity>?,
        customAlertPopupData: CustomAlertPopupData,
        imageAnimation: ZLottieAnimationView?,
        dismissListener: DismissListener?
    ) {
        val activity = activityRef?.get()
        activity ?: return
        val inflater = LayoutInflater.from(activity)
        // Inflated without a parent because the AlertDialog supplies the window through setView.
        val popupContainer = inflater.inflate(R.layout.layout_pro_unlocked, null, false)
        // A mutable holder, so the delayed task and HideAnimationListener share the same overlay
        // view reference.
        val imageRef = Ref.ObjectRef<ZLottieAnimationView?>().apply {
            element = imageAnimation
        }
        // Plays the overlay animation shortly after the popup is laid out and hides it once done
        Handler(Looper.getMainLooper()).postDelayed({
            val overlayUrl = customAlertPopupData.overlayConfettiAnimation?.url
            val overlayView = imageRef.element
            // Skips playback if the popup is not attached to a window when the 200 ms delay ends,
            // or if there is no URL or overlay view.
            if (!popupContainer.isAttachedToWindow || overlayUrl.isNullOrEmpty() || overlayView == null) {
                return@postDelayed
            }
            overlayView.visibility = View.VISIBLE
            overlayView.addAnimatorListener(HideAnimationListener(imageRef))
            overlayView.setAnimationFromUrl(overlayUrl)
            overlayView.playAnimation()
        }, 200L)
        val separator1 = popupContainer.findViewById<View>(R.id.separator1)
        // The separator is shown and colored only when shouldShowSeparator1 is true.
        customAlertPopupData.shouldShowSeparator1?.takeIf { it }?.let {
            separator1?.visibility = View.VISIBLE
            separator1?.setGradientBackground(
                customAlertPopupData.separator1ColorData,
                customAlertPopupData.separator1GradientColorData,
                0f
            )
        } ?: {
            separator1?.visibility = View.GONE
        }
        val builder = AlertDialog.Builder(activity, R.style.dialog_transparent_regular)
        builder.setView(popupContainer)
        val dialog = builder.create()
        // A transparent ColorDrawable with color 0 replaces the window background, so only the
        // rounded container drawn below is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        // dimAmount is applied only when set; otherwise the dialog style's dim is kept.
        customAlertPopupData.dimAmount?.let {
            dialog.window?.setDimAmount(it.toFloat())
        }
        // The callback closes the AlertDialog only while the activity is valid and the dialog is
        // still showing, so a second request does not call dismiss again.
        val popupDialog = PopupDialog(commonsKitTag, popupContainer, object : PopupDialog.PopupCallback {
            override fun onDismissRequested() {
                this@BaseAlertPopupUtils.isPopupShowing = false
                if (ListUtils.isActivityInvalid(activityRef?.get()).not() && (dialog?.isShowing == true)) {
                    dialog.dismiss()
                }
            }
        })

        val cornerRadius = R.dimen.sushi_corner_radius_large.getDimensionPixelSize(popupDialog.itemView.context)
        // Falls back to the theme background color when bgColor is absent or cannot be converted
        // to a color.
        val bgColorInt =
            popupDialog.itemView.context.toColorInt(customAlertPopupData.bgColor) ?: ContextCompat.getColor(
                popupDialog.itemView.context,
                R.color.z_color_background
            )
        applyRoundedBackground(cornerRadius.toFloat(), bgColorInt, popupDialog.container)

        applyRoundedCorners(cornerRadius.toFloat(), 0, popupDialog.bgImageView)

        // Picks the container's top and bottom margin: femto when a background image exists, loose
        // for popup id "pro", otherwise extra. It is used only when there is no top image.
        val initialPaddingHorizontal =
            if (customAlertPopupData.bgImage != null) R.dimen.sushi_spacing_femto else if (customAlertPopupData.showingPopupId == "pro") {
                R.dimen.sushi_spacing_loose
            } else R.dimen.sushi_spacing_extra

        // With a top image, the container gets only a bottom margin; without one, the top image is
        // hidden and both margins use initialPaddingHorizontal.
        customAlertPopupData.imageTopData?.let {
            popupDialog.topImageView.setImageData(it, null)
            popupDialog.container.setMarginRes(bottom = R.dimen.sushi_spacing_base)
        } ?: run {
            popupDialog.topImageView.visibility = View.GONE
            popupDialog.container?.setMarginRes(top = initialPaddingHorizontal, bottom = initialPaddingHorizontal)
        }

        popupDialog.headerText?.setTextData(
            ZTextData.create(25, customAlertPopupData.header, colorResId = R.color.sushi_grey_800)
        )

        popupDialog.titleText?.setTextData(
            ZTextData.create(customAlertPopupData.defaultTitleFontType ?: 38, customAlertPopupData.title)
        )

        popupDialog.subtitleText?.setTextData(
            ZTextData.create(24, customAlertPopupData.subtitle)
        )

        // Adds top padding to subtitle2 only when the flag is true; null or false leaves the
        // layout's own padding.
        customAlertPopupData.shouldAddCustomSubtitlePadding?.takeIf { it }?.let {
            popupDialog.subtitle2Text?.setPadding(
                0,
                R.dimen.sushi_spacing_micro.getDimensionPixelSize(popupDialog.itemView.context),
                0,
                0
            )
        }

        popupDialog.subtitle2Text?.setTextData(
            ZTextData.create(13, customAlertPopupData.subtitle2)
        )

        // Gravity is overridden only when the text data carries an alignment.
        customAlertPopupData.title?.alignment?.let { alignment ->
            popupDialog.titleText.gravity = alignment.getGravityFromAlignment()
        }
        customAlertPopupData.subtitle?.alignment?.let { alignment ->
            popupDialog.subtitleText.gravity = alignment.getGravityFromAlignment()
        }
        customAlertPopupData.subtitle2?.alignment?.let { alignment ->
            popupDialog.subtitle2Text.gravity = alignment.getGravityFromAlignment()
        }

        popupDialog.tagView?.setTagData(customAlertPopupData.tagData)

        if (customAlertPopupData.shouldShowCrossButton == true) {
            popupDialog.crossButton?.visibility = View.VISIBLE
        } else {
            popupDialog.crossButton?.visibility = View.GONE
        }


        // The popup id selects layout tweaks. "pro" adds a loose margin above subtitle2. "nu"
        // loops the main animation forever, stretches the action button to full width and lets the
        // image take its own size. Any other id gets a page-side margin above subtitle2.
        if (customAlertPopupData.showingPopupId == "pro") {
            popupDialog.subtitle2Text?.setMarginRes(top = R.dimen.sushi_spacing_loose)
        } else if (customAlertPopupData.showingPopupId == "nu") {
            popupDialog.animationView?.repeatCount = LottieDrawable.INFINITE
            popupDialog.headerText?.setPaddingRes(bottom = R.dimen.sushi_spacing_extra)
            popupDialog.subtitle2Text?.setMarginRes(top = R.dimen.sushi_spacing_pico)
            popupDialog.actionButton?.layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            popupDialog.imageView?.layoutParams?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } else {
            popupDialog.subtitle2Text?.setMarginRes(top = R.dimen.sushi_spacing_page_side)
        }

        ZButton.setButtonData(popupDialog.actionButton, customAlertPopupData.actionButton)

        // Applies compact padding to text-type or untyped buttons. equals on a null type returns
        // false, so the null case needs its own check.
        if (customAlertPopupData.actionButton?.type.equals("text") || customAlertPopupData.actionButton?.type == null) {
            popupDialog.actionButton.setPadding(
                R.dimen.sushi_spacing_macro.getDimensionPixelSize(popupDialog.itemView.context),
                R.dimen.sushi_spacing_mini.getDimensionPixelSize(popupDialog.itemView.context),
                R.dimen.sushi_spacing_macro.getDimensionPixelSize(popupDialog.itemView.context),
                R.dimen.sushi_spacing_mini.getDimensionPixelSize(popupDialog.itemView.context)
            )
        }

        // Runs the click action through the handler registered for this kit tag, if one exists,
        // then dismisses whether or not a handler was found.
        popupDialog.actionButton.setOnClickListener {
            CommonsConfigRegistry.getClickActionHandler(popupDialog.commonsKitTag)?.handleClickAction(customAlertPopupData.actionButton?.clickAction, activityRef?.get())
            popupDialog.dismiss()
        }
        popupDialog.crossButton.setOnClickListener {
            popupDialog.dismiss()
        }

        // animationShown is non-null only when the URL is non-empty and animationView exists,
        // because playAnimation is reached through safe calls; otherwise the static image path
        // below runs.
        val animationShown = customAlertPopupData.imageData?.animationData?.url?.takeIf { it.isNotEmpty() }?.let { url ->
            popupDialog.imageView?.visibility = View.GONE
            popupDialog.animationView?.visibility = View.VISIBLE
            popupDialog.animationView?.setAnimationFromUrl(url)
            popupDialog.animationView?.playAnimation()
        }

        if (animationShown == null) {
            // With an image URL, the image view is shown and resized only when both width and
            // height are given. With no URL, both the image and animation views are hidden.
            if (customAlertPopupData.imageData?.url.isNullOrEmpty().not()) {
                popupDialog.imageView?.let { imageView ->
                    imageView.visibility = View.VISIBLE
                    if (customAlertPopupData.imageData?.width != null && customAlertPopupData.imageData?.height != null) {
                        val params = imageView.layoutParams
                        params.width = customAlertPopupData.imageData?.width?.let { i.g(it) }!!
                        params.height = customAlertPopupData.imageData?.height?.let { i.g(it) }!!
                        imageView.layoutParams = params
                    }
                    imageView.setZImageData(ZImageData.create(customAlertPopupData.imageData), null)
                }
                popupDialog.animationView?.visibility = View.GONE
            } else {
                popupDialog.imageView?.visibility = View.GONE
                popupDialog.animationView?.visibility = View.GONE
            }
        }

        popupDialog.bgImageView?.setImageData(customAlertPopupData.bgImage, 1f)

        // The content gets a larger vertical margin when setImageData leaves the background image
        // visible, and femto otherwise.
        val appliedPaddings =
            if (popupDialog.bgImageView?.visibility == View.VISIBLE) R.dimen.size_40 else R.dimen.sushi_spacing_femto
        popupDialog.contentLayout.setMarginRes(top = appliedPaddings, bottom = appliedPaddings)

        // The impression event is sent once per call, with the popup data as the tracked item; the
        // dismiss listener is attached only after show.
        dialog.show()
        isPopupShowing = true
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
            customAlertPopupData,
            "impression",
            customAlertPopupData.trackingHashMap
        )
        dialog.setOnDismissListener(PopupDismissListener(customAlertPopupData, dismissListener))

        // For example, an autoDismissTime of 5 posts a dismiss 5000 ms later. It fires only if the
        // activity is still valid and the dialog is still showing.
        if (customAlertPopupData.autoDismissTime > 0) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                if (ListUtils.isActivityInvalid(activityRef?.get()).not() && dialog.isShowing) {
                    dialog.dismiss()
                }
            }, customAlertPopupData.autoDismissTime * 1000L)
        }
    }

    /**
     * Hides the overlay view when its animation ends or is cancelled. It reads through the shared
     * holder, so it acts on whatever view the holder points to at that moment.
     */
    class HideAnimationListener(private val animationRef: Ref.ObjectRef<ZLottieAnimationView?>) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            animationRef.element?.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {
            animationRef.element?.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
