/*
 * Shows one location row that inflates its layout, binds a title and two icons from
 * LocationSnippetType1Data, and passes taps to an optional listener. setData stores the item
 * before binding it. The click handlers set in init read that stored item only when tapped, so
 * each tap reports whatever was bound last. A tap on the row sends the whole item, while a tap on
 * the right icon sends only its click action.
 */
package com.application.zomato.location.address.snippets.locationsnippettype1

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class LocationSnippetType1View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    var interaction: LocationSnippetType1Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr),
    DataHolder<LocationSnippetType1Data> {

    val leftIconView: ZIconFontTextView
    val rightIconView: ZIconFontTextView
    val titleView: ZTextView

    init {
        inflate(ctx, R.layout.location_snippet_type_1, this)
        leftIconView = findViewById(R.id.left_icon)
        // Makes the row fill the parent's width and take the height of its content.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rightIconView = findViewById(R.id.right_icon)
        titleView = findViewById(R.id.title)
        this.setOnClickListener {
            // Before the first setData call, data is null, and the listener receives null.
            interaction?.onLocationSnippetType1ContainerClicked(data)
        }
        rightIconView.setOnClickListener {
            interaction?.onLocationSnippetType1RightIconClicked(data?.clickAction)
        }
    }

    /**
     * Renames the property setter on the JVM, because a setter named setData would clash with the
     * overridden setData(LocationSnippetType1Data?) below.
     */
    @set:JvmName("setDataValue")
    var data: LocationSnippetType1Data? = null

    fun setInteractionListeners(listener: LocationSnippetType1Interaction) {
        interaction = listener
    }

    override fun setData(data: LocationSnippetType1Data?) {
        this.data = data
        // A null item is still stored, so later taps report null, but the views keep the text and
        // icons from the previous binding.
        data ?: return
        ViewUtils2.setTextData(
            titleView,
            ZTextData.Companion.create(23, data.titleData, defaultTextColor = R.color.sushi_grey_900)
        )
        ViewUtils2.setIconData(
            leftIconView,
            ZIconData.Companion.create(data.leftIcon, defaultColor = R.color.sushi_grey_800)
        )
        ViewUtils2.setIconData(
            rightIconView,
            ZIconData.Companion.create(data.rightIcon, defaultColor = R.color.sushi_grey_600)
        )
    }

    companion object {
        /**
         * Used as the default defStyleAttr; 0 tells Android not to look up a default style
         * attribute.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Both callbacks can receive null, either before any item is bound or when the item or its
     * click action is absent.
     */
    interface LocationSnippetType1Interaction {
        fun onLocationSnippetType1ContainerClicked(data: LocationSnippetType1Data?)
        fun onLocationSnippetType1RightIconClicked(actionItemData: ActionItemData?)
    }

}
