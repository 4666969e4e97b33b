/*
 * Serializable input for the recache screen; the defaults mean a non-tokenisation flow needs only
 * an amount and a card.
 */
package payments.zomato.paymentkit.cards.recachecard.model

import payments.zomato.paymentkit.cards.ZCard
import java.io.Serializable

data class CardRecacheModel(
    val amount: String?,
    val zCard: ZCard,
    val isTokenisationFlow: Boolean = false,
    val verifyFlowType: String = "",
    val source: String = ""

) : Serializable
