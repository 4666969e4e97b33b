/*
 * Applies a loaded page response to the review screen. It acts only on a SUCCESS status and
 * ignores every other status. On success it works through the response in a fixed order: toolbar
 * and navigation action rows, header image and icon color, title, top snippets, page header
 * background (color, gradient, media, or a white default), media container corners and padding,
 * and last the restaurant metadata. All state lives in the ReviewActivity passed in. Its binding
 * views, adapter and fields such as navigationActions, pageHeaderData and restaurantMeta are
 * written here, and the activity's own methods (updateSearchBar, updateStatusBarColor,
 * getMediaView) are called in between. Every view access goes through a safe call, so a null
 * binding skips the view changes while the fields are still stored.
 */
package com.zomato.reviewsFeed

import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.library.zomato.ordering.location.search.ui.HeaderAnimationTask
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * Implementing the (Resource) -> Unit function type lets an instance be passed anywhere such a
 * callback is expected. It keeps the activity for its whole life and writes straight into it.
 */
class ReviewEventsObserver(private val reviewActivity: ReviewActivity) : (Resource<MasterResApiResponseData>) -> Unit {
    override fun invoke(resource: Resource<MasterResApiResponseData>) {
        // Any status other than SUCCESS falls into the empty else branch and leaves the screen as
        // it was.
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // navActions is null when the data or its navigationActions is missing, which
                // sends control to the else branch below.
                val navActions = resource.data?.navigationActions
                reviewActivity.binding?.toolbar?.visibility = View.VISIBLE
                // Both the actions and their buttons must be present to take this path. Actions
                // without buttons are handled like no actions at all, though the header image and
                // icon color further down still read from them.
                if (navActions != null && navActions.buttons != null) {
                    // The toolbar row is hidden when the new navigation actions ask
                    // for dynamic visibility, or when the app bar is already collapsed and the new
                    // search config has a non-empty title. Otherwise it is shown.
                    reviewActivity.binding?.toolbarBinding?.root?.visibility = if (((navActions.visibilityDynamic
                                    ?: false)) || (reviewActivity.appBarState == AppBarStateChangeListener.State.COLLAPSED && !(navActions.searchConfig?.titleData?.text.isNullOrEmpty())))
                        View.GONE
                    else
                        View.VISIBLE

                    // With buttons present, the content layout's minimum height is set to the
                    // dimen_0 resource. The else branch uses the size_42 resource instead.
                    reviewActivity.binding?.contentLayout?.minHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
                    // The actions just received are stored after the visibility check above,
                    // which reads them directly.
                    reviewActivity.navigationActions = navActions


                    // All five item rows get the same padding: femto spacing at start and end,
                    // size_3 on top and size_7 at the bottom.
                    val padding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                    val paddingBottom = ResourceUtils.getDimensionPixelSize(R.dimen.size_7)
                    val paddingTop = ResourceUtils.getDimensionPixelSize(R.dimen.size_3)
                    reviewActivity.binding?.toolbarBinding?.let {
                        // Each row starts hidden on every success with buttons, so rows from an
                        // earlier response do not stay visible.
                        for (binding in listOf(it.firstItem, it.secondItem, it.thirdItem, it.fourthItem, it.fifthItem)) {
                            binding.root.visibility = View.GONE
                            binding.root.setPadding(padding, paddingTop, padding, paddingBottom)
                        }
                    }
                    // The task gets the activity and is posted to run 100 ms later on the looper
                    // of the thread that creates the Handler, after the visibility and padding
                    // changes above.
                    Handler().postDelayed(HeaderAnimationTask(reviewActivity, 16), 100)
                } else {
                    // The size_42 minimum is applied only when no actions were stored by an
                    // earlier response. Stored actions are not cleared here, so an earlier success
                    // keeps them and the height it set.
                    if (reviewActivity.navigationActions == null) {
                        reviewActivity.binding?.contentLayout?.minHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.size_42)
                    }
                    // updateSearchBar is called only on this path, that is, when the response has
                    // no actions or no buttons.
                    reviewActivity.updateSearchBar()
                }
                // The header image is checked separately from buttons, so it can appear even when
                // the toolbar took the else branch.
                if (navActions?.headerImage != null) {
                    reviewActivity.binding?.avatarImage?.visibility = View.VISIBLE
                    reviewActivity.binding?.avatarImage?.let {
                        // The image is set first and then sized: setAspectRatioSize gets the same
                        // header image, the 2.5f value and the size_40 dimension.
                        ViewUtils.setImageData(it, ZImageData.Companion.fromImageData(navActions.headerImage))
                    }
                    reviewActivity.binding?.avatarImage?.let {
                        UiViewUtils.setAspectRatioSize(it, navActions.headerImage, 2.5f, R.dimen.size_40)
                    }
                } else {
                    reviewActivity.binding?.avatarImage?.visibility = View.GONE
                }
                // When iconColor is null or getColorFromData returns null, the icon text falls
                // back to black.
                reviewActivity.binding?.iconView?.setTextColor(
                    ViewUtils.getColorFromData(
                        reviewActivity,
                        navActions?.iconColor
                    ) ?: ResourceUtils.getColor(R.color.sushi_color_black)
                )

