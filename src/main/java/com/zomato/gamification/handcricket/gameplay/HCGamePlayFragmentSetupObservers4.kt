/*
 * Renders one hand cricket match state onto the game screen each time the observer is invoked with
 * a new HCGamePlayMatchState. The pass runs top to bottom. Background and header images are sized
 * from screen width and aspect ratio. The centre, left, right and bottom Lottie views are then
 * either frozen on their last frame or loaded from a URL with a composition listener. After that
 * the centre card is rebuilt, the bottom button is sized and wired, and the tooltip is bound.
 * Every view comes from the fragment, which also owns the animation flags this pass resets, and a
 * null view is simply skipped. The fragment's renderMatchState, the overlay alpha and impression
 * tracking run last, so they always follow the view updates made here.
 */
package com.zomato.gamification.handcricket.gameplay

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.R
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.search.viewholders.ClickRouter
import com.zomato.chatsdk.activities.fragments.FragmentClickListener
import com.zomato.chatsdk.chatuikit.atoms.ClickDispatcher
import com.zomato.chatsdk.chatuikit.rv.viewholders.ViewHolderClickDispatcher
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.view.LottieEndListener
import com.zomato.dining.resPageV2.MultiActionClickListener
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipDataType3
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.snippets.ZTriangle
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * Observer of the match state: binds the backgrounds, top images, lottie animations,
 * center container, bottom button and tooltip of the hand cricket game screen.
 */
