package com.zomato.zdatakit.restaurantModals;

/**
 * The bottom sheets a restaurant page can open.
 */
public enum BottomSheetType {
    MAP
}
