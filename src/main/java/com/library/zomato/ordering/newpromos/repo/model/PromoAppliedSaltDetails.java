package com.library.zomato.ordering.newpromos.repo.model;

import java.io.Serializable;

/**
 * Details of the salt (promo) applied, as the promo page response sends them; not read by the app.
 */
public class PromoAppliedSaltDetails implements Serializable {
}
