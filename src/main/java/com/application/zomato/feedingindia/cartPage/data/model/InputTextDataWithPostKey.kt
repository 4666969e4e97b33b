package com.application.zomato.feedingindia.cartPage.data.model

import com.zomato.ui.atomiclib.data.inputtext.InputTextData

/**
 * A text field of the cart that carries the request field its text is posted under. It takes the
 * field settings of inputTextData.
 */
class InputTextDataWithPostKey(
    inputTextData: InputTextData?,
    postKeyData: String?
) : InputTextData() {

    val postKey: String? = postKeyData

    init {
        inputTextData?.let {
            id = it.id
            hint = it.hint
            errorText = it.errorText
            inputType = it.inputType
            maxLength = it.maxLength
            validationRegex = it.validationRegex
            isDisabled = it.isDisabled
            isSelected = it.isSelected
        }
    }
}
