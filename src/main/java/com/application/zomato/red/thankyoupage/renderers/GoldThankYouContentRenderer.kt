/*
 * Binds a GoldThankYouModel to the content row of the thank-you page. bindView fills the profile
 * image and five text views from the model. It then shows each of two buttons only when its title
 * is non-empty, building the label from the title plus an icon glyph. createViewHolder hands the
 * optional action listener to the view holder, and Data is the row type that the view model's
 * buildItems emits.
 */
package com.application.zomato.red.thankyoupage.renderers

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener
import com.application.zomato.notification.ViewClickDispatcher
import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.application.zomato.red.thankyoupage.ThankYouActionListener
import com.application.zomato.red.thankyoupage.viewholders.GoldThankYouContentViewHolder
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.parseHexCharEntity
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zimageloader.ZImageLoader

class GoldThankYouContentRenderer(val listener: ThankYouActionListener? = null) : ViewRenderer<GoldThankYouContentRenderer.Data, GoldThankYouContentViewHolder>(GoldThankYouContentRenderer.Data::class.java) {

    override fun bindView(data: Data, holder: GoldThankYouContentViewHolder?) {
        super.bindView(data, holder)
        // A null holder skips all binding.
        holder?.run {
            ZImageLoader.loadImage(
                profileImage,
                data.goldThankYouModel.profileImageUrl,
                ViewUtils2.getPlaceholderDrawable(null as ColorData?, profileImage),
                null
            )

            // The greeting lines and the plan use the primary text color, while validity and
            // footer use the secondary one; the first argument of ZTextData.create is passed
            // through as given.
            labelText.bindTextOrHide(ZTextData.create(26, text = data.goldThankYouModel.greetingText, colorAttr = android.R.attr.textColorPrimary))
            titleText.bindTextOrHide(ZTextData.create(14, text = data.goldThankYouModel.greetingSubText, colorAttr = android.R.attr.textColorPrimary))

            membershipText.bindTextOrHide(ZTextData.create(36, text = data.goldThankYouModel.planText, colorAttr = android.R.attr.textColorPrimary))
            validityText.bindTextOrHide(ZTextData.create(23, text = data.goldThankYouModel.validityText, colorAttr = android.R.attr.textColorSecondary))
            footerText.bindTextOrHide(ZTextData.create(21, text = data.goldThankYouModel.footerText, colorAttr = android.R.attr.textColorSecondary))

            // The label is an icon sequence combining white title text with the glyph parsed from
            // actionButton.icon, sized from sushi_textsize_300.
            primaryButton?.run {
                // A null button, a null title or an empty title all take the GONE branch; for
                // example, a title of "" hides the button.
                data.goldThankYouModel.actionButton?.title?.takeIf { it.isNotEmpty() }?.let { buttonText ->
                    setText(
                        ViewUtils2.createIconSequence(
                            context,
                            buttonText,
                            Color.WHITE,
                            null,
                            parseHexCharEntity(data.goldThankYouModel.actionButton?.icon),
                            dimenToPixels(R.dimen.sushi_textsize_300, context).toFloat(),
                            false,
                            intArrayOf(),
                            floatArrayOf()
                        )
                    )
                    // Red 500 button color data is set only on the primary button.
                    setButtonColorData(ColorData("red", "500"))
                    visibility = View.VISIBLE
                } ?: run {
                    visibility = View.GONE
                }
                // The click listener is attached whether or not the button is shown, and it
                // carries the row data and holder.
                setOnClickListener(MultiTypeClickListener(4, data, holder))
            }
            // Mirrors the primary button, but tints the label with sushi_red_500, keeps its own
            // button color and dispatches clicks through ViewClickDispatcher.
            secondaryButton?.run {
                data.goldThankYouModel.actionButton2?.title?.takeIf { it.isNotEmpty() }?.let { buttonText ->
                    setText(
                        ViewUtils2.createIconSequence(
                            context,
                            buttonText,
                            resources.getColor(R.color.sushi_red_500),
                            null,
                            parseHexCharEntity(data.goldThankYouModel.actionButton2?.icon),
                            dimenToPixels(R.dimen.sushi_textsize_300, context).toFloat(),
                            false,
                            intArrayOf(),
                            floatArrayOf()
                        )
                    )
                    visibility = View.VISIBLE
                } ?: run {
                    visibility = View.GONE
                }
                setOnClickListener(ViewClickDispatcher(3, data, holder))
            }
        }
    }

    /**
     * The listener defaults to null, in which case the holder gets none.
     */
    override fun createViewHolder(parent: ViewGroup) =
        GoldThankYouContentViewHolder(parent, listener)

    /**
     * Being a data class, two rows are equal when their models are equal.
     */
    data class Data(val goldThankYouModel: GoldThankYouModel) : UniversalRvData
}
