package payments.zomato

import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zomato.zimageloader.ZImageLoader

/**
 * Binding helpers of the payments screens. Text helpers hide the view when the text is null or
 * empty and show it otherwise; a colour given as a "#rrggbb" style string is applied when it
 * parses, else the view keeps its colour.
 */
object PaymentsBindingAdapters {

    private fun parseColor(color: String?): Int? {
        if (color.isNullOrBlank()) return null
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    @JvmStatic
    fun setTextAndColor(view: TextView?, text: CharSequence?, color: String?) {
        if (view == null) return
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.text = text
        parseColor(color)?.let { view.setTextColor(it) }
    }

    @JvmStatic
    fun bindTextAndColor(view: TextView?, text: CharSequence?, color: String?) = setTextAndColor(view, text, color)

    @JvmStatic
    fun setTextColor(view: TextView?, text: CharSequence?, color: String?) = setTextAndColor(view, text, color)

    @JvmStatic
    fun setText(view: TextView?, text: CharSequence?, color: String?) = setTextAndColor(view, text, color)

    @JvmStatic
    fun bindText(view: TextView?, text: CharSequence?, color: String?) = setTextAndColor(view, text, color)

    @JvmStatic
    fun bind(view: TextView?, text: CharSequence?, color: String?) = setTextAndColor(view, text, color)

    @JvmStatic
    fun setTextData(view: TextView?, text: CharSequence?, color: String?) = setTextAndColor(view, text, color)

    @JvmStatic
    fun TextBinder(view: TextView?, text: CharSequence?, color: String?) = setTextAndColor(view, text, color)

    @JvmStatic
    fun setTileTitle(view: TextView?, text: CharSequence?, color: String?) = setTextAndColor(view, text, color)

    /**
     * An icon-font glyph is set like any other text.
     */
    @JvmStatic
    fun setIcon(view: TextView?, iconCode: CharSequence?, color: String?) = setTextAndColor(view, iconCode, color)

    /**
     * The text is shown as given, without reading it as HTML.
     */
    @JvmStatic
    fun titleignoringparse(view: TextView?, text: CharSequence?, color: String?) = setTextAndColor(view, text, color)

    /**
     * The text is read as HTML, so its tags style the shown text.
     */
    @JvmStatic
    fun setRichText(view: TextView?, text: String?, color: String?) =
        setTextAndColor(view, text?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }, color)

    @JvmStatic
    fun setImageUrl(view: ImageView?, url: String?) {
        if (view == null) return
        ZImageLoader.loadImageWithCallback(view, null, url, 0, null)
    }

    /**
     * Hides the image when there is no url.
     */
    @JvmStatic
    fun loadImageOrHide(view: ImageView?, url: String?) {
        if (view == null) return
        if (url.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        setImageUrl(view, url)
    }

    @JvmStatic
    fun setCountryFlag(view: ImageView?, url: String?) = loadImageOrHide(view, url)
}
