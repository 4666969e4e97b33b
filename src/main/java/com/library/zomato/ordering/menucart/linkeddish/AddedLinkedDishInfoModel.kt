package com.library.zomato.ordering.menucart.linkeddish

import java.io.Serializable

/**
 * A linked dish that was added to the cart: addedLinkedDishId is the dish added, actualItemId the
 * item it was suggested for and categoryId the category that item sits in.
 */
class AddedLinkedDishInfoModel(
    val addedLinkedDishId: String,
    val actualItemId: String,
    val categoryId: String
) : Serializable
