package com.application.zomato.data;

import java.io.Serializable;

/**
 * The "tag" object of a search suggestion. SearchSuggestion only stores and hands it back; nothing
 * in the app reads a field of it.
 */
public class Tag implements Serializable {
}
