package com.zomato.ui.lib.organisms.snippets.imagetext.v3type16

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5ClickListener

/**
 * A title with a button under it. The title can be replaced on its own (e.g. a live count) with
 * [updateTitle]; a tap on the button reports the bound data to [listener].
 */
class V3ImageTextSnippetType16 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: V3ImageTextSnippetType16Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<V3ImageTextSnippetDataType16> {

    @set:JvmName("setDataValue")
    var data: V3ImageTextSnippetDataType16? = null

    private val titleView = ZTextView(context)
    private val button = ZButton(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        button.setOnClickListener(CrystalSnippetType5ClickListener(this, 26))
    }

    override fun setData(data: V3ImageTextSnippetDataType16?) {
        this.data = data
        updateTitle(data?.title)
        button.setButtonData(data?.buttonData)
    }

    /** Shows [title] in the title view; null or empty text hides it. */
    fun updateTitle(title: TextData?) {
        ViewUtils2.setTextData(titleView, ZTextData.create(24, title))
    }
}
