/*
 * Gson model of one login button, a type string plus title text, with null for any key the
 * response leaves out.
 */
package com.application.zomato.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginOptionButton (
   @SerializedName("type")
   @Expose
   val type : String? = null,

   @SerializedName("title")
   @Expose
   val title : LoginOptionButtonTextData? = null,
) : Serializable
