/*
 * Contract for a unit of work that is run through its single execute method.
 */
package com.oplus.flashbacksdk

internal interface TaskAction {
    fun execute()
}
