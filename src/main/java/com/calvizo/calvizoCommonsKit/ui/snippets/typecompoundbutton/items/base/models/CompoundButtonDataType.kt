package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData

/**
 * One item of a compound button group. isChecked is var because the item's view toggles it.
 */
abstract class CompoundButtonDataType : InteractiveBaseSnippetData(), BackgroundColorHolder {
    abstract val id: String?
    abstract val buttonType: CompoundButtonType?
    abstract var isChecked: Boolean?
    abstract override var clickAction: ActionItemData?
    abstract override var identificationData: IdentificationData?
    abstract override var bgColor: ColorData?
}
