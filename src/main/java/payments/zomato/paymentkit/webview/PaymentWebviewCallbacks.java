/*
 * Operations a payment web view host exposes: back press, URL check, loader hiding and URL
 * loading.
 */
package payments.zomato.paymentkit.webview;

public interface PaymentWebviewCallbacks {

    void onBackPressed();

    boolean shouldOverrideUrl(String url);

    void hideLoader();

    void loadUrl(String url);
}
