/*
 * Gives Gson the RadioButtonLayoutData type used for "radio_button_layout" payloads.
 */
package com.zomato.ui.lib.data.textfield

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonLayoutData

class RadioButtonLayoutTypeToken : TypeToken<RadioButtonLayoutData?>()
