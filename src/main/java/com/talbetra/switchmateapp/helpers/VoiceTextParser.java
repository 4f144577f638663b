/*
 * Normalises spoken-command text in stages. buildVariants runs the input through stripPunctuation,
 * separateDigits and convertNumberWords in that order and keeps every intermediate string.
 * convertNumberWords finds runs of English number words with a regex built from NUMBER_WORDS and
 * replaces each run with the value wordsToDigits computes. removeMaskedWords is a separate filter
 * outside that chain, and all members are static, sharing only the fixed word lists.
 */
package com.talbetra.switchmateapp.helpers;

import android.support.v4.util.Pair;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("SpellCheckingInspection, unused")
public class VoiceTextParser {

    /**
     * The words are lowercase only, so the regex in convertNumberWords skips capitalised words,
     * while wordsToDigits lowercases its input before checking it against this list.
     */
    private static List<String> NUMBER_WORDS = Arrays.asList(
            "zero", "one", "two", "three", "four", "five", "six", "seven",
            "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen",
            "sixteen", "seventeen", "eighteen", "nineteen", "twenty", "thirty", "forty", "fifty",
            "sixty", "seventy", "eighty", "ninety", "hundred", "thousand", "million", "billion",
            "trillion"
    );
    public static List<String> TARGET_WORDS = Arrays.asList(
            "all", "everything", "switches", "lights"
    );

    static {
        // action words list, built but not kept
        Arrays.asList(
                "on", "off", "of", "turn", "switch"
        );
    }

    /**
     * Returns the decimal value of a phrase made only of number words, or an empty string for
     * null, empty input or any word outside NUMBER_WORDS. Hyphens become spaces and " and" is
     * dropped, so "one hundred and forty-two" is read as one hundred forty two.
     */
    private static String wordsToDigits(String words) {
        if (words == null || words.length() <= 0) {
            return "";
        }

        String[] splitWords = words.replaceAll("-", " ").toLowerCase().replaceAll(" and", " ")
                .trim().split("\\s+");

        // check whether words consist only of number words
        for (String word : splitWords) {
            if (!NUMBER_WORDS.contains(word)) {
                Timber.d("Invalid word found : %s", word);
                return "";
            }
        }

        // current builds the group that follows the last scale word, and result holds the groups
        // already closed by thousand, million, billion or trillion. Example: two thousand five
        // hundred sets current to 2, then result to 2000 and current to 0, then current to 5 and
        // then 500, giving 2500.
        long current = 0;
        long result = 0;
        for (String word : splitWords) {
            if (word.equalsIgnoreCase("zero")) {
                current += 0;
            } else if (word.equalsIgnoreCase("one")) {
                current += 1;
            } else if (word.equalsIgnoreCase("two")) {
                current += 2;
            } else if (word.equalsIgnoreCase("three")) {
                current += 3;
            } else if (word.equalsIgnoreCase("four")) {
                current += 4;
            } else if (word.equalsIgnoreCase("five")) {
                current += 5;
            } else if (word.equalsIgnoreCase("six")) {
                current += 6;
            } else if (word.equalsIgnoreCase("seven")) {
                current += 7;
            } else if (word.equalsIgnoreCase("eight")) {
                current += 8;
            } else if (word.equalsIgnoreCase("nine")) {
                current += 9;
            } else if (word.equalsIgnoreCase("ten")) {
                current += 10;
            } else if (word.equalsIgnoreCase("eleven")) {
                current += 11;
            } else if (word.equalsIgnoreCase("twelve")) {
                current += 12;
            } else if (word.equalsIgnoreCase("thirteen")) {
                current += 13;
            } else if (word.equalsIgnoreCase("fourteen")) {
                current += 14;
            } else if (word.equalsIgnoreCase("fifteen")) {
                current += 15;
            } else if (word.equalsIgnoreCase("sixteen")) {
                current += 16;
            } else if (word.equalsIgnoreCase("seventeen")) {
                current += 17;
            } else if (word.equalsIgnoreCase("eighteen")) {
                current += 18;
            } else if (word.equalsIgnoreCase("nineteen")) {
                current += 19;
            } else if (word.equalsIgnoreCase("twenty")) {
                current += 20;
            } else if (word.equalsIgnoreCase("thirty")) {
                current += 30;
            } else if (word.equalsIgnoreCase("forty")) {
                current += 40;
            } else if (word.equalsIgnoreCase("fifty")) {
                current += 50;
            } else if (word.equalsIgnoreCase("sixty")) {
                current += 60;
            } else if (word.equalsIgnoreCase("seventy")) {
                current += 70;
            } else if (word.equalsIgnoreCase("eighty")) {
                current += 80;
            } else if (word.equalsIgnoreCase("ninety")) {
                current += 90;
            } else if (word.equalsIgnoreCase("hundred")) {
                // hundred multiplies only the open group, so a hundred with nothing before it
                // yields 0.
                current *= 100;
            } else if (word.equalsIgnoreCase("thousand")) {
                // A scale word closes the open group into result, and a scale word with no group
                // before it, such as "thousand" alone, adds 0.
                result += (current * 1000);
                current = 0;
            } else if (word.equalsIgnoreCase("million")) {
                result += (current * 1000000);
                current = 0;
            } else if (word.equalsIgnoreCase("billion")) {
                result += (current * 1000000000);
                current = 0;
            } else if (word.equalsIgnoreCase("trillion")) {
                result += (current * 1000000000000L);
                current = 0;
            }
        }

        // The still-open group is added at the end, so "five" alone returns "5".
        return String.valueOf(result + current);
    }

