/*
 * Button kinds for customisation choices; CHECKBOX's value "CheckBoxButton" differs from its name.
 */
package com.library.zomato.ordering.data

enum class CustomizationSelectionButtonType(val value: String) {
    RADIOBUTTON("RadioButton"),
    CHECKBOX("CheckBoxButton")
}
