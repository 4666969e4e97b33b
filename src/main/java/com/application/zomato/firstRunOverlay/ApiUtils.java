/*
 * Empty class with no members and no behavior of its own.
 */
package com.application.zomato.firstRunOverlay;

public class ApiUtils {
}
