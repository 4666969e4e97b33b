package payments.zomato.ui.android.fragments

import androidx.fragment.app.Fragment

/**
 * Base of the payments fragments that take part in back handling: the hosting activity asks the
 * fragment first, and goes back itself only when the fragment does not consume the press.
 */
open class ZomatoFragment : Fragment() {

    /**
     * Told of the back press before the hosting activity goes back; does nothing by default.
     */
    open fun onBackPressed() {}
}
