/*
 * Holds one static check that compiles the given regular expression on every call and reports
 * whether it occurs anywhere in the value.
 */
package org.dralero.dynesto.shineapp.CustomClass;

import java.util.regex.Pattern;

/**
 * Form checks. A value is valid where the pattern is found in it, so a pattern written with ^ and
 * $ must match the whole value.
 */
public class Validate {

    public static boolean isValid(String value, String pattern) {
        return Pattern.compile(pattern).matcher(value).find();
    }
}
