/*
 * The setRoundedBackground overloads and their aliases all end in roundedDrawable, which builds a
 * new GradientDrawable on each call. Int radii are widened to Float first, and only the stroked
 * variants add a border. Each setter skips a null view.
 */
package payments.zomato.ui.android.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * View helpers of the payments screens: keyboard, sizes and rounded backgrounds.
 */
object ViewUtils {

    /**
     * Hides the soft keyboard from the activity's focused view, if any.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        // If the service is missing or of another type, the result is null and the call is
        // skipped.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun getColorFromData(context: Context?, colorData: ColorData?): Int? =
        ViewUtils2.getColorFromData(context, colorData)

    /**
     * strokeWidth is in pixels, so with the default of 1 and a given strokeColor the border is one
     * pixel wide. A null strokeColor gives no border.
     */
    private fun roundedDrawable(radius: Float, color: Int, strokeColor: Int? = null, strokeWidth: Int = 1) =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(color)
            strokeColor?.let { setStroke(strokeWidth, it) }
        }

    @JvmStatic
    fun setRoundedBackground(radius: Float, color: Int, view: View?) {
        // Builds a fresh drawable on each call, so views never share one background or its state.
        view?.background = roundedDrawable(radius, color)
    }

    @JvmStatic
    fun setRoundedBackground(radius: Int, color: Int, view: View?) = setRoundedBackground(radius.toFloat(), color, view)

    /**
     * Rounded background with a one pixel border of strokeColor.
     */
    @JvmStatic
    fun setRoundedBackground(radius: Float, color: Int, strokeColor: Int, view: View?) {
        view?.background = roundedDrawable(radius, color, strokeColor)
    }

    @JvmStatic
    fun setRoundedBackground(radius: Int, color: Int, strokeColor: Int, view: View?) =
        setRoundedBackground(radius.toFloat(), color, strokeColor, view)

    @JvmStatic
    fun setRoundedBackgroundColor(radius: Float, color: Int, view: View?) = setRoundedBackground(radius, color, view)

    @JvmStatic
    fun setBackgroundWithBorder(radius: Int, color: Int, borderColor: Int, view: View?) =
        setRoundedBackground(radius.toFloat(), color, borderColor, view)

    @JvmStatic
    fun setViewBackground(radius: Float, color: Int, strokeColor: Int, view: View?) =
        setRoundedBackground(radius, color, strokeColor, view)

    @JvmStatic
    fun setViewHeight(height: Int, view: View?) {
        view ?: return
        // A view that has no layout params yet is left unchanged. Reassigning the params is what
        // makes the view lay out again.
        view.layoutParams?.let {
            it.height = height
            view.layoutParams = it
        }
    }

    @JvmStatic
    fun setRelativeHeight(height: Int, view: View?) = setViewHeight(height, view)

    @JvmStatic
    fun setTopPadding(padding: Int, view: View?) {
        // Keeps the other three paddings and changes only the top.
        view?.setPadding(view.paddingLeft, padding, view.paddingRight, view.paddingBottom)
    }
}