                // The title view changes only when an expanded title text exists; otherwise it
                // keeps its earlier text, alpha and visibility. Its alpha is reset to fully opaque
                // here.
                resource.data?.navigationHeader?.expandedTitle?.text?.let { title ->
                    reviewActivity.binding?.titleView?.let {
                        it.text = title
                        it.alpha = 1f
                        it.visibility = View.VISIBLE
                    }
                }

                // The global provider turns topSnippets into adapter items. If the provider is
                // absent or returns null, the adapter keeps its current items and is not cleared.
                val snippetItems = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.getSnippetItems(resource.data?.topSnippets)
                if (snippetItems != null) {
                    reviewActivity.resultsAdapter?.setItems(snippetItems)
                }

                val pageHeaderData = resource.data?.pageHeaderData
                // pageHeaderData is stored even when it is null, so later reads by the activity
                // see this response and not an older one.
                reviewActivity.pageHeaderData = pageHeaderData
                // bottomOffset is read as dp and truncated by toInt, so 12.7 becomes 12. At
                // density 2 that gives a bottom margin of +24 px on the media container and -24 px
                // on the header layout.
                pageHeaderData?.bottomOffset?.toInt()?.let {offset ->
                    reviewActivity.binding?.mediaContainer?.let {
                        ViewUtils.setMargins(it, bottomMargin = ViewUtils.dpToPx(offset))
                    }
                    reviewActivity.binding?.headerLayout?.let {
                       ViewUtils.setMargins(it, bottomMargin = -1 * ViewUtils.dpToPx(offset))
                    }
                }
                // After the logo image is loaded, bringToFront raises the logo above its siblings
                // in drawing order.
                ViewUtils.loadImageData(reviewActivity.binding?.logoImage, pageHeaderData?.topImageData, null)
                reviewActivity.binding?.logoImage?.bringToFront()
                // This runs after pageHeaderData has been stored above, so the activity's method
                // reads the new header data.
                reviewActivity.updateStatusBarColor()
                reviewActivity.binding?.appBar?.addOnOffsetChangedListener(reviewActivity.appBarOffsetListener)
                // Background choice follows a fixed priority: bgColor, then bgGradient, then
                // bgMedia, then a white default when none is set or pageHeaderData is null.
                if (pageHeaderData?.bgColor != null) {
                    // A bgColor that getColorFromData cannot resolve gives null. The toolbar then
                    // falls back to indigo_050, while the header and list fall back to white.
                    val bgColor = ViewUtils.getColorFromData(reviewActivity, pageHeaderData.bgColor)
                    reviewActivity.binding?.toolbar?.setBackgroundColor(bgColor ?: ResourceUtils.getColor(R.color.sushi_indigo_050))
                    val colour = bgColor ?: reviewActivity.whiteColor
                    // fillTopSnippets must be exactly true; null and false both leave the list
                    // background unchanged. When true, the list gets a zero-radius background in
                    // the header color.
                    if (pageHeaderData.fillTopSnippets == true) {
                        reviewActivity.reviewsRecyclerView?.let { ViewUtils.setRoundedBackground(0F, colour, it) }
                    }
                    reviewActivity.binding?.headerLayout?.setBackgroundColor(colour)
                    reviewActivity.binding?.appBar?.addOnOffsetChangedListener(reviewActivity.appBarOffsetListener)
                } else if (pageHeaderData?.bgGradient != null) {
                    // With a gradient, header, toolbar and content are made transparent, and only
                    // the header layout gets the gradient drawable.
                    reviewActivity.binding?.headerLayout?.setBackgroundColor(reviewActivity.transparentColor)
                    reviewActivity.binding?.toolbar?.setBackgroundColor(reviewActivity.transparentColor)
                    reviewActivity.binding?.contentLayout?.setBackgroundColor(reviewActivity.transparentColor)
                    if (pageHeaderData.fillTopSnippets == true) {
                        reviewActivity.reviewsRecyclerView?.setBackgroundColor(reviewActivity.transparentColor)
                    }
                    reviewActivity.binding?.headerLayout?.let {
                        ViewUtils.setGradientBackground(it, pageHeaderData.bgGradient)
                    }
                    reviewActivity.binding?.appBar?.addOnOffsetChangedListener(reviewActivity.appBarOffsetListener)
                } else if (pageHeaderData?.bgMedia != null) {
                    reviewActivity.binding?.headerLayout?.setBackgroundColor(reviewActivity.transparentColor)
                    reviewActivity.binding?.toolbar?.setBackgroundColor(reviewActivity.transparentColor)
                    reviewActivity.binding?.contentLayout?.setBackgroundColor(reviewActivity.transparentColor)
                    if (pageHeaderData.fillTopSnippets == true) {
                        reviewActivity.reviewsRecyclerView?.setBackgroundColor(reviewActivity.transparentColor)
                    }
                    // The media type is matched as an exact string. A null type or any type other
                    // than image or lottie takes the last branch, which hides both media views and
                    // clears the header padding.
                    if (pageHeaderData.bgMedia?.type == "image") {
                        reviewActivity.binding?.heroImage?.visibility = View.VISIBLE
                        reviewActivity.binding?.loadingAnimation?.visibility = View.GONE
                        // Media data of another class casts to null, and the hero image is then
                        // set from null data.
                        val data = (pageHeaderData.bgMedia?.mediaData as? ImageData)
                        // With an aspect ratio, the hero image's bottom constraint is cleared (-1
                        // is ConstraintLayout's UNSET). The bottom bar drops its top constraint
                        // and pins bottom-to-bottom to id 0, ConstraintLayout's PARENT_ID.
                        if (data?.aspectRatio != null) {
                            reviewActivity.binding?.heroImage?.layoutParams?.let {
                                if (it is ConstraintLayout.LayoutParams) {
                                    it.bottomToBottom = -1
                                }
                            }
                            reviewActivity.binding?.bottomBar?.layoutParams?.let {
                                if (it is ConstraintLayout.LayoutParams) {
                                    it.topToTop = -1
                                    it.bottomToBottom = 0
                                }
                            }
                        }
                        reviewActivity.binding?.heroImage?.let {
                            ViewUtils.setImageData(it, ZImageData.Companion.fromImageData(data))
                        }
                    } else if (pageHeaderData.bgMedia?.type == "lottie") {
                        reviewActivity.binding?.heroImage?.visibility = View.GONE
                        reviewActivity.binding?.loadingAnimation?.visibility = View.VISIBLE
                        // Non-AnimationData media casts to null, and each read below takes its
                        // fallback. For example, null data gives repeat null, so the first branch
                        // is taken and repeatCount becomes INFINITE.
                        val data = (pageHeaderData.bgMedia?.mediaData as? AnimationData)
                        reviewActivity.binding?.loadingAnimation?.setAnimationFromUrl(data?.url)
                        // When repeat is null or true, the server's repeatCount is used and a
                        // missing count falls back to INFINITE; only an explicit repeat of false sets a
                        // count of 1.
                        reviewActivity.binding?.loadingAnimation?.repeatCount =
                                if (data?.repeat != false) (data?.repeatCount
                                        ?: LottieDrawable.INFINITE) else 1
                        // RESTART starts the animation from the beginning on each repeat
                        reviewActivity.binding?.loadingAnimation?.repeatMode = LottieDrawable.RESTART
                        // Playback starts only after repeat count and mode are set, so the first
                        // run already uses them.
                        reviewActivity.binding?.loadingAnimation?.playAnimation()
                    } else {
                        reviewActivity.binding?.appBar?.addOnOffsetChangedListener(reviewActivity.appBarOffsetListener)
                        reviewActivity.binding?.headerLayout?.setPadding(0, 0, 0, 0)
                        reviewActivity.binding?.heroImage?.visibility = View.GONE
                        reviewActivity.binding?.loadingAnimation?.visibility = View.GONE
                    }
                } else {
                    // With no header background at all, header, toolbar, content and list all turn
                    // white, and both media views are hidden.
                    val color = reviewActivity.whiteColor
                    reviewActivity.binding?.headerLayout?.setBackgroundColor(color)
                    reviewActivity.binding?.toolbar?.setBackgroundColor(color)
                    reviewActivity.binding?.contentLayout?.setBackgroundColor(color)
                    reviewActivity.binding?.heroImage?.visibility = View.GONE
                    reviewActivity.binding?.loadingAnimation?.visibility = View.GONE
                    reviewActivity.binding?.loadingAnimation?.clearAnimation()
                    reviewActivity.binding?.appBar?.addOnOffsetChangedListener(reviewActivity.appBarOffsetListener)
                    reviewActivity.reviewsRecyclerView?.setBackgroundColor(reviewActivity.whiteColor)
                }


