/*
 * Holds the views of one promo card row and turns taps into PromoCardActionListener calls. Every
 * view is looked up once, when the holder is constructed. promoCardData is a mutable field that
 * clickActionHandler reads only at tap time, so each callback gets the data current when the tap
 * happens. bindDescriptionText appends a tappable link to the description, and taps on it go
 * through the same handler as the other action types. A null actionListener turns every callback
 * into a no-op.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard

import android.animation.ObjectAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R as AppsflyerR
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.utils.HostAppSwitchMap
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.FontSpan
import com.zomato.sushilib.utils.theme.ThemeUtils

class PromoCardVH(itemView: View, val actionListener: PromoCardActionListener?) : RecyclerView.ViewHolder(itemView) {
    val titleText = itemView.findViewById<ZTextView>(AppsflyerR.id.title)
    val imageView = itemView.findViewById<ZRoundedImageView>(AppsflyerR.id.image)
    val applyButton = itemView.findViewById<ZButton>(R.id.apply_button)
    val voucherCodeText = itemView.findViewById<ZTextView>(R.id.voucher_code)
    val descriptionText = itemView.findViewById<ZTextView>(R.id.viewdetails)
    val termsContainer = itemView.findViewById<LinearLayout>(R.id.terms_and_conditions_list)
    val bottomContainerSeparator =
        itemView.findViewById<ZSeparator>(R.id.promo_bottom_container_separator)
    val bottomContainerTitle = itemView.findViewById<ZTextView>(R.id.bottom_container_title)
    val bottomContainerSubtitle =
        itemView.findViewById<ZTextView>(R.id.bottom_container_subtitle)
    val separator = itemView.findViewById<ZSeparator>(R.id.separator)
    val tncSeparator = itemView.findViewById<ZSeparator>(R.id.tnc_separator)
    /**
     * Starts as null and must be assigned when the holder is bound; until then every listener
     * callback receives null.
     */
    var promoCardData: PromoCardData? = null

    /**
     * Builds the text as the title, two spaces, then the link text. Everything after the title
     * becomes one clickable span that opens promo details, and it also gets a FontSpan with the
     * semibold font, the grey 900 color and the side-padding size as spacing.
     */
    fun bindDescriptionText(titleData: TextData?, knowMoreText: String?) {
        val context: Context = descriptionText.context
        // A null argument falls back to the view-details string resource; this local shadows the
        // parameter.
        val knowMoreText = knowMoreText ?: ResourceUtils.getString(R.string.qd_view_details_promo)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickActionHandler("view_promo_details")
            }

            // super applies the default link styling, and then only the underline is switched off.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        val semiBoldTypeface = ThemeUtils.getFontFromAttr(R.attr.fontFamilySemiBold, context)
        val grey900Color = ResourceUtils.getColor(R.color.sushi_grey_900)
        val spacing = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding)
        val textStyleSpan = FontSpan(semiBoldTypeface, grey900Color, spacing.toFloat())
        // For example, the title "Flat 50" (7 chars) with the link "View details" (12 chars) gives
        // a 21-char string, and both spans run from 7 to 21, the end of the string. A null title
        // gives a start of 0, so the two leading spaces are spanned along with the link.
        val textStartIndex = titleData?.text?.length ?: 0
        val spannableString = SpannableString("""${titleData?.text ?: ""}  $knowMoreText""")
        // The span covers the two separator spaces plus the "know more" text
        spannableString.setSpan(clickableSpan, textStartIndex, textStartIndex + knowMoreText?.length!! + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(textStyleSpan, textStartIndex, textStartIndex + knowMoreText.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, taps on the text would never reach the ClickableSpan's
        // onClick.
        descriptionText.movementMethod = LinkMovementMethod.getInstance()
        descriptionText.visibility = View.VISIBLE
        descriptionText.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    interface PromoCardActionListener {
        fun onPromoApplyClicked(promoCardData: PromoCardData?)
        fun onPromoCodeTapped(promoCardData: PromoCardData?)
        fun onViewMoreClick(promoCardData: PromoCardData?, actionListener: PromoCardActionListener?)
    }

    /**
     * Dispatches on the action type string; a null or unrecognised type does nothing.
     * onViewMoreClick also receives the listener itself as its second argument.
     */
    val clickActionHandler: (String?) -> Unit = HostAppSwitchMap.wrapClickAction { type: String? ->
        when (type) {
            "view_promo_details" -> {
                actionListener?.onViewMoreClick(promoCardData, actionListener)
            }
            "on_promo_tap" -> {
                actionListener?.onPromoCodeTapped(promoCardData)
            }
            "apply_promo_code" -> {
                actionListener?.onPromoApplyClicked(promoCardData)
            }
            "nudge_bottom_container" -> {
                // Shakes the bottom container title sideways over 300 ms. The offsets shrink from
                // 25 to 6 pixels and end at 0, so the title comes to rest where it started.
                ObjectAnimator.ofFloat(
                    bottomContainerTitle, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                )
                    .apply { duration = 300 }
                    .start()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
