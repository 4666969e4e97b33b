/*
 * Supplies the children a ViewSwitcher creates for snackbar text; each call returns a centred,
 * single-line ZTruncatedTextView in white that fills the width.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type4

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

class SnackbarTextViewFactory(
    @JvmField val context: Context
) : ViewSwitcher.ViewFactory {
    override fun makeView(): View {
        return ZTruncatedTextView(context).apply {
            // These are FrameLayout params because ViewSwitcher extends FrameLayout; the width
            // matches the switcher and the height wraps the text.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            this.layoutParams
            gravity = Gravity.CENTER
            this.gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            maxLines = 1
            ViewUtils2.setMaxLines(this, 1, TextUtils.TruncateAt.END)
            setTextViewType(22)
            // The colour comes from the sushi_white resource and is looked up again on every call.
            context.resources.getColor(R.color.sushi_white).let { setTextColor(it) }
        }
    }
}
