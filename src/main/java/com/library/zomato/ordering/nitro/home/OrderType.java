/*
 * Names three order kinds as enum constants: pick-up, order and grocery.
 */
package com.library.zomato.ordering.nitro.home;

public enum OrderType {
    PICK_UP,
    ORDER,
    GROCERY
}
