package com.zomato.ui.atomiclib.data.interfaces

/**
 * A form field that provides what the user entered, by key.
 */
interface FormFieldInputDataProvider {
    val inputData: HashMap<String, Any?>
}
