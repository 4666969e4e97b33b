/*
 * Empty public utilities class that declares no members.
 */
package com.zomato.library.mediakit.photos.utils;

public class MediaKitUtils {
}
