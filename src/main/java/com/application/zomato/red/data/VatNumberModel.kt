package com.application.zomato.red.data

/**
 * The VAT number input of the gold cart.
 */
class VatNumberModel(title: String? = null, errorText: String? = null) : InputFieldData(title, errorText)
