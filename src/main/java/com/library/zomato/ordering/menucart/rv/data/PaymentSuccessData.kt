/*
 * Holds three required strings: title, message and button text.
 */
package com.library.zomato.ordering.menucart.rv.data

class PaymentSuccessData(val title: String, val message: String, val buttonText: String)
