/*
 * Dialog button callbacks for an EDVFragment: each click posts a runnable to the fragment's view,
 * and the negative button also closes the fragment.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.viewmodels.ViewActionRunnable
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class EDVDialogButtonListener(
    val fragment: EDVFragment
): ZCustomDialog.DialogButtonListener {
    override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        fragment.view?.post(
            ViewActionRunnable(
                zCustomDialog,
                3
            )
        )
        // Dismissal is skipped when the fragment is detached, and state loss is allowed so it
        // still works after state has been saved.
        if (fragment.isAdded) {
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        fragment.view?.post(
            MultiActionRunnable(
                zCustomDialog,
                1
            )
        )
    }
}
