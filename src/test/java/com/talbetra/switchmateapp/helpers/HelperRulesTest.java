/*
 * Checks two text helpers: VoiceTextParser, which turns number words into digits and builds
 * spelling variants of a name, and UniqueNameGenerator, which reports whether a name is free and
 * picks a numbered one when it is not.
 */
package com.talbetra.switchmateapp.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Voice text parsing and unique names.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    @Test
    public void numberWordsBecomeDigits() {
        assertEquals("room 21 light", VoiceTextParser.convertNumberWords("room twenty one light"));
        // Words combine into one number: "one thousand two hundred" gives 1200, not separate
        // digits.
        assertEquals("1200", VoiceTextParser.convertNumberWords("one thousand two hundred"));
    }

    @Test
    public void eachNumberPhraseIsConvertedOnItsOwn() {
        // "and" splits the phrases, so "one" and "twenty one" become 1 and 21 rather than one
        // joined number.
        assertEquals("lamp 1 and lamp 21", VoiceTextParser.convertNumberWords("lamp one and lamp twenty one"));
    }

    @Test
    public void variantsStripPunctuationAndSeparateDigits() {
        // Four variants in order: the original, the apostrophe replaced by a space, then the digit
        // split off; the last two are equal, so duplicates are kept.
        assertEquals(Arrays.asList("Kid's room2", "Kid s room2", "Kid s room 2", "Kid s room 2"),
                VoiceTextParser.buildVariants("Kid's room2"));
    }

    @Test
    public void uniqueNameSkipsTakenVariants() {
        // The candidate has surrounding spaces, and the taken name is written in the spaced,
        // lower-case variant form.
        UniqueNameGenerator generator = new UniqueNameGenerator(Arrays.asList("kid s room 1", "Porch"), " Kid's room ");

        // Case does not make a name unique: "Porch 1" is taken by "porch 1".
        assertFalse(new UniqueNameGenerator(Collections.singletonList("porch 1"), "Porch 1").isUnique());
        // The result is trimmed and numbered 2, since "Kid's room 1" matches the taken "kid s room
        // 1".
        assertEquals("Kid's room 2", generator.getUniqueName());
    }
}
