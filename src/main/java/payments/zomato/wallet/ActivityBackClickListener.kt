/*
 * Any click on the bound view runs the activity's back-press handling.
 */
package payments.zomato.wallet

import android.view.View
import androidx.fragment.app.FragmentActivity

class ActivityBackClickListener(private val activity: FragmentActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.onBackPressed()
}
