/*
 * Applies a successful master API response to the restaurant page's views, reaching every view
 * through the activity's binding with null-safe calls. On success it sets up the bottom navigation
 * buttons, the header image, title and top snippets. It then picks the page header background
 * (solid color, gradient, image or Lottie media, or a white fallback), then the corner rounding,
 * padding and margins of the header container, and last the restaurant metadata. It writes
 * navigationActions, pageHeaderData and restaurantMetaData back onto the activity, so later
 * activity code and the next response read what this pass stored. When binding is null, those
 * activity fields are still assigned while the views are left alone.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.library.zomato.ordering.location.search.ui.HeaderAnimationTask
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.OrpConfig
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setCornerRadius
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setPaddingPx
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.setAspectRatioSize

/**
 * Keeps no state of its own apart from the activity, so each call re-derives the whole page setup
 * from the resource it is given.
 */
internal class MasterResponseObserver(
    private val activity: RestaurantActivity
) : Function1<Resource<MasterResApiResponseData>, Unit> {
    override fun invoke(resource: Resource<MasterResApiResponseData>) {
        // Only SUCCESS does anything; every other status falls into the empty else branch and
        // leaves the views exactly as they were.
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                val navigationActions = resource.data?.navigationActions
                // The top background is made visible on every success, whichever background branch
                // runs further down.
                activity.binding?.topBackground?.visibility = View.VISIBLE

                // Buttons present means the bottom bar is set up and stored; no buttons means the
                // activity resets its nav bar instead.
                if (navigationActions?.buttons != null) {
                    activity.binding?.bottomButtons?.root?.apply {
                        val isVisibilityDynamic = navigationActions.visibilityDynamic ?: false
                        // The bottom bar's visibility depends on the navigation actions just
                        // received. With dynamic visibility the bar starts hidden. Otherwise it is
                        // hidden only when the app bar is collapsed and the search config has
                        // title text.
                        visibility = if (!isVisibilityDynamic) {
                            if (activity.headerState == AppBarStateChangeListener.State.COLLAPSED) {
                                if (navigationActions.searchConfig?.titleData?.text.isNullOrEmpty()) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            } else {
                                View.VISIBLE
                            }
                        } else {
                            View.GONE
                        }
                    }

                    // A zero minimum height lets the container shrink to the buttons; the else
                    // branch restores size_42 only when no earlier response stored navigation
                    // actions.
                    activity.binding?.bottomContainer?.minHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
                    // Storing these is what makes a later response without buttons skip the min
                    // height restore in the else branch.
                    activity.navigationActions = navigationActions

                    val sidePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                    val bottomPadding = ResourceUtils.getDimensionPixelSize(R.dimen.size_7)
                    val topPadding = ResourceUtils.getDimensionPixelSize(R.dimen.size_3)

                    activity.binding?.bottomButtons?.apply {
                        // Every one of the five slots gets the same treatment, used or not:
                        // divider hidden, femto padding at the sides, size_3 on top and size_7 at
                        // the bottom.
                        listOf(button1, button2, button3, button4, button5).forEach {
                            it.divider.visibility = View.GONE
                            it.buttonContainer.setPadding(sidePadding, topPadding, sidePadding, bottomPadding)
                        }
                    }

                    // Posted with a 100 ms delay rather than run inline, so it runs after the
                    // layout changes above have been applied.
                    Handler().postDelayed(HeaderAnimationTask(activity, 15), 100)
                } else {
                    // A null here means no earlier response in this activity supplied buttons.
                    if (activity.navigationActions == null) {
                        activity.binding?.bottomContainer?.minHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.size_42)
                    }
                    activity.resetNavBar()
                }

                if (navigationActions?.headerImage != null) {
                    activity.binding?.headerImage?.visibility = View.VISIBLE
                    activity.binding?.headerImage?.setImageData(ZImageData.toZImageData(navigationActions.headerImage))
                    activity.binding?.headerImage?.setAspectRatioSize(navigationActions.headerImage, 2.5f, R.dimen.size_40)
                } else {
                    activity.binding?.headerImage?.visibility = View.GONE
                }

                activity.binding?.iconFont?.apply {
                    // Falls back to black whenever resolveColor yields null for the given icon
                    // color.
                    setTextColor(
                        activity.resolveColor(navigationActions?.iconColor)
                            ?: ResourceUtils.getColor(R.color.sushi_color_black)
                    )
                }

                val headerData = resource.data?.navigationHeader
                // The title is only written when text exists; otherwise titleText keeps its
                // previous text and visibility rather than being hidden.
                if (headerData?.expandedTitle?.text != null) {
                    activity.binding?.titleText?.apply {
                        text = headerData.expandedTitle?.text
                        alpha = 1.0f
                        visibility = View.VISIBLE
                    }
                }

                val snippetsData = resource.data?.topSnippets
                // The snippets become adapter items through the analytics provider; if the
                // provider or its result is null, the adapter keeps its current items.
                val items = com.zomato.ui.lib.init.providers.AnalyticsProvider.get()?.buildSnippetRvData(snippetsData, false, null, null, null, false, null, null, null)

                if (items != null) {
                    activity.adapter?.replaceItems(items)
                }

                val pageHeaderData = resource.data?.pageHeaderData
                activity.pageHeaderData = pageHeaderData

                // The offset is truncated to Int before the dp to px conversion, so 12.7 becomes
                // 12 dp. The header gets that as a bottom margin and the content layout the same
                // amount negated, pulling the content up over the header by exactly that distance.
                pageHeaderData?.bottomOffset?.toInt()?.let {
                    activity.binding?.headerContainer?.setMargins(
                        bottomMargin = it.dpToPx()
                    )

                    activity.binding?.contentLayout?.setMargins(
                        bottomMargin = -(it.dpToPx())
                    )
                }

                setImageData(activity.binding?.topImageView, pageHeaderData?.topImageData, null)
                // Raising the top image after its data is set makes it draw above its siblings in
                // the parent.
                activity.binding?.topImageView?.bringToFront()

                activity.refreshAppBarOffset()
                activity.binding?.appBar?.addOnOffsetChangedListener(activity.pocOffsetListener)

                // The background branches are tried in order bgColor, bgGradient, bgMedia, then
                // plain white; only the first non-null one applies, so a response with both a
                // color and a gradient gets the color.
                if (pageHeaderData?.bgColor != null) {
                    val bgColor = activity.resolveColor(pageHeaderData.bgColor)
                    activity.binding?.topBackground?.setBackgroundColor(
                        bgColor ?: ResourceUtils.getColor(R.color.sushi_indigo_050)
                    )

                    // Container and content fall back to white when the color can't be resolved,
                    // while the top background above falls back to indigo_050 instead.
                    val color = bgColor ?: activity.whiteColor

                    if (pageHeaderData.fillTopSnippets == true) {
                        activity.container?.let {
                            // With fillTopSnippets the container gets the same color as a
                            // background with a zero corner radius.
                            setCornerBackground(0f, color, it)
                        }
                    }

                    activity.binding?.contentLayout?.setBackgroundColor(color)
                    activity.binding?.appBar?.addOnOffsetChangedListener(activity.pocOffsetListener)
                } else if (pageHeaderData?.bgGradient != null) {
                    // The flat gradientColor is painted on the three views first, then the content
                    // layout's background is replaced by the gradient from the response.
                    activity.binding?.contentLayout?.setBackgroundColor(activity.gradientColor)
                    activity.binding?.topBackground?.setBackgroundColor(activity.gradientColor)
                    activity.binding?.bottomContainer?.setBackgroundColor(activity.gradientColor)

                    if (pageHeaderData.fillTopSnippets == true) {
                        activity.container?.setBackgroundColor(activity.gradientColor)
                    }

                    activity.binding?.contentLayout?.run {
                        setGradientBackground(gradientData = pageHeaderData.bgGradient)
                    }
                    activity.binding?.appBar?.addOnOffsetChangedListener(activity.pocOffsetListener)
                } else if (pageHeaderData?.bgMedia != null) {
                    activity.binding?.contentLayout?.setBackgroundColor(activity.gradientColor)
                    activity.binding?.topBackground?.setBackgroundColor(activity.gradientColor)
                    activity.binding?.bottomContainer?.setBackgroundColor(activity.gradientColor)
                    if (pageHeaderData.fillTopSnippets == true) {
                        activity.container?.setBackgroundColor(activity.gradientColor)
                    }
                    // Only the type strings "image" and "lottie" show media; any other value,
                    // including null, hides both media views and clears the content layout's
                    // padding.
                    when (pageHeaderData.bgMedia?.type) {
                        "image" -> {
                            activity.binding?.bgImage?.visibility = View.VISIBLE
                            activity.binding?.bgLottie?.visibility = View.GONE

                            val imageData = pageHeaderData.bgMedia?.mediaData as? ImageData

                            // With an aspect ratio the image loses its bottom constraint, and the
                            // overlay is moved from its top constraint to the parent's bottom.
                            if (imageData?.aspectRatio != null) {
                                (activity.binding?.bgImage?.layoutParams as? ConstraintLayout.LayoutParams)
                                    ?.apply {
                                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                                    }
                                (activity.binding?.bgOverlay?.layoutParams as? ConstraintLayout.LayoutParams)
                                    ?.apply {
                                        topToTop = ConstraintLayout.LayoutParams.UNSET
                                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                    }
                            }

                            activity.binding?.bgImage?.setImageData(
                                ZImageData.toZImageData(imageData)
                            )
                        }

                        "lottie" -> {
                            activity.binding?.bgImage?.visibility = View.GONE
                            activity.binding?.bgLottie?.visibility = View.VISIBLE
                            val animationData = pageHeaderData.bgMedia?.mediaData as? AnimationData
                            activity.binding?.bgLottie?.setAnimationFromUrl(animationData?.url)

                            // A missing repeat flag loops by the given count, or forever when no count is set
                            activity.binding?.bgLottie?.repeatCount = if (animationData?.repeat != false) {
                                // Minus one is Lottie's infinite repeat value.
                                animationData?.repeatCount ?: -1
                            } else {
                                // An explicit false gives a repeat count of 1, which Lottie treats
                                // as one repeat after the first play.
                                1
                            }
                            activity.binding?.bgLottie?.repeatMode = LottieDrawable.RESTART
                            activity.binding?.bgLottie?.playAnimation()
                        }

                        else -> {
                            activity.binding?.appBar?.addOnOffsetChangedListener(activity.pocOffsetListener)
                            activity.binding?.contentLayout?.setPadding(0, 0, 0, 0)

                            activity.binding?.bgImage?.visibility = View.GONE
                            activity.binding?.bgLottie?.visibility = View.GONE
                        }
                    }
                } else {
                    // The no-background fallback paints the same white on content, top background,
                    // bottom container and container, and also clears any Lottie animation left
                    // from a previous response.
                    activity.binding?.contentLayout?.setBackgroundColor(activity.whiteColor)
                    activity.binding?.topBackground?.setBackgroundColor(activity.whiteColor)
                    activity.binding?.bottomContainer?.setBackgroundColor(activity.whiteColor)

                    activity.binding?.bgImage?.visibility = View.GONE
                    activity.binding?.bgLottie?.visibility = View.GONE
                    activity.binding?.bgLottie?.clearAnimation()

                    activity.binding?.appBar?.addOnOffsetChangedListener(activity.pocOffsetListener)
                    activity.container?.setBackgroundColor(activity.whiteColor)
                }

                // The status bar stays indigo_050 only when the rounded header branch runs; the
                // other branch switches it to white.
                var statusBarColor = ResourceUtils.getColor(R.color.sushi_indigo_050)
                // Either branch works on whatever view getMediaView returns for this offset and
                // media: the rounded branch rounds all its corners with size24, the other removes
                // its outline provider.
                if (pageHeaderData?.shouldRoundCornerInHeader == true && activity.binding?.contentLayout != null) {
                    activity.getMediaView(
                        pageHeaderData.bottomOffset,
                        pageHeaderData.bgMedia
                    )?.let { setCornerRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.size24), ViewUtils2.CORNERS_ALL, it) }
                } else {
                    activity.getMediaView(
                        pageHeaderData?.bottomOffset,
                        pageHeaderData?.bgMedia
                    )?.let {
                        it.outlineProvider = null
                    }
                    statusBarColor = activity.whiteColor
                }

                // The status bar color is applied only when there is no top video data; with a
                // video present it is left unchanged.
                when (pageHeaderData?.topVideoData) {
                    null -> {
                        activity.binding?.statusBarView?.setBackgroundColor(statusBarColor)
                    }
                    else -> {
                        // DO NOTHING
                    }
                }

                val orpConfig: OrpConfig? = resource.data?.orpConfig
                activity.binding?.headerContainer?.apply {
                    // Header container shape, first match wins: the round flag gives
                    // sushi_spacing_extra on the top corners plus a white background. A positive
                    // topRadius, e.g. 8, is converted as 8 dp to px. Otherwise, including a
                    // topRadius of 0, the outline is removed and vertical margins are zeroed.
                    if (orpConfig?.shouldRoundCornerInHeader == true) {
                        ViewUtils2.setCornerRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat(), ViewUtils2.CORNERS_TOP, this)
                        setBackgroundColor(activity.whiteColor)
                    } else if (orpConfig?.topRadius != null && orpConfig.topRadius!! > 0) {
                        setCornerRadius(orpConfig.topRadius!!.dpToPx(), 0, this)
                    } else {
                        outlineProvider = null
                        // Zeroing the bottom margin here overrides the margin set from
                        // bottomOffset earlier in this call.
                        setMargins(topMargin = 0, bottomMargin = 0)
                    }
                }

                // With the padding flag all four sides get basePadding; without it only the start
                // and end margins are zeroed and any existing padding stays.
                if (orpConfig?.shouldAddPaddingInHeader == true) {
                    activity.binding?.headerContainer?.setPaddingPx(
                        activity.basePadding,
                        activity.basePadding,
                        activity.basePadding,
                        activity.basePadding
                    )
                } else {
                    activity.binding?.headerContainer?.setMargins(
                        startMargin = 0,
                        endMargin = 0
                    )
                }
                // Absent metadata leaves the previous title and subtitle; present metadata with a
                // null name or subtitle blanks that text.
                resource.data?.resMetadata?.let {
                    activity.restaurantMetaData = it
                    activity.binding?.titleText?.text = it.name ?: ""
                    activity.binding?.subtitleText?.text = it.headerSubtitle ?: ""
                }
            }
            else -> {}
        }
    }
}
