package com.zomato.ui.lib.organisms.snippets.imagetext.type23

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.SnippetClickListener
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/**
 * Image-text snippet of type 23. A tap goes through SnippetClickListener (kind 8), which marks a
 * deeplink action with request code 103 and reports [data] to [initModel].
 */
class ImageTextType23View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var initModel: UILibBaseSnippetInteractionProvider? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType23> {

    @set:JvmName("setDataValue")
    var data: ImageTextSnippetDataType23? = null

    init {
        setOnClickListener(SnippetClickListener(this, 8))
    }

    override fun setData(data: ImageTextSnippetDataType23?) {
        this.data = data
    }
}
