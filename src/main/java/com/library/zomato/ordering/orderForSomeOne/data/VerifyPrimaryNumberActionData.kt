/*
 * Carries the data for a primary number action: a user, a header, a phone number input and a name
 * input, each read from its own JSON key. As an ActionData it can be used where an action payload
 * is expected, and as Serializable it can be written with Java serialization. The setters are
 * private, so once parsed the values can only be read.
 */
package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.HeaderData
import com.library.zomato.ordering.data.User
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.lib.data.PhoneNumberData
import com.zomato.ui.lib.data.textfield.TextFieldData
import java.io.Serializable

class VerifyPrimaryNumberActionData : Serializable, ActionData {

    @Expose
    @SerializedName("user")
    var user: User? = null
        private set

    @Expose
    @SerializedName("header")
    var header: HeaderData? = null
        private set

    @Expose
    @SerializedName("phone_number_text_box")
    var phoneNumberData: PhoneNumberData? = null
        private set

    @Expose
    @SerializedName("name_textbox")
    var nameTextFieldData: TextFieldData? = null
        private set
}
