/*
 * Holds a fixed list of supported integer ids.
 */
package com.zomato.zdatakit.common;

import java.util.Arrays;
import java.util.List;

public class Constants {

    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<Integer> SUPPORTED_IDS = Arrays.asList(
            1,
            2,
            24
    );

}
