package com.zomato.ui.lib.data.checkbox

import java.io.Serializable

/**
 * Base of the options of a radio group.
 */
open class BaseRadioItemData : Serializable
