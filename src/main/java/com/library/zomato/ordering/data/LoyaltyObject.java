package com.library.zomato.ordering.data;

import java.io.Serializable;

/**
 * Loyalty entry of a tab; its fields are not read by the app.
 */
public class LoyaltyObject implements Serializable {
}
