/*
 * Declares an empty class with no fields or methods.
 */
package com.zomato.zdatakit.userModals;

public class UserFollowState {
}
