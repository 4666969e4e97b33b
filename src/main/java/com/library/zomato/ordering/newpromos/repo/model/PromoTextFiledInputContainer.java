package com.library.zomato.ordering.newpromos.repo.model;

import java.io.Serializable;

/**
 * Promo code input container of the promo page response; not read by the app.
 */
public class PromoTextFiledInputContainer implements Serializable {
}
