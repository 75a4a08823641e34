package com.garneDor.sartelknowledge.Utils;

public class CommonUtilities {

    /**
     * True when the string holds more than white space.
     */
    public static boolean stringHasValue(String value) {
        return value != null && value.trim().length() > 0;
    }
}
