/*
 * Binds the drawer's header views from a page-data update, or asks for login, depending on the
 * type given at construction. Type 0 takes a TabbedPageData and copies it into the fragment's view
 * model. Each part of its header data then decides which views in the fragment's binding are shown
 * and how they are filled: the overlay text or avatar, the background, the progress bar, the
 * separator, the bottom container and the top banner. A null update hides the drawer bottom and
 * shows an error overlay instead. Any other type ignores the value and calls the fragment's login
 * listener.
 */
package com.application.zomato.user.drawer

import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.camera.camera2.internal.o
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.application.zomato.tabbed.data.TabbedPageData
import com.application.zomato.tabbed.home.HomeRepoProvider
import com.library.zomato.ordering.dine.DineUtils
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * The type picks the behaviour for the object's whole life: 0 handles page data, and every other
 * value handles a login request. The fragment supplies the binding, view model, spacing values and
 * listener that both branches use.
 */
class DrawerObserver(@JvmField val fragment: DrawerFragment, @JvmField val type: Int) : Observer<Any?> {

    /**
     * Every view is reached through the nullable binding with safe calls, so a view that is
     * absent, or a binding that is already null, is skipped silently rather than throwing.
     */
    override fun onChanged(value: Any?) {
        when (this.type) {
            0 -> {
                // The nullable cast accepts a null emission, which the else branch below turns
                // into the error state; any other non-null type would throw ClassCastException
                // here.
                val tabbedPageData = value as TabbedPageData?
                val drawerFragment = this.fragment
                if (tabbedPageData != null) {
                    // The update is copied into the view model first, so it holds the same page
                    // data that the views below are built from.
                    drawerFragment.viewModel?.drawerData?.setValue(tabbedPageData)
                    val headerData = tabbedPageData.headerData
                    val imageData = headerData?.image
                    val overlayText = imageData?.overlayText
                    // Overlay text replaces the avatar only when the image data, its overlay text
                    // and the detail text view all exist; if any of them is missing, the avatar is
                    // shown instead.
                    if (imageData != null && overlayText != null && drawerFragment.binding?.drawerBody?.detailText != null) {
                        drawerFragment.binding?.drawerBody?.detailText?.visibility = View.VISIBLE
                        drawerFragment.binding?.drawerBody?.avatarImage?.visibility = View.GONE
                        drawerFragment.binding?.drawerBody?.detailText?.let { detailText ->
                            ViewUtils2.setTextData(detailText, ZTextData.Companion.create(25, overlayText))
                        }
                        // The non-null assertion relies on the detailText check in the condition
                        // above, and the gradient uses the size_68 dimension.
                        ViewUtils2.setGradientBackground(drawerFragment.binding?.drawerBody?.detailText!!, imageData.bgColor, imageData.gradient, drawerFragment.resources.getDimension(R.dimen.size_68))
                    } else {
                        drawerFragment.binding?.drawerBody?.avatarImage?.visibility = View.VISIBLE
                        drawerFragment.binding?.drawerBody?.detailText?.visibility = View.GONE
                    }
                    // The second avatar is bound even when overlayImage is null, and setImageData
                    // then receives null.
                    val overlayImage = headerData?.overlayImage
                    drawerFragment.binding?.drawerBody?.secondAvatar?.let { secondAvatar ->
                        ViewUtils2.setImageData(secondAvatar, overlayImage, null)
                    }
                    drawerFragment.binding?.drawerBody?.contentLayout?.let { contentLayout ->
                        val context = drawerFragment.context
                        // White is the fallback both when the fragment has no context and when the
                        // header colour cannot be resolved.
                        contentLayout.setBackgroundColor(if (context != null) ViewUtils2.getColorFromData(context, headerData?.bgColor) ?: ResourceUtils.getColor(R.color.sushi_white) else ResourceUtils.getColor(R.color.sushi_white))
                    }
                    // The corner radius comes from the fragment's extraSpacing and is applied to
                    // the body root.
                    ViewUtils2.setRoundedCorners(drawerFragment.extraSpacing, 0, drawerFragment.binding?.drawerBody?.root)
                    // post queues this object on the content layout's message queue, so it runs
                    // only after the bindings above have been applied.
                    drawerFragment.binding?.drawerBody?.contentLayout?.post(o(10, drawerFragment, headerData))
                    val progressImageObject = headerData?.progressImageObject
                    // Without a progress object, both the bar and the footer are hidden in the
                    // else branch below.
                    if (progressImageObject != null) {
                        drawerFragment.binding?.drawerBody?.progressBar?.visibility = View.VISIBLE
                        drawerFragment.binding?.drawerBody?.footerLayout?.visibility = View.VISIBLE
                        val fromProgressData = progressImageObject.fromProgressData
                        val startProgress = fromProgressData?.progress
                        val toProgressData = progressImageObject.toProgressData
                        val targetProgress = toProgressData?.progress
                        // The final visibility depends only on whether either end has a progress
                        // value. Both null hides the bar and footer; one value present keeps them
                        // shown.
                        if (targetProgress == null && startProgress == null) {
                            drawerFragment.binding?.drawerBody?.footerLayout?.visibility = View.GONE
                            drawerFragment.binding?.drawerBody?.progressBar?.visibility = View.GONE
                        } else {
                            drawerFragment.binding?.drawerBody?.footerLayout?.visibility = View.VISIBLE
                            drawerFragment.binding?.drawerBody?.progressBar?.visibility = View.VISIBLE
                        }
                        HomeRepoProvider.getRepo().cityIdOverride = targetProgress ?: startProgress
                        // Example: with a start of 40 and a target of 70, the bar is set to 40 and
                        // animated to 70. The target's data is shown, and the start's data is
                        // never shown.
                        if (targetProgress != null && startProgress != null && targetProgress != startProgress) {
                            // Animate the bar from the previous progress to the new one
                            drawerFragment.setProgressData(progressImageObject.toProgressData)
                            val startValue = startProgress
                            val targetValue = targetProgress
                            // The start value is set before the animator is built, so the first
                            // frame does not jump from the bar's old value.
                            drawerFragment.binding?.drawerBody?.progressBar?.progress = startValue
                            val ofInt = drawerFragment.binding?.drawerBody?.progressBar?.let { progressBar ->
                                ObjectAnimator.ofInt(progressBar, "progress", startValue, targetValue)
                            }
                            // The animation lasts 2000 ms and runs on the bar's "progress"
                            // property through reflection on its setter.
                            ofInt?.duration = 2000L
                            ofInt?.addListener(EmptyAnimatorListener())
                            ofInt?.start()
                        } else if (targetProgress == null) {
                            drawerFragment.binding?.drawerBody?.progressBar?.progress = startProgress ?: 0
                            drawerFragment.setProgressData(progressImageObject.fromProgressData)
                        } else {
                            drawerFragment.binding?.drawerBody?.progressBar?.progress = targetProgress
                            drawerFragment.setProgressData(progressImageObject.toProgressData)
                        }
                        val targetProgressData = progressImageObject.toProgressData
                        // A target image swaps the subtitle text for a thumbnail. The image is
                        // read from toProgressData even when the bar shows the start's data.
                        if (targetProgressData?.image == null) {
                            drawerFragment.binding?.drawerBody?.subtitleText?.visibility = View.VISIBLE
                            drawerFragment.binding?.drawerBody?.thumbnail?.visibility = View.GONE
                        } else {
                            drawerFragment.binding?.drawerBody?.subtitleText?.visibility = View.GONE
                            drawerFragment.binding?.drawerBody?.thumbnail?.visibility = View.VISIBLE
                            drawerFragment.binding?.drawerBody?.thumbnail?.let { thumbnail ->
                                ViewUtils2.loadImage(thumbnail, progressImageObject.toProgressData?.image)
                            }
                        }
                    } else {
                        drawerFragment.binding?.drawerBody?.progressBar?.visibility = View.GONE
                        drawerFragment.binding?.drawerBody?.footerLayout?.visibility = View.GONE
                    }
                    // The separator is shown only when the bottom container has a topSeparator,
                    // and the container block below is shown only when bottomContainer is
                    // non-null.
                    val bottomContainer = headerData?.bottomContainer
                    val topSeparator = bottomContainer?.topSeparator
                    if (topSeparator != null) {
                        drawerFragment.binding?.drawerBody?.separator?.visibility = View.VISIBLE
                        val separator = drawerFragment.binding?.drawerBody?.separator
                        if (separator != null) {
                            val snippetConfigSeparatorType = topSeparator.snippetConfigSeparatorType
                            if (snippetConfigSeparatorType != null) {
                                // The separator's colour and background are written into its type
                                // object, which changes that object before setData reads it. If
                                // the type is null, setData receives null.
                                snippetConfigSeparatorType.colorData = topSeparator.colorData
                                snippetConfigSeparatorType.bgColor = topSeparator.bgColor
                            }
                            separator.setData(snippetConfigSeparatorType)
                        }
                    } else {
                        drawerFragment.binding?.drawerBody?.separator?.visibility = View.GONE
                    }
                    if (bottomContainer != null) {
                        drawerFragment.binding?.drawerBody?.container?.visibility = View.VISIBLE
                        // The container's corner radius reuses extraSpacing, so its corners match
                        // the rounded body root.
                        drawerFragment.binding?.drawerBody?.container?.let { container ->
                            ViewUtils2.setViewCornerRadius(container, drawerFragment.extraSpacing, null)
                        }
                        drawerFragment.binding?.drawerBody?.container?.let { container ->
                            val context = drawerFragment.context
                            container.setBackgroundColor(if (context != null) ViewUtils2.getColorFromData(context, bottomContainer.bgColor) ?: ResourceUtils.getColor(R.color.sushi_white) else ResourceUtils.getColor(R.color.sushi_white))
                        }
                        // The title uses text type 12 with the grey_600 colour; any other styling
                        // comes from the defaults of create.
                        drawerFragment.binding?.drawerBody?.titleText?.let { titleText ->
                            ViewUtils2.setTextData(titleText, ZTextData.Companion.create(12, bottomContainer.title, null, null, null, null, null, 0, R.color.sushi_grey_600))
                        }
                        // setImageViewSize is called before setImageData, so each image is sized
                        // from its data before it loads. The top image is sized with size_77 and
                        // size21, and the right image with size_26 for both.
                        drawerFragment.binding?.drawerBody?.imageTop?.let { imageTop ->
                            UiViewUtils.setImageViewSize(imageTop, bottomContainer.imageData, R.dimen.size_77, R.dimen.size21)
                            ViewUtils2.setImageData(imageTop, bottomContainer.imageData, null)
                        }
                        drawerFragment.binding?.drawerBody?.imageBottom?.let { imageBottom ->
                            UiViewUtils.setImageViewSize(imageBottom, bottomContainer.rightImageData, R.dimen.size_26, R.dimen.size_26)
                            ViewUtils2.setImageData(imageBottom, bottomContainer.rightImageData, null)
                        }
                        // A click on the container is handled by a listener built with code 0, the
                        // bottom container and the fragment.
                        drawerFragment.binding?.drawerBody?.container?.setOnClickListener(DrawerClickListener(0, bottomContainer, drawerFragment))
                        val tagData = bottomContainer.tagData
                        // Without tag data, the tag is hidden; otherwise it gets its text,
                        // background and size from the tag data.
                        if (tagData != null) {
                            drawerFragment.binding?.drawerBody?.tag?.visibility = View.VISIBLE
                            drawerFragment.binding?.drawerBody?.tag?.setTagData(tagData)
                            drawerFragment.binding?.drawerBody?.tag?.setBackgroundColorOrGradient(tagData)
                            drawerFragment.binding?.drawerBody?.tag?.let { tag ->
                                val resources = drawerFragment.resources
                                val font = tagData.tagText?.font
                                // Font token drives the tag size; without a font the size token 14
                                // is used. Size is set in raw pixels from the resolved dimension.
                                val textSize = if (font != null) ViewUtils2.getTextSizeType(font) ?: 14 else 14
                                tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ZTextView.getTextSizeRes(textSize)))
                            }
                            // The padding is macroSpacing on the sides and microSpacing on the top
                            // and bottom.
                            drawerFragment.binding?.drawerBody?.tag?.let { tag ->
                                val macroSpacing = drawerFragment.macroSpacing
                                val microSpacing = drawerFragment.microSpacing
                                tag.setPadding(macroSpacing, microSpacing, macroSpacing, microSpacing)
                            }
                        } else {
                            drawerFragment.binding?.drawerBody?.tag?.visibility = View.GONE
                        }
                        // Tracking is sent every time a non-null bottom container is bound, so
                        // repeated emissions send repeated tracking calls.
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.track(bottomContainer)
                    } else {
                        drawerFragment.binding?.drawerBody?.container?.visibility = View.GONE
                    }
                    val topContainer = headerData?.topContainer
                    // The top banner is shown only when both the nudge check, which reads the two
                    // dismiss keys, passes and topContainer is non-null. If either check fails,
                    // rowLayout is hidden.
                    if (DrawerFragment.shouldShowNudge("sidemenu_banner_dismiss_session_id", "sidemenu_banner_user_dismiss_count")) {
                        if (topContainer != null) {
                            drawerFragment.binding?.drawerBody?.rowLayout?.visibility = View.VISIBLE
                            drawerFragment.binding?.drawerBody?.root?.let { root ->
                                ViewUtils2.setGradientBorderWithRadius(root, topContainer.gradientColorData, 0, GradientDrawable.Orientation.BL_TR, drawerFragment.extraSpacing.toInt())
                            }
                            // The root gets a gradient border, and the row is clipped to the same
                            // extraSpacing radius so its content stays inside the rounded border.
                            ViewUtils2.setRoundedCornerClip(drawerFragment.extraSpacing, 0, drawerFragment.binding?.drawerBody?.rowLayout)
                            drawerFragment.binding?.drawerBody?.staticText?.let { staticText ->
                                StaticViewUtils.bindText(staticText, ZTextData.Companion.create(21, topContainer.title, null, null, null, null, null, 0, 0, "", 0, 0, null, "", 0, 0, 0, 0, 2, null, TextUtils.TruncateAt.END), 0, 0, true)
                            }
                            // The right icon's background tint falls back to red_100 when there is
                            // no context or its colour cannot be resolved.
                            StaticViewUtils.setIconData(drawerFragment.binding?.drawerBody?.iconView, ZIconData.Companion.fromIconData(topContainer.rightIcon))
                            drawerFragment.binding?.drawerBody?.iconView?.let { iconView ->
                                val context = drawerFragment.context
                                val iconBgColor = if (context != null) ViewUtils2.getColorFromData(context, topContainer.rightIcon?.bgColor) ?: ResourceUtils.getColor(R.color.sushi_red_100) else ResourceUtils.getColor(R.color.sushi_red_100)
                                ChatViewHelper.setBackgroundTint(iconView, iconBgColor)
                            }
                            val animationData = topContainer.image?.animationData
                            // The flag becomes true only when animation data exists and the lottie
                            // view is present. In that case imageRight is hidden and the lottie
                            // view gets the animation, though its visibility is not changed here.
                            var animationShown = false
                            if (animationData != null) {
                                drawerFragment.binding?.drawerBody?.imageRight?.visibility = View.GONE
                                val lottieView = drawerFragment.binding?.drawerBody?.lottieView
                                if (lottieView != null) {
                                    lottieView.setAnimationData(animationData)
                                    animationShown = true
                                }
                            }
                            // Without an animation, show the fallback image instead
                            if (!animationShown) {
                                // The fallback image is taken from the animation data when it has
                                // one, and otherwise from the container's own image.
                                drawerFragment.binding?.drawerBody?.lottieView?.visibility = View.GONE
                                drawerFragment.binding?.drawerBody?.imageRight?.let { imageRight ->
                                    ViewUtils2.bindImage(imageRight, topContainer.image?.animationData?.fallbackImage ?: topContainer.image)
                                }
                            }
                            // A failure listener that holds the fragment and topContainer is
                            // attached whichever path was taken above.
                            drawerFragment.binding?.drawerBody?.lottieView?.setFailureListener(LottieFailureListener(drawerFragment, topContainer))
                            // The frame and the row get separate click listeners, with codes 4 and
                            // 3, and both carry the same top container.
                            drawerFragment.binding?.drawerBody?.frameContainer?.setOnClickListener(MultiTypeClickListener(4, topContainer, drawerFragment))
                            drawerFragment.binding?.drawerBody?.rowLayout?.setOnClickListener(DispatchClickListener(3, drawerFragment, topContainer))
                        } else {
                            drawerFragment.binding?.drawerBody?.rowLayout?.visibility = View.GONE
                        }
                    } else {
                        drawerFragment.binding?.drawerBody?.rowLayout?.visibility = View.GONE
                    }
                } else {
                    // For a null update, only the drawer bottom is hidden; the body views keep
                    // whatever an earlier emission bound to them.
                    drawerFragment.binding?.drawerBottom?.visibility = View.GONE
                    // The error overlay is given a lambda that holds the fragment.
                    drawerFragment.binding?.overlay?.setItem(DineUtils.getErrorOverlayData(HandleErrorStateLambda(drawerFragment)))
                }
                return
            }
            else -> {
                // The cast checks only that the value is null or Void. The value itself is not
                // used, so this branch only forwards the event to the listener.
                value as Void?
                val drawerFragment = this.fragment
                // If the fragment has no listener, the event is dropped.
                drawerFragment.listener?.onLoginRequired()
                return
            }
        }
    }
}
