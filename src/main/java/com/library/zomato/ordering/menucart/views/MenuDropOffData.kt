/*
 * Carries menu drop-off details as strings that default to empty; every field carries @Expose for
 * Gson, and the class is Java-Serializable.
 */
package com.library.zomato.ordering.menucart.views

import com.google.gson.annotations.Expose
import java.io.Serializable

class MenuDropOffData : Serializable {
    @Expose
    var resId: String = ""

    @Expose
    var dropOffPage: String = ""

    @Expose
    var dropOffMethod: String = ""

    @Expose
    var itemCount: String = ""

    @Expose
    var subtotalPreDiscount: String = ""

    @Expose
    var subtotalPostDiscount: String = ""
}
