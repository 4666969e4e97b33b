/*
 * Makes a click on a view behave like pressing back in the host activity.
 */
package payments.zomato.wallet.dashboard.view

import android.view.View

import androidx.fragment.app.FragmentActivity

class ZWalletBackClickListener(private val activity: FragmentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
