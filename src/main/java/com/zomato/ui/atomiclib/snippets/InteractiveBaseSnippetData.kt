/*
 * Base for clickable snippet data: subclasses must supply a main click action and a nullable list
 * of secondary actions, and shouldRemoveStateListAnimator starts false.
 */
package com.zomato.ui.atomiclib.snippets

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasClickActions

abstract class InteractiveBaseSnippetData(): BaseSnippetData(), ClickActionProvider, SecondaryClickActionsProvider, HasClickActions {
    abstract override val clickAction: ActionItemData?
    abstract override val secondaryClickActions: List<ActionItemData>?
    override var shouldRemoveStateListAnimator : Boolean = false
}
