/*
 * Declares an empty helper class with no fields or methods.
 */
package com.library.zomato.ordering.smartmenu.helpers;

public final class CameraPermissionHelper {
}
