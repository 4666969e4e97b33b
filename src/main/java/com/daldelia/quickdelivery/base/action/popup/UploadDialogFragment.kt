/*
 * Declares a dialog fragment with only an empty companion object.
 */
package com.daldelia.quickdelivery.base.action.popup

import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoDialogFragment

class UploadDialogFragment : CalvizoDialogFragment() {
    companion object
}
