/*
 * Turns a color name and a numeric shade into a color int. resolveColor first tries the
 * theme-dependent names and reads them from the current theme through ThemeUtils.resolveAttrColor.
 * Every other case, including a theme name with an unsupported shade, drops through to colorRes,
 * which picks a fixed R.color resource for ContextCompat.getColor to load. colorName and shade are
 * plain mutable properties, so one instance can be re-pointed and resolved again. An unknown name
 * or shade never throws; it falls back to a 500 shade, red by default.
 */
package com.zomato.sushilib.utils.color

import android.content.Context
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils

/**
 * Utility class to resolve colors from the sushi color palette
 */
class ColorPalette(val context : Context) {

    /**
     * Names are compared with String equality, so matching is case-sensitive: "Red" is not "red"
     * and resolves through the final fallback to red 500.
     */
    var colorName = "red"
    /**
     * Together with the "red" default, an instance built from only a context resolves to
     * sushi_red_500.
     */
    var shade = 500

    /**
     * Sets both fields after the primary constructor has applied the defaults, so the given values
     * replace "red" and 500.
     */
    constructor(context: Context, color: String, shade: Int) : this(context) {
        colorName = color
        this.shade = shade
    }

    /**
     * Resolve a theme aware color
     * Theme and accent color names are resolved through [ThemeUtils] attributes,
     * all others through the fixed palette
     */
    fun resolveColor() : Int {
        // A null attr means "use the fixed palette". For example, ("theme", 300) gives
        // R.attr.themeColor300, but ("theme", 250) gives null. Then colorRes finds no "theme"
        // branch and returns sushi_red_500 rather than a theme color.
        val attr = when(colorName) {
            "theme" -> {
                // Only exact hundreds from 50 to 900 map to theme attributes, and no rounding
                // happens, so 450 is treated like any unsupported value.
                when (shade) {
                    50 -> R.attr.themeColor050
                    100 -> R.attr.themeColor100
                    200 -> R.attr.themeColor200
                    300 -> R.attr.themeColor300
                    400 -> R.attr.themeColor400
                    500 -> R.attr.themeColor500
                    600 -> R.attr.themeColor600
                    700 -> R.attr.themeColor700
                    800 -> R.attr.themeColor800
                    900 -> R.attr.themeColor900
                    else -> null
                }
            }
            "theme_green" -> {
                // Only shade 700 exists for this name. ("theme_green", 500) yields null here, and
                // because colorRes has no "theme_green" branch, the result is red 500, not a
                // green.
                if (shade == 700)
                    R.attr.themeColorGreen700
                else null
            }
            "theme_corn" -> {
                // Same single-shade rule as theme_green. Any shade other than 700 ends as
                // sushi_red_500. The "accent" case below ignores shade entirely.
                if (shade == 700)
                    R.attr.themeColorCorn700
                else null
            }
            "accent" -> R.attr.accentColor
            else -> null
        }

        // Theme attributes resolve against the context's theme, so the same name and shade can
        // yield different ints under different themes. Fixed resources go through
        // ContextCompat.getColor and depend only on resources.
        return if (attr != null)
            ThemeUtils.resolveAttrColor(attr, context)
        else
            ContextCompat.getColor(context, colorRes())
    }