internal class HCGamePlayFragmentSetupObservers4 internal constructor(
    private val fragment: HCGamePlayFragment,
) : Function1<HCGamePlayMatchState, Unit> {
    /**
     * Runs once per emitted state. Most parts of the state that are null hide their view with GONE
     * rather than keep the previous state's content. The exception is the centre container block,
     * which is skipped entirely when the fragment has no context.
     */
    override fun invoke(state: HCGamePlayMatchState) {
            // Returns early while the fragment is detached or its activity is finishing or
            // destroyed, because the views and resources read below may no longer be usable. A
            // state skipped here is not replayed by this method.
            if (!fragment.isAdded) return
            val activity = fragment.activity ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            // Height follows the image's aspect ratio across the full screen width. A 1080 px
            // screen with aspectRatio 1.5 gives 720 px. A missing image or ratio falls back to
            // 1.0, which makes a 1080 px square, and the float result is truncated by toInt.
            val bottomBgHeight = ViewUtils2.getScreenWidth() / (state.bottomBgImage?.aspectRatio ?: 1.0f)
            val layoutParams6 = fragment.bottomBgImage?.layoutParams
            if (layoutParams6 != null) {
                layoutParams6.height = bottomBgHeight.toInt()
            }
            val imageView6 = fragment.bottomBgImage
            if (imageView6 != null) {
                ViewUtils2.setImage(imageView6, state.bottomBgImage, null)
            }
            // Uses the same width-over-ratio sizing as the bottom background, applied to the top
            // background.
            val topBgHeight = ViewUtils2.getScreenWidth() / (state.topBgImage?.aspectRatio ?: 1.0f)
            val layoutParams7 = fragment.topBgImage?.layoutParams
            if (layoutParams7 != null) {
                layoutParams7.height = topBgHeight.toInt()
            }
            val imageView7 = fragment.topBgImage
            if (imageView7 != null) {
                ViewUtils2.setImage(imageView7, state.topBgImage, null)
            }
            // Only element 0 of topLeftImages is bound. A null list yields null image data, and
            // that null is passed to all three image calls below.
            val typedList4 = state.topLeftImages
            val item4 = if (typedList4 != null) ListUtils2.getItemAt(0, typedList4) as ImageData? else null
            val imageView8 = fragment.topLeftImage
            if (imageView8 != null) {
                // The view is sized first, with aspect 1.0 and the size32 dimension, then loaded.
                // The click handler is set last with the same item, so a click carries the data
                // that is on screen.
                ViewUtils2.setImageWithAspect(imageView8, item4, 1.0f, R.dimen.size32)
            }
            val imageView9 = fragment.topLeftImage
            if (imageView9 != null) {
                ViewUtils2.setImage(imageView9, item4, null)
            }
            val imageView10 = fragment.topLeftImage
            if (imageView10 != null) {
                ViewUtils2.setImageClick(imageView10, item4, ViewHolderClickDispatcher(7, fragment, item4))
            }
            // The right image mirrors the left one but uses ClickDispatcher instead of
            // ViewHolderClickDispatcher. Both receive the fragment and the chosen item.
            val typedList5 = state.topRightImages
            val item5 = if (typedList5 != null) ListUtils2.getItemAt(0, typedList5) as ImageData? else null
            val imageView11 = fragment.topRightImage
            if (imageView11 != null) {
                ViewUtils2.setImageWithAspect(imageView11, item5, 1.0f, R.dimen.size32)
            }
            val imageView12 = fragment.topRightImage
            if (imageView12 != null) {
                ViewUtils2.setImage(imageView12, item5, null)
            }
            val imageView13 = fragment.topRightImage
            if (imageView13 != null) {
                ViewUtils2.setImageClick(imageView13, item5, ClickDispatcher(9, fragment, item5))
            }
            // The centre header image is bound straight from the state, with no list lookup and no
            // click handler, and is sized with the size_70 dimension.
            val imageView14 = fragment.topCenterImage
            if (imageView14 != null) {
                ViewUtils2.setImageWithAspect(imageView14, state.topCenterImage, 1.0f, R.dimen.size_70)
            }
            val imageView15 = fragment.topCenterImage
            if (imageView15 != null) {
                ViewUtils2.setImage(imageView15, state.topCenterImage, null)
            }
            // The fragment binds the side containers and the centre image before any animation is
            // configured. false is passed as the second argument of bindCenterImage.
            fragment.bindSideContainers(state)
            fragment.bindCenterImage(state, false)
            val centerAnimation = state.centerAnimation
            if (centerAnimation != null) {
                // Only animate == false counts as static. An animate value of null or true takes
                // the loading branch.
                if (centerAnimation.animate == false) {
                    val imageView16 = fragment.centerAnimation
                    if (imageView16 != null) {
                        // Static case: the view is shown and its progress is set to 1.0, the final
                        // frame, without loading any URL.
                        imageView16.setVisibility(View.VISIBLE)
                    }
                    val imageView17 = fragment.centerAnimation
                    if (imageView17 != null) {
                        imageView17.setProgress(1.0f)
                    }
                } else {
                    val imageView18 = fragment.centerAnimation
                    if (imageView18 != null) {
                        // Animated case: the view is set to GONE before the new URL is loaded. No
                        // line in this branch makes it visible again.
                        imageView18.setVisibility(View.GONE)
                    }
                    val layoutParams8 = fragment.centerAnimation?.layoutParams
                    if (layoutParams8 != null) {
                        val width = centerAnimation.width
                        // When width is given as a dp string, height is width / heightRatio. For
                        // example, "200" at density 3 is 600 px, and a heightRatio of 1.5 gives
                        // 400 px. The string must parse as an integer, and heightRatio must be set
                        // whenever width is, or parseInt or the !! throws. Without a width, the
                        // view takes the full screen width and height.
                        layoutParams8.width = if (width != null) ViewUtils2.dpToPx(Integer.parseInt(width)) else ViewUtils2.getScreenWidth()
                        layoutParams8.height = if (centerAnimation.width != null) (layoutParams8.width / centerAnimation.heightRatio!!).toInt() else ViewUtils2.getScreenHeight()
                    }
                    val imageView20 = fragment.centerAnimation
                    if (imageView20 != null) {
                        imageView20.setAnimationFromUrl(centerAnimation.url)
                    }
                    val imageView21 = fragment.centerAnimation
                    if (imageView21 != null) {
                        // A null repeatCount becomes 0, which in Lottie plays the animation once
                        // with no repeats.
                        imageView21.setRepeatCount(centerAnimation.repeatCount ?: 0)
                    }
                    val imageView22 = fragment.centerAnimation
                    if (imageView22 != null) {
                        // PlayAnimationListener is built with the fragment and 1. The bottom
                        // animation further down uses the same class with 0.
                        imageView22.addLottieOnCompositionLoadedListener(PlayAnimationListener(fragment, 1))
                    }
                }
            } else {
                val imageView23 = fragment.centerAnimation
                if (imageView23 != null) {
                    imageView23.setVisibility(View.GONE)
                }
            }
            // Listeners from an earlier state are cleared from both side views before new ones are
            // attached. This stops listeners from piling up across emissions and keeps an older
            // state's listener from firing for this load.
            val imageView24 = fragment.leftAnimation
            if (imageView24 != null) {
                imageView24.removeAllLottieOnCompositionLoadedListener()
            }
            val imageView25 = fragment.rightAnimation
            if (imageView25 != null) {
                imageView25.removeAllLottieOnCompositionLoadedListener()
            }
            // Both flags are reset before the new animations are configured, so each state starts
            // with both flags false.
            fragment.isCenterAnimationReady = false
            fragment.isAnimationPlaying = false
            val leftAnimation = state.leftAnimation
            // Stays null when there is no left animation or no view to play it on
            val leftResult: Any? = if (leftAnimation != null) {
                val imageView26 = fragment.leftAnimation
                if (imageView26 != null) {
                    // A left animation that is present is always made visible, whether it is
                    // static or loading.
                    imageView26.setVisibility(View.VISIBLE)
                }
                // A static left animation jumps to its last frame and animates the centre image
                // right away, since nothing is loaded in this path.
                if (leftAnimation.animate == false) {
                    val imageView27 = fragment.leftAnimation
                    if (imageView27 != null) {
                        imageView27.setProgress(1.0f)
                    }
                    fragment.animateCenterImage(state)
                    Unit
                } else {
                    // While the left animation loads, the centre image is shown immediately only
                    // if its own animationData does not ask to animate. A null animationData or a
                    // null animate value counts as not animating.
                    val centerImageAnimating = state.centerImage?.animationData?.animate == true
                    if (!centerImageAnimating) {
                        fragment.showCenterImage(state)
                    }
                    val leftWidth = leftAnimation.width
                    // Both dimensions default to half the screen width, e.g. 540 x 540 px on a
                    // 1080 px screen. Width and height strings must parse as integers.
                    val leftAnimationWidth = if (leftWidth != null) ViewUtils2.dpToPx(Integer.parseInt(leftWidth)) else ViewUtils2.getScreenWidth() / 2
                    val leftHeight = leftAnimation.height
                    val leftAnimationHeight = if (leftHeight != null) ViewUtils2.dpToPx(Integer.parseInt(leftHeight)) else ViewUtils2.getScreenWidth() / 2
                    // Layout params are rewritten only when either dimension differs from the
                    // computed one, so repeated states with the same size leave them untouched.
                    if (!(fragment.leftAnimation?.layoutParams?.width == leftAnimationWidth && fragment.leftAnimation?.layoutParams?.height == leftAnimationHeight)) {
                        val layoutParams9 = fragment.leftAnimation?.layoutParams
                        if (layoutParams9 != null) {
                            layoutParams9.width = leftAnimationWidth
                            layoutParams9.height = leftAnimationHeight
                        }
                    }
                    val imageView32 = fragment.leftAnimation
                    if (imageView32 != null) {
                        imageView32.setAnimationFromUrl(leftAnimation.url)
                    }
                    val imageView33 = fragment.leftAnimation
                    if (imageView33 != null) {
                        imageView33.setRepeatCount(leftAnimation.repeatCount ?: 0)
                    }
                    // LottieEndListener receives this state together with the fragment, tying the
                    // callback to the state that started this load.
                    fragment.leftAnimation?.addLottieOnCompositionLoadedListener(LottieEndListener(fragment, state, 1))
                }
            } else {
                null
            }
            // When the result is null, the left view is hidden and the centre image is animated
            // directly, so the centre image is still animated when there is no left animation. For
            // a static left animation, animateCenterImage has already run in the branch above.
            if (leftResult == null) {
                val imageView35 = fragment.leftAnimation
                if (imageView35 != null) {
                    imageView35.setVisibility(View.GONE)
                }
                fragment.animateCenterImage(state)
            }
            // The right animation follows the same show, freeze-or-load steps as the left one. It
            // never calls animateCenterImage or showCenterImage.
            val rightAnimation = state.rightAnimation
            if (rightAnimation != null) {
                val imageView36 = fragment.rightAnimation
                if (imageView36 != null) {
                    imageView36.setVisibility(View.VISIBLE)
                }
                if (rightAnimation.animate == false) {
                    val imageView37 = fragment.rightAnimation
                    if (imageView37 != null) {
                        imageView37.setProgress(1.0f)
                    }
                } else {
                    val rightWidth = rightAnimation.width
                    // The defaults match the left side: half the screen width for both dimensions,
                    // with the dp strings parsed as integers.
                    val rightAnimationWidth = if (rightWidth != null) ViewUtils2.dpToPx(Integer.parseInt(rightWidth)) else ViewUtils2.getScreenWidth() / 2
                    val rightHeight = rightAnimation.height
                    val rightAnimationHeight = if (rightHeight != null) ViewUtils2.dpToPx(Integer.parseInt(rightHeight)) else ViewUtils2.getScreenWidth() / 2
                    if (!(fragment.rightAnimation?.layoutParams?.width == rightAnimationWidth && fragment.rightAnimation?.layoutParams?.height == rightAnimationHeight)) {
                        val layoutParams10 = fragment.rightAnimation?.layoutParams
                        if (layoutParams10 != null) {
                            layoutParams10.width = rightAnimationWidth
                            layoutParams10.height = rightAnimationHeight
                        }
                    }
                    val imageView40 = fragment.rightAnimation
                    if (imageView40 != null) {
                        imageView40.setAnimationFromUrl(rightAnimation.url)
                    }
                    val imageView41 = fragment.rightAnimation
                    if (imageView41 != null) {
                        imageView41.setRepeatCount(rightAnimation.repeatCount ?: 0)
                    }
                    val imageView42 = fragment.rightAnimation
                    if (imageView42 != null) {
                        // MatchStateListener receives the current state, tying this load to the
                        // state being rendered.
                        imageView42.addLottieOnCompositionLoadedListener(MatchStateListener(fragment, state))
                    }
                }
            } else {
                val imageView43 = fragment.rightAnimation
                if (imageView43 != null) {
                    imageView43.setVisibility(View.GONE)
                }
            }
            // The bottom animation sizes differently from the sides. Its width defaults to the
            // screen width minus two dimen_16 margins, and its height is always width /
            // heightRatio, so heightRatio must be set whenever the animation is not static.
            val bottomAnimation = state.bottomAnimation
            if (bottomAnimation != null) {
                val imageView44 = fragment.bottomAnimation
                if (imageView44 != null) {
                    imageView44.setVisibility(View.VISIBLE)
                }
                if (bottomAnimation.animate == false) {
                    val imageView45 = fragment.bottomAnimation
                    if (imageView45 != null) {
                        imageView45.setProgress(1.0f)
                    }
                } else {
                    val layoutParams11 = fragment.bottomAnimation?.layoutParams
                    if (layoutParams11 != null) {
                        val bottomWidth = bottomAnimation.width
                        // Worked example: if dimen_16 is 48 px on a 1080 px screen, the width is
                        // 984 px. With heightRatio 4, the height is 246 px after truncation.
                        val width = if (bottomWidth != null) ViewUtils2.dpToPx(Integer.parseInt(bottomWidth)) else ViewUtils2.getScreenWidth() - fragment.resources.getDimensionPixelSize(R.dimen.dimen_16) * 2
                        layoutParams11.width = width
                        layoutParams11.height = (width / bottomAnimation.heightRatio!!).toInt()
                    }
                    val imageView47 = fragment.bottomAnimation
                    if (imageView47 != null) {
                        imageView47.setAnimationFromUrl(bottomAnimation.url)
                    }
                    val imageView48 = fragment.bottomAnimation
                    if (imageView48 != null) {
                        imageView48.setRepeatCount(bottomAnimation.repeatCount ?: 0)
                    }
                    val imageView49 = fragment.bottomAnimation
                    if (imageView49 != null) {
                        imageView49.addLottieOnCompositionLoadedListener(PlayAnimationListener(fragment, 0))
                    }
                }
            } else {
                val imageView50 = fragment.bottomAnimation
                if (imageView50 != null) {
                    imageView50.setVisibility(View.GONE)
                }
            }
            // The centre container is touched only when a context exists. Otherwise it keeps
            // whatever visibility and content the last bound state left.
            if (fragment.context != null) {
                val centerContainer = state.centerContainer
                if (centerContainer != null) {
                    val linearLayout = fragment.centerContainer
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.VISIBLE)
                    }
                    // The top image spans the screen width minus page-side spacing on both edges.
                    // Its height follows aspectRatio, which defaults to 1.0 when the image or
                    // ratio is absent.
                    val topImageWidth = ViewUtils2.getScreenWidth() - fragment.resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side) * 2
                    val topImageWidthFloat = topImageWidth.toFloat()
                    val topImage2 = centerContainer.topImage
                    val topImageHeight = topImageWidthFloat / (topImage2?.aspectRatio ?: 1.0f)
                    val imageView51 = fragment.centerContainerTopImage
                    if (imageView51 != null) {
                        val layoutParams12 = imageView51.layoutParams
                        if (layoutParams12 != null) {
                            layoutParams12.width = topImageWidth
                            layoutParams12.height = topImageHeight.toInt()
                        }
                        // setLayoutParams is called after the fields are mutated so the view picks
                        // up the new size.
                        imageView51.setLayoutParams(layoutParams12)
                    }
                    val imageView52 = fragment.centerContainerTopImage
                    if (imageView52 != null) {
                        ViewUtils2.setImage(imageView52, centerContainer.topImage, null)
                    }
                    val linearLayout2 = fragment.centerContainerCard
                    if (linearLayout2 != null) {
                        // The card's top margin is the top image height minus size_30, so the card
                        // starts size_30 above the image's bottom edge and overlaps it. For
                        // example, a 600 px image with a 90 px size_30 gives a 510 px margin.
                        ViewUtils2.setMargins(linearLayout2, null, topImageHeight.toInt() - fragment.resources.getDimensionPixelSize(R.dimen.size_30), null, null)
                    }
                    // The card width is the screen width minus eight dimen_12 units. The bottom
                    // image and the centre button below both use this width minus two more
                    // dimen_12 units.
                    val centerCardWidth = ViewUtils2.getScreenWidth() - fragment.resources.getDimensionPixelSize(R.dimen.dimen_12) * 8
                    val layoutParams13 = fragment.centerContainerCard?.layoutParams
                    if (layoutParams13 != null) {
                        layoutParams13.width = centerCardWidth
                    }
                    val linearLayout4 = fragment.centerContainerCard
                    if (linearLayout4 != null) {
                        val context2 = fragment.context
                        // The card colour falls back to sushi_white when bgColor does not resolve
                        // to a colour. Both rounding arguments use dimen_16.
                        val cardColor = if (context2 != null) {
                            ViewUtils2.getColorFromData(context2, centerContainer.bgColor) ?: ResourceUtils.getColor(R.color.sushi_white)
                        } else {
                            ResourceUtils.getColor(R.color.sushi_white)
                        }
                        val dimensionPixelSize = fragment.resources.getDimensionPixelSize(R.dimen.dimen_16)
                        ViewUtils2.setRoundedBackground(dimensionPixelSize, fragment.resources.getDimensionPixelSize(R.dimen.dimen_16), cardColor, linearLayout4)
                    }
                    // Title line counts are measured with the okra_semibold font and
                    // sushi_textsize_100, against the width of that side's image (converted from
                    // dp) or size_60 when no width is set. Without a context or font, each side
                    // counts as one line.
                    val font = ResourcesCompat.getFont(fragment.requireContext(), R.font.okra_semibold)
                    val context = fragment.context
                    val leftTitleLineCount = if (context != null && font != null) {
                        val leftTitle = centerContainer.leftContainer?.title?.text
                        // Only the first element of the list returned by ListUtils2.wrap is
                        // measured.
                        val lines = ListUtils2.wrap(leftTitle).firstOrNull()
                        val textSize = ResourceUtils.getDimension(R.dimen.sushi_textsize_100)
                        val leftImageWidth = centerContainer.leftContainer?.image?.width
                        val maxWidth = if (leftImageWidth != null) ViewUtils2.dpToPx(leftImageWidth) else fragment.resources.getDimensionPixelSize(R.dimen.size_60)
                        UiViewUtils.calculateLineCount(context, lines, -2.1474836E9f, 0.0f, font, textSize, maxWidth.toFloat())
                    } else {
                        1
                    }
                    val context3 = fragment.context
                    val rightTitleLineCount = if (context3 != null && font != null) {
                        val rightTitle = centerContainer.rightContainer?.title?.text
                        val lines = ListUtils2.wrap(rightTitle).firstOrNull()
                        val textSize = ResourceUtils.getDimension(R.dimen.sushi_textsize_100)
                        val rightImageWidth = centerContainer.rightContainer?.image?.width
                        val maxWidth = if (rightImageWidth != null) ViewUtils2.dpToPx(rightImageWidth) else fragment.resources.getDimensionPixelSize(R.dimen.size_60)
                        UiViewUtils.calculateLineCount(context3, lines, -2.1474836E9f, 0.0f, font, textSize, maxWidth.toFloat())
                    } else {
                        1
                    }
                    // Each side is capped at two lines, and the larger of the two is passed to
                    // both columns, so the left and right titles reserve the same height. For
                    // example, counts of 3 and 1 become 2 and 1, and 2 is passed.
                    val min = Math.min(leftTitleLineCount, 2)
                    val min2 = Math.min(rightTitleLineCount, 2)
                    val max = Math.max(min, min2)
                    // When only the right side has a top image, the left column gets a spacer
                    // equal to that image's height (from dp, or size_30 when absent) minus
                    // sushi_spacing_macro, so both columns line up. With top images on both sides
                    // or on neither, the spacer is 0.
                    val leftSpacer = if (centerContainer.leftContainer?.topImage == null && centerContainer.rightContainer?.topImage != null) {
                        val height = centerContainer.rightContainer?.topImage?.height
                        (if (height != null) ViewUtils2.dpToPx(height) else ResourceUtils.getDimensionPixelSize(R.dimen.size_30)) - ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                    } else {
                        0
                    }
                    // Mirror rule for the right column: it gets a spacer only when the left side
                    // alone has a top image.
                    val rightSpacer = if (centerContainer.rightContainer?.topImage == null && centerContainer.leftContainer?.topImage != null) {
                        val height = centerContainer.leftContainer?.topImage?.height
                        (if (height != null) ViewUtils2.dpToPx(height) else ResourceUtils.getDimensionPixelSize(R.dimen.size_30)) - ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                    } else {
                        0
                    }
                    // Children are cleared before each rebuild so repeated states do not append
                    // duplicate rows. They are then added in left row, centre image, right row
                    // order.
                    fragment.centerContainerTopContainer?.removeAllViews()
                    val leftContainer = centerContainer.leftContainer
                    if (leftContainer != null) {
                        // The left row is built from its container data, its spacer and the shared
                        // line count. It is added as built, with no extra margin.
                        val leftRow = fragment.buildCenterContainerView(leftContainer, leftSpacer, max)
                        val linearLayout5 = fragment.centerContainerTopContainer
                        if (linearLayout5 != null) {
                            linearLayout5.addView(leftRow)
                        }
                    }
                    val imageData2 = centerContainer.centerImage
                    if (imageData2 != null) {
                        // A new ZRoundedImageView is created for every state that has a centre
                        // image. It is added to the container before its aspect size and its
                        // size_40 margin are applied.
                        val context4 = fragment.requireContext()
                        val roundedImageView = ZRoundedImageView(context4)
                        ViewUtils2.setImage(roundedImageView, imageData2, null)
                        val linearLayout6 = fragment.centerContainerTopContainer
                        if (linearLayout6 != null) {
                            linearLayout6.addView(roundedImageView)
                        }
                        ViewUtils2.setImageWithAspect(roundedImageView, imageData2, 1.0f, R.dimen.size_150)
                        ViewUtils2.setMarginsDp(roundedImageView, R.dimen.size_40, null, null, null, 14)
                    }
                    val rightContainer = centerContainer.rightContainer
                    if (rightContainer != null) {
                        // The right row is built the same way as the left one. After it is added,
                        // it gets the same size_40 margin as the centre image.
                        val rightRow = fragment.buildCenterContainerView(rightContainer, rightSpacer, max)
                        val linearLayout7 = fragment.centerContainerTopContainer
                        if (linearLayout7 != null) {
                            linearLayout7.addView(rightRow)
                        }
                        ViewUtils2.setMarginsDp(rightRow, R.dimen.size_40, null, null, null, 14)
                    }
                    // The bottom image width is the card width minus two dimen_12 units. Its
                    // height follows its aspectRatio and defaults to a square.
                    val bottomImageWidth = centerCardWidth - (fragment.resources.getDimensionPixelSize(R.dimen.dimen_12) * 2)
                    val bottomImageWidthFloat = bottomImageWidth.toFloat()
                    val bottomImage = centerContainer.bottomImage
                    val bottomImageHeight = bottomImageWidthFloat / (bottomImage?.aspectRatio ?: 1.0f)
                    val imageView53 = fragment.centerContainerBottomImage
                    if (imageView53 != null) {
                        val layoutParams14 = imageView53.layoutParams
                        if (layoutParams14 != null) {
                            layoutParams14.width = bottomImageWidth
                            layoutParams14.height = bottomImageHeight.toInt()
                        }
                        imageView53.setLayoutParams(layoutParams14)
                    }
                    val imageView54 = fragment.centerContainerBottomImage
                    if (imageView54 != null) {
                        ViewUtils2.setImage(imageView54, centerContainer.bottomImage, null)
                    }
                    val buttonData3 = centerContainer.bottomButton
                    // The centre button is shown and wired only when bottomButton data exists.
                    // Otherwise it is hidden.
                    if (buttonData3 != null) {
                        val multiTypeButtonTypeAtom2 = fragment.centerContainerBottomButton
                        if (multiTypeButtonTypeAtom2 != null) {
                            multiTypeButtonTypeAtom2.setVisibility(View.VISIBLE)
                        }
                        val multiTypeButtonTypeAtom3 = fragment.centerContainerBottomButton
                        if (multiTypeButtonTypeAtom3 != null) {
                            multiTypeButtonTypeAtom3.setData(buttonData3)
                        }
                        // The button's background and foreground image children are both given
                        // this width and a height from fgImage's aspect ratio, e.g. 900 px / 3.0 =
                        // 300 px.
                        val centerButtonWidth = centerCardWidth - fragment.resources.getDimensionPixelSize(R.dimen.dimen_12) * 2
                        val centerButtonWidthFloat = centerButtonWidth.toFloat()
                        val fgImage = buttonData3.fgImage
                        val centerButtonHeight = centerButtonWidthFloat / (fgImage?.aspectRatio ?: 1.0f)
                        val multiTypeButtonTypeAtom4 = fragment.centerContainerBottomButton
                        // findViewById reaches the button atom's inner image views by id. If the
                        // atom has no such child, that sizing step is skipped.
                        val view8 = multiTypeButtonTypeAtom4?.findViewById<View>(R.id.button_background_image)
                        if (view8 != null) {
                            val layoutParams15 = view8.layoutParams
                            if (layoutParams15 != null) {
                                layoutParams15.width = centerButtonWidth
                                layoutParams15.height = centerButtonHeight.toInt()
                            }
                            view8.setLayoutParams(layoutParams15)
                        }
                        val multiTypeButtonTypeAtom5 = fragment.centerContainerBottomButton
                        val view9 = multiTypeButtonTypeAtom5?.findViewById<View>(R.id.button_foreground_image)
                        if (view9 != null) {
                            val layoutParams16 = view9.layoutParams
                            if (layoutParams16 != null) {
                                layoutParams16.width = centerButtonWidth
                                layoutParams16.height = centerButtonHeight.toInt()
                            }
                            view9.setLayoutParams(layoutParams16)
                        }
                        val layoutParams17 = fragment.centerContainerBottomButton?.layoutParams
                        if (layoutParams17 != null) {
                            // The button itself is made sushi_spacing_macro taller than its
                            // images, leaving that extra room inside it.
                            layoutParams17.height = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro) + centerButtonHeight.toInt()
                        }
                        val multiTypeButtonTypeAtom7 = fragment.centerContainerBottomButton
                        if (multiTypeButtonTypeAtom7 != null) {
                            // The click handler captures this state's button data. Binding a later
                            // state sets a new handler with that state's data.
                            multiTypeButtonTypeAtom7.setOnClickListener(ClickDispatcher(10, fragment, buttonData3))
                        }
                    } else {
                        val multiTypeButtonTypeAtom8 = fragment.centerContainerBottomButton
                        if (multiTypeButtonTypeAtom8 != null) {
                            multiTypeButtonTypeAtom8.setVisibility(View.GONE)
                        }
                    }
                } else {
                    // With no centre container data, the whole container is hidden.
                    val linearLayout8 = fragment.centerContainer
                    if (linearLayout8 != null) {
                        linearLayout8.setVisibility(View.GONE)
                    }
                }
            }
            // The main bottom button is sized like the centre button, but across the screen width
            // minus two dimen_16 units, and it is wired with a MultiActionClickListener.
            val bottomButton = state.bottomButton
            if (bottomButton != null) {
                val multiTypeButtonTypeAtom9 = fragment.bottomButton
                if (multiTypeButtonTypeAtom9 != null) {
                    multiTypeButtonTypeAtom9.setVisibility(View.VISIBLE)
                }
                val multiTypeButtonTypeAtom10 = fragment.bottomButton
                if (multiTypeButtonTypeAtom10 != null) {
                    multiTypeButtonTypeAtom10.setData(bottomButton)
                }
                val bottomButtonWidth = ViewUtils2.getScreenWidth() - (fragment.resources.getDimensionPixelSize(R.dimen.dimen_16) * 2)
                val bottomButtonWidthFloat = bottomButtonWidth.toFloat()
                val fgImage2 = bottomButton.fgImage
                // Worked example: a width of 984 px with an fgImage ratio of 4 gives 246 px, and
                // the button's own height becomes 246 px plus sushi_spacing_macro.
                val bottomButtonHeight = bottomButtonWidthFloat / (fgImage2?.aspectRatio ?: 1.0f)
                val multiTypeButtonTypeAtom11 = fragment.bottomButton
                val view10 = multiTypeButtonTypeAtom11?.findViewById<View>(R.id.button_background_image)
                if (view10 != null) {
                    val layoutParams18 = view10.layoutParams
                    if (layoutParams18 != null) {
                        layoutParams18.width = bottomButtonWidth
                        layoutParams18.height = bottomButtonHeight.toInt()
                    }
                    view10.setLayoutParams(layoutParams18)
                }
                val multiTypeButtonTypeAtom12 = fragment.bottomButton
                val view11 = multiTypeButtonTypeAtom12?.findViewById<View>(R.id.button_foreground_image)
                if (view11 != null) {
                    val layoutParams19 = view11.layoutParams
                    if (layoutParams19 != null) {
                        layoutParams19.width = bottomButtonWidth
                        layoutParams19.height = bottomButtonHeight.toInt()
                    }
                    view11.setLayoutParams(layoutParams19)
                }
                val layoutParams20 = fragment.bottomButton?.layoutParams
                if (layoutParams20 != null) {
                    layoutParams20.height = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro) + bottomButtonHeight.toInt()
                }
                val multiTypeButtonTypeAtom14 = fragment.bottomButton
                if (multiTypeButtonTypeAtom14 != null) {
                    multiTypeButtonTypeAtom14.setOnClickListener(MultiActionClickListener(4, fragment, bottomButton))
                }
            } else {
                val multiTypeButtonTypeAtom15 = fragment.bottomButton
                if (multiTypeButtonTypeAtom15 != null) {
                    multiTypeButtonTypeAtom15.setVisibility(View.GONE)
                }
            }
            // Only TooltipDataType3 data is rendered. Any other tooltip type, or no tooltip at
            // all, hides both tooltip views.
            val baseTooltipData = state.tooltip?.tooltipData?.data
            val unionType3TooltipData = baseTooltipData as? TooltipDataType3
            if (unionType3TooltipData != null) {
                // TOP shows tooltipTop and hides tooltipBottom, and BOTTOM does the reverse. Any
                // other position hides both and leaves tooltipView null, which skips all the child
                // binding below.
                val tooltipView: View? = if (unionType3TooltipData.position == TooltipDataType3.Position.TOP) {
                    val imageView58 = fragment.tooltipTop
                    if (imageView58 != null) {
                        imageView58.setVisibility(View.VISIBLE)
                    }
                    val imageView59 = fragment.tooltipBottom
                    if (imageView59 != null) {
                        imageView59.setVisibility(View.GONE)
                    }
                    fragment.tooltipTop
                } else if (unionType3TooltipData.position == TooltipDataType3.Position.BOTTOM) {
                    val imageView60 = fragment.tooltipTop
                    if (imageView60 != null) {
                        imageView60.setVisibility(View.GONE)
                    }
                    val imageView61 = fragment.tooltipBottom
                    if (imageView61 != null) {
                        imageView61.setVisibility(View.VISIBLE)
                    }
                    fragment.tooltipBottom
                } else {
                    val imageView62 = fragment.tooltipTop
                    if (imageView62 != null) {
                        imageView62.setVisibility(View.GONE)
                    }
                    val imageView63 = fragment.tooltipBottom
                    if (imageView63 != null) {
                        imageView63.setVisibility(View.GONE)
                    }
                    null
                }
                // Each child is looked up by id inside the chosen tooltip view, so either tooltip
                // view can be bound. A child that is not found is skipped.
                if (fragment.context != null) {
                    if (tooltipView != null) {
                        val linearLayout9 = tooltipView.findViewById<LinearLayout>(R.id.tooltip_top_container)
                        if (linearLayout9 != null) {
                            val context5 = fragment.requireContext()
                            // The background falls back to sushi_white when bgColor does not
                            // resolve. The triangle below uses the same fallback, so it matches
                            // the bubble.
                            val tooltipColor = ViewUtils2.getColorFromData(context5, unionType3TooltipData.bgColor)
                                ?: ContextCompat.getColor(fragment.requireContext(), R.color.sushi_white)
                            ViewUtils2.setRoundedBackground(fragment.resources.getDimensionPixelSize(R.dimen.size_100), fragment.resources.getDimensionPixelSize(R.dimen.size_100), tooltipColor, linearLayout9)
                        }
                    }
                    if (tooltipView != null) {
                        val zTextView = tooltipView.findViewById<ZTextView>(R.id.tooltip_top_container_text)
                        if (zTextView != null) {
                            // The title is built with ZTextData.create and falls back to
                            // sushi_grey_900 for its colour.
                            ViewUtils2.setTextData(zTextView, ZTextData.create(34, unionType3TooltipData.titleData, colorFallbackId = R.color.sushi_grey_900), 0, false, null, null, 30)
                        }
                    }
                    if (tooltipView != null) {
                        val zRoundedImageView = tooltipView.findViewById<ZRoundedImageView>(R.id.tooltip_top_container_image)
                        if (zRoundedImageView != null) {
                            // The tooltip image is sized with the size_50 dimension before it is
                            // loaded, in the same order used for the header images.
                            ViewUtils2.setImageWithAspect(zRoundedImageView, unionType3TooltipData.imageData, 1.0f, R.dimen.size_50)
                            ViewUtils2.setImage(zRoundedImageView, unionType3TooltipData.imageData, null)
                        }
                    }
                    if (tooltipView != null) {
                        val zRoundedImageView2 = tooltipView.findViewById<ZRoundedImageView>(R.id.tooltip_bottom_container_image_1)
                        if (zRoundedImageView2 != null) {
                            ViewUtils2.setImageWithAspect(zRoundedImageView2, unionType3TooltipData.bottomImage1Data, 1.0f, R.dimen.size_35)
                            ViewUtils2.setImage(zRoundedImageView2, unionType3TooltipData.bottomImage1Data, null)
                            // Each bottom image click hands the whole tooltip data to its
                            // listener, not just the image that was clicked.
                            ViewUtils2.setImageClick(zRoundedImageView2, unionType3TooltipData.bottomImage1Data, FragmentClickListener(5, fragment, unionType3TooltipData))
                        }
                    }
                    if (tooltipView != null) {
                        val zRoundedImageView3 = tooltipView.findViewById<ZRoundedImageView>(R.id.tooltip_bottom_container_image_2)
                        if (zRoundedImageView3 != null) {
                            ViewUtils2.setImageWithAspect(zRoundedImageView3, unionType3TooltipData.bottomImage2Data, 1.0f, R.dimen.size_35)
                            ViewUtils2.setImage(zRoundedImageView3, unionType3TooltipData.bottomImage2Data, null)
                            ViewUtils2.setImageClick(zRoundedImageView3, unionType3TooltipData.bottomImage2Data, ClickRouter(5, fragment, unionType3TooltipData))
                        }
                    }
                    if (tooltipView != null) {
                        val zTriangle = tooltipView.findViewById<ZTriangle>(R.id.bottom_triangle)
                        if (zTriangle != null) {
                            // The triangle is visible only when neither bottom image is present.
                            // For example, it is hidden when only bottomImage1Data is set.
                            zTriangle.setVisibility(if (unionType3TooltipData.bottomImage1Data != null || unionType3TooltipData.bottomImage2Data != null) View.GONE else View.VISIBLE)
                            val context6 = fragment.requireContext()
                            zTriangle.setColor(
                                ViewUtils2.getColorFromData(context6, unionType3TooltipData.bgColor)
                                    ?: ContextCompat.getColor(fragment.requireContext(), R.color.sushi_white)
                            )
                        }
                    }
                }
            } else {
                val imageView64 = fragment.tooltipTop
                if (imageView64 != null) {
                    imageView64.setVisibility(View.GONE)
                }
                val imageView65 = fragment.tooltipBottom
                if (imageView65 != null) {
                    imageView65.setVisibility(View.GONE)
                }
            }
            // renderMatchState runs only after every view above has been bound for this state.
            fragment.renderMatchState(state)
            val view12 = fragment.overlayView
            if (view12 != null) {
                // Overlay alpha defaults to 1.0, fully opaque, when the state gives no value.
                view12.setAlpha(state.overlayAlpha ?: 1.0f)
            }
            // Impression tracking is dispatched for the state on every call that passes the early
            // guards, including repeated identical states.
            UIKitTrackingDispatcher.dispatchAllTrackingData(state, "impression", null, null, null)
    }
    }
