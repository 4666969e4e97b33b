package com.zomato.chatsdk.repositories.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What the share-location screen shows: an optional header image url, the share button, the sheet
 * title and the placeholder of the caption field.
 */
data class ShareLocationFragmentData(
    val headerImage: String?,
    val shareLocationButton: ButtonData?,
    val title: TextData?,
    val placeholderText: TextData?,
) : Serializable
