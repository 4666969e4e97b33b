package com.library.zomato.ordering.data;

import java.io.Serializable;

/**
 * Hard prompt shown on a tab; its fields are not read by the app.
 */
public class HardPromptOneData implements Serializable {
}
