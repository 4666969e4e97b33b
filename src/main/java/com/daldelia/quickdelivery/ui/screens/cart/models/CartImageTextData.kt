/*
 * Holds an image, a title and a subtitle, and only the title must be passed.
 */
package com.daldelia.quickdelivery.ui.screens.cart.models

import java.io.Serializable

data class CartImageTextData(
    val image: String? = "",
    val title: String?,
    val subtitle: String? = ""
) : Serializable
