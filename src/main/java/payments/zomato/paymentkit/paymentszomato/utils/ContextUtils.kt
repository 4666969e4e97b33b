package payments.zomato.paymentkit.paymentszomato.utils

import android.app.Activity
import android.content.Context

/**
 * Finds the activity behind a context.
 */
object ContextUtils {

    @JvmStatic
    fun getActivity(context: Context?): Activity? = NetworkConfigFactory.getActivity(context)
}
