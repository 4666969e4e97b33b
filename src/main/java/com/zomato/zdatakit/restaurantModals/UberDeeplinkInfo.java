package com.zomato.zdatakit.restaurantModals;

import java.io.Serializable;

/**
 * The "uber_deeplink_info" object of a restaurant. No code reads its members, so none are
 * declared; Gson fills an instance and skips the keys it does not know.
 */
public class UberDeeplinkInfo implements Serializable {
}
