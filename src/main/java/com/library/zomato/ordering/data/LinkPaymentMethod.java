package com.library.zomato.ordering.data;

import java.io.Serializable;

/**
 * Payment method the cart asks the user to link; its fields are not read by the app.
 */
public class LinkPaymentMethod implements Serializable {
}
