/*
 * Renders a vertical stack of compound buttons from a group snippet and relays their check state
 * to a CompoundButtonGroupListener. setData stores the model, drops old children and builds one
 * child per recognised item type, passing itself as their interaction callback. Children report
 * changes through onCompoundButtonChecked, which reads the selection type from the stored model,
 * so it depends on setData having run.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.CompoundButtonBaseView
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.interaction.CompoundButtonInteraction
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonDataType
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeProductBuyMore.CompoundButtonDataTypeProductBuyMore
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeProductBuyMore.ProductBuyMoreCompoundButton
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeimagetext.CompoundButtonImageTextView
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeimagetext.models.CompoundButtonDataTypeImageText
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.models.CompoundButtonSelectionType
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class CompoundButtonGroupView @JvmOverloads constructor(
    private val ctx: Context,
    private val attributeSet: AttributeSet? = null,
    private val defStyleAttr: Int = 0,
    private val listener: CompoundButtonGroupListener? = null
) : LinearLayout(ctx, attributeSet, defStyleAttr),
    DataHolder<CompoundButtonGroupSnippetDataType>,
    CompoundButtonInteraction {

    /**
     * Last model passed to setData; a null argument never clears it.
     */
    private var data: CompoundButtonGroupSnippetDataType? = null


    /**
     * Clipping is turned off for the layout, its padding and its outline so children may draw past
     * the group's bounds.
     */
    init {
        orientation = VERTICAL
        clipChildren = false
        clipToPadding = false
        clipToOutline = false
    }
    override fun onCompoundButtonChecked(type: CompoundButtonDataType?) {
        // A null type, or one that is not checked, falls through to the unselected callback with
        // that same value.
        if (type?.isChecked == true){
            listener?.onTypeCompoundButtonSelected(type)
            if (data?.selectionType == CompoundButtonSelectionType.SINGLE_SELECT){
                // In single-select mode, uncheck every other item
                val currentId = type.id
                children.forEach {
                    if (it is CompoundButtonBaseView<*>){
                        val data = it.getBaseData()
                        // The checked item and any item sharing its id are skipped, as are items
                        // that cannot be toggled; this local data shadows the field.
                        if (data?.id != currentId &&
                            it.isToggleable)
                            it.toggle()
                    }
                }
            }
            // Returning here keeps the unselected callback from firing for a checked item.
            return
        }
        listener?.onTypeCompoundButtonUnSelected(type)
    }

    override fun setData(data: CompoundButtonGroupSnippetDataType?) {
        data?: return
        this.data = data

        // Each bind rebuilds all children, so earlier views and their state are dropped.
        removeAllViews()
        data.items?.forEach { type ->
            val uiItem = when(type) {
                is CompoundButtonDataTypeImageText ->{
                    CompoundButtonImageTextView(ctx, attributeSet, defStyleAttr, type, this)
                }
                is CompoundButtonDataTypeProductBuyMore ->{
                    ProductBuyMoreCompoundButton(ctx, attributeSet, defStyleAttr, type, this)
                }
                else -> null
            }
            // Item types other than image-text and product-buy-more get no view but still reach
            // the check below.
            uiItem?.let { addView(it) }
            // Items that arrive already checked are reported as selected on every bind, before any
            // user interaction.
            if (type.isChecked == true){
                listener?.onTypeCompoundButtonSelected(type)
            }
        }
    }

    interface CompoundButtonGroupListener{

        fun onTypeCompoundButtonSelected(data: CompoundButtonDataType?)

        fun onTypeCompoundButtonUnSelected(data: CompoundButtonDataType?)

    }

}
