package com.zomato.library.mediakit;

/**
 * Holds no binding variable ids in this module.
 */
public class BR {
}
