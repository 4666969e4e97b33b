package com.library.zomato.ordering.data;

import java.io.Serializable;

/**
 * One filter set under a MosaicFilter's "filter_set" list. No caller reads its members.
 */
public class FilterSet implements Serializable {
}