    /**
     * Resolve a fixed color resource from the palette
     */
    private fun colorRes(): Int {
        // "white", "black" and "night" ignore shade completely. Every listed family maps 50 to 900
        // exactly and sends any other shade to its own 500 resource.
        return when (colorName) {
            "white" -> R.color.sushi_white
            "black" -> R.color.sushi_black
            "night" -> R.color.sushi_night_100
            "red" -> {
                // Red is the only family that lists 500 explicitly. Its else branch returns the
                // same red_500, so the result does not change either way.
                when (shade) {
                    50 -> R.color.sushi_red_050
                    100 -> R.color.sushi_red_100
                    200 -> R.color.sushi_red_200
                    300 -> R.color.sushi_red_300
                    400 -> R.color.sushi_red_400
                    500 -> R.color.sushi_red_500
                    600 -> R.color.sushi_red_600
                    700 -> R.color.sushi_red_700
                    800 -> R.color.sushi_red_800
                    900 -> R.color.sushi_red_900
                    else -> R.color.sushi_red_500
                }
            }
            "orange" -> {
                // Orange has no 500 case, yet shade 500 still lands in else and returns
                // orange_500. So do 0, negative values and in-between values such as 550.
                when (shade) {
                    50 -> R.color.sushi_orange_050
                    100 -> R.color.sushi_orange_100
                    200 -> R.color.sushi_orange_200
                    300 -> R.color.sushi_orange_300
                    400 -> R.color.sushi_orange_400
                    600 -> R.color.sushi_orange_600
                    700 -> R.color.sushi_orange_700
                    800 -> R.color.sushi_orange_800
                    900 -> R.color.sushi_orange_900
                    else -> R.color.sushi_orange_500
                }
            }
            "yellow" -> {
                // Like orange, yellow relies on the else branch for 500, so any shade outside the
                // nine listed gives yellow_500.
                when (shade) {
                    50 -> R.color.sushi_yellow_050
                    100 -> R.color.sushi_yellow_100
                    200 -> R.color.sushi_yellow_200
                    300 -> R.color.sushi_yellow_300
                    400 -> R.color.sushi_yellow_400
                    600 -> R.color.sushi_yellow_600
                    700 -> R.color.sushi_yellow_700
                    800 -> R.color.sushi_yellow_800
                    900 -> R.color.sushi_yellow_900
                    else -> R.color.sushi_yellow_500
                }
            }
            "green" -> {
                // A shade of 650 is not rounded to 600 or 700. It misses every case and becomes
                // green_500.
                when (shade) {
                    50 -> R.color.sushi_green_050
                    100 -> R.color.sushi_green_100
                    200 -> R.color.sushi_green_200
                    300 -> R.color.sushi_green_300
                    400 -> R.color.sushi_green_400
                    600 -> R.color.sushi_green_600
                    700 -> R.color.sushi_green_700
                    800 -> R.color.sushi_green_800
                    900 -> R.color.sushi_green_900
                    else -> R.color.sushi_green_500
                }
            }
            "blue" -> {
                // The shade is matched as an exact Int, so 100 and 0100 are the same value but 150
                // falls through to blue_500.
                when (shade) {
                    50 -> R.color.sushi_blue_050
                    100 -> R.color.sushi_blue_100
                    200 -> R.color.sushi_blue_200
                    300 -> R.color.sushi_blue_300
                    400 -> R.color.sushi_blue_400
                    600 -> R.color.sushi_blue_600
                    700 -> R.color.sushi_blue_700
                    800 -> R.color.sushi_blue_800
                    900 -> R.color.sushi_blue_900
                    else -> R.color.sushi_blue_500
                }
            }
            "purple" -> {
                // The purple palette follows the same nine listed shades plus the 500 fallback as
                // the families above.
                when (shade) {
                    50 -> R.color.sushi_purple_050
                    100 -> R.color.sushi_purple_100
                    200 -> R.color.sushi_purple_200
                    300 -> R.color.sushi_purple_300
                    400 -> R.color.sushi_purple_400
                    600 -> R.color.sushi_purple_600
                    700 -> R.color.sushi_purple_700
                    800 -> R.color.sushi_purple_800
                    900 -> R.color.sushi_purple_900
                    else -> R.color.sushi_purple_500
                }
            }
            "brown" -> {
                // For brown, an out-of-range value such as 1000 or Int.MAX_VALUE selects brown_500
                // and does not fail.
                when (shade) {
                    50 -> R.color.sushi_brown_050
                    100 -> R.color.sushi_brown_100
                    200 -> R.color.sushi_brown_200
                    300 -> R.color.sushi_brown_300
                    400 -> R.color.sushi_brown_400
                    600 -> R.color.sushi_brown_600
                    700 -> R.color.sushi_brown_700
                    800 -> R.color.sushi_brown_800
                    900 -> R.color.sushi_brown_900
                    else -> R.color.sushi_brown_500
                }
            }
            "lime" -> {
                // Lime uses the same pattern: 50 maps to sushi_lime_050, and every unmatched value
                // maps to lime_500.
                when (shade) {
                    50 -> R.color.sushi_lime_050
                    100 -> R.color.sushi_lime_100
                    200 -> R.color.sushi_lime_200
                    300 -> R.color.sushi_lime_300
                    400 -> R.color.sushi_lime_400
                    600 -> R.color.sushi_lime_600
                    700 -> R.color.sushi_lime_700
                    800 -> R.color.sushi_lime_800
                    900 -> R.color.sushi_lime_900
                    else -> R.color.sushi_lime_500
                }
            }
            "grey" -> {
                // Zero and negative shades are not rejected. They reach else and return grey_500
                // like any other unlisted value.
                when (shade) {
                    50 -> R.color.sushi_grey_050
                    100 -> R.color.sushi_grey_100
                    200 -> R.color.sushi_grey_200
                    300 -> R.color.sushi_grey_300
                    400 -> R.color.sushi_grey_400
                    600 -> R.color.sushi_grey_600
                    700 -> R.color.sushi_grey_700
                    800 -> R.color.sushi_grey_800
                    900 -> R.color.sushi_grey_900
                    else -> R.color.sushi_grey_500
                }
            }
            "pink" -> {
                // Pink follows the shared nine-case pattern. Adding a new shade means adding both
                // the resource and a case here, or it resolves to pink_500.
                when (shade) {
                    50 -> R.color.sushi_pink_050
                    100 -> R.color.sushi_pink_100
                    200 -> R.color.sushi_pink_200
                    300 -> R.color.sushi_pink_300
                    400 -> R.color.sushi_pink_400
                    600 -> R.color.sushi_pink_600
                    700 -> R.color.sushi_pink_700
                    800 -> R.color.sushi_pink_800
                    900 -> R.color.sushi_pink_900
                    else -> R.color.sushi_pink_500
                }
            }
            "indigo" -> {
                // Indigo has the same case list and fallback, so its results stay aligned with the
                // other families for each shade.
                when (shade) {
                    50 -> R.color.sushi_indigo_050
                    100 -> R.color.sushi_indigo_100
                    200 -> R.color.sushi_indigo_200
                    300 -> R.color.sushi_indigo_300
                    400 -> R.color.sushi_indigo_400
                    600 -> R.color.sushi_indigo_600
                    700 -> R.color.sushi_indigo_700
                    800 -> R.color.sushi_indigo_800
                    900 -> R.color.sushi_indigo_900
                    else -> R.color.sushi_indigo_500
                }
            }
            "teal" -> {
                // Teal resolves 50 through 900 exactly and sends everything else to teal_500.
                when (shade) {
                    50 -> R.color.sushi_teal_050
                    100 -> R.color.sushi_teal_100
                    200 -> R.color.sushi_teal_200
                    300 -> R.color.sushi_teal_300
                    400 -> R.color.sushi_teal_400
                    600 -> R.color.sushi_teal_600
                    700 -> R.color.sushi_teal_700
                    800 -> R.color.sushi_teal_800
                    900 -> R.color.sushi_teal_900
                    else -> R.color.sushi_teal_500
                }
            }
            "gold" -> {
                // As with other families, gold's 500 comes only from the else branch.
                when (shade) {
                    50 -> R.color.sushi_gold_050
                    100 -> R.color.sushi_gold_100
                    200 -> R.color.sushi_gold_200
                    300 -> R.color.sushi_gold_300
                    400 -> R.color.sushi_gold_400
                    600 -> R.color.sushi_gold_600
                    700 -> R.color.sushi_gold_700
                    800 -> R.color.sushi_gold_800
                    900 -> R.color.sushi_gold_900
                    else -> R.color.sushi_gold_500
                }
            }
            "corn" -> {
                // This is the fixed "corn" palette. The separate "theme_corn" name in resolveColor
                // never reaches this branch, because colorRes compares the whole string.
                when (shade) {
                    50 -> R.color.sushi_corn_050
                    100 -> R.color.sushi_corn_100
                    200 -> R.color.sushi_corn_200
                    300 -> R.color.sushi_corn_300
                    400 -> R.color.sushi_corn_400
                    600 -> R.color.sushi_corn_600
                    700 -> R.color.sushi_corn_700
                    800 -> R.color.sushi_corn_800
                    900 -> R.color.sushi_corn_900
                    else -> R.color.sushi_corn_500
                }
            }
            "cider" -> {
                // Cider keeps the shared pattern: nine exact shades and a 500 fallback.
                when (shade) {
                    50 -> R.color.sushi_cider_050
                    100 -> R.color.sushi_cider_100
                    200 -> R.color.sushi_cider_200
                    300 -> R.color.sushi_cider_300
                    400 -> R.color.sushi_cider_400
                    600 -> R.color.sushi_cider_600
                    700 -> R.color.sushi_cider_700
                    800 -> R.color.sushi_cider_800
                    900 -> R.color.sushi_cider_900
                    else -> R.color.sushi_cider_500
                }
            }
            "avacado" -> {
                // This branch matches only this exact spelling of the name. Any other spelling
                // reaches the final else and yields red 500.
                when (shade) {
                    50 -> R.color.sushi_avacado_050
                    100 -> R.color.sushi_avacado_100
                    200 -> R.color.sushi_avacado_200
                    300 -> R.color.sushi_avacado_300
                    400 -> R.color.sushi_avacado_400
                    600 -> R.color.sushi_avacado_600
                    700 -> R.color.sushi_avacado_700
                    800 -> R.color.sushi_avacado_800
                    900 -> R.color.sushi_avacado_900
                    else -> R.color.sushi_avacado_500
                }
            }
            "onion" -> {
                // Onion is the last named family. A name matching none of the branches, including
                // an empty string, falls to the final else and returns sushi_red_500.
                when (shade) {
                    50 -> R.color.sushi_onion_050
                    100 -> R.color.sushi_onion_100
                    200 -> R.color.sushi_onion_200
                    300 -> R.color.sushi_onion_300
                    400 -> R.color.sushi_onion_400
                    600 -> R.color.sushi_onion_600
                    700 -> R.color.sushi_onion_700
                    800 -> R.color.sushi_onion_800
                    900 -> R.color.sushi_onion_900
                    else -> R.color.sushi_onion_500
                }
            }
            else -> R.color.sushi_red_500
        }
    }
}
