package com.library.zomato.ordering.data

import java.io.Serializable

/**
 * Payload of a bill line of type custom popup (OrderItem's "custom_popup"); the cart only checks
 * that it is present and hands it to the fragment's showCustomCartPopup.
 */
class CustomCartPopupData : Serializable
