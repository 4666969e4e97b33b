/*
 * Binds an OrderPromo onto a recycled PromoHeaderViewHolder. bindView stores the item in the
 * holder, then sets the image, title, subtitle and code text and colours, chooses between a styled
 * action layout and plain text, wires click listeners, and last decides whether code or the
 * tag-based codeTitle shows. Because holders are reused, branches set views back as well as
 * forward, for example the image is hidden when empty and shown otherwise. Later steps override
 * earlier ones, so reordering them changes what shows.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderPromo
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.library.zomato.ordering.menucart.rv.viewholders.PromoHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.PromoHeaderViewHolder.PromoHeaderCommunicator
import com.library.zomato.ordering.menucart.rv.viewholders.ViewClickDispatcher
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindText
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setPaddingRes
import com.zomato.ui.atomiclib.utils.getButtonTypeIndex
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.snippets.ZIconWithTextView
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zimageloader.ZImageLoader

class OrderPromoHeaderRenderer(
    private val communicator: PromoHeaderCommunicator
) : ViewRenderer<OrderPromo, PromoHeaderViewHolder>(OrderPromo::class.java) {

    /**
     * The item goes into holder.promo first and later reads use promo; with a null holder nothing
     * past the base binding runs.
     */
    override fun bindView(item: OrderPromo, holder: PromoHeaderViewHolder?) {
        super.bindView(item, holder)
        holder?.apply {
            promo = item
            // An empty or null image hides the view; otherwise it is loaded with R.dimen.size24 as
            // the size argument and shown.
            if (TextUtils.isEmpty(item.image)) {
                image?.visibility = View.GONE
            } else {
                UiViewUtils.loadImageWithAspect(null, image,
                    R.dimen.size24,
                    promo?.image)
                image?.visibility = View.VISIBLE
            }

            title?.bindText(promo?.title)
            subtitle?.bindText(promo?.subtitle)
            // Non-empty tag text goes into code as type 34 in black; otherwise code shows
            // buttonTitle's text in buttonTitle's colour, with the context's primary text colour
            // passed as the default.
            if (!promo?.displayCodeTagData?.tagText?.text.isNullOrEmpty()) {
                code?.bindTextData(
                    ZTextData.create(34, promo?.displayCodeTagData?.tagText,
                        textColorRes = R.color.sushi_black)
                )
            } else {
                code?.bindText(promo?.buttonTitle?.text)
                code?.setTextColor(
                    CommonLib.getColorFromData(
                        ViewUtils2.getPrimaryTextColor(itemView.context),
                        promo?.buttonTitle?.color
                    )
                )
            }

            // No tag, or a tag with neither tagColorData nor borderColor, gets femto padding; a
            // tag with only a border colour already gets the larger spacing.
            if (promo?.displayCodeTagData?.tagColorData == null &&
                promo?.displayCodeTagData?.borderColor == null) {
                code?.setPaddingRes(R.dimen.sushi_spacing_femto)
            } else {
                code?.setPaddingRes(R.dimen.sushi_spacing_between_large)
            }

            // The emptiness check is false when promo is null, so promo!! below cannot throw for a
            // null promo.
            if (!promo?.promoImage.isNullOrEmpty()) {
                promoImage.visibility = View.VISIBLE
                ZImageLoader.loadImageWithGradient(promoImage, promo!!.promoImage,
                    ViewUtils2.getPlaceholderDrawable(null as ColorData?, promoImage), null)
            } else {
                promoImage.visibility = View.GONE
            }

            // A code, a button title or a tag text shows the styled action; otherwise it is plain text
            if ((promo?.codeAvailable == true) ||
                !promo?.buttonTitle?.text.isNullOrEmpty() ||
                !promo?.displayCodeTagData?.tagText?.text.isNullOrEmpty()
                ) {
                // Type 34 and all caps are undone in the plain branch, since the holder may next
                // bind a promo without an action.
                code?.apply {
                    setTextViewType(34)
                    isAllCaps = true
                }
                // With a tag, an unresolvable tagColorData falls back to white; without one,
                // sushi_blue_050 goes to getSafeColorInt with buttonBgColor. The border follows
                // the same pattern with sushi_blue_400 and buttonBorderColor.
                val background =
                    if (promo?.displayCodeTagData != null) {
                        itemView.context.resolveColor(promo?.displayCodeTagData?.tagColorData)
                            ?: ResourceUtils.getColor(R.color.sushi_white)
                    } else {
                        CommonLib.getSafeColorInt(
                            ResourceUtils.getColor(R.color.sushi_blue_050),
                            promo?.buttonBgColor
                        )
                    }

                val border =
                    if (promo?.displayCodeTagData != null) {
                        itemView.context.resolveColor(promo?.displayCodeTagData?.borderColor)
                            ?: ResourceUtils.getColor(R.color.sushi_white)
                    } else {
                        CommonLib.getSafeColorInt(
                            ResourceUtils.getColor(R.color.sushi_blue_400),
                            promo?.buttonBorderColor
                        )
                    }

                // Both colours are applied to code together, with sushi_spacing_pico as the
                // dimension argument.
                ViewUtils.setBackgroundWithBorder(ResourceUtils.getDimension(R.dimen.sushi_spacing_pico),
                    background, border, code)
                // Building the setStrokeWidth argument also pads the button first: type index 0
                // gets spacingExtra horizontally and spacingMacro vertically and a value from
                // sushi_outline_button_stroke_width; any other type gets femto padding all round
                // and a value from sushi_spacing_femto.
                actionButton?.apply {
                    bindButtonData(promo?.promoActionButton, R.dimen.dimen_0)
                    setStrokeWidth(
                        if (getButtonTypeIndex(promo?.promoActionButton?.type) == 0) {
                            actionButton?.apply {
                                val horizontaPadding = spacingExtra.toInt()
                                val verticalPadding = spacingMacro.toInt()
                                setPadding(horizontaPadding, verticalPadding, horizontaPadding, verticalPadding)
                            }
                            com.google.android.exoplayer2.analytics.g.d(itemView,
                                R.dimen.sushi_outline_button_stroke_width)

                        } else {
                            actionButton?.apply {
                                val defaultPadding = spacingFemto.toInt()
                                setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
                            }
                            com.google.android.exoplayer2.analytics.g.d(itemView, R.dimen.sushi_spacing_femto)
                        }
                    )
                }
                actionButton?.visibility = View.VISIBLE
                promoCodeLayout?.visibility = View.VISIBLE
                topSeparator?.visibility = View.VISIBLE
            } else {
                // The action button and promo code layout are removed, while topSeparator keeps
                // its space as INVISIBLE.
                code?.apply {
                    setAllCaps(false)
                    setTextViewType(12)
                    setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
                }
                actionButton?.visibility = View.GONE
                promoCodeLayout?.visibility = View.GONE
                topSeparator?.visibility = View.INVISIBLE
            }
            // Runs after the branch above, so an empty title and subtitle hide topSeparator even
            // when the styled branch showed it.
            if (promo?.title.isNullOrEmpty() && promo?.subtitle.isNullOrEmpty()) {
                topSeparator.visibility = View.GONE
            }

            // Listeners are set on every bind, each built with this holder.
            ZIconWithTextView.populateContainer(verticalSubtitles, promo?.verticalSubTitles, null)
            UiViewUtils.setRippleForegroundDefault(code, R.color.sushi_blue_050)
            actionButton?.setOnClickListener(com.library.zomato.ordering.menucart.gold.views.ClickDispatcher(this, 6))
            code?.setOnClickListener(ViewClickDispatcher(this, 1))
            codeTitle?.setOnClickListener(
                com.library.zomato.ordering.dine.history.orderDetails.view.ClickDispatcher(this, 6)
                )
            promoCodeLayout?.setOnClickListener(ClickDispatcher(this, 1))
            // With a tag, codeTitle shows the tag text as type 23 in grey_800; a border colour
            // gives nano padding and a rounded white background outlined in grey200, otherwise
            // femto padding on flat white. Without a tag codeTitle is hidden.
            promo?.displayCodeTagData?.let { tagData ->
                codeTitle?.visibility = View.VISIBLE
                if(tagData.borderColor != null) {
                    codeTitle?.apply {
                        val bottomButtonPaddingInt = spacingNano.toInt()
                        setPadding(bottomButtonPaddingInt,
                            bottomButtonPaddingInt,
                            bottomButtonPaddingInt,
                            bottomButtonPaddingInt)
                        ViewUtils2.setRoundedBackground(this,
                            whiteColor,
                            spacingMini,
                            grey200Color,
                            pointSevenSize.toInt()
                        )
                    }
                } else {
                    val defaultPaddingInt = spacingFemto.toInt()
                    codeTitle?.setPadding(defaultPaddingInt,
                        defaultPaddingInt,
                        defaultPaddingInt,
                        defaultPaddingInt)
                    codeTitle?.setBackgroundColor(whiteColor)
                }
                codeTitle?.bindTextData(
                    ZTextData.create(23, tagData.tagText,
                        textColorRes = R.color.sushi_grey_800)
                )
            } ?: let { codeTitle?.visibility = View.GONE }
            // Overrides the tag step: with isV2Enabled, codeTitle shows even without a tag and
            // code is hidden; otherwise code shows and codeTitle is hidden even when a tag exists.
            if (promo?.isV2Enabled == true) {
                code?.visibility = View.GONE
                codeTitle?.visibility = View.VISIBLE
            } else {
                code?.visibility = View.VISIBLE
                codeTitle?.visibility = View.GONE
            }

        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = android.support.v4.media.a.h(parent, "parent", R.layout.item_menu_promo_header, parent, false)
        // Every holder gets the renderer's single communicator.
        return PromoHeaderViewHolder(view, communicator)
    }
}
