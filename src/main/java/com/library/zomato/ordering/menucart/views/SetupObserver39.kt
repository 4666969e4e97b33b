/*
 * Routes each gold action: a generic-dialog action opens a snippet dialog in the fragment's child
 * fragment manager, and every other action goes to GoldActionHandler.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.helpers.GoldActionHandler
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment

internal class SetupObserver39(private val fragment: MenuFragment) : (GoldActionWithTrackingData) -> Unit {
    override fun invoke(it: GoldActionWithTrackingData) {
        val actionData = it.data?.actionItemData?.actionData
        if (actionData is GenericDialogData) {
            // Returns early unless the fragment is added and its activity is neither finishing nor
            // destroyed, so no dialog is shown on a dead host.
            if (fragment.takeIf { it.isAdded }
                            ?.activity
                            ?.takeIf { !it.isFinishing && !it.isDestroyed } == null) {
                return
            }

            // The tag lookup stops a second dialog from opening while one with the activity's
            // dialog tag already exists. A host that is not a MenuCartActivity yields an empty
            // tag.
            if (fragment.childFragmentManager
                            .findFragmentByTag((fragment.requireActivity() as? MenuCartActivity)?.getDialogTag().orEmpty()) == null) {
                val dialog = GenericSnippetDialogFragment.newInstance(actionData, "ExampleCo")
                fragment.genericDialogFragment = dialog

                dialog.show(fragment.childFragmentManager,
                        (fragment.requireActivity() as? MenuCartActivity)?.getDialogTag().orEmpty())
            }
        } else {
            GoldActionHandler.handleAction(fragment.context, fragment.viewModel, it)
        }
    }
}
