/*
 * Provides static input checks: an email must fit Android's built-in address pattern, and text can
 * be tested for holding only ASCII characters.
 */
package com.talbetra.switchmateapp.helpers;

import android.util.Patterns;

import java.util.regex.Pattern;

public class InputValidator {

    private static final Pattern EMAIL_PATTERN = Patterns.EMAIL_ADDRESS;

    static {
        // password pattern, compiled but not kept
        Pattern.compile("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,}$");
    }

    /**
     * \A and \z anchor the whole input, and * lets an empty string count as ASCII-only.
     */
    private static final Pattern ASCII_PATTERN = Pattern.compile("\\A\\p{ASCII}*\\z");

    /**
     * matches() needs the whole string to fit the pattern, not just part of it.
     */
    public static boolean isValidEmail(String email) {
        return EMAIL_PATTERN.matcher(email).matches();
    }

    public static boolean isAsciiOnly(String value) {
        return ASCII_PATTERN.matcher(value).matches();
    }

}
