/*
 * Gives Gson the nullable PhoneNumberData type used for "phone_number" payloads.
 */
package com.zomato.ui.lib.data.textfield

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.PhoneNumberData

class PhoneNumberDataTypeToken : TypeToken<PhoneNumberData?>()
