/*
 * Empty class with no fields or methods, so it holds no constants.
 */
package payments.zomato.paymentkit;

public class BR {
}
