/*
 * Turns the result intent of a payment options screen into one PaymentInstrument by checking its
 * extras in a fixed order. Cards, linked wallets, saved banks and UPI entries reuse the
 * FormBodyUtils mappings. Bank transfer, UPI collect, pay on delivery and generic methods go
 * through the private instrument helper, which copies the method type and display text into the
 * last two slots. An extra counts only when it casts to the expected class, so a value of the
 * wrong type is skipped and the next key is tried.
 */
package payments.zomato.paymentkit.paymentszomato.utils

import android.content.Intent
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Reads the payment method a payment options screen returned in its result intent. The first of
 * the result extras present decides the method; with none of them the instrument is empty.
 */
object PaymentInstrumentUtils {

    /**
     * Order decides when several extras are set: an intent holding both saved_card and upi_data
     * yields the card instrument. The same ZBank gives type "netbanking" under saved_bank but
     * "bank_transfer" under bank_transfer.
     */
    @JvmStatic
    fun fromIntent(intent: Intent?): PaymentInstrument {
        // A null intent, or one without extras, leaves extras null, so every check below falls
        // through to the empty instrument.
        val extras = intent?.extras
        (extras?.getSerializable("saved_card") as? ZCard)?.let { return FormBodyUtils.getCardInstrument(it) }
        (extras?.getSerializable("linked_wallet") as? ZWallet)?.let { return FormBodyUtils.getWalletInstrument(it) }
        (extras?.getSerializable("saved_bank") as? ZBank)?.let { return FormBodyUtils.getBankInstrument(it) }
        (extras?.getSerializable("bank_transfer") as? ZBank)?.let { bank ->
            return instrument(
                bank.name, bank.imageUrl, "bank_transfer", bank.id.toString(), bank.subtitle, bank.subtitleColor,
                bank.description, bank.descriptionColor, bank.status.toString(), bank
            )
        }
        (extras?.getSerializable("upi_data") as? ZUpi)?.let { return FormBodyUtils.getUpiInstrument(it) }
        (extras?.getSerializable("upi_collect") as? ZUPICollect)?.let { upi ->
            return instrument(
                upi.name, upi.imageUrl, "upi_collect", upi.vpaID.toString(), upi.subtitle, upi.subtitleColor,
                upi.description, upi.descriptionColor, upi.status.toString(), upi
            )
        }
        (extras?.getSerializable("saved_pay_on_delivery") as? ZPayOnDelivery)?.let { pod ->
            return instrument(
                pod.displayName, pod.imageUrl, "pay_on_delivery", pod.id.toString(), pod.subtitle, pod.subtitleColor,
                pod.description, pod.descriptionColor, pod.status.toString(), pod
            )
        }
        (extras?.getSerializable("generic_payment_method") as? Subtype)?.let { subtype ->
            return instrument(
                subtype.displayText, subtype.imageUrl, subtype.type, subtype.id.toString(), subtype.subtitle,
                subtype.subtitleColor, subtype.description, subtype.descriptionColor, subtype.status.toString(), subtype
            )
        }
        // Every field is null here, including the source object, so callers always get an
        // instrument and never null.
        return instrument(null, null, null, null, null, null, null, null, null, null)
    }

    @JvmStatic
    fun getInstrumentFromIntent(intent: Intent?): PaymentInstrument = fromIntent(intent)

    /**
     * The eleventh slot repeats paymentMethodType and the twelfth repeats displayText.
     */
    private fun instrument(
        displayText: String?,
        imageUrl: String?,
        paymentMethodType: String?,
        paymentMethodId: String?,
        subtitle: String?,
        subtitleColor: String?,
        description: String?,
        descriptionColor: String?,
        status: String?,
        defaultObject: Any?
    ) = PaymentInstrument(
        displayText, imageUrl, paymentMethodType, paymentMethodId, subtitle, subtitleColor, description,
        descriptionColor, status, defaultObject, paymentMethodType, displayText
    )
}
