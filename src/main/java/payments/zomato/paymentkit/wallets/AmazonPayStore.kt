package payments.zomato.paymentkit.wallets

import androidx.browser.customtabs.CustomTabsIntent

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

import payments.zomato.paymentkit.base.BaseActivity

object AmazonPayStore {
    /**
     * Kept as process-wide object state and starts empty.
     */
    var packageName: String = ""

    /**
     * The PKCE code verifier of the latest Amazon Pay authorization; the link call sends it back.
     */
    var codeVerifier: String = ""
    /**
     * Builds a new intent on each call; a null activity is passed on as is.
     */
    fun buildCustomTabsIntent(activity: BaseActivity?): CustomTabsIntent {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ResourceUtils.getColor(R.color.sushi_white))
        builder.setStartAnimations(activity!!, R.anim.slide_in_right, R.anim.slide_out_left)
        builder.setExitAnimations(activity, R.anim.slide_in_left, R.anim.slide_out_right)
        return builder.build()
    }
}
