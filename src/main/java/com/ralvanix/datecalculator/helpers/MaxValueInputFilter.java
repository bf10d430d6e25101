package com.ralvanix.datecalculator.helpers;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Custom input filter for limiting the value of an EditText input.
 */
public final class MaxValueInputFilter implements InputFilter {

    // The input is only accepted while it stays below this value
    public final double maxValue;

    /**
     * @param maxValue The limit for the input, as text.
     */
    public MaxValueInputFilter(String maxValue) {
        // Convert the maxValue to double and store in the maxValue field
        this.maxValue = Double.valueOf(maxValue);
    }

    /**
     * This method is called when new input is added to the EditText.
     *
     * @param source The new input from the user.
     * @param start The start position of the input.
     * @param end The end position of the input.
     * @param dest The existing content of the EditText.
     * @param dstart The start position of the replacement text in the current EditText content.
     * @param dend The end position of the replacement text in the current EditText content.
     * @return null to accept the input, or an empty string to block it.
     */
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it will read is checked: source replaces dest between dstart and dend, so an
        // insert in the middle or over a selection is judged where it lands.
        try {
            // Parse the resulting text and allow it only while it is below the max value
            String result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
            // Deleting every digit leaves an empty field, which is allowed
            if (result.isEmpty()) {
                return null;
            }
            double input = Double.valueOf(result);
            // The limit is exclusive: with maxValue "100", typing 99 is accepted and 100 is
            // blocked.
            if (input < maxValue) {
                return null;
            }
        } catch (NumberFormatException e) {
            // If parsing fails (invalid number format), the input is blocked below
        }
        // Block the input by returning an empty string
        return "";
    }
}
