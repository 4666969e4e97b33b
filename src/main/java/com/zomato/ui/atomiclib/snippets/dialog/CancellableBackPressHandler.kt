package com.zomato.ui.atomiclib.snippets.dialog

import com.zomato.ui.lib.data.action.AlertActionData
import kotlin.jvm.internal.Ref

/**
 * Back press handler of a dialog shown for an alert: back cancels the dialog held in dialogRef
 * only when the alert is cancellable.
 */
class CancellableBackPressHandler(
    val alertData: AlertActionData,
    val dialogRef: Ref.ObjectRef<*>
) : ZCustomDialog.DialogBackPressHandler
