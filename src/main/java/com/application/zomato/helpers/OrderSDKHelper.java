/*
 * An empty helper class that declares no fields or methods.
 */
package com.application.zomato.helpers;

public class OrderSDKHelper {
}
