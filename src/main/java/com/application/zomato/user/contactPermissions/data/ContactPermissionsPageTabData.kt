/*
 * Holds one tab's content: a title, its list of recycler rows and an optional bottom button, in a
 * class marked Serializable.
 */
package com.application.zomato.user.contactPermissions.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class ContactPermissionsPageTabData(
    val title: ZTextData,
    val items: List<UniversalRvData>,
    val bottomButton: ButtonData?
) : Serializable
