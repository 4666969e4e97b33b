/*
 * Declares primary and secondary action callbacks for an implementer to run.
 */
package com.zomato.ui.atomiclib.data

interface ActionCallback {
    fun performAction()

    fun performSecondaryAction()
}
