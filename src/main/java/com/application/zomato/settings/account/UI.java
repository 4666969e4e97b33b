/*
 * Declares an empty public class in the account settings package, with no members.
 */
package com.application.zomato.settings.account;

public class UI {
}
