/*
 * Maps one payment Subtype to the ExpandablePaymentOption model that an expandable row is drawn
 * from. Status, id, images and the collapsed texts are copied straight from the subtype, and the
 * layout flags are passed through unchanged. For the expanded description, a value from the caller
 * is used before anything in the subtype.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments

import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType

/**
 * Builds the expandable row of a payment method that is linked inline ("link_wallet" or
 * "add_vpa"). The row's collapsed texts come from the subtype; the expanded part takes the given
 * texts and the subtype's UPI or wallet linking data. expandedLinkingSubtitle prefills the input.
 */
fun createExpandablePaymentOption(
    option: Subtype,
    action: String?,
    expandedSubtitleText: String? = null,
    expandedLinkingTitle: String? = null,
    expandedLinkingSubtitle: String? = null,
    sectionTitle: String? = null,
    shouldShowDivider: Boolean = false,
    shouldClipTop: Boolean = false,
    shouldClipTopBottom: Boolean = false,
    shouldClipBottom: Boolean = false,
    strokeWidth: Int? = null,
    cornerRadius: Float? = null,
    noClip: Boolean = false,
    verticalSpacing: Float? = null
): ExpandablePaymentOption {
    // descriptionImage, inputHint and regex are read only from the UPI collect data, so for a
    // subtype that has none, those three fields stay null.
    val upiData = option.upiCollectLinkingData
    // UPI collect data wins: when both are present, the wallet data is not used for the
    // description or the submit text. With neither, submitText is null, and the description is
    // null unless expandedLinkingTitle is given.
    val linkingData = upiData ?: option.walletLinkingData
    // status is true only when the subtype's status is exactly 1, so 0 or 2 both give false.
    // optionType is always PAYMENT_METHOD_OBJECT, and the subtype itself rides along as
    // optionObject.
    return ExpandablePaymentOption(
        id = option.id,
        title = option.displayText,
        imageUrl = option.imageUrl,
        status = option.status == 1,
        action = action,
        optionType = PaymentOptionType.PAYMENT_METHOD_OBJECT,
        optionObject = option,
        parentSubtitle = option.subtitle,
        parentSubtitleColor = option.subtitleColor,
        parentDescription = option.description,
        parentDescriptionColor = option.descriptionColor,
        expandableSubtitle = expandedSubtitleText,
        expandableDescription = expandedLinkingTitle ?: linkingData?.description,
        descriptionImage = upiData?.descriptionImage,
        submitText = linkingData?.submitText,
        inputHint = upiData?.inputHint,
        regex = upiData?.regex,
        inputText = expandedLinkingSubtitle,
        sectionTitle = sectionTitle,
        shouldShowDivider = shouldShowDivider,
        shouldClipTopBottom = shouldClipTopBottom,
        shouldClipBottom = shouldClipBottom,
        shouldClipTop = shouldClipTop,
        noClip = noClip,
        cornerRadius = cornerRadius,
        strokeWidth = strokeWidth,
        verticalSpacing = verticalSpacing,
        type = option.type,
        paymentCategory = option.paymentCategory
    )
}
