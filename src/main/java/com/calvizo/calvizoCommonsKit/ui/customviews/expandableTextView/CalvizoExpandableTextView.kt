package com.calvizo.calvizoCommonsKit.ui.customviews.expandableTextView

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageButton
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A text that shows only its first lines until expanded. The expand/collapse button is the
 * sibling with id expand_collapse: its click toggles the text and turns the button upside down
 * while expanded.
 */
class CalvizoExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZTextView(context, attrs) {

    companion object {
        const val COLLAPSED_MAX_LINES = 2
    }

    var isCollapsed = true
        private set

    private var toggleButton: ImageButton? = null

    init {
        ellipsize = TextUtils.TruncateAt.END
        maxLines = COLLAPSED_MAX_LINES
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        toggleButton = (parent as? android.view.View)?.findViewById(R.id.expand_collapse)
        toggleButton?.setOnClickListener { toggle() }
    }

    fun toggle() {
        isCollapsed = !isCollapsed
        maxLines = if (isCollapsed) COLLAPSED_MAX_LINES else Int.MAX_VALUE
        toggleButton?.rotation = if (isCollapsed) 0f else 180f
    }
}
