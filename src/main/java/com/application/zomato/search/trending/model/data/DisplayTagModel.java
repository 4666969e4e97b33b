package com.application.zomato.search.trending.model.data;

import java.io.Serializable;

/**
 * The "display_tag" object of a search suggestion. SearchSuggestion only stores and hands it back;
 * nothing in the app reads a field of it.
 */
public class DisplayTagModel implements Serializable {
}
