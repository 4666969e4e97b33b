package com.zomato.zdatakit.userModals;

import java.io.Serializable;

/**
 * The "color" object of a user rating. No code reads its members, so none are declared; Gson
 * fills an instance and skips the keys it does not know.
 */
public class RatingColorData implements Serializable {
}
