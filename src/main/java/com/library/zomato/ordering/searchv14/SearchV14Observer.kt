/*
 * Renders one kind of search-screen update per observer, picked by the integer type given at
 * construction. Each emitted value is cast, together with the host fragment, to the shape its
 * branch expects. Type 0 edits the tab-snippet rail, 1 draws the billboard banner, 2 sets up the
 * gold toggle and 3 forwards a resource state; every other value sends a tab snippet to the
 * auto-suggestion view. Every branch reads and writes views and state owned by the fragment, so
 * the type must match both the fragment class and the payload, or the `as` casts throw
 * ClassCastException.
 */
package com.library.zomato.ordering.searchv14

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener
import com.library.zomato.ordering.home.BounceBackRailHelper
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.RemoveOrUpdateTabSnippetItemActionData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zimageloader.ZImageLoader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The type never changes after construction, so one instance always takes the same branch; any
 * value outside 0..3 needs an AutoSuggestionV14Fragment host.
 */
class SearchV14Observer(
    val fragment: LazyStubFragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (type) {
            // Removes or updates an item of the tab snippet rail
            0 -> {
                // A hard cast, so the observer must be attached to a SearchV14Fragment for this
                // type.
                val fragment = fragment as SearchV14Fragment
                // A null emission passes this nullable cast, and the safe calls below then yield a
                // null item.
                val eventItem = data as EventMessage?

                val item = eventItem?.data as? RemoveOrUpdateTabSnippetItemActionData
                // The helper receives the fragment's adapter and the item, which is null when the
                // event payload has another type, because of the `as?` cast above.
                BounceBackRailHelper.removeOrUpdateTabSnippetItem(
                    fragment.adapter,
                    item
                )
            }
            // Billboard
            1 -> {
                val fragment = fragment as SearchV14Fragment
                // Null billboard data is handled the same way as an empty billboard and takes the
                // hide path below.
                val updatedBannerData = data as SearchViewModel.BillboardData?
                // A billboard without image, media or animation is treated as absent
                val bannerData = updatedBannerData?.billboardInfo?.takeUnless {
                    // A billboard with an empty image URL but a non-null media object still counts
                    // as present and is rendered.
                    it.image?.url.isNullOrEmpty() && it.media == null &&
                        it.image?.animationData?.url.isNullOrEmpty()
                }

                if (bannerData == null) {
                    // Passing a null transition makes TransitionManager use its default
                    // transition, so the change to GONE is animated.
                    fragment.animationOverlay?.let { TransitionManager.beginDelayedTransition(it, null) }
                    fragment.billBoardLayout?.visibility = View.GONE
                    // The app bar collapses only when neither banner snippet nor banner header
                    // snippet data is present, so the header keeps its space if either exists.
                    if (fragment.viewModel.isBannerSnippetDataPresent == false &&
                        fragment.viewModel.isBannerHeaderSnippetDataPresent == false
                    ) {
                        fragment.appBarLayout?.setExpanded(false)
                    }
                    // The fragment is told there is no video media, and the early return skips all
                    // rendering below.
                    fragment.onBillboardMediaChanged(false)
                    return
                }

                // Once real data arrives, the placeholder is hidden and the overlay's background
                // is cleared.
                fragment.billboardPlaceholder?.visibility = View.GONE
                fragment.animationOverlay?.background = null

                // The ratio is taken from the image first, then from the video, then falls back to
                // 1.5. For example, a 1080 px wide screen with the fallback gives 1080 / 1.5 = 720
                // px, and toInt truncates any fraction.
                val aspectRatio = (bannerData.image?.aspectRatio
                    ?: (bannerData.media?.mediaData as? NetworkVideoData)?.aspectRatio ?: 1.5f)
                val height = (ViewUtils.getScreenWidth() / aspectRatio).toInt()

                fragment.animationOverlay?.let {
                    // A fade-in transition covers the visibility changes made in the rest of this
                    // pass.
                    TransitionManager.beginDelayedTransition(it, Fade(Fade.IN))
                }
                val clickAction = bannerData.clickAction

                // The listener is set or cleared on every emission, so an earlier billboard's
                // click action never stays attached.
                if (clickAction != null) {
                    fragment.animationOverlay?.setOnClickListener(
                        MultiTypeClickListener(
                            25,
                            fragment,
                            clickAction
                        )
                    )
                } else {
                    fragment.animationOverlay?.setOnClickListener(null)
                }
                // The image and the Lottie view get the same height, so switching between them
                // does not change the banner's size.
                fragment.billboardImage?.layoutParams?.height = height
                fragment.lottieView?.layoutParams?.height = height

                fragment.billBoardLayout?.visibility = View.VISIBLE

                // Video Type
                val videoData = bannerData.media?.mediaData as? NetworkVideoData
                if (videoData != null) {
                    // In the video path the video view is reused if one exists; otherwise the stub
                    // is inflated and cached in fragment.videoView. A ViewStub can be inflated
                    // only once, so later emissions must reuse the cached view.
                    fragment.billboardImage?.visibility = View.GONE
                    (fragment.videoView
                        ?: (fragment.billboardVideoStub?.inflate() as? MediaSnippetType1VideoView)
                            ?.also { fragment.videoView = it })?.apply {
                        visibility = View.VISIBLE
                        init()
                        val params = layoutParams
                        params.height = height
                        layoutParams = params
                        // The bottom-left controls and the play, pause, rewind and forward
                        // controls are hidden, so the video plays as a plain banner.
                        this.findViewById<View>(R.id.leftBottomControlsContainer)?.visibility =
                            View.GONE
                        this.findViewById<View>(R.id.pausePlayRewindForward)?.visibility =
                            View.GONE
                        // The flags are set before setFrom copies the network video data into the
                        // snippet item.
                        val snippetItem = MediaSnippetType1VideoData().apply {
                            shouldKeepScreenOn = false
                            shouldTakeAudioFocus = false
                            setFrom(videoData)
                        }
                        // Mute visibility is set after the copy, on the config that setFrom
                        // produced; if no config exists, the assignment is skipped.
                        snippetItem.snippetVideoConfig?.showMute = 0
                        // A new view model is built on each emission with the fragment's playback
                        // listener, then set on the view's binding so the layout uses it.
                        videoVM = MediaSnippetType1VideoVM(
                            playerView,
                            snippetItem,
                            this.binding,
                            VideoPlaybackListener(fragment)
                        ).apply {
                            setItem(snippetItem)
                        }.also {
                            this.binding.setViewModel(it)
                        }
                        fragment.onBillboardVideoSetup()
                        // An impression is dispatched each time a video billboard is bound, not
                        // only the first time.
                        UIKitTrackingDispatcher.dispatchAllTrackingData(
                            videoData,
                            "impression",
                            null,
                            null,
                            null
                        )
                    }
                    // Only the video path reports true here; the animation and image paths below
                    // report false.
                    fragment.onBillboardMediaChanged(true)
                } else {
                    // The earlier video is paused and hidden, so it does not keep playing behind
                    // the animation or image.
                    fragment.videoView?.videoVM?.pauseVideo()
                    fragment.videoView?.visibility = View.GONE

                    val animationUrl =
                        bannerData.image?.animationData?.url

                    if (!animationUrl.isNullOrEmpty()) {
                        // The animation load and visibility toggle run in this coroutine. The
                        // exception handler catches failures during that switch.
                        fragment.lifecycleScope.launch(
                            Dispatchers.Main + BillboardExceptionHandler(CoroutineExceptionHandler.Key, fragment)
                        ) {
                            // The image stays visible until the animation URL is set, and only
                            // then is the image hidden and the Lottie view shown.
                            fragment.lottieView?.setAnimationFromUrl(animationUrl)
                            fragment.lottieView?.playAnimation()
                            fragment.billboardImage?.visibility = View.GONE
                            fragment.lottieView?.visibility = View.VISIBLE
                        }
                    } else {
                        // The URL and the cross-fade config both prefer the billboard image and
                        // fall back to the media's ImageData.
                        val url = bannerData.image?.url
                            ?: (bannerData.media?.mediaData as? ImageData)?.url
                        val config =
                            (bannerData.image?.crossFadeConfig
                                ?: ((bannerData.media?.mediaData as? ImageData)?.crossFadeConfig))?.toImageLoaderCrossFadeConfig()

                        fragment.billboardImage?.visibility = View.VISIBLE
                        fragment.lottieView?.visibility = View.GONE
                        // The placeholder drawable is built from the image's placeholder colour,
                        // for the billboard image view.
                        ZImageLoader.loadImageWithGradient(
                            fragment.billboardImage!!,
                            url,
                            ViewUtils2.getPlaceholderDrawable(bannerData.image?.placeHolderColor, fragment.billboardImage),
                            config
                        )
                    }

                    fragment.onBillboardMediaChanged(false)
                }

                // Title and subtitle are set again on every emission, so text from an earlier
                // billboard does not remain.
                ViewUtils2.setTextData(
                    fragment.billBoardTitle, ZTextData.create(
                        26, textData = bannerData.title, colorConfig = android.R.attr.textColorPrimary,
                    )
                )
                ViewUtils2.setTextData(
                    fragment.billBoardSubTitle, ZTextData.create(
                        13, textData = bannerData.subtitle, colorConfig = android.R.attr.textColorSecondary
                    )
                )

                // When the data has no alignment, the gravity falls back to START.
                fragment.billBoardTitle?.gravity =
                    bannerData.title?.alignment?.let { ViewUtils2.getGravity(it) }
                        ?: Gravity.START
                fragment.billBoardSubTitle?.gravity =
                    bannerData.subtitle?.alignment?.let { ViewUtils2.getGravity(it) }
                        ?: Gravity.START

                // The text container is hidden only when both the title and the subtitle are
                // empty.
                if (bannerData.title?.text.isNullOrEmpty()
                    && bannerData.subtitle?.text.isNullOrEmpty()
                ) {
                    fragment.billboardTextContainer?.visibility = View.GONE
                } else {
                    fragment.billboardTextContainer?.visibility = View.VISIBLE
                    // Grey is used when the fragment has no context or when the background colour
                    // cannot be resolved from the data.
                    fragment.billboardTextContainer?.setBackgroundColor(
                        fragment.context?.let {
                            ViewUtils2.getColorFromData(it, bannerData.bgColor)
                        } ?: ResourceUtils.getColor(R.color.sushi_grey_050)
                    )
                }

                val overlayData = bannerData.overlayData
                if (overlayData != null) {
                    fragment.bottomOverlay?.visibility = View.VISIBLE
                    // The avatar image is loaded only if the view exists.
                    fragment.avatarImage?.let {
                        UiViewUtils.loadImage(
                            overlayData.bottomStartImage, it,
                            R.dimen.size24, null
                        )
                    }
                    ViewUtils2.setTextData(
                        fragment.bottomStartOverlayTitle, ZTextData.create(
                            58,
                            textData = overlayData.bottomStartTitle,
                            color = R.color.sushi_white
                        )
                    )
                    // Only if the icon is present a spannable string is inserted
                    if (overlayData.bottomStartTitle?.suffixIcon?.code.orEmpty()
                            .isNotEmpty() && fragment.bottomStartOverlayTitle?.context != null
                    ) {
                        // The start and end drawables are cleared before the icons are inserted
                        // into the text, so each icon appears only once.
                        fragment.bottomStartOverlayTitle?.setTextDrawableStart(null)
                        fragment.bottomStartOverlayTitle?.setTextDrawableEnd(null)
                        fragment.bottomStartOverlayTitle?.apply {
                            // The icons take the suffix icon's colour, else the title's, else
                            // white; the title text keeps its own colour.
                            text = com.zomato.ui.atomiclib.utils.ViewUtils.addIconsToSpannable(
                                context,
                                text,
                                ViewUtils2.getColorFromData(
                                    context,
                                    overlayData.bottomStartTitle?.suffixIcon?.color
                                ) ?: ViewUtils2.getColorFromData(
                                    context,
                                    overlayData.bottomStartTitle?.color
                                ) ?: ContextCompat.getColor(context, R.color.sushi_white),
                                overlayData.bottomStartTitle?.suffixIcon?.code,
                                overlayData.bottomStartTitle?.prefixIcon?.code,
                                textSize
                            )
                        }
                    }
                    ViewUtils2.setTextData(
                        fragment.actionText, ZTextData.create(
                            58,
                            textData = overlayData.bottomStartSubtitle1,
                            color = R.color.sushi_white
                        )
                    )
                    // The title's and subtitle's gravity come from their own alignment values,
                    // separate from the overlay container's gravity below.
                    fragment.bottomStartOverlayTitle?.gravity =
                        ViewUtils2.getGravity(overlayData.bottomStartTitle?.alignment)
                    fragment.actionText?.gravity =
                        ViewUtils2.getGravity(overlayData.bottomStartSubtitle1?.alignment)
                    // With no overlay alignment, the overlay sits at the bottom-start corner.
                    if (overlayData.alignment.isNullOrEmpty()) {
                        fragment.bottomOverlay?.gravity = Gravity.START or Gravity.BOTTOM
                    } else {
                        fragment.bottomOverlay?.gravity =
                            ViewUtils2.getGravity(overlayData.alignment)
                    }
                } else {
                    fragment.bottomOverlay?.visibility = View.GONE
                }
                val bottomAnimatedButton = bannerData.bottomAnimatedButton
                // The animated button is shown and filled only when the billboard defines one;
                // otherwise it is hidden.
                if (bottomAnimatedButton != null) {
                    fragment.gameButton?.visibility = View.VISIBLE
                    fragment.gameButton?.setData(bottomAnimatedButton)
                    if (fragment.gameButton == null) {
                        fragment.gameButton?.visibility = View.GONE
                    }
                } else {
                    fragment.gameButton?.visibility = View.GONE
                }
            }
            // Gold toggle
            2 -> {
                val fragment = fragment as SearchV14Fragment
                val toggleData = data as ToggleData?

                if (toggleData?.clickAction != null) {
                    fragment.setupGoldToggle(toggleData)
                } else {
                    fragment.setupGoldToggle(null)
                }
            }
            3 -> {
                val fragment = fragment as SearchV14Fragment
                // A non-null cast, so a null emission throws here; the list element type in the
                // next cast is not checked at runtime.
                val resource = data as Resource<*>
                fragment.handleResourceState(resource as Resource<List<com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData>>)
            }
            else -> {
                val fragment = fragment as AutoSuggestionV14Fragment
                // A null snippet is passed through as it is, and nothing is set while the
                // fragment's shouldShowTabSnippet flag is false.
                val snippet = data as BaseTabSnippet?
                if (fragment.shouldShowTabSnippet) {
                    fragment.autoSuggestView?.setTabSnippet(snippet)
                }
            }
        }
    }
}
