/*
 * Declares an empty class that holds no constants or members.
 */
package payments.zomato.paymentkit.cards.utils

class ZCardConstants
