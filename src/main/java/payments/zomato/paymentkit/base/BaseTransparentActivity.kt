/*
 * Transparent FragmentActivity base that restores the SDK state in onCreate and saves it in
 * onSaveInstanceState through ActivityStateHelper.
 */
package payments.zomato.paymentkit.base

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

abstract class BaseTransparentActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStateHelper.restore(
            savedInstanceState,
            applicationContext,
            WeakReference<Activity>(this)
        )
    }

    /**
     * Final, so no subclass can leave out the save.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        ActivityStateHelper.save(outState)
        super.onSaveInstanceState(outState)
    }
}
