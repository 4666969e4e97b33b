/*
 * Subclass of RepeatCustomisationFragment that adds nothing but an empty companion object.
 */
package com.library.zomato.ordering.menucart.views

class CartChangeCustomizationFragment : RepeatCustomisationFragment() {

    companion object {}
}
