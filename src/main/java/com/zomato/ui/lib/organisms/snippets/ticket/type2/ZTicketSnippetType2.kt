/*
 * Renders a ticket-shaped card from a TicketSnippetType2Data. The init block inflates the layout,
 * caches its child views and wires the two bottom buttons once. setData then fills the top, middle
 * and bottom sections and styles the ZTicketBackground. The click listeners read the stored data
 * field when a click happens, so they always act on the latest bound data. The bottom section
 * builds one ZV2ImageTextSnippetType79 per item, with ZSeparator rows between them, plus an
 * optional ZTextSnippetType5 footer, and a single TicketSnippetInteraction receives both button
 * clicks and item events.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyCornerRadius
import com.zomato.ui.atomiclib.utils.applyMarginsWithDefaults
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.scaleByDensity
import com.zomato.ui.atomiclib.utils.setMarginsRes
import com.zomato.ui.atomiclib.utils.setOutlineWithRadius
import com.zomato.ui.atomiclib.utils.setPaddingFromConfig
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setClickListenerWithTracking
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.atom.ZTicketBackground
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5Data
import com.zomato.ui.lib.utils.setViewHeightIfPresent

/**
 * interaction is a public var, but each item snippet gets the value it holds when setData builds
 * that item, so a later change reaches only the buttons and items built after it.
 */
class ZTicketSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRas: Int = 0,
    var interaction: TicketSnippetInteraction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRas),
    DataHolder<TicketSnippetType2Data> {

    /**
     * Holds the last non-null value passed to setData. Only setData can change it, and it stays
     * null until the first bind.
     */
    var data: TicketSnippetType2Data? = null
        private set

    /**
     * Draws the card outline, border, scallop cutout and divider, and its border width is also
     * used to inset the footer.
     */
    private var background: ZTicketBackground? = null
    private var leftTopImage: ZRoundedImageView? = null
    private var topTitle: ZTextView? = null
    private var topSubtitle: ZTextView? = null
    private var middleSubtitle1: ZTextView? = null
    private var middleSubtitle2: ZTextView? = null
    private var middleSubtitle3: ZTextView? = null
    private var middleSubtitle4: ZTextView? = null
    private var middleSubtitle5: ZTextView? = null
    private var middleSubtitle6: ZTextView? = null
    private var middleImage: ZRoundedImageView? = null
    private var itemsContainer: LinearLayout? = null
    private var footerContainer: FrameLayout? = null
    private var bottomButton: ZButton? = null
    /**
     * This spacer's height and position decide where the scallop cutout is drawn on the
     * background.
     */
    private var scallopSpace: Space? = null
    private var topBackground: View? = null
    private var bottomButton2: ZButton? = null

    init {
        // Inflation must come before every findViewById below, or all the cached views would be
        // null.
        inflate(context, R.layout.layout_ticket_snippet_type_2, this)
        background = findViewById(R.id.ticket_bg)
        leftTopImage = findViewById(R.id.riv_left_top_container)
        topTitle = findViewById(R.id.tv_title_top_container)
        topSubtitle = findViewById(R.id.tv_subtitle_top_container)
        middleSubtitle1 = findViewById(R.id.tv_subtitle1_middle_container)
        middleSubtitle2 = findViewById(R.id.tv_subtitle2_middle_container)
        middleSubtitle3 = findViewById(R.id.tv_subtitle3_middle_container)
        middleSubtitle4 = findViewById(R.id.tv_subtitle4_middle_container)
        middleSubtitle5 = findViewById(R.id.tv_subtitle5_middle_container)
        middleSubtitle6 = findViewById(R.id.tv_subtitle6_middle_container)
        middleImage = findViewById(R.id.riv_middle_container)
        itemsContainer = findViewById(R.id.ll_items_container)
        footerContainer = findViewById(R.id.footer_container)
        bottomButton = findViewById(R.id.btn_bottom_container)
        scallopSpace = findViewById(R.id.space_scallop)
        topBackground = findViewById(R.id.bg_top_container)
        bottomButton2 = findViewById(R.id.btn_bottom_container_2)

        // Listeners are attached here and not in setData, so repeated binds never stack listeners.
        // Before the first setData the callback does nothing because data is null.
        bottomButton?.setClickListenerWithTracking(
            { data?.bottomContainer?.button },
            {
                // Passes the whole snippet data, while the second button passes only its click
                // action.
                data?.let { interaction?.onZTicketSnippetType2BottomButtonClicked(it) }
            }
        )
        bottomButton2?.setClickListenerWithTracking(
            { data?.bottomContainer?.button2Data },
            {
                // If button2Data or its clickAction is null, the click is not forwarded.
                data?.bottomContainer?.button2Data?.clickAction?.let {
                    interaction?.onZTicketSnippetType2BottomButton2Clicked(it)
                }
            }
        )
    }

    /**
     * A null argument returns at once, leaving both the views and the stored data from the
     * previous bind.
     */
    override fun setData(data: TicketSnippetType2Data?) {
        data ?: return
        this.data = data

        data.topContainer?.let { topContainer ->
            topContainer.bgColor?.let { topBgColor ->
                (topBackground)?.visibility = View.VISIBLE
                
                // Corner radius from the snippet data, falling back to sushi_spacing_macro
                ((this.data?.cornerRadius)
                    ?.scaleByDensity()
                    ?: (dimenToPixels(R.dimen.sushi_spacing_macro, context)))
                    .setOutlineWithRadius(0, topBackground)

                // The top strip gets the resolved colour, while the rounded outline above clips
                // its corners.
                topBackground?.setBackgroundColor(ZColorData.Companion.fromColorData(topBgColor).getColor(context))
            } ?: run {
                // Without a top background colour, the strip is cleared and collapsed even if the
                // rest of the top container is shown.
                topBackground?.background = null
                topBackground?.visibility = View.GONE
            }

            leftTopImage?.loadImageOrHide(topContainer.image, null)
            // Every title and subtitle in this view uses the same text type, 24.
            topTitle?.setTextData(ZTextData.Companion.create(24, topContainer.titleData))
            topSubtitle?.setTextData(ZTextData.Companion.create(24, topContainer.subtitleData))
            // Ending with Unit keeps the let result non-null, so the hiding branch runs only when
            // topContainer itself is null and not when a ?. call above yields null.
            Unit
        } ?: run {
            // With no top container, all four top views are hidden together.
            leftTopImage?.visibility = View.GONE
            topTitle?.visibility = View.GONE
            topSubtitle?.visibility = View.GONE
            topBackground?.visibility = View.GONE
        }

        data.middleContainer?.let { middleContainer ->
            middleImage?.loadImageOrHide(middleContainer.image, null)
            middleSubtitle1?.setTextData(ZTextData.Companion.create(24, middleContainer.subtitle1))
            middleSubtitle2?.setTextData(ZTextData.Companion.create(24, middleContainer.subtitle2))
            middleSubtitle3?.setTextData(ZTextData.Companion.create(24, middleContainer.subtitle3))
            middleSubtitle4?.setTextData(ZTextData.Companion.create(24, middleContainer.subtitle4))
            middleSubtitle5?.setTextData(ZTextData.Companion.create(24, middleContainer.subtitle5))
            middleSubtitle6?.setTextData(ZTextData.Companion.create(24, middleContainer.subtitle6))
            // Same Unit guard as the top section, so this block's result never triggers the hiding
            // branch below.
            Unit
        } ?: run {
            middleImage?.visibility = View.GONE
            middleSubtitle1?.visibility = View.GONE
            middleSubtitle2?.visibility = View.GONE
            middleSubtitle3?.visibility = View.GONE
            middleSubtitle4?.visibility = View.GONE
            middleSubtitle5?.visibility = View.GONE
            middleSubtitle6?.visibility = View.GONE
        }

        data.bottomContainer?.let { bottomContainer ->
            bottomButton?.setDataAndVisibility(bottomContainer.button, R.dimen.dimen_0)
            bottomButton2?.setDataAndVisibility(bottomContainer.button2Data, R.dimen.dimen_0)
            // Both buttons get the same macro spacing between icon and text.
            bottomButton?.compoundDrawablePadding =
                (dimenToPixels(R.dimen.sushi_spacing_macro, context))
            bottomButton2?.compoundDrawablePadding =
                (dimenToPixels(R.dimen.sushi_spacing_macro, context))
            itemsContainer?.visibility = View.VISIBLE
            // The container is emptied first, so binding again replaces the items instead of
            // appending to them.
            itemsContainer?.removeAllViews()
            // Only button, not button2Data, is checked. With three items and a button, the order
            // is item, separator, item, separator, item, separator. With no button, the last
            // separator is dropped and the last item gets a page-side bottom margin.
            bottomContainer.items?.forEachIndexed { index, item ->
                val snippet = ZV2ImageTextSnippetType79(context).apply {
                    setSnippetInteraction(interaction)
                    setData(item)
                }
                itemsContainer?.addView(snippet)
                // The last item gets no separator when there is no bottom button
                if (index == bottomContainer.items.size - 1 && data?.bottomContainer?.button == null) {
                    snippet.setMarginsRes(bottom = R.dimen.sushi_spacing_page_side)
                } else {
                    // The separator is added before its margins are set, so it follows its item
                    // and already has LinearLayout params.
                    val separator = ZSeparator(context).apply {
                        itemsContainer?.addView(this)
                        setMarginsRes(
                            top = R.dimen.sushi_spacing_page_side,
                            bottom = R.dimen.sushi_spacing_page_side
                        )
                        setSeparatorColor(ContextCompat.getColor(context, R.color.sushi_grey_200))
                    }
                    // Items followed by a separator keep only a femto bottom margin, since the
                    // separator carries the page-side spacing.
                    snippet.setMarginsRes(bottom = R.dimen.sushi_spacing_femto)
                }
            }
            // Cleared on every bind so an older footer never stays when the new data has none.
            footerContainer?.removeAllViews()
            bottomContainer.footer?.let { getOnlyFooterData ->
                footerContainer?.run {
                    visibility = View.VISIBLE
                    val footer = ZTextSnippetType5(context).apply {
                        background = getOnlyFooterData.gradientColorData?.getLinearGradientColorDrawable(context)
                        // The corner radius falls back to 0 here, unlike the background and top
                        // strip, which fall back to macro spacing.
                        applyCornerRadius((this@ZTicketSnippetType2.data?.cornerRadius
                            ?.scaleByDensity() ?: 0).toFloat())
                        (this@ZTicketSnippetType2.background?.borderWidth ?: 0).let { borderWidth ->
                            applyMarginsWithDefaults(
                                start = borderWidth,
                                end = borderWidth,
                                bottom = borderWidth
                            )
                        }
                        // The footer is already ZTextSnippetType5Data (TextSnippetType5Data names it).
                        setData(getOnlyFooterData)
                        // Top and side padding only, so the footer text sits flush with its bottom
                        // edge.
                        setPaddingFromConfig(
                            LayoutConfigData(
                                topPadding = R.dimen.dimen_12,
                                leftPadding = R.dimen.dimen_16,
                                rightPadding = R.dimen.dimen_16,
                            )
                        )
                    }
                    addView(footer)
                }
            } ?: run {
                // The footer is hidden when the bottom container has no footer.
                footerContainer?.visibility = View.GONE
            }
        } ?: run {
            // With no bottom container, the footer container is emptied and hidden as well.
            itemsContainer?.removeAllViews()
            itemsContainer?.visibility = View.GONE
            bottomButton?.visibility = View.GONE
            bottomButton2?.visibility = View.GONE
            footerContainer?.removeAllViews()
            footerContainer?.visibility = View.GONE
        }

        // Only an explicit true hides the cutout. Null or false take the else branch.
        if (data.shouldHideTicketCutout == true) {
            // A zero radius and no divider make the card look like a plain rounded box, with a
            // smaller 20 spacer.
            background?.setScallopRadius(0)
            background?.setShowDivider(false)
            scallopSpace?.let { safeView ->
                setViewHeightIfPresent(
                    dimenToPixels(R.dimen.dimen_20, context),
                    safeView
                )
            }
        } else {
            // The taller 30 spacer leaves room for the visible scallop.
            scallopSpace?.let { safeView ->
                setViewHeightIfPresent(
                    dimenToPixels(R.dimen.size_30, context),
                    safeView
                )
            }
            background?.setScallopRadius(dimenToPixels(R.dimen.sushi_spacing_base, context))
            background?.setShowDivider(true)
            // Place the scallop at the vertical centre of the spacer, as a percentage of this view's height
            scallopSpace?.let { safeView ->
                safeView.doOnLayout {
                    // doOnLayout waits until the spacer has real top and height values, and height
                    // here is this whole view's. For example, a spacer top of 200, spacer height
                    // of 30 and view height of 500 give (200 + 15) / 500 * 100 = 43 percent.
                    background?.setScallopPositionPercent(
                        (safeView.top + (safeView.height / 2F)) / height.toFloat() * 100F
                    )
                }
            }
        }
        // Border colour falls back to grey 200 and card colour to white when the data gives none
        // or it cannot be resolved.
        background?.setBorderColor(ZColorData.Companion.fromColorData(data?.borderColor).getColor(context, ContextCompat.getColor(context, R.color.sushi_grey_200)))
        background?.setBackgroundColor(ZColorData.Companion.fromColorData(data?.cardBgColor).getColor(context, ContextCompat.getColor(context, R.color.sushi_white)))
        // Uses the same macro fallback as the top strip, so their corners match when cornerRadius
        // is absent.
        background?.setCornerRadius((data?.cornerRadius
            ?.scaleByDensity() ?: dimenToPixels(R.dimen.sushi_spacing_macro, context)))
    }

    /**
     * Extending the item interface lets one listener handle both item events and the two bottom
     * button clicks.
     */
    interface TicketSnippetInteraction : ZV2ImageTextSnippetType79.Interaction {
        /**
         * Receives the full bound data, not just an action.
         */
        fun onZTicketSnippetType2BottomButtonClicked(actionData: TicketSnippetType2Data?)

        /**
         * Receives only the second button's click action, and is never called with a null action.
         */
        fun onZTicketSnippetType2BottomButton2Clicked(actionItemData: ActionItemData?)
    }
}
