package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * A ZButton with a spinner over it. While loading, the button's text is hidden and the spinner
 * shows; the button keeps its size so the layout does not jump.
 */
open class ZButtonWithLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val buttonView: ZButton = ZButton(context)

    val progressBar: ProgressBar = ProgressBar(context)

    @get:JvmName("buttonValue")
    val button: ZButton
        get() = buttonView

    init {
        addView(buttonView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val size = resources.getDimensionPixelSize(com.application.zomato.R.dimen.size_24)
        addView(progressBar, LayoutParams(size, size, Gravity.CENTER))
        progressBar.isIndeterminate = true
        progressBar.visibility = View.GONE
    }

    fun getButton(): ZButton = buttonView

    fun setButtonData(data: ButtonData?) {
        buttonView.setButtonData(data)
    }

    /** A null show hides the loader. */
    fun showLoader(show: Boolean?) {
        val loading = show == true
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        buttonView.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    fun showProgress(show: Boolean) = showLoader(show)

    fun setButtonEnabled(enabled: Boolean) {
        buttonView.isEnabled = enabled
    }

    fun isButtonEnabled(): Boolean = buttonView.isEnabled

    /** Colors the spinner; color data that does not resolve leaves it as it is. */
    fun setProgressBartColor(colorData: ColorData?) {
        ViewUtils2.getColorFromData(context, colorData)?.let {
            progressBar.indeterminateTintList = ColorStateList.valueOf(it)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        buttonView.setOnClickListener(l)
    }

    companion object {
        @JvmStatic
        fun bindButtonData(view: ZButtonWithLoader?, data: ButtonData?) {
            view?.setButtonData(data)
        }

        /** Binds data and shows the button; null data hides it. */
        @JvmStatic
        fun updateButtonData(view: ZButtonWithLoader?, data: ButtonData?) {
            view ?: return
            view.visibility = if (data == null) View.GONE else View.VISIBLE
            view.setButtonData(data)
        }
    }
}
