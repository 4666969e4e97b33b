/*
 * Checks whether a URL string uses http or https and has zomato.com, zoma.to or a subdomain of
 * either as its authority. Empty, unparsable or scheme-less input yields false.
 */
package com.library.zomato.ordering.common;

import android.text.TextUtils;

import com.zomato.commons.logging.ExceptionLogger;

import java.net.URI;
import java.net.URISyntaxException;

public class CommonLib {
    public static boolean initialized = false;

    public static boolean isZomatoUrl(String url) {
        if (TextUtils.isEmpty(url))
            return false;

        try {
            URI url2Validate = new URI(url);
            String scheme = url2Validate.getScheme();
            String authority = url2Validate.getAuthority();
            if (scheme == null || authority == null) {
                return false;
            } else if (!scheme.equals("http") && !scheme.equals("https")) {
                return false;
            } else if (!authority.matches("(zomato.com)|(zoma.to)|([A-Za-z0-9.]*\\.zomato.com)|([A-Z,a-z0-9.]*\\.zoma.to)")) {
                authority.endsWith(".zdev.net");
                return false;
            }

            return true;
        } catch (URISyntaxException e) {
            // A parse failure is logged and then treated as not matching.
            ExceptionLogger.logException(e);
            return false;
        }
    }
}
