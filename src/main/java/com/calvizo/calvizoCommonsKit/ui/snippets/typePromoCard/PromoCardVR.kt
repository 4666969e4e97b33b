/*
 * Binds a promo voucher card in a RecyclerView list: createViewHolder inflates the card layout
 * into a PromoCardVH that carries the optional listener, and bindView copies one PromoCardData's
 * Voucher into that holder's views. Binding runs top to bottom through the title, description,
 * image, a rebuilt terms list, the apply button and voucher code, and then the bottom container.
 * Holders are recycled, so each optional section is shown or hidden again on every bind instead of
 * keeping its earlier state. Taps on the apply button or on an applicable code reach the listener
 * with the whole card data.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard

import com.zomato.ui.atomiclib.data.button.ButtonData
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zimageloader.ZImageLoader

/**
 * Renderer for PromoCardData items. The listener is captured by the click handlers in bindView and
 * is also handed to each holder from createViewHolder. It may be null, and then taps do nothing.
 */
class PromoCardVR(val listener: PromoCardVH.PromoCardActionListener? = null) : ViewRenderer<PromoCardData, PromoCardVH>(PromoCardData::class.java) {

    override fun bindView(item: PromoCardData, holder: PromoCardVH?) {
        super.bindView(item, holder)
        if (holder == null) {
            return
        }
        val context = holder.itemView.context
        val promoCardData = item
        // Keeps the current item on the holder, so code on the holder side works with the card it
        // now shows.
        holder.promoCardData = promoCardData
        // Both taps report the whole card to the listener; the tapped button itself is not passed on.
        fun onApplyButtonClicked(buttonData: ButtonData) = listener?.onPromoApplyClicked(promoCardData)
        fun onVoucherCodeClicked() = listener?.onPromoCodeTapped(promoCardData)
        val voucherData = promoCardData.voucher
        ViewUtils2.setTextData(
            holder.titleText,
            ZTextData.Companion.create(
                34,
                voucherData.title
            )
        )

        val tnc = voucherData.termsAndConditions
        // The description has two modes. With no terms but a non-blank know-more text, the
        // holder's bindDescriptionText pairs the subtitle with that text; otherwise only the
        // subtitle is set. For example, empty terms, knowMoreText "Know more" and a null subTitle
        // take the first branch with an empty TextData.
        if (tnc.isNullOrEmpty() && voucherData.knowMoreText.isNullOrBlank().not()) {
            voucherData.subTitle?.let {
                holder.bindDescriptionText(voucherData.subTitle, voucherData.knowMoreText)
            }
            if (voucherData.subTitle == null) {
                holder.bindDescriptionText(TextData(""), voucherData.knowMoreText)
            }

        } else {
            holder.descriptionText.visibility = View.VISIBLE
            ViewUtils2.setTextData(
                holder.descriptionText,
                ZTextData.Companion.create(
                    12,
                    voucherData.subTitle
                )
            )
        }
        holder.imageView.visibility = View.VISIBLE
        ZImageLoader.loadImageWithProgress(holder.imageView, null, voucherData.image?.url ?: "", null)

        val tempTnc = promoCardData.voucher.termsAndConditions
        // Drops the rows inflated for the card this holder showed before, so terms never pile up
        // across rebinds; each term then gets one freshly inflated row.
        holder.termsContainer.removeAllViews()
        if (!tempTnc.isNullOrEmpty()) {
            holder.termsContainer.visibility = View.VISIBLE
            holder.tncSeparator.visibility = View.VISIBLE
            for (term in tempTnc) {
                // Inflated without a parent; the row is attached to termsContainer only after both
                // bullet views are found.
                val view = LayoutInflater.from(context).inflate(R.layout.qd_terms_and_conditions_item, null, false)
                // Both bullet views are required in the inflated item layout
                var missingId = R.id.bullet_point
                // missingId tracks which lookup failed. It starts at the icon ID and switches to
                // the text ID once the icon is found, so the exception below names the first
                // absent view.
                if (view.findViewById<ZIconFontTextView>(R.id.bullet_point) != null) {
                    missingId = R.id.bullet_point_text
                    val bulletPointText = view.findViewById<ZTextView>(R.id.bullet_point_text)
                    if (bulletPointText != null) {
                        // Sets prefixIcon to null on the term object itself, which lives in the
                        // voucher's list, before the term is rendered into the row's text view.
                        term.prefixIcon = null
                        ViewUtils2.setTextData(
                            bulletPointText,
                            ZTextData.Companion.create(
                                12,
                                term
                            )
                        )
                        // The cast needs the item layout's root to be a ConstraintLayout; any
                        // other root throws ClassCastException here.
                        holder.termsContainer.addView(view as ConstraintLayout)
                        continue
                    }
                }
                // Reached only when a lookup returned null, because the success path ends with
                // continue.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }

        val voucher = promoCardData.voucher
        with(holder) {
            separator.visibility = View.VISIBLE
            // With neither an apply button nor a code, the whole action row and its separator are
            // hidden.
            if (voucher.applyButton == null && voucher.voucherCode == null) {
                separator.visibility = View.GONE
                applyButton.visibility = View.GONE
                voucherCodeText.visibility = View.GONE
            } else {
                // Both views are hidden first, so a recycled holder shows only what this card
                // carries.
                applyButton.visibility = View.GONE
                voucherCodeText.visibility = View.GONE
                voucher.applyButton?.let { buttonDataNotNull ->
                    applyButton.visibility = View.VISIBLE
                    applyButton.setButtonData(buttonDataNotNull, R.dimen.qd_margin_0)
                    applyButton.setOnClickListener {
                        onApplyButtonClicked(buttonDataNotNull)
                    }
                }
                voucher.voucherCode?.let { text ->
                    voucherCodeText.visibility = View.VISIBLE
                    ViewUtils2.setTextData(
                        voucherCodeText,
                        ZTextData.Companion.create(
                            34,
                            voucher.voucherCode
                        )
                    )
                    val textColor: Int
                    val bgColor: Int
                    val compoundDrawableColor: Int
                    // Only applicable promos get a ripple and a click handler; otherwise the code
                    // is drawn greyed and any earlier listener is cleared.
                    if (voucher.isPromoApplicable) {
                        UiViewUtils.setRippleForegroundDefault(voucherCodeText, R.color.sushi_blue_050, 4)
                        voucherCodeText.setOnClickListener {
                            onVoucherCodeClicked()
                        }
                        textColor = ResourceUtils.getColorFromAttr(android.R.attr.textColorPrimary)
                        bgColor = ResourceUtils.getColor(R.color.sushi_blue_050)
                        compoundDrawableColor = ResourceUtils.getColor(R.color.sushi_blue_400)
                    } else {
                        voucherCodeText.setOnClickListener(null)
                        textColor = ResourceUtils.getColorFromAttr(android.R.attr.textColorSecondary)
                        bgColor = ResourceUtils.getColor(R.color.sushi_grey_100)
                        compoundDrawableColor = ResourceUtils.getColor(R.color.sushi_grey_400)
                    }

                    voucherCodeText.setTextColor(textColor)
                    // Rounded background with a dashed border
                    val cornerRadius = ResourceUtils.getDimensionPixelOffset(R.dimen.qd_padding_2).toFloat()
                    val drawable = GradientDrawable()
                    drawable.shape = GradientDrawable.RECTANGLE
                    drawable.setColor(bgColor)
                    // A zero radius leaves the drawable with its default square corners.
                    if (cornerRadius > 0f) {
                        drawable.cornerRadius = cornerRadius
                    }
                    // The stroke width comes from qd_padding_1, and the dash pattern draws
                    // segments of qd_padding_5 with gaps of qd_padding_3, all in pixels, in the
                    // accent color of the current state.
                    drawable.setStroke(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.qd_padding_1),
                        compoundDrawableColor,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.qd_padding_5).toFloat(),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.qd_padding_3).toFloat()
                    )
                    // A new drawable is built on every bind, so the background always matches the
                    // voucher's current applicability.
                    voucherCodeText.background = drawable
                }
            }

            // Title, subtitle and separator are shown together only when the voucher has a bottom
            // container; otherwise all three are hidden, so a recycled holder keeps none of the
            // previous card's footer.
            promoCardData.voucher.bottomContainer?.let {
                bottomContainerSeparator.visibility = View.VISIBLE
                bottomContainerTitle.visibility = View.VISIBLE
                bottomContainerSubtitle.visibility = View.VISIBLE

                ViewUtils2.setTextData(
                    bottomContainerTitle,
                    ZTextData.Companion.create(
                        32,
                        it.title
                    )
                )

                ViewUtils2.setTextData(
                    bottomContainerSubtitle,
                    ZTextData.Companion.create(
                        21,
                        it.subtitle
                    )
                )
            } ?: run {
                bottomContainerSeparator.visibility = View.GONE
                bottomContainerTitle.visibility = View.GONE
                bottomContainerSubtitle.visibility = View.GONE
            }

        }
    }

    /**
     * Inflates against parent so the view gets correct layout params, but with attachToRoot false
     * because RecyclerView attaches the view itself.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.qd_item_promo_new, parent, false)
        return PromoCardVH(view, listener)
    }
}
