package com.zomato.ui.lib.utils

/**
 * The "grant" button listener of the mic permission dialog: asks for RECORD_AUDIO and dismisses
 * the dialog. Same listener as MicPermissionClickListener.
 */
typealias PermissionDialogClickListener = MicPermissionClickListener
