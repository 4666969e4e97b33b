/*
 * Gives Gson the nullable CheckBoxModel type used for "checkbox_layout" payloads.
 */
package com.zomato.ui.lib.data.textfield

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel

class CheckBoxModelTypeToken : TypeToken<CheckBoxModel?>()
