package payments.zomato.paymentkit.paymentszomato.utils

import android.app.Activity
import android.content.Context

/**
 * Finds the activity behind a business's context, so payment screens can be started from it.
 */
object ActivityUtils {

    @JvmStatic
    fun findActivity(context: Context?): Activity? = NetworkConfigFactory.getActivity(context)
}
