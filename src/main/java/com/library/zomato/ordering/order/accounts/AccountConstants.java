/*
 * An empty class with no members.
 */
package com.library.zomato.ordering.order.accounts;

public class AccountConstants {}
