/*
 * Gives Gson the type for "textbox" payloads, which are parsed into TextFieldData.
 */
package com.zomato.ui.lib.data.textfield

import com.google.gson.reflect.TypeToken

class TextBoxFieldDataTypeToken : TypeToken<TextFieldData?>()
