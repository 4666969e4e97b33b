package com.application.zomato.data.googleDistance;

/**
 * One row of a distance matrix response (one origin); no caller reads its contents.
 */
public class Row {
}
