/*
 * Declares a Serializable model with no fields, so it carries no data of its own.
 */
package payments.zomato.paymentkit.verification.data

import java.io.Serializable

class BankTransferInitModel: Serializable