    /**
     * Puts a space before and after every run of digits, then collapses repeated spaces, so
     * room2lights becomes room 2 lights.
     */
    public static String separateDigits(String words) {
        List<Pair<Integer, Integer>> numbers = new ArrayList<>();

        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(words);
        while (matcher.find()) {
            numbers.add(new Pair<>(matcher.start(), matcher.end()));
        }

        String newString = String.valueOf(words);
        // Runs are handled from last to first because each insertion lengthens the string and
        // would shift the stored offsets of later runs.
        for (int i = numbers.size() - 1; i >= 0; i--) {
            Pair<Integer, Integer> number = numbers.get(i);

            newString = newString.substring(0, number.first)
                    + " " + newString.substring(number.first, number.second)
                    + " " + newString.substring(number.second, newString.length());
        }

        return StringUtils.normalizeSpace(newString);
    }

    /**
     * Removes words that contain asterisks. For each match found in the unchanged input,
     * replaceFirst deletes the first remaining match from the working copy, so the number of
     * deletions equals the number of matches in the input. The trailing \B requires a match to end
     * where there is no word boundary.
     */
    public static String removeMaskedWords(String words) {
        String newString = String.valueOf(words);

        Pattern pattern = Pattern.compile("\\b\\w*\\*+\\w*\\B");
        Matcher matcher = pattern.matcher(words);
        while (matcher.find()) {
            newString = newString.replaceFirst("\\b\\w*\\*+\\w*\\B", "");
        }

        return StringUtils.normalizeSpace(newString);
    }

    /**
     * Returns a fixed-size list of four strings, each built from the one before it: the raw text,
     * the text without punctuation, the text with digit runs spaced apart, and the text with
     * number words turned into digits.
     */
    public static List<String> buildVariants(String text) {
        String originalString = text;
        String noPunctuationString = stripPunctuation(originalString);
        String separatedDigitsString = separateDigits(noPunctuationString);
        String noNumberWordsString = convertNumberWords(separatedDigitsString);

        return Arrays.asList(originalString, noPunctuationString, separatedDigitsString, noNumberWordsString);
    }

    /**
     * Remove all punctuation
     *
     * @param words text to filter
     */
    public static String stripPunctuation(String words) {
        // Every character other than an ASCII letter or digit becomes a space before runs of
        // spaces are collapsed, and this includes non-ASCII letters.
        String string = words.replaceAll("[^a-zA-Z0-9]", " ");
        return StringUtils.normalizeSpace(string);
    }

    /**
     * Convert all number words to digits
     *
     * @param words text to filter
     */
    public static String convertNumberWords(String words) {
        String newString = String.valueOf(words);

        // Joining the words with \s?| builds an alternation in which every word except trillion
        // may take one following space, and + lets a whole run such as "twenty one " match at
        // once. "and" is not in the list, so "one hundred and five" becomes "100 and 5".
        Pattern pattern = Pattern.compile("\\b(" + StringUtils.join(NUMBER_WORDS, "\\s?|") + ")+\\b");
        Matcher matcher = pattern.matcher(words);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            String phraseToConvert = matcher.group().trim();
            // The pattern matches only listed words, so the trimmed phrase always passes the word
            // check in wordsToDigits.
            String convertedNumber = wordsToDigits(phraseToConvert);

            // Only this match is replaced, keeping the space the pattern may have taken after it.
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(
                    convertedNumber + matcher.group().substring(phraseToConvert.length())));
        }
        // appendTail copies the text after the last match, or the whole input when nothing
        // matched.
        matcher.appendTail(buffer);
        newString = buffer.toString();

        return newString;
    }
}
