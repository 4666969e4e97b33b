package com.zomato.library.mediakit.photos.photos.listeners;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface PhotoEditListener {
}
