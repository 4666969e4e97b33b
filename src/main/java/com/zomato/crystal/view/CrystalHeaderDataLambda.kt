/*
 * Applies a HeaderData to the header views of a CrystalFragmentV2 each time it is invoked as a
 * one-argument function, and returns at once when the data is null. It wires the header click
 * listeners first, then the bottom and background Lottie animations, the background image and
 * tracking, the title and subtitles with a fade, either the pill row or the third subtitle, the
 * status bar style, the background colors and the refresh button, and it calls updateHeaderLayout
 * last. It reads and writes state on the fragment: bottomAnimationUrl and bgAnimationUrl keep an
 * animation from reloading when its URL repeats, lastPillState keeps the pill from being restyled
 * when its state repeats, and skipHeaderAnimation is a one-shot flag that it clears.
 */
package com.zomato.crystal.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.crystal.data.HeaderData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.UiViewUtils
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable
import com.zomato.android.zcommons.zStories.ClickDispatchListener
import com.zomato.chatsdk.chatuikit.rv.viewholders.ViewHolderClickDispatcher
import com.zomato.chatsdk.chatuikit.atoms.ClickDispatcher
import java.util.ArrayList

/**
 * Holds only the fragment, so every invocation works on that fragment's current views; each view
 * is reached through a nullable property, and a missing view skips just the step that uses it.
 */
