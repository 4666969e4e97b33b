/*
 * Declares an empty internal class with no members or constructor.
 */
package payments.zomato.paymentkit.retry.recyclerview

internal class GenericPaymentMethod
