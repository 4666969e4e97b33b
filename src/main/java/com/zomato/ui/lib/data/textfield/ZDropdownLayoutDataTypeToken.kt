package com.zomato.ui.lib.data.textfield

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.dropdown.ZDropdownLayoutData

/**
 * Used for the "dropdown" type.
 */
class ZDropdownLayoutDataTypeToken : TypeToken<ZDropdownLayoutData?>()
