/*
 * Carries the content of an SDK dialog: an image, a title, file-upload progress, a positive and a
 * neutral button, and whether the dialog is blocking.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.molecules.data.FileUploadProgressViewData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * This is a plain class, not a data class, so instances compare by identity and have no copy();
 * every argument has a default.
 */
class ChatSDKDialogViewData(
    val image: ImageData? = null,
    val title: TextData? = null,
    val fileUploadProgressViewData: FileUploadProgressViewData? = null,
    val positiveAction: ButtonData? = null,
    val neutralAction: ButtonData? = null,
    val isBlocking: Boolean = false
) : Serializable
