package com.library.zomato.ordering.dine.commons.snippets.popup

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.activities.ClickActionDispatcher
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * The dine popup: an image, a title, one row per popup line (title and subtitle, value on the
 * right) and a button that closes it. Built in code, one child view per part.
 */
class ZDinePopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Run by the button; show() makes it dismiss the dialog. */
    var clickCallback: () -> Unit = {}

    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val itemsContainer = LinearLayout(context).apply { orientation = VERTICAL }
    private val button = ZButton(context)

    init {
        orientation = VERTICAL
        val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        setPadding(padding, padding, padding, padding)
        addView(imageView)
        addView(titleView)
        addView(itemsContainer)
        addView(button)
        button.setOnClickListener(ClickActionDispatcher(this, 29))
    }

    fun setData(data: ZDinePopupData) {
        ViewUtils2.loadImageOrHide(imageView, data.image)
        ViewUtils2.bindTextData(titleView, data.title)
        itemsContainer.removeAllViews()
        data.items?.forEach { item ->
            val row = LinearLayout(context).apply { orientation = HORIZONTAL }
            val texts = LinearLayout(context).apply { orientation = VERTICAL }
            texts.addView(ZTextView(context).also { ViewUtils2.bindTextData(it, item.title) })
            texts.addView(ZTextView(context).also { ViewUtils2.bindTextData(it, item.subtitle) })
            row.addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            row.addView(ZTextView(context).also { ViewUtils2.bindTextData(it, item.subtitle2) })
            itemsContainer.addView(row)
        }
        button.setButtonData(data.button)
        button.visibility = if (data.button == null) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * Shows the popup in a dialog over the activity; its button dismisses the dialog.
         */
        fun show(activity: Activity, data: ZDinePopupData): Dialog {
            val view = ZDinePopupView(activity)
            view.setData(data)
            val dialog = Dialog(activity)
            view.clickCallback = { dialog.dismiss() }
            dialog.setContentView(view)
            dialog.show()
            return dialog
        }
    }
}
