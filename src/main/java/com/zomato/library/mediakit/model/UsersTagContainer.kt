package com.zomato.library.mediakit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The users found for a tag search.
 */
class UsersTagContainer(
    @SerializedName("users") @Expose val users: ArrayList<UserTag>? = null
) : Serializable
