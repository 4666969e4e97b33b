/*
 * Callbacks the rename flow uses to drive the screen: loading state, messages, completion and
 * prefilled text.
 */
package payments.zomato.paymentkit.cards.editcard;

public interface RenameCardView {

    void setLoading(boolean loading);

    void showError(String error);

    void onSuccess();

    void prefill(String pageTitle, String cardName);
}
