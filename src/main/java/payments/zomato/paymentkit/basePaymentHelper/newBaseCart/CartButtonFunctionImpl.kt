/*
 * Builds cart-button payment data from a PaymentInstrument by copying it into a PaymentMethodData.
 * It then passes those fields, with the pay_using string resource as the title, to
 * GenericCartButton.GenericPaymentData.
 */
package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

import android.content.Context

import com.application.zomato.R
import com.zomato.ui.lib.snippets.GenericCartButton

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.PaymentMethodData

class CartButtonFunctionImpl : CartButtonFunction {
    override fun getCartButtonData(
        context: Context,
        paymentMethodModel: PaymentInstrument
    ): GenericCartButton.GenericPaymentData {
        // A null image URL or text becomes an empty string; a null subtitle, for example, gives
        // subtitle2 = "". The color stays null when absent.
        val data = PaymentMethodData(
            imageUrl = paymentMethodModel.imageURL ?: "",
            subtitle1 = paymentMethodModel.displayText ?: "",
            subtitle2 = paymentMethodModel.subtitle ?: "",
            rightSubtitle2 = paymentMethodModel.rightSubtitle ?: "",
            rightSubtitle2Color = paymentMethodModel.rightSubtitleColor
        )
        // Arguments are positional: image, title, the three subtitles, then the color.
        return GenericCartButton.GenericPaymentData(
                data.imageUrl,
                context.getString(R.string.pay_using),
                data.subtitle1,
                data.subtitle2,
                data.rightSubtitle2,
                data.rightSubtitle2Color
        )
    }
}
