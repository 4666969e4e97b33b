/*
 * Holds everything needed to show one payment option: its id, texts and colours, status, type and
 * action, an arbitrary attached object, and layout settings for dividers, clipping, corners,
 * stroke, margins and padding, several of which stay mutable after construction.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Because this is a data class, equals, hashCode and copy cover every constructor field, including
 * the var flags, so changing isSelected or a clip flag changes equality. Java serialization
 * succeeds only if whatever optionObject holds is serializable too.
 */
data class PaymentOption(

    val id: Long,
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val subtitleColour: String?,

    val description: String?,
    val descriptionColour: String?,

    var rightIcon: String?,
    val status: Boolean,
    val optionType: PaymentOptionType,
    val refreshingLoader: Boolean,
    val action: String?,
    val optionObject: Any?,
    val subtitle2: String? = null,
    val subtitle2Colour: String? = null,
    val sectionTitle: String? = null,
    val extraData: ExtraData? = null,
    val titleData: TextData? = null,
    var shouldShowDivider: Boolean = false,
    var shouldClipTopBottom: Boolean = false,
    var shouldClipBottom: Boolean = false,
    var shouldClipTop: Boolean = false,
    var noClip: Boolean = false,
    var cornerRadius: Float? = null,
    var strokeWidth: Int? = null,
    val marginConfigLayoutData: LayoutConfigData? = null,
    val subtitleRightImageUrl: String? = null,
    val type: String? = null,
    val verticalSpacing: Float? = null,
    // Set by the retry flow when it lists the recommended options.
    val isRetryFlow: Boolean = false,
    val showAllUnavailableMethods: Boolean = false,
    var isSelected: Boolean = false,
    val isSelectOption: Boolean = false,
    val itemPadding: LayoutConfigData? = null
) : Serializable
