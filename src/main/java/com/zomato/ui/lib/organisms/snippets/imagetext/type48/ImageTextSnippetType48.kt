/*
 * Keeps the bound item and the listener in fields with private setters, so outside code changes
 * them only through setData and setInteraction. The click handler set in init is given the view
 * itself rather than either value.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type48

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.headers.SnippetClickHandler

/**
 * Image text snippet type 48: the whole snippet is one tap target that reports the data's
 * clickAction together with the data.
 */
class ImageTextSnippetType48 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType48> {

    interface ImageTextSnippetType48Listener {
        fun onSnippetType48Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType48?)
    }

    /**
     * Null until setInteraction runs; passing null clears it.
     */
    var listener: ImageTextSnippetType48Listener? = null
        private set

    var snippetData: ImageTextSnippetDataType48? = null
        private set

    init {
        setOnClickListener(SnippetClickHandler(this, 7))
    }

    fun setInteraction(listener: ImageTextSnippetType48Listener?) {
        this.listener = listener
    }

    /**
     * Only stores the item; nothing on screen changes, and a later bind replaces it.
     */
    override fun setData(data: ImageTextSnippetDataType48?) {
        snippetData = data
    }
}
