/*
 * Gives Gson the nullable TextFieldData type used for "textfield" payloads.
 */
package com.zomato.ui.lib.data.textfield

import com.google.gson.reflect.TypeToken

class TextFieldDataTypeToken : TypeToken<TextFieldData?>()