                // mediaViewBgColor stays indigo_050 only when header rounding is requested and
                // headerLayout exists. Every other case switches it to white.
                var mediaViewBgColor = ResourceUtils.getColor(R.color.sushi_indigo_050)
                if (pageHeaderData?.shouldRoundCornerInHeader == true && reviewActivity.binding?.headerLayout != null) {
                    // getMediaView chooses a view from bottomOffset and bgMedia. That view gets
                    // size24 rounded corners here, while the else branch sets its outline provider
                    // to null.
                    val view = reviewActivity.getMediaView(pageHeaderData.bottomOffset, pageHeaderData.bgMedia)
                    view?.let { ViewUtils.applyCornerRadius(it, ResourceUtils.getDimensionPixelOffset(R.dimen.size24).toFloat()) }
                } else {
                    reviewActivity.getMediaView(pageHeaderData?.bottomOffset, pageHeaderData?.bgMedia)?.outlineProvider = null
                    mediaViewBgColor = reviewActivity.whiteColor
                }

                // The collapsing toolbar background is set only when there is no top video data.
                if (pageHeaderData?.topVideoData == null) {
                    reviewActivity.binding?.collapsingToolbar?.setBackgroundColor(mediaViewBgColor)
                }

                val orpConfig = resource.data?.orpConfig
                // Corner rules run in priority order. shouldRoundCornerInHeader gives
                // sushi_spacing_extra corners and a white fill. Otherwise a positive topRadius in
                // dp rounds the top corners, for example 16 dp at density 3 is 48 px. A zero,
                // negative or missing radius removes the outline and zeroes the top and bottom
                // margins, which also undoes the bottom margin set from bottomOffset earlier.
                reviewActivity.binding?.mediaContainer?.let {
                    if (orpConfig?.shouldRoundCornerInHeader == true) {
                        ViewUtils.setRoundedCorners(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra), 0, it)
                        it.setBackgroundColor(reviewActivity.whiteColor)
                    } else if (orpConfig?.topRadius != null) {
                        if (orpConfig.topRadius!! > 0) {
                            ViewUtils.setTopCornerRadius(
                                ViewUtils.dpToPx(orpConfig.topRadius!!).toFloat(),
                                0,
                                it
                            )
                        } else {
                            it.outlineProvider = null
                            ViewUtils.setMargins(it, topMargin = 0, bottomMargin = 0)
                        }
                    } else {
                        it.outlineProvider = null
                        ViewUtils.setMargins(it, topMargin = 0, bottomMargin = 0)
                    }
                }

                // When true, spacingBase padding is set on all four sides. Otherwise padding is
                // left as it is, and only the start and end margins are zeroed.
                if (orpConfig?.shouldAddPaddingInHeader == true) {
                    val padding = reviewActivity.spacingBase
                    reviewActivity.binding?.mediaContainer?.let {
                        ViewUtils.setViewPadding(it, padding, padding, padding, padding)
                    }
                } else {
                    reviewActivity.binding?.mediaContainer?.let {
                        ViewUtils.setMargins(it, startMargin = 0, endMargin = 0)
                    }
                }

                // Metadata is applied last. When present it is stored, and a null name or
                // headerSubtitle shows as empty text. The title set from the expanded header above
                // is overwritten in that case.
                resource.data?.resMetadata?.let {
                    reviewActivity.restaurantMeta = it
                    reviewActivity.binding?.titleView?.text = it.name ?: ""
                    reviewActivity.binding?.ratingView?.text = it.headerSubtitle ?: ""
                }

            }
            else -> {
            }
        }
    }
}
