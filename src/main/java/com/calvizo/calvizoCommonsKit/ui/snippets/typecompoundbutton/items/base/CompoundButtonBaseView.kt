package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.interaction.CompoundButtonInteraction
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonDataType

/**
 * The view of one compound button item. It shows the item's checked state as selected, and a
 * toggle flips the state on the item's data and tells the group.
 */
abstract class CompoundButtonBaseView<T : CompoundButtonDataType> @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    protected val baseData: T? = null,
    protected val interaction: CompoundButtonInteraction? = null
) : FrameLayout(ctx, attrs, defStyleAttr) {

    abstract fun getBinding(): ViewBinding

    @JvmName("baseData")
    fun getBaseData(): T? = baseData

    /**
     * The item itself is the compound button: it shows the checked state as selected.
     */
    open fun getCheckBox(): CompoundButtonBaseView<T> = this

    /**
     * Only a checked item can be toggled by its group, which unchecks it when a sibling is
     * picked.
     */
    val isToggleable: Boolean
        get() = baseData?.isChecked == true

    /**
     * Called by the item view once its own views are set up.
     */
    open fun finishSetup() {
        isSelected = baseData?.isChecked == true
    }

    open fun bindViews() = finishSetup()

    open fun toggle() {
        baseData?.let { it.isChecked = it.isChecked != true }
        isSelected = baseData?.isChecked == true
        interaction?.onCompoundButtonChecked(baseData)
    }
}
