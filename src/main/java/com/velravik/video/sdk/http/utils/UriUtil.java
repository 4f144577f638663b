package com.velravik.video.sdk.http.utils;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UriUtil {

    /**
     * @return Set of parsed query parameter names in insertion order.
     * @see #getQueryParameters
     */
    public static Set<String> getQueryParameterNames(Uri uri) {
        if (uri.isOpaque()) {
            return Collections.emptySet();
        }

        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptySet();
        }

        Set<String> names = new LinkedHashSet<String>();
        int start = 0;
        // Runs at least once, so an empty query gives one empty name. For "a=1&b&a=2" the names
        // are [a, b].
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            int separator = query.indexOf('=', start);
            // An '=' past the current '&' belongs to a later parameter, so the name then runs to
            // the segment end.
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            // A repeated name keeps its first position in the set.
            names.add(name);

            // Move start past the next '&'.
            start = end + 1;
        } while (start < query.length());

        return Collections.unmodifiableSet(names);
    }

    /**
     * Searches the query string for parameter values with the given key.
     * Key and values are compared and returned in their encoded form.
     *
     * @return empty list for an opaque URI or a URI without query
     * @throws NullPointerException if key is null
     */
    public static List<String> getQueryParameters(Uri uri, String key) {
        if (uri.isOpaque()) {
            return Collections.emptyList();
        }
        if (key == null) {
            throw new NullPointerException("key");
        }

        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptyList();
        }

        String encodedKey;
        encodedKey = key;

        List<String> values = new ArrayList<String>();

        int start = 0;
        // This loop also examines the empty segment after a trailing '&'. The name loop stops
        // before it.
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            int separator = query.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }

            // Checking the length first makes this a whole-name match, so key "a" does not match
            // "ab=1".
            if (separator - start == encodedKey.length()
                    && query.regionMatches(start, encodedKey, 0, encodedKey.length())) {
                // A parameter with no '=' gives an empty value. For "a=1&b&a=2", key "a" gives [1,
                // 2] and key "b" gives [""].
                if (separator == end) {
                    values.add("");
                } else {
                    values.add(query.substring(separator + 1, end));
                }
            }

            // Move start past the next '&'.
            if (next == -1) {
                break;
            } else {
                start = next + 1;
            }
        } while (true);

        return Collections.unmodifiableList(values);
    }
}
