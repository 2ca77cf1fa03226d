package com.selvavo.administrator.park2;

import android.widget.EditText;

/**
 * Tells the calculators which fields they can parse. A field that fails is treated like an empty
 * one: the screen shows its "enter again" toast and keeps its previous results.
 */
public class InputUtils {

    /** True when Double.valueOf reads the text. "", "." and "-" are no numbers. */
    public static boolean isNumber(EditText editText) {
        try {
            Double.valueOf(editText.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True for a division count that is a number and not negative. A negative count makes the
     * angle step negative, and the loops that run while the angle stays below a bound never end.
     */
    public static boolean isCount(EditText editText) {
        return isNumber(editText) && Double.valueOf(editText.getText().toString()) >= 0;
    }
}
