/*
 * Empty marker interface that declares no members.
 */
package payments.zomato.paymentkit

interface PaymentKitMarker
