/*
 * Empty marker type; LinkWalletActivity implements it, and callers cast it back to that activity.
 */
package payments.zomato.paymentkit.linkpaytm;

public interface LinkWalletView {
}
