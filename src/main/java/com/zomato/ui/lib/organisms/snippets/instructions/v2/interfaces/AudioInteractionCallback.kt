/*
 * Host hooks that allow deleting a recording and delete it by tracking id.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces

interface AudioInteractionCallback {

    fun canDelete(): Boolean

    fun deleteRecording(trackingId: String)
}
