package com.application.zomato.feedingindia.cartPage.view

import com.application.zomato.feedingindia.cartPage.data.model.InputTextDataWithPostKey
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData

/**
 * A text field row of the donation cart; what is typed is posted under the field's post key.
 */
class ZInputTypeFIData(
    val dataWithPostKey: InputTextDataWithPostKey
) : ZInputTypeData(inputTextData = dataWithPostKey)
