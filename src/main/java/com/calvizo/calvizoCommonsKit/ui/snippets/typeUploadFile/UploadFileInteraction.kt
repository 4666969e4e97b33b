/*
 * Callback that UploadFileView calls when its select button is tapped.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeUploadFile

interface UploadFileInteraction {
    fun onSelectFileClicked(sender: Unit, data: UploadFileData?)

}
