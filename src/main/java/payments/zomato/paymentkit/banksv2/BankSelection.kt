/*
 * Pairs a chosen bank with its bank type, given as a string.
 */
package payments.zomato.paymentkit.banksv2

import payments.zomato.paymentkit.banks.ZBank

class BankSelection(val bank: ZBank, val bankType: String)
