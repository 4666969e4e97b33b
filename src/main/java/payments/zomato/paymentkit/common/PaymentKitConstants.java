/*
 * Declares an empty public class with no fields or methods.
 */
package payments.zomato.paymentkit.common;

public class PaymentKitConstants {
}