class CrystalHeaderDataLambda(private val fragment: CrystalFragmentV2) : Function1<HeaderData?, Unit> {
    /**
     * A null HeaderData returns before any listener, view or fragment field is touched, so the
     * header keeps whatever the previous call applied.
     */
    override fun invoke(data: HeaderData?) {
        val context = fragment.context
        if (data == null) {
            return
        }
        // Each listener captures this call's data instance, so clicks act on the latest data; the
        // numeric arguments are passed through as they stand.
        fragment.headerSubtitle?.setOnClickListener(ClickDispatchListener(6, fragment, data))
        fragment.headerTitle?.setOnClickListener(ViewHolderClickDispatcher(3, fragment, data))
        fragment.toolbarArrowBack?.setOnClickListener(ClickDispatcher(4, fragment, data))
        // The refresh container gets its listener even when refreshButtonData is absent; whether
        // the button can be seen is decided near the end.
        fragment.refreshButtonContainer?.setOnClickListener(CrystalClickListener(fragment, 0))

        // An animation counts only when its URL is non-null and non-empty, so an empty URL is
        // handled exactly like a missing one.
        val bottomAnimUrl = data.bottomImageData?.animationData?.url
        var bottomAnim: AnimationData? = null
        if (bottomAnimUrl != null) {
            if (bottomAnimUrl.length > 0) {
                bottomAnim = data.bottomImageData!!.animationData
            }
        }
        // With no animation, the cached URL is cleared so that a later call with a URL, even the
        // same one as before, loads it again.
        if (bottomAnim == null) {
            fragment.bottomAnimationUrl = null
            val animationView = fragment.bottomLottieView
            animationView?.clearAnimation()
            val view = fragment.bottomLottieView
            view?.visibility = View.GONE
        } else if (bottomAnim.url != fragment.bottomAnimationUrl) {
            fragment.bottomAnimationUrl = bottomAnim.url
            fragment.bottomLottieView?.setAnimationFromUrl(bottomAnim.url)
            val animationView = fragment.bottomLottieView
            if (animationView != null) {
                val vertical = data.bottomImageData?.imageOffsetRatio?.vertical
                // The offset is the view height times the vertical ratio, e.g. a 1080 px screen,
                // heightRatio 2.0 and vertical 0.25 give 1080 / 2.0 * 0.25 = 135, so the bottom
                // margin becomes -135; a missing vertical ratio gives 0.
                val verticalOffset = if (vertical != null) {
                    (ViewUtils.getScreenWidth() / bottomAnim.heightRatio!! * vertical).toInt()
                } else {
                    0
                }
                // Pulls the animation up by its vertical offset ratio
                ViewUtils.setMargins(animationView, 0, 0, 0, verticalOffset * -1)
            }

            // Sizes the view to the full screen width, with the height set by heightRatio, e.g.
            // 1080 / 2.0 = 540 px. The params are set back on the view so the new size takes
            // effect.
            val animHeight = fragment.bottomLottieView
            if (animHeight != null) {
                val layoutParams = animHeight.getLayoutParams()
                if (layoutParams != null) {
                    layoutParams.width = ViewUtils.getScreenWidth()
                    layoutParams.height = (ViewUtils.getScreenWidth() / bottomAnim.heightRatio!!).toInt()
                }
                animHeight.setLayoutParams(layoutParams)
            }

            val animView = fragment.bottomLottieView
            if (animView != null) {
                // Registered after setAnimationFromUrl so the starter runs once the composition
                // for the new URL has loaded.
                animView.addLottieOnCompositionLoadedListener(
                    LottieAnimationStarter(fragment, bottomAnim, 1)
                )
            }
        }

        val bgAnimUrl = data.bgImage?.animationData?.url
        var bgAnim: AnimationData? = null
        if (bgAnimUrl != null) {
            if (bgAnimUrl.length > 0) {
                bgAnim = data.bgImage!!.animationData
            }
        }
        // The background animation is hidden but not cleared, unlike the bottom one, and its
        // cached URL is reset so that the same URL reloads later.
        if (bgAnim == null) {
            fragment.bgAnimationUrl = null
            val bgAnimView = fragment.bgLottieView
            bgAnimView?.setVisibility(View.GONE)
        } else if (bgAnim.url != fragment.bgAnimationUrl) {
            fragment.bgAnimationUrl = bgAnim.url
            fragment.bgLottieView?.setAnimationFromUrl(bgAnim.url)
            val animationView = fragment.bgLottieView
            if (animationView != null) {
                // Reached only on a URL change, so the end listener is attached once per new
                // background URL.
                animationView.addLottieOnCompositionLoadedListener(LottieEndListener(fragment, bgAnim, 0))
            }
        }

        // The static background image is applied on every call, whether or not the background
        // animation changed.
        ViewUtils.setImageData(fragment.bgImageView, data.bgImage, null)
        // A tracking event carrying the whole header data is sent on every non-null call, and only
        // when a tracking provider is registered.
        val tracker = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
        val infoData = tracker?.trackingProvider
        if (infoData != null) {
            infoData.trackEventWithDetails(data)
        }

        val titleText = data.title
        // The fallback color is used when the text data carries no color of its own; the numeric
        // arguments are passed as they stand.
        val title = ZTextData.create(21, titleText, colorFallbackId = R.color.sushi_grey_400)
        ViewUtils.setTextData(fragment.headerTitle, title, 0, false, null, null, 30)

        val subtitleText = data.subtitle
        val subtitle = ZTextData.create(24, subtitleText, colorFallbackId = R.color.sushi_black)
        ViewUtils.setTextData(fragment.headerSubtitle, subtitle, 0, false, null, null, 30)

        // Posting makes the padding runnable run after the current layout pass, once the toolbar
        // has been measured. The text sizes come after setTextData, so the fragment's own sizes
        // are the ones left in effect.
        fragment.toolbarLayout?.post(PaddingRunnable(fragment, 0))
        fragment.headerTitle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fragment.titleTextSize)
        fragment.headerSubtitle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fragment.subtitleTextSize)
        fragment.toolbarArrowBack?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fragment.leftIconTextSize)

        // Compares the text now shown with the incoming text before subtitle2 is overwritten
        // further down. Both sides are trimmed, so a change in surrounding whitespace alone does
        // not count, and null against null counts as unchanged.
        val subtitle2TextView = fragment.headerSubtitle2
        var text = subtitle2TextView?.text
        var trimmed = text?.trim()
        val subtitleData = data.subtitle2
        var subtitleText2 = subtitleData?.text
        var trimmed2 = subtitleText2?.trim()?.toString()
        val isSubtitleDifferent = trimmed != trimmed2

        val subtitle3TextView = fragment.headerSubtitle3
        val subtitle3Visibility = if (subtitle3TextView != null) { subtitle3TextView.getVisibility() } else { View.GONE }
        var isSubtitle3Different = false
        // The third subtitle is compared only while it is visible, so a hidden third subtitle
        // never fades in.
        if (subtitle3Visibility == View.VISIBLE) {
            val subtitle3View = fragment.headerSubtitle3
            val txt3 = subtitle3View?.text
            val trimmed3 = txt3?.trim()
            val subtitle3Data = data.subtitle3
            val txt3b = subtitle3Data?.text
            val trimmed3b = txt3b?.trim()?.toString()
            if (trimmed3 != trimmed3b) {
                isSubtitle3Different = true
            }
        }

        // Each fade is built by the fragment's createFadeAnimator from alpha 0 to 1 over 500 ms
        // with an accelerating interpolator. A fade joins the set only when its view's text
        // changed, and an empty set starts and plays nothing.
        val animatorSet = AnimatorSet()
        val subtitle2View = fragment.headerSubtitle2
        var subtitle2Animator: ObjectAnimator? = null
        if (subtitle2View != null) {
            subtitle2Animator = fragment.createFadeAnimator(subtitle2View, 0.0f, 1.0f, 500L, AccelerateInterpolator())
        }
        val subtitle3View2 = fragment.headerSubtitle3
        var subtitle3Animator: ObjectAnimator? = null
        if (subtitle3View2 != null) {
            subtitle3Animator = fragment.createFadeAnimator(subtitle3View2, 0.0f, 1.0f, 500L, AccelerateInterpolator())
        }
        val animators = ArrayList<Animator>()
        if (subtitle2Animator != null && isSubtitleDifferent) {
            animators.add(subtitle2Animator)
        }
        if (subtitle3Animator != null && isSubtitle3Different) {
            animators.add(subtitle3Animator)
        }
        animatorSet.playTogether(animators)
        // The fade starts before the new subtitle2 text is set below, so the new text appears as
        // its fade begins.
        animatorSet.start()

        val subtitle2Text = data.subtitle2
        val subtitle2 = ZTextData.create(47, subtitle2Text, colorFallbackId = R.color.sushi_black)
        ViewUtils.setTextData(fragment.headerSubtitle2, subtitle2, 0, false, null, null, 30)

        val pillData = data.headerPillData

        // Pill layout happens only when both pillData and its pillNewState are present. When
        // pillData is present but pillNewState is null, neither the pill container nor the third
        // subtitle is changed.
        if (pillData != null) {
            val pillNewState = pillData.pillNewState
            if (pillNewState != null) {
                // A missing width ratio means the pill may span the full screen width.
                var widthRatio = pillData.widthRatio
                if (widthRatio == null) {
                    widthRatio = 1.0f
                }
                val screenWidth = ViewUtils.getScreenWidth()
                val resources = fragment.resources
                val textViewCompanion = ZTextView.Companion
                val leftData = pillData.leftData
                val titleTextData = leftData?.titleData
                val leftTitleText = titleTextData?.text ?: ""
                val textData = titleTextData?.font
                // Measures the left title with its own font size, or with a medium/400 size when
                // no font is given, so that the width comes from the real rendered text.
                val resId = textData?.let { textData.getTextType() } ?: TextSizeData("medium", "400").getTextType()
                val leftTextPaint = resources.getDimension(textViewCompanion.getTextSizeRes(resId))
                val leftTextRect = UiViewUtils.getTextBounds(leftTitleText, leftTextPaint, null)
                val iconRect = UiViewUtils.getTextBounds(ResourceUtils.getString(R.string.icon_font_refresh), ResourceUtils.getDimension(R.dimen.sushi_textsize_500), null)
                // Each measured width gets padding added on both sides: size_8 twice for the left
                // text and dimen_8_5 twice for the refresh icon glyph.
                val widthLeft = leftTextRect.width() + fragment.resources.getDimensionPixelOffset(R.dimen.size_8) * 2
                val widthIcon = iconRect.width() + fragment.resources.getDimensionPixelOffset(R.dimen.dimen_8_5) * 2

                // Available width is the pill's share of the screen minus its side paddings and
                // margins; with a refresh button it also subtracts the gap and the icon width.
                // E.g. a 1000 px share with 40 px paddings and 10 px margins and no button leaves
                // 1000 - 80 - 20 = 900.
                val availableWidth = if (data.refreshButtonData != null) {
                    val padding1 = fragment.resources.getDimensionPixelOffset(R.dimen.size_12)
                    val padding2 = fragment.resources.getDimensionPixelOffset(R.dimen.size_12)
                    val sideRatio = (screenWidth * widthRatio).toInt() - padding1 - padding2
                    val gap = fragment.resources.getDimensionPixelOffset(R.dimen.dimen_10)
                    val margin = fragment.resources.getDimensionPixelOffset(R.dimen.size_8)
                    sideRatio - gap - margin * 2 - widthIcon
                } else {
                    val padding1 = fragment.resources.getDimensionPixelOffset(R.dimen.size_30)
                    val padding2 = fragment.resources.getDimensionPixelOffset(R.dimen.size_30)
                    val sideRatio = (screenWidth * widthRatio).toInt() - padding1 - padding2
                    val margin = fragment.resources.getDimensionPixelOffset(R.dimen.size_8)
                    sideRatio - margin * 2
                }

                val halfWidth = availableWidth / 2
                // With a right item, the left title is capped at the smaller of half the available
                // width and its own width plus dimen_16. E.g. with 900 available and a 300 px left
                // text plus 20, the cap is min(450, 320) = 320; without a right item it may use
                // all 900.
                val maxPillWidth = if (pillData.rightData != null) Math.min(halfWidth, widthLeft + fragment.resources.getDimensionPixelOffset(R.dimen.dimen_16)) else availableWidth
                val leftPillTitle = fragment.leftPillTextView
                if (leftPillTitle != null) {
                    leftPillTitle.setMaxWidth(maxPillWidth)
                }

                // The pill row and the third subtitle swap places, so showing the pill hides
                // subtitle3.
                fragment.headerPillContainer?.visibility = View.VISIBLE
                fragment.headerSubtitle3?.visibility = View.GONE

                // Full restyling runs only when the pill state differs from the one stored on the
                // fragment. An unchanged state only refreshes the two titles in the else branch.
                if (pillNewState != fragment.lastPillState) {
                    fragment.lastPillState = pillNewState
                    val spacingMacro = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro).toFloat()
                    fragment.headerPillContainer?.let { container ->
                        val bgColor = fragment.context?.let { ctx -> ViewUtils.getColorFromData(ctx, pillData.bgColor) } ?: 0
                        val borderColor = fragment.context?.let { ctx ->
                            val border = pillData.borderData
                            val borderColors = border?.colors
                            val colorData = borderColors?.let { ListUtils.getSafely(0, it) }
                            ViewUtils.getColorFromData(ctx, colorData)
                        } ?: 0
                        val border = pillData.borderData
                        // The border width is converted from dp to px, and it is 0 when there is
                        // no border data or no width.
                        val borderWidth = border?.width?.let { ViewUtils.dpToPx(it) } ?: 0
                        ViewUtils.setRoundedBackgroundWithBorder(container, bgColor, spacingMacro, borderColor, borderWidth, null, 96)
                    }

                    val leftIcon = fragment.leftPillImageView
                    if (leftIcon != null) {
                        val leftData = pillData.leftData
                        val imageData = leftData?.imageData
                        val iconSize = fragment.resources.getDimensionPixelOffset(R.dimen.size_20)
                        UiViewUtils.loadImage(leftIcon, imageData, iconSize, iconSize, 2)
                    }

                    val leftTitle = fragment.leftPillTextView
                    if (leftTitle != null) {
                        val leftData = pillData.leftData
                        val imageData = leftData?.titleData
                        val zText = ZTextData.create(22, imageData, colorFallbackId = R.color.sushi_grey_900)
                        ViewUtils.setTextData(leftTitle, zText, 0, false, null, null, 30)
                    }

                    val rightIcon = fragment.rightPillImageView
                    if (rightIcon != null) {
                        val rightData = pillData.rightData
                        val imageData = rightData?.imageData
                        val iconSize = fragment.resources.getDimensionPixelOffset(R.dimen.size_20)
                        UiViewUtils.loadImage(rightIcon, imageData, iconSize, iconSize, 2)
                    }

                    val rightTitle = fragment.rightPillTextView
                    if (rightTitle != null) {
                        val rightData = pillData.rightData
                        val imageData = rightData?.titleData
                        val zText = ZTextData.create(22, imageData, colorFallbackId = R.color.sushi_grey_900)
                        ViewUtils.setTextData(rightTitle, zText, 0, false, null, null, 30)
                    }

                    // The side views are shown for any non-null title, including an empty one. The
                    // separator rules below need non-empty text on both sides.
                    val leftTitleData = pillData.leftData
                    val leftText = leftTitleData?.titleData?.text
                    if (leftText != null) {
                        fragment.leftPillView?.visibility = View.VISIBLE
                    } else {
                        fragment.leftPillView?.visibility = View.GONE
                    }

                    val rightTitleData = pillData.rightData
                    val rightText = rightTitleData?.titleData?.text
                    if (rightText != null) {
                        fragment.rightPillView?.visibility = View.VISIBLE
                    } else {
                        fragment.rightPillView?.visibility = View.GONE
                    }

                    val leftTitleData2 = pillData.leftData
                    val leftText2 = leftTitleData2?.titleData?.text
                    // The separator is styled only when both titles are non-empty. With
                    // shouldShowLineSeparator true it is a solid line pico wide and as tall as its
                    // parent; otherwise it gets a rounded background sized from the nano and femto
                    // spacings.
                    if (leftText2 != null && leftText2.isNotEmpty()) {
                        val rightTitleData2 = pillData.rightData
                        val rightText2 = rightTitleData2?.titleData?.text
                        if (rightText2 != null && rightText2.isNotEmpty()) {
                            val pillSeparator = fragment.pillSeparator
                            if (pillSeparator != null) {
                                val showLineSeparator = pillData.shouldShowLineSeparator
                                if (showLineSeparator == true) {
                                    val separator = fragment.pillSeparator
                                    if (separator != null) {
                                        val separatorColor = pillSeparator.context?.let { ctx -> ViewUtils.getColorFromData(ctx, pillData.separatorColor) } ?: 0
                                        separator.setBackgroundColor(separatorColor)
                                    }
                                    pillSeparator.setLayoutParams(LinearLayout.LayoutParams(ResourceUtils.getDimension(R.dimen.sushi_spacing_pico).toInt(), LinearLayout.LayoutParams.MATCH_PARENT))
                                } else {
                                    val separatorColor = pillSeparator.context?.let { ctx -> ViewUtils.getColorFromData(ctx, pillData.separatorColor) } ?: 0
                                    val width = ResourceUtils.getDimension(R.dimen.sushi_spacing_nano)
                                    val height = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                                    val color2 = pillSeparator.context?.let { ctx -> ViewUtils.getColorFromData(ctx, pillData.separatorColor) } ?: 0
                                    ViewUtils.setRoundedBackground(pillSeparator, separatorColor, width, height, color2)
                                }
                            }
                        }
                    }

                    // The separator is visible only when both the left and the right title texts
                    // are non-empty; otherwise it is gone.
                    val leftTitleData4 = pillData.leftData
                    val leftText4 = leftTitleData4?.titleData?.text
                    if (leftText4 == null || leftText4.isEmpty()) {
                        fragment.pillSeparator?.visibility = View.GONE
                    } else {
                        val rightTitleData4 = pillData.rightData
                        val rightText4 = rightTitleData4?.titleData?.text
                        if (rightText4 == null || rightText4.isEmpty()) {
                            fragment.pillSeparator?.visibility = View.GONE
                        } else {
                            fragment.pillSeparator?.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // On an unchanged state only the title texts are rebuilt, with a different
                    // numeric argument and no fallback color; the icons and backgrounds from the
                    // last restyle are kept.
                    val leftPillTitle = fragment.leftPillTextView
                    if (leftPillTitle != null) {
                        val leftData = pillData.leftData
                        val titleData = leftData?.titleData
                        val zText = ZTextData.create(24, titleData)
                        ViewUtils.setTextData(leftPillTitle, zText, 0, false, null, null, 30)
                    }

                    val rightPillTitle = fragment.rightPillTextView
                    if (rightPillTitle != null) {
                        val rightData = pillData.rightData
                        val titleData = rightData?.titleData
                        val zText = ZTextData.create(24, titleData)
                        ViewUtils.setTextData(rightPillTitle, zText, 0, false, null, null, 30)
                    }
                }

                // This repeats the separator visibility rule outside the state check, so it also
                // holds when the state is unchanged.
                val leftTitleData3 = pillData.leftData
                val leftText3 = leftTitleData3?.titleData?.text
                if (leftText3 == null || leftText3.isEmpty()) {
                    fragment.pillSeparator?.visibility = View.GONE
                } else {
                    val rightTitleData3 = pillData.rightData
                    val rightText3 = rightTitleData3?.titleData?.text
                    if (rightText3 == null || rightText3.isEmpty()) {
                        fragment.pillSeparator?.visibility = View.GONE
                    } else {
                        fragment.pillSeparator?.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // Without pill data the pill row is hidden and the third subtitle is shown and filled,
            // which also lets the next call's fade check compare it.
            fragment.headerPillContainer?.visibility = View.GONE
            fragment.headerSubtitle3?.visibility = View.VISIBLE
            val subtitle3View = fragment.headerSubtitle3
            if (subtitle3View != null) {
                val subtitle3Text = data.subtitle3
                val zText = ZTextData.create(25, subtitle3Text, colorFallbackId = R.color.sushi_black)
                ViewUtils.setTextData(subtitle3View, zText, 0, false, null, null, 30)
            }
        }

        // The status bar is made transparent and first set to LIGHT. A true
        // isStatusBarTextColorLight then selects DARK with white icons, and anything else selects
        // LIGHT with black icons. currentStatusBar records the chosen style on the fragment.
        fragment.setStatusBarColor(ResourceUtils.getColor(R.color.color_transparent))
        fragment.setStatusBarStyle(CurrentStatusBar.LIGHT)
        val isStatusBarLight = data.isStatusBarTextColorLight
        if (isStatusBarLight == true) {
            fragment.setStatusBarStyle(CurrentStatusBar.DARK)
            fragment.currentStatusBar = CurrentStatusBar.DARK
            fragment.updateHeaderIcon(data.leftIcon, ResourceUtils.getColor(R.color.sushi_white))
            fragment.toolbarArrowBack?.setTextColor(ResourceUtils.getColor(R.color.sushi_white))
        } else {
            fragment.setStatusBarStyle(CurrentStatusBar.LIGHT)
            fragment.currentStatusBar = CurrentStatusBar.LIGHT
            fragment.updateHeaderIcon(data.leftIcon, ResourceUtils.getColor(R.color.sushi_black))
            fragment.toolbarArrowBack?.setTextColor(ResourceUtils.getColor(R.color.sushi_black))
        }

        // The background color falls back to white when data.bgColor gives none. Without a context
        // both color views keep their old color.
        val bgColorRes = context?.let {
            val colorData = ZColorData.create(data.bgColor, defaultColorRes = R.color.sushi_white)
            colorData.getColor(it)
        }
        if (bgColorRes != null) {
            fragment.bgColorView1?.setBackgroundColor(bgColorRes)
            fragment.bgColorView2?.setBackgroundColor(bgColorRes)
        }

        // skipHeaderAnimation works once: when it is set, this call skips refreshHeader, clears
        // the flag and posts the runnable 200 ms later on the root view. The next call runs
        // refreshHeader(false, data) again.
        if (!fragment.skipHeaderAnimation) {
            fragment.refreshHeader(false, data)
        } else {
            fragment.skipHeaderAnimation = false
            fragment.rootView?.postDelayed(ImageCornerRunnable(fragment, 21), 200L)
        }

        val refreshBtn = data.refreshButtonData
        // Stays false when there is no refresh button data or no icon view to style; the button is then hidden
        var isRefreshIconStyled = false
        // When refresh button data is present, a tracking event is sent for it. Its container is
        // shown with the same rounded background and border treatment as the pill, and the layout
        // gets dimen_12 side margins to match the size_12 paddings used in the pill width above.
        if (refreshBtn != null) {
            val tracker2 = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
            val infoData2 = tracker2?.trackingProvider
            if (infoData2 != null) {
                infoData2.trackEventWithDetails(refreshBtn)
            }

            fragment.refreshButtonContainer?.visibility = View.VISIBLE
            fragment.refreshButtonContainer?.let { container ->
                val bgColor = fragment.context?.let { ctx -> ViewUtils.getColorFromData(ctx, refreshBtn.bgColor) } ?: 0
                val spacingMacro = ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
                val borderColor = fragment.context?.let { ctx ->
                    val border = refreshBtn.borderData
                    val borderColors = border?.colors
                    val colorData = borderColors?.let { ListUtils.getSafely(0, it) }
                    ViewUtils.getColorFromData(ctx, colorData)
                } ?: 0
                val border = refreshBtn.borderData
                val borderWidth = border?.width?.let { ViewUtils.dpToPx(it) } ?: 0
                ViewUtils.setRoundedBackgroundWithBorder(container, bgColor, spacingMacro, borderColor, borderWidth, null, 96)
            }
            ViewUtils.setMarginsFromDimens(fragment.refreshButtonLayout, R.dimen.dimen_12, null, R.dimen.dimen_12, null)
            // The icon glyph comes from the prefix icon code, or the refresh glyph when there is
            // none. The white fallback color applies only when the fragment has no context.
            fragment.refreshButton?.text = refreshBtn.prefixIcon?.code ?: ResourceUtils.getString(R.string.icon_font_refresh)
            val refreshIconView = fragment.refreshButton
            if (refreshIconView != null) {
                val textColor = fragment.context?.let { ctx ->
                    val iconColor = refreshBtn.prefixIcon?.color
                    ViewUtils.getColorFromData(ctx, iconColor)
                } ?: ResourceUtils.getColor(R.color.sushi_white)
                refreshIconView.setTextColor(textColor)
                isRefreshIconStyled = true
            }
        }
        // With no refresh button, size_30 side margins are applied, matching the size_30 paddings
        // that the pill width above uses in that case.
        if (!isRefreshIconStyled) {
            fragment.refreshButtonContainer?.visibility = View.GONE
            ViewUtils.setMarginsFromDimens(fragment.refreshButtonLayout, R.dimen.size_30, null, R.dimen.size_30, null)
        }

        // The preference defaults to false. In that case the first color view is shown and the pip
        // view hidden; when it is true neither view's visibility is changed here.
        val isCurrentPipMode = BasePreferencesManager.getBoolean("current_pip_mode", false)
        if (!isCurrentPipMode) {
            fragment.bgColorView1?.visibility = View.VISIBLE
            fragment.pipView?.visibility = View.GONE
        }

        // Runs last so the header layout is updated after every visibility and size above has been
        // set.
        fragment.updateHeaderLayout()
    }
}
