/*
 * Java-serializable value holding the string from JSON key "number", which may be null.
 */
package com.calvizo.calvizoCommonsKit.base.data.interaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OpenDialerAction(@SerializedName("number")
                                @Expose
                                val number: String?): Serializable{

}
