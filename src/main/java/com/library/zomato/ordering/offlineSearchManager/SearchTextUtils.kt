package com.library.zomato.ordering.offlineSearchManager

import java.text.Normalizer
import java.util.Locale

/**
 * Text helpers for search input: accent decomposition, lowercasing and punctuation splitting.
 */
object SearchTextUtils {
        // Transform strings to the format we want for search

        // Decompose accents,
        // Convert to lowercase
        // And replace all the non standard symbols with space
        fun normalize(s: String): String {
            // NFD splits an accented letter into its base letter and a combining mark.
            var normalizedStr = Normalizer.normalize(s, Normalizer.Form.NFD)
            normalizedStr = Regex("\\p{InCombiningDiacriticalMarks}+").replace(normalizedStr, "")
            // Punctuation becomes a space rather than being removed, so "a-b" tokenizes into "a"
            // and "b". Lowercasing follows the default locale.
            return Regex("[-+.,;:)(}{\\]\\[\"`/]")
                .replace(normalizedStr.lowercase(Locale.getDefault()), " ")
        }

        // Split string in the tokens; So that we can search by tokens
        // Trim token, drop empty tokens
        fun tokenize(data: String) = data.split(" ")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
    
        /**
         * The text as search compares it: normalized, with surrounding spaces trimmed.
         */
        fun processText(s: String): String = normalize(s).trim()

        fun splitIntoWords(s: String): ArrayList<String> = ArrayList(tokenize(s))
    }
