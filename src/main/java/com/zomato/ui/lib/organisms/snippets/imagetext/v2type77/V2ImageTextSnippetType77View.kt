/*
 * Shows a V2ImageTextSnippetDataType77 as a clickable view with a rounded image and a title. The
 * init block inflates the layout, binds the views, sets the default size and wires a press
 * animator and click listener. setData stores the model and writes its image and title into the
 * views. A click passes the stored model to the SnippetInteraction, and does nothing before the
 * first non-null setData or while interaction is null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type77

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class V2ImageTextSnippetType77View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: SnippetInteraction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType77> {

    private val image: ZRoundedImageView
    private val title: ZTextView
    /**
     * Last non-null model given to setData. The click listener reads it, so it stays null, and
     * clicks stay inert, until setData receives data.
     */
    var snippetData: V2ImageTextSnippetDataType77? = null

    init {
        View.inflate(context, R.layout.layout_image_text_v2_type_77, this)
        image = findViewById(R.id.image)
        title = findViewById(R.id.title)
        // Default size: full parent width, height wrapping the inflated content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        isClickable = true
        isFocusable = true
        // The press-state animator reacts to pressed state only because the view was made
        // clickable just above.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context,R.animator.scale_animator)
        setOnClickListener {
            snippetData?.let { interaction?.handleV2ImageTextSnippetType77Interaction(it) }
        }

    }
    /**
     * Null data returns early, so snippetData and the views keep whatever the previous call set.
     */
    override fun setData(data: V2ImageTextSnippetDataType77?) {
        if(data == null)
            return
        snippetData = data
        ViewUtils.setImageData(image,data.image,null)

        // maxLines is the title's own value, or 2 when the title or its maxLines is null; the text
        // color is fixed to R.color.sushi_black.
        ViewUtils.setTextData(
            title,
            ZTextData.Companion.create(
                type = 34,
                data = data.title,
                textColorRes = R.color.sushi_black,
                maxLines = data.title?.maxLines?:2
            )
        )

    }

    /**
     * The host implements this to receive clicks. The view only ever passes its stored
     * snippetData, which is non-null at that point even though the parameter is nullable.
     */
    interface SnippetInteraction {
        fun handleV2ImageTextSnippetType77Interaction(data:V2ImageTextSnippetDataType77?)
    }
}
