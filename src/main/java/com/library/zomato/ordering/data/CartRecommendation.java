package com.library.zomato.ordering.data;

import java.io.Serializable;

/**
 * Recommendations block of a cart calculation; its fields are not read by the app.
 */
public class CartRecommendation implements Serializable {
}
