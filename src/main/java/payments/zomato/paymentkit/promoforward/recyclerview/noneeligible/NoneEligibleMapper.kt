/*
 * Turns one section's payment method object into list rows: an empty list when
 * sectionData.paymentMethodObject is null, otherwise exactly one item. The section action and the
 * method type choose between an expandable linking row and a plain option row. The spacing
 * dimensions are read once at construction and styled into whichever row is built.
 */
package payments.zomato.paymentkit.promoforward.recyclerview.noneeligible

import android.content.res.Resources
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.createExpandablePaymentOption

class NoneEligibleMapper(
    val sectionData: SectionDataItem,
    val res: Resources
) {

    /**
     * Used as the option's corner radius and passed on to the expandable option.
     */
    private val macroSpacing: Float = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro).toFloat()

    /**
     * Used as the option's stroke width and passed on to the expandable option.
     */
    private val picoSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

    /**
     * These three texts feed only the expandable branch and must be set before buildItems is called.
     */
    var phoneNumber: String? = null
    var linkingToken: String? = null
    var linkingUrl: String? = null

    fun buildItems(): ArrayList<NoneEligibleItem> {
        val items = ArrayList<NoneEligibleItem>()

        // Inside apply, this is the payment method object, so bare names such as id, type,
        // imageUrl and status read its fields.
        sectionData.paymentMethodObject?.apply {
            val action = sectionData.action

            // Example: action "add_vpa" with any type other than the excluded one gives an
            // expandable row. Action "link_wallet" with the excluded type, or any other action,
            // gives a plain option row.
            val item = if ((action == "link_wallet" || action == "add_vpa") && type != "amazon_pay") {
                val expandablePaymentOption: ExpandablePaymentOption = createExpandablePaymentOption(
                    this,
                    action,
                    linkingUrl,
                    linkingToken,
                    phoneNumber,
                    null,
                    false,
                    false,
                    false,
                    false,
                    picoSpacing,
                    macroSpacing,
                    true)

                NoneEligibleItem.ExpandadedPaymentOptionItem(expandablePaymentOption)
            } else {
                // This id becomes the PaymentOption id and therefore the row's diff id.
                val pmoId = id.toLong()

                val paymentOption = PaymentOption(
                    id = pmoId,
                    imageUrl = imageUrl,
                    title = displayText,
                    subtitle = subtitle,
                    subtitleColour = subtitleColor,
                    description = description,
                    descriptionColour = descriptionColor,
                    rightIcon = if (type == "card" || type == "amazon_pay") {
                        res.getString(R.string.icon_font_chevron_right_large)
                    } else {
                        res.getString(R.string.icon_font_chevron_down_large)
                    },
                    status = status == 1,
                    optionType = PaymentOptionType.PAYMENT_METHOD_OBJECT,
                    refreshingLoader = false,
                    action = action,
                    optionObject = this,
                    noClip = true,
                    cornerRadius = macroSpacing,
                    strokeWidth = picoSpacing,
                    type = type
                )
                NoneEligibleItem.PaymentOptionItem(paymentOption)
            }

            items.add(item)
        }

        return items
    }
}
