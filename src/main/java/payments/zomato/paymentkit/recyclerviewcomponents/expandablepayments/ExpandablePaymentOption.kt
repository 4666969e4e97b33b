package payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments

import com.zomato.ui.atomiclib.data.MarginConfigData
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import java.io.Serializable

/**
 * A payment option row that expands into an input, such as a phone number for wallet linking or
 * a UPI id. The vars hold the row's state between binds: the typed text, whether the error shows
 * and whether the row is expanded.
 */
data class ExpandablePaymentOption(
    val id: Long,
    val title: String?,
    val imageUrl: String?,
    val status: Boolean,
    val action: String?,
    val optionType: PaymentOptionType?,
    val optionObject: Any?,
    val parentSubtitle: String? = null,
    val parentSubtitleColor: String? = null,
    val parentDescription: String? = null,
    val parentDescriptionColor: String? = null,
    val expandableSubtitle: String? = null,
    val expandableDescription: String? = null,
    val descriptionImage: String? = null,
    val submitText: String? = null,
    val inputHint: String? = null,
    val inputDigits: String? = null,
    /** The pattern the typed input must contain a match of (the UPI linking's vpa_regex). */
    val regex: String? = null,
    var inputText: String? = null,
    val showCountryFlag: Boolean = false,
    val countryFlag: String? = null,
    val countryCode: String? = null,
    var showRefreshLoader: Boolean? = null,
    var errorMessage: String? = null,
    var showErrorMessage: Boolean? = null,
    var showExpanded: Boolean = false,
    val sectionTitle: String? = null,
    var shouldShowDivider: Boolean = false,
    var shouldClipTopBottom: Boolean = false,
    var shouldClipBottom: Boolean = false,
    var shouldClipTop: Boolean = false,
    var noClip: Boolean = false,
    var cornerRadius: Float? = null,
    var strokeWidth: Int? = null,
    var marginConfigLayoutData: MarginConfigData? = null,
    val verticalSpacing: Float? = null,
    val type: String? = null,
    val paymentCategory: String? = null
) : Serializable
