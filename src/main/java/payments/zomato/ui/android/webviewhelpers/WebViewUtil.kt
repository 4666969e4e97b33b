/*
 * Declares WebViewUtil, a class whose companion object holds no members.
 */
package payments.zomato.ui.android.webviewhelpers

class WebViewUtil {
    companion object {

    }

}
