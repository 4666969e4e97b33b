/*
 * A singleton zero-argument function object, usable wherever a () -> Unit is expected.
 */
package com.zomato.ui.atomiclib.utils.recyclerview

/*
    No-op action
 */
internal object AsyncCellInflateAction : () -> Unit {

    override fun invoke() = Unit
}
