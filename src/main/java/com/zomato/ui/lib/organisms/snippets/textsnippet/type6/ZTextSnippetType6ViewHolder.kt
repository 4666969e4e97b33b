/*
 * Holds a RecyclerView item view together with references to its icon, text and container
 * children, each looked up by id once in the constructor, plus the click listener passed in. No
 * data binding happens here; the fields are only assigned.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type6

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

class ZTextSnippetType6ViewHolder : RecyclerView.ViewHolder {
    val rootView: View
    /**
     * Declared nullable, so code using these views must handle them being absent from the inflated
     * layout, unlike container and leftContainer, which are declared non-null.
     */
    val leftIcon: ZIconFontTextView?
    val titleView: ZTextView?
    val subtitleView: ZTextView?
    val subtitle2View: ZTextView?
    val rightIcon: ZIconFontTextView?
    val container: ConstraintLayout
    val leftContainer: LinearLayout
    val listener: ClickListener?

    constructor(view: View, listener: ClickListener?) : super(view) {
        rootView = view
        leftIcon = view.findViewById(R.id.iftv_left)
        titleView = view.findViewById(R.id.tv_title)
        subtitleView = view.findViewById(R.id.tv_subtitle)
        rightIcon = view.findViewById(R.id.iftv_right)
        subtitle2View = view.findViewById(R.id.tv_subtitle2)
        container = view.findViewById(R.id.ll_container)
        leftContainer = view.findViewById(R.id.ll_left_container)
        this.listener = listener
    }

    /**
     * Callback that receives a TextSnippetType10Data; it is stored in listener but never invoked
     * within this class.
     */
    interface ClickListener {
        fun onTextSnippetType10Clicked(snippetData: TextSnippetType10Data)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
