/*
 * Holds the retry screen's title and subtitle, plus an icon string and two spacing pixel sizes
 * read once at construction, the macro spacing as Float.
 */
package payments.zomato.paymentkit.retry.recyclerview

import android.app.Application
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

class RetryStyle(application: Application, val title: String?, val subtitle: String?) {
    val iconFont: String = application.resources.getString(R.string.icon_font_chevron_right_large)
    val macroSpacing: Float = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro).toFloat()
    val picoSpacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
}
