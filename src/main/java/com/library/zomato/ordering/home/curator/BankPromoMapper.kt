/*
 * Converts bank-offer data into OrderPromo objects, either straight from a BankOfferData or from
 * an ImageTextSnippetDataType11 whose click action carries one. Both paths copy the header title,
 * subtitle, image and tag text, gather item texts into terms, build a red text button with a
 * copy_to_clipboard action, and turn tag colours into hex strings. They differ only in heading,
 * promo image and how codeAvailable is set.
 */
package com.library.zomato.ordering.home.curator

import com.application.zomato.R
import com.library.zomato.ordering.data.OrderPromo
import com.library.zomato.ordering.data.TextObject
import com.library.zomato.ordering.home.data.BankOfferData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11

fun BankOfferData.bankOfferToOrderPromo(): OrderPromo {
    val orderPromo = OrderPromo()
    orderPromo.heading = headerTitle
    orderPromo.title = headerData?.title?.text
    orderPromo.subtitle = headerData?.subTitle?.text
    orderPromo.image = headerData?.image?.url
    // The tag text serves as both voucher code and button title, so a missing tag gives an empty
    // string for each rather than null.
    orderPromo.voucherCode = headerData?.tag?.tagText?.text ?: ""
    val buttonTitle = TextObject().apply {
        text = headerData?.tag?.tagText?.text ?: ""
    }
    orderPromo.buttonTitle = buttonTitle
    val tnc = arrayListOf<String>()
    // Items with null text are skipped, so terms can be shorter than items, and it stays empty
    // when items is null.
    items?.let { items ->
        items.forEach {
            it.text?.let { text -> tnc.add(text) }
        }
    }
    orderPromo.promoImage = headerData?.promoImage?.url
    orderPromo.terms = tnc
    // This path always marks the code unavailable, while the snippet path takes it from the
    // snippet's inactive flag.
    orderPromo.codeAvailable = false

    val actionButton = ButtonData().apply {
        text = headerData?.rightButton?.text ?: ""
        type = "text"
        color = ColorData("red", "400")

        clickAction = ActionItemData("copy_to_clipboard")
    }

    orderPromo.promoActionButton = actionButton

    // Falls back to sushi_red_400 both when no context is available and when the tag colour data
    // gives no colour.
    val tagBGColor = ResourceUtils.getContext()?.let {
        ViewUtils2.getColorFromData(it, headerData?.tag?.tagColorData) ?: ResourceUtils.getColor(R.color.sushi_red_400)
    } ?: ResourceUtils.getColor(R.color.sushi_red_400)

    val tagBorderColor = ResourceUtils.getContext()?.let {
        ViewUtils2.getColorFromData(it, headerData?.tag?.borderColor) ?: ResourceUtils.getColor(R.color.sushi_red_600)
    } ?: ResourceUtils.getColor(R.color.sushi_red_600)

    // Integer.toHexString writes the ARGB int as unpadded lowercase hex with no leading hash, so
    // opaque red 0xFFFF0000 becomes ffff0000.
    orderPromo.buttonBgColor = Integer.toHexString(tagBGColor)
    orderPromo.buttonBorderColor = Integer.toHexString(tagBorderColor)

    return orderPromo
}

fun ImageTextSnippetDataType11.snippetToOrderPromo(): OrderPromo? {
    // Returns null unless the click action's data is a BankOfferData, and the with block then
    // reads the header fields from that offer.
    val actionData = clickAction?.actionData as? BankOfferData ?: return null
    with(actionData) {
        val orderPromo = OrderPromo()
        orderPromo.title = headerData?.title?.text
        orderPromo.subtitle = headerData?.subTitle?.text
        orderPromo.image = headerData?.image?.url
        orderPromo.voucherCode = headerData?.tag?.tagText?.text ?: ""
        val buttonTitle = TextObject().apply {
            text = headerData?.tag?.tagText?.text ?: ""
        }
        orderPromo.buttonTitle = buttonTitle
        val tnc = arrayListOf<String>()
        items?.let { items ->
            items.forEach {
                it.text?.let { text -> tnc.add(text) }
            }
        }
        orderPromo.terms = tnc
        // The this@ label reaches the snippet's own isInActive, because inside with the receiver
        // is the offer.
        orderPromo.codeAvailable = !this@snippetToOrderPromo.isInActive

        val actionButton = ButtonData().apply {
            text = headerData?.rightButton?.text ?: ""
            type = "text"
            color = ColorData("red", "400")
            clickAction = ActionItemData("copy_to_clipboard")
        }

        orderPromo.promoActionButton = actionButton

        val tagBGColor = ResourceUtils.getContext()?.let {
            ViewUtils2.getColorFromData(it, headerData?.tag?.tagColorData) ?: ResourceUtils.getColor(R.color.sushi_red_400)
        } ?: ResourceUtils.getColor(R.color.sushi_red_400)

        val tagBorderColor = ResourceUtils.getContext()?.let {
            ViewUtils2.getColorFromData(it, headerData?.tag?.borderColor) ?: ResourceUtils.getColor(R.color.sushi_red_600)
        } ?: ResourceUtils.getColor(R.color.sushi_red_600)

        orderPromo.buttonBgColor = Integer.toHexString(tagBGColor)
        orderPromo.buttonBorderColor = Integer.toHexString(tagBorderColor)

        return orderPromo
    }
}
