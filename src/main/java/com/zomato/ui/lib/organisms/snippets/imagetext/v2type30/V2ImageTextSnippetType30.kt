/*
 * Inflates the type 30 layout into this frame and sets up the snippet and button click handlers
 * once, during construction. setData then applies, for each bound item, the layout config, the
 * button data, a bordered background and the clickability. The corner radius comes from the data
 * only when the corner type is rounded. A border color that does not resolve clears the background
 * entirely.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type30

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.SwitchingClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.headers.SnippetClickHandler
import com.zomato.ui.lib.organisms.snippets.helper.CornerType

/**
 * Bordered snippet with a button: a tap on the snippet reports [snippetData], a tap on the button
 * reports the button's click action.
 */
class V2ImageTextSnippetType30 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: V2ImageTextSnippetType30Listener? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<ZV2ImageTextSnippetDataType30> {

    /**
     * Stored before the null check, so binding null clears it but leaves the rest of the view as
     * it was last bound.
     */
    var snippetData: ZV2ImageTextSnippetDataType30? = null

    /**
     * Nullable because findViewById returns null when the inflated layout has no view with that
     * id; every use goes through a safe call.
     */
    private val button: ZButton?

    init {
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_30, this)
        button = findViewById(R.id.button)
        setOnClickListener(SnippetClickHandler(this, 13))
        button?.setOnClickListener(SwitchingClickListener(this, 25))
    }

    override fun setData(data: ZV2ImageTextSnippetDataType30?) {
        snippetData = data
        data ?: return
        ViewUtils.applyLayoutConfig(this, data.layoutConfigData)
        button?.setButtonData(data.button)
        // Rounded corners take the data's radius; rectangle or none draw square corners.
        val radius = if (data.cornerType == CornerType.ROUNDED) {
            // For example, ROUNDED with a null cornerRadius falls back to the corner_radius_base
            // dimension in pixels, while ROUNDED with 12f uses 12f as given.
            data.cornerRadius ?: context.resources.getDimensionPixelOffset(R.dimen.corner_radius_base).toFloat()
        } else 0f
        val borderColor = ViewUtils2.resolveColor(context, data.borderColor)
        if (borderColor != null) {
            ViewUtils2.setRoundedRectBackground(
                this,
                ContextCompat.getColor(context, R.color.sushi_white),
                radius,
                borderColor,
                resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
            )
        } else {
            // Also removes any border left from an earlier bind, since no border color means no
            // white fill either.
            background = null
        }
        // An item without a click action makes the snippet unclickable, but the button keeps its
        // own listener.
        isClickable = data.clickAction != null
    }

    interface V2ImageTextSnippetType30Listener {
        fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30?)
        fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?)
    }
}
