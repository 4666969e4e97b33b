package com.library.zomato.ordering.menucart.rv.renderers

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderPromo
import com.library.zomato.ordering.menucart.gold.views.ClickHandler
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.library.zomato.ordering.menucart.rv.viewholders.PromoHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.PromoHeaderViewHolder.PromoHeaderCommunicator
import com.library.zomato.ordering.menucart.rv.viewholders.ViewClickDispatcher
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindText
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.getDefaultTextColor
import com.zomato.ui.atomiclib.utils.getImageParams
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setPaddingRes
import com.zomato.ui.atomiclib.utils.setZBackground
import com.zomato.ui.atomiclib.utils.toButtonTypeIndex
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.snippets.ZIconWithTextView
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zimageloader.ZImageLoader

/**
 * Binds an OrderPromo into the promo header row; clicks go through the view holder to the
 * communicator passed in here.
 */
class OrderPromoHeaderRenderer(
    private val communicator: PromoHeaderCommunicator
) : ViewRenderer<OrderPromo, PromoHeaderViewHolder>(OrderPromo::class.java) {

    /**
     * Holders are recycled, so every branch sets visibility, padding and text both ways; a setter
     * dropped from one branch leaves the last row's value showing.
     */
    override fun bindView(item: OrderPromo, holder: PromoHeaderViewHolder?) {
        super.bindView(item, holder)
        holder?.apply {
            orderPromo = item
            // An empty or null image hides the view rather than loading nothing into it.
            if (TextUtils.isEmpty(item.image)) {
                imageView?.visibility = View.GONE
            } else {
                UiViewUtils.loadImageWithAspect(null, imageView,
                    R.dimen.size24,
                    orderPromo?.image)
                imageView?.visibility = View.VISIBLE
            }

            titleView?.bindText(orderPromo?.title)
            subtitleView?.bindText(orderPromo?.subtitle)
            // Tag text, when present, wins over the button title for the action label; the title's
            // colour only applies when no tag text is set.
            if (!orderPromo?.displayCodeTagData?.tagText?.text.isNullOrEmpty()) {
                actionTextView?.bindTextData(
                    ZTextData.create(34, orderPromo?.displayCodeTagData?.tagText,
                        textColorRes = R.color.sushi_black)
                )
            } else {
                actionTextView?.bindText(orderPromo?.buttonTitle?.text)
                actionTextView?.setTextColor(
                    CommonLib.getSafeColorInt(
                        getDefaultTextColor(itemView.context),
                        orderPromo?.buttonTitle?.color
                    )
                )
            }

            // With neither a tag colour nor a border colour there is no visible chip, so the label
            // gets the small padding.
            if (orderPromo?.displayCodeTagData?.tagColorData == null &&
                orderPromo?.displayCodeTagData?.borderColor == null) {
                actionTextView?.setPaddingRes(R.dimen.sushi_spacing_femto)
            } else {
                actionTextView?.setPaddingRes(R.dimen.sushi_spacing_between_large)
            }

            if (!orderPromo?.promoImage.isNullOrEmpty()) {
                promoImageView.visibility = View.VISIBLE
                // The not-null assertion holds because the check above rules out a null
                // promoImage.
                ZImageLoader.loadImageWithGradient(promoImageView, orderPromo!!.promoImage,
                    getImageParams(null, promoImageView), null)
            } else {
                promoImageView.visibility = View.GONE
            }

            // A code, a button title or a tag text shows the styled action; otherwise it is plain text
            if ((orderPromo?.codeAvailable == true) ||
                !orderPromo?.buttonTitle?.text.isNullOrEmpty() ||
                !orderPromo?.displayCodeTagData?.tagText?.text.isNullOrEmpty()
                ) {
                actionTextView?.apply {
                    setTextViewType(34)
                    isAllCaps = true
                }
                // With tag data, an unresolvable tag colour falls back to white; without it, a bad
                // or missing server colour falls back to the blue_050 resource.
                val background =
                    if (orderPromo?.displayCodeTagData != null) {
                        itemView.context.resolveColor(orderPromo?.displayCodeTagData?.tagColorData)
                            ?: ResourceUtils.getColor(R.color.sushi_white)
                    } else {
                        CommonLib.getSafeColorInt(
                            ResourceUtils.getColor(R.color.sushi_blue_050),
                            orderPromo?.buttonBgColor
                        )
                    }

                val border =
                    if (orderPromo?.displayCodeTagData != null) {
                        itemView.context.resolveColor(orderPromo?.displayCodeTagData?.borderColor)
                            ?: ResourceUtils.getColor(R.color.sushi_white)
                    } else {
                        CommonLib.getSafeColorInt(
                            ResourceUtils.getColor(R.color.sushi_blue_400),
                            orderPromo?.buttonBorderColor
                        )
                    }

                ViewUtils.setBackgroundWithBorder(ResourceUtils.getDimension(R.dimen.sushi_spacing_pico),
                    background, border, actionTextView)
                primaryButton?.apply {
                    bindButtonData(orderPromo?.promoActionButton, R.dimen.dimen_0)
                    setStrokeWidth(
                        if (orderPromo?.promoActionButton?.type.toButtonTypeIndex() == 0) {
                            primaryButton?.apply {
                                val horizontaPadding = horizontalPadding.toInt()
                                val verticalPadding = verticalPadding.toInt()
                                setPadding(horizontaPadding, verticalPadding, horizontaPadding, verticalPadding)
                            }
                            com.google.android.exoplayer2.analytics.g.d(itemView,
                                R.dimen.sushi_outline_button_stroke_width)

                        } else {
                            primaryButton?.apply {
                                val defaultPadding = defaultPadding.toInt()
                                setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
                            }
                            com.google.android.exoplayer2.analytics.g.d(itemView, R.dimen.sushi_spacing_femto)
                        }
                    )
                }
                primaryButton?.visibility = View.VISIBLE
            } else {
                // Without a code, a button title or a tag text, the action is shown as plain,
                // non-caps text on a transparent background and the button is hidden.
                actionTextView?.apply {
                    setAllCaps(false)
                    setTextViewType(12)
                    setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
                }
                primaryButton?.visibility = View.GONE
                secondaryView?.visibility = View.GONE
                // INVISIBLE keeps the divider's space here; the check below removes it fully when
                // both title and subtitle are empty.
                dividerView?.visibility = View.INVISIBLE
            }
            if (orderPromo?.title.isNullOrEmpty() && orderPromo?.subtitle.isNullOrEmpty()) {
                dividerView.visibility = View.GONE
            }

            ZIconWithTextView.renderSubtitles(subtitlesContainer, orderPromo?.verticalSubTitles, null)
            UiViewUtils.setRippleForegroundDefault(actionTextView, R.color.sushi_blue_050)
            // Listeners are set again on each bind so they act on the holder that currently shows
            // this promo.
            primaryButton?.setOnClickListener(ClickHandler(this, 6))
            actionTextView?.setOnClickListener(ViewClickDispatcher(this, 1))
            bottomButton?.setOnClickListener(
                com.library.zomato.ordering.dine.history.orderDetails.view.ClickDispatcher(this, 6)
                )
            secondaryView?.setOnClickListener(ClickDispatcher(this, 1))
            // Tag data shows the bottom button, styled with its own stroke and radius only when a
            // border colour is set; with no tag data the button is hidden.
            orderPromo?.displayCodeTagData?.let { tagData ->
                bottomButton?.visibility = View.VISIBLE
                if(tagData.borderColor != null) {
                    bottomButton?.apply {
                        val bottomButtonPaddingInt = bottomButtonPadding.toInt()
                        setPadding(bottomButtonPaddingInt,
                            bottomButtonPaddingInt,
                            bottomButtonPaddingInt,
                            bottomButtonPaddingInt)
                        setZBackground(
                            bottomButtonColor,
                            bottomButtonStrokeWidth,
                            bottomButtonRadius,
                            bottomButtonStrokeColor,
                            null
                        )
                    }
                } else {
                    val defaultPaddingInt = defaultPadding.toInt()
                    bottomButton?.setPadding(defaultPaddingInt,
                        defaultPaddingInt,
                        defaultPaddingInt,
                        defaultPaddingInt)
                    bottomButton?.setBackgroundColor(bottomButtonColor)
                }
                bottomButton?.bindTextData(
                    ZTextData.create(23, tagData.tagText,
                        textColorRes = R.color.sushi_grey_800)
                )
            } ?: let { bottomButton?.visibility = View.GONE }
            // The v2 flag runs last and overrides the bottom button visibility chosen above: v2
            // always shows the bottom button instead of the action text, even without tag data.
            if (orderPromo?.isV2Enabled == true) {
                actionTextView?.visibility = View.GONE
                bottomButton?.visibility = View.VISIBLE
            } else {
                actionTextView?.visibility = View.VISIBLE
                bottomButton?.visibility = View.GONE
            }

        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates item_menu_promo_header into the parent without attaching it, so RecyclerView
        // can add it itself.
        val view = android.support.v4.media.a.h(parent, "parent", R.layout.item_menu_promo_header, parent, false)
        return PromoHeaderViewHolder(view, communicator)
    }
}
