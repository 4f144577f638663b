/*
 * Checks InputValidator's email and ASCII checks on valid and invalid inputs.
 */
package com.talbetra.switchmateapp.helpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {

    @Test
    public void emailMustMatchWhole() {
        assertTrue(InputValidator.isValidEmail("jo@home.example"));
        // Trailing text fails, so the whole string must match the email pattern, not just a part
        // of it.
        assertFalse(InputValidator.isValidEmail("jo@home.example extra"));
        assertFalse(InputValidator.isValidEmail("jo.home.example"));
    }

    @Test
    public void asciiOnly() {
        assertTrue(InputValidator.isAsciiOnly("Porch light 2"));
        // The empty string counts as ASCII-only; "é" in "Café" makes it fail.
        assertTrue(InputValidator.isAsciiOnly(""));
        assertFalse(InputValidator.isAsciiOnly("Café"));
    }
}
