/*
 * Pushes header data and refresh events for a dining pay status screen into its fragment's views.
 * The constructor's kind decides how each observed value is read. With kind 0 the value is a
 * status page header. Its expanded part sets the collapsing-toolbar scroll behaviour, texts,
 * images, tag and an optional bottom card. Its collapsed part sets the toolbar texts, the status
 * bar scrim and a row of tappable icons. Any other kind reads the value as an event message and
 * may ask the fragment's view model to reload the page; the observer keeps no state beyond the
 * fragment and kind.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.android.zcommons.referralScratchCard.RefreshPageData
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageHeader
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimenPixelSize
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setSeparatorData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setZIconData
import com.zomato.dining.resPageV2.MultiActionClickListener
import com.zomato.chatsdk.activities.fragments.FragmentClickListener
import com.zomato.android.zcommons.search.viewholders.ClickRouter
import com.zomato.ui.lib.utils.GradientDrawableHelper

/**
 * The observed value must match kind, because onChanged casts it without a type check: header data
 * for 0, an EventMessage for anything else.
 */
class StatusHeaderObserver(val fragment: ZPayDiningStatusFragment, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // A null header is accepted; every field read from it then yields null, so the
                // expanded and collapsed steps below both take their null paths.
                val header = o as ZPayDiningStatusPageHeader?
                fragment.apply {
                    // The toolbar icon is set before either header step, so the collapsed-null
                    // path below can still overwrite its glyph and color afterwards.
                    toolbarIcon.setZIconData(
                        ZIconData.create(
                            header?.iconData,
                            R.color.sushi_white
                        )
                    )
                    val expandedHeader = header?.expandedHeader
                    // Without an expanded header the app bar is locked: scroll flags of 0 keep the
                    // collapsing toolbar from scrolling, and turning off nested scrolling stops
                    // list scrolls from driving the app bar.
                    if (expandedHeader == null) {
                        appBar?.setExpanded(false)
                        // The layout params are edited and then assigned back, because reassigning
                        // is what makes the view pick up the new flags in a layout pass.
                        val layoutParams = collapsingToolbar?.layoutParams as AppBarLayout.LayoutParams
                        layoutParams.scrollFlags = 0
                        collapsingToolbar?.layoutParams = layoutParams
                        recyclerView?.let {
                            ViewCompat.setNestedScrollingEnabled(it, false)
                        }
                        expandedToolbar?.visibility = View.GONE
                    } else {
                        expandedToolbar?.alpha = 1f
                        // --- SCROLL FLAGS START ---
                        val layoutParams = collapsingToolbar?.layoutParams as AppBarLayout.LayoutParams
                        // SCROLL combined with EXIT_UNTIL_COLLAPSED lets the expanded area scroll
                        // away until only the collapsed toolbar height is left, the opposite of
                        // the locked setup above.
                        layoutParams.scrollFlags =
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                        collapsingToolbar?.layoutParams = layoutParams
                        expandedToolbar?.visibility = View.VISIBLE

                        recyclerView?.let {
                            ViewCompat.setNestedScrollingEnabled(it, true)
                        }
                        // --- SCROLL FLAG END ---
                        context?.let { cont ->
                            cont.getColorFromData(expandedHeader.bgColor)?.let {
                                // The status bar color is updated only when the background color
                                // resolves with the current context; the resolved int is not used,
                                // and the raw color data is passed on instead.
                                updateStatusBarColor(expandedHeader.bgColor)
                            }
                        }
                        // Both the animation view and the still image view are forced to a 64-size
                        // square after the data is set, whatever size the image data implies.
                        headerImage?.apply {
                            setData(ZImageData.create(imageData = expandedHeader.imageData))
                            lottieAnimationView.layoutParams?.height = ResourceUtils.getDimensionPixelSize(R.dimen.size_64)
                            lottieAnimationView.layoutParams?.width = ResourceUtils.getDimensionPixelSize(R.dimen.size_64)
                            imageView.layoutParams.height = ResourceUtils.getDimensionPixelSize(R.dimen.size_64)
                            imageView.layoutParams.width = ResourceUtils.getDimensionPixelSize(R.dimen.size_64)
                        }

                        bgImage?.setImageData(expandedHeader.bgImage, null)
                        // The background image is hidden through alpha rather than visibility, so
                        // the view keeps its space in the layout when no image is sent.
                        bgImage?.alpha = if (expandedHeader.bgImage != null) {
                            1f
                        } else {
                            0f
                        }

                        // The leading number given to ZTextData.create differs per line: 36 for
                        // the title, then 24, 29, 34 and 29 for the four subtitles; each line is
                        // forced to white text.
                        title.setTextData(
                            ZTextData.create(
                                36,
                                expandedHeader.titleData,
                                textColor = R.color.color_white
                            )
                        )

                        subtitle1.setTextData(
                            ZTextData.create(
                                24,
                                expandedHeader.subtitleData,
                                textColor = R.color.color_white
                            )
                        )

                        subtitle2.setTextData(
                            ZTextData.create(
                                29,
                                expandedHeader.subtitle2Data,
                                textColor = R.color.color_white
                            )
                        )
                        subtitle3.setTextData(
                            ZTextData.create(
                                34,
                                expandedHeader.subtitle3Data,
                                textColor = R.color.color_white
                            )
                        )
                        subtitle4.setTextData(
                            ZTextData.create(
                                29,
                                expandedHeader.subtitle4Data,
                                textColor = R.color.color_white
                            )
                        )

                        zTag?.setTagData(
                            expandedHeader.tagData,
                            R.color.sushi_white,
                            R.color.sushi_green_500
                        )
                        // Both tag calls pass the same white and green color resources; this one
                        // wraps them in a ZTagData together with the tag data.
                        zTag?.setZTagDataWithVisibility(
                            ZTagData.create(
                                expandedHeader.tagData,
                                R.color.sushi_white,
                                0,
                                R.color.sushi_green_500,
                                1,
                                0
                            )
                        )
                        // Inside this block bottomContainer names the card data, while the view
                        // with the same name is reached through fragment.bottomContainer. Both
                        // views are made opaque and visible, which undoes a GONE state left by an
                        // earlier header.
                        expandedHeader.bottomContainer?.let { bottomContainer ->
                            bottomContainerFrame?.alpha = 1f
                            fragment.bottomContainer?.alpha = 1f

                            bottomContainerFrame?.visibility = View.VISIBLE
                            fragment.bottomContainer?.visibility = View.VISIBLE
                            titleText.setTextData(
                                ZTextData.create(
                                    24,
                                    bottomContainer.titleData,
                                    textColor = R.color.sushi_green_500
                                )
                            )

                            subtitle.setTextData(
                                ZTextData.create(
                                    22,
                                    bottomContainer.subtitleData,
                                    textColor = R.color.sushi_grey_200
                                )
                            )
                            // Outside the headerImage apply block, imageView resolves to the
                            // fragment's own bottom card image, not to the header image's inner
                            // view sized above.
                            imageView.setImageData(bottomContainer.image, null)
                            prefixImage.setImageData(bottomContainer.bottomButtonContainer?.image, null)
                            separator?.setSeparatorData(bottomContainer.separator)
                            bottomSubtitle?.setTextData(
                                ZTextData.create(
                                    23,
                                    bottomContainer.bottomButtonContainer?.title,
                                    textColor = R.color.sushi_grey_900
                                )
                            )

                            when {
                                // The row under the card is hidden when the button container is
                                // missing or has neither image nor title; for example, a null
                                // image with a title present keeps it visible.
                                bottomContainer.bottomButtonContainer?.image == null && bottomContainer.bottomButtonContainer?.title == null -> bottomContainerItem?.visibility =
                                    View.GONE
                                else -> bottomContainerItem?.visibility = View.VISIBLE
                            }

                            // The row and the card image get different click handlers, built with
                            // 4 and 2 respectively, and each receives the card data and the
                            // fragment as this.
                            bottomContainerItem?.setOnClickListener(ClickRouter(4, bottomContainer, this))
                            imageView?.setOnClickListener(
                                MultiActionClickListener(
                                    2,
                                    bottomContainer,
                                    this
                                )
                            )

                            bottomTag?.setTagData(bottomContainer.tag)
                            bottomTag?.setBackgroundColorOrGradient(bottomContainer.tag)
                            // Padding of 16 horizontally and 8 vertically is applied after the tag
                            // data and background have been set.
                            bottomTag?.setPadding(
                                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_16),
                                ResourceUtils.getDimensionPixelSize(R.dimen.size_8),
                                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_16),
                                ResourceUtils.getDimensionPixelSize(R.dimen.size_8)
                            )
                            // bgColorRatio falls back to 0.5 when absent and is passed to the
                            // gradient built below.
                            val ratio = bottomContainer.bgColorRatio ?: 0.5f
                            // This is the last expression of the let, so a null context makes the
                            // let yield null, and control then falls into the run branch that
                            // hides the card just filled.
                            context?.apply {
                                // The card view gets rounded corners in the card's own background
                                // color, or in white when that color cannot be resolved.
                                fragment.bottomContainer?.let { containerView ->
                                    setRoundedBackground(
                                        // radius
                                        ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side),
                                        getColorFromData(bottomContainer.bgColor)
                                            ?: ResourceUtils.getColor(R.color.sushi_white),
                                        containerView
                                    )
                                }

                                // The frame behind the card gets a two-color gradient from the
                                // header color (green 500 when unresolved) to indigo 050.
                                bottomContainerFrame?.background = GradientDrawableHelper(
                                    this,
                                    intArrayOf(
                                        getColorFromData(expandedHeader.bgColor)
                                            ?: ResourceUtils.getColor(R.color.sushi_green_500),
                                        ResourceUtils.getColor(R.color.sushi_indigo_050)
                                    ),
                                    ratio
                                )
                            }
                        } ?: run {
                            // No bottom container or no context: hide the bottom section
                            bottomContainerFrame?.visibility = View.GONE
                            fragment.bottomContainer?.visibility = View.GONE
                            // With no card, the expanded toolbar gets top padding of size_20 and
                            // bottom padding equal to the page side spacing; nothing else here
                            // resets this padding.
                            expandedToolbar?.setPadding(
                                0,
                                ResourceUtils.getDimensionPixelSize(R.dimen.size_20),
                                0,
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                            )
                        }
                    }
                    // The collapsed part is handled separately from the expanded part, so a header
                    // may carry either one, both or neither.
                    val collapsedHeader = header?.collapsedHeader
                    if (collapsedHeader == null) {
                        // The back glyph and black color overwrite the icon set at the start.
                        // setExpanded(true) runs after the setExpanded(false) call of the
                        // expanded-null path, so when both parts are missing the later call is the
                        // one that applies.
                        toolbarIcon?.visibility = View.VISIBLE
                        toolbarIcon?.text = resources.getString(R.string.icon_font_back)
                        toolbarIcon?.setTextColor(Color.BLACK)
                        appBar?.setExpanded(true)
                    } else {
                        //Adding Status Bar
                        context?.let { cont ->
                            cont.getColorFromData(
                                collapsedHeader.bgColor ?: ColorData("white", "500")
                            )?.let {
                                // The scrim shown over the status bar when collapsed uses the
                                // header color, with white 500 color data as the fallback; if
                                // neither resolves, the scrim is left as it was.
                                collapsingToolbar?.setStatusBarScrimColor(it)
                            }
                        }

                        toolbarTitle.setTextData(
                            ZTextData.create(
                                25,
                                collapsedHeader.titleData,
                                textColor = R.color.color_black
                            )
                        )
                        toolbarSubtitle.setTextData(
                            ZTextData.create(
                                23,
                                collapsedHeader.subtitleData,
                                textColor = R.color.color_black
                            )
                        )
                        // The icon row is rebuilt on every header emission, and clearing it first
                        // keeps repeated emissions from stacking the same icons in the layout.
                        iconsLayout?.removeAllViews()
                        collapsedHeader.icons?.forEach { iconData ->
                            iconsLayout?.apply {
                                context?.let { cont ->
                                    val iconView = ZIconFontTextView(cont).apply {
                                        // Each dynamically created icon gets a generated view id.
                                        id = View.generateViewId()
                                    }
                                    iconsLayout?.let { container ->
                                        val px = getDimenPixelSize(R.dimen.sushi_spacing_micro, cont)
                                        // The same micro spacing is used as padding on all four
                                        // sides of each icon.
                                        iconView.setPadding(px, px, px, px)
                                        iconView.setIconData(iconData)
                                        // The icon color falls back to white when its color data
                                        // is missing or cannot be resolved.
                                        iconView.setTextColor(iconView.context?.getColorFromData(iconData.color) ?: Color.WHITE)
                                        // The click handler is built with 4, the icon data and the
                                        // fragment.
                                        iconView.setOnClickListener(
                                            FragmentClickListener(
                                                4,
                                                iconData,
                                                fragment
                                            )
                                        )
                                        container.addView(iconView)
                                    }
                                    // The icon is also added to the fragment's iconViews list;
                                    // this happens outside the container check, so the list is
                                    // appended on every emission.
                                    iconViews.add(iconView)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Only RefreshPageData whose page equals refresh_event_card_scratched (compared
                // case-sensitively, since ignoreCase is false) triggers a reload; every other
                // event is ignored.
                val eventMessage = o as EventMessage
                (eventMessage.data as? RefreshPageData)?.apply {
                    if (page.equals("refresh_event_card_scratched", false)) {
                        // The reload goes through the view model with a single page_visit
                        // parameter set to REFRESH.
                        fragment.viewModel?.submitRequestParams(mapOf("page_visit" to "REFRESH"))
                    }
                }
            }
        }
    }
}
