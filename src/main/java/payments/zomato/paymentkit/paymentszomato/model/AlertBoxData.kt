package payments.zomato.paymentkit.paymentszomato.model

import payments.zomato.paymentkit.tokenisation.ButtonData
import java.io.Serializable

/**
 * What AlertBoxFragment shows: an icon-font glyph with its colour, a title and message, and up to
 * two buttons. shouldDisableLinks keeps the message's links from being clickable.
 */
class AlertBoxData(
    val iconResource: String? = null,
    val iconColor: String? = null,
    val title: String? = null,
    message: String? = null,
    positiveCTA: ButtonData? = null,
    negativeCTA: ButtonData? = null,
    val shouldDisableLinks: Boolean? = null,
    val shouldCancelOnTouchOutside: Boolean? = null,
    val shouldFinishActivity: Boolean? = null
) : Serializable {

    val subtitle: String? = message

    val positiveButtonData: ButtonData? = positiveCTA

    val negativeButtonData: ButtonData? = negativeCTA
}
