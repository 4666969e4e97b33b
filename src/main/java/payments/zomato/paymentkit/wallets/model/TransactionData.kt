package payments.zomato.paymentkit.wallets.model

import payments.zomato.ui.android.sexyadapter.CustomRecyclerViewData

/**
 * One transaction row of the wallet history. addedOn is in epoch seconds; color is the amount's
 * colour, or Integer.MIN_VALUE + 1 when the server gave none.
 */
class TransactionData(
    private val addedOn: String,
    private val description: String?,
    private val amount: String?,
    private val transactionType: String,
    private val color: Int,
    private val showSeparator: Boolean
) : CustomRecyclerViewData() {
    init {
        viewType = 4
    }

    fun getAddedOn(): String = addedOn

    fun getDescription(): String? = description

    fun getAmount(): String? = amount

    fun getTransactionType(): String = transactionType

    fun getColor(): Int = color

    fun showSeparator(): Boolean = showSeparator
}
