/*
 * Serializable user that Gson fills from the id and is_new_user keys; id starts at 0 and isNewUser
 * at null.
 */
package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class User : Serializable {

    @SerializedName("id")
    @Expose
    var id: Int? = 0

    @SerializedName("is_new_user")
    @Expose
    var isNewUser: Boolean? = null
}
