/*
 * Returns capture group 1 of the first match of regex in html, or an empty string when nothing
 * matches.
 */
package com.melrano.vidmax.controller.service;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {


    public static String extractGroup(String html, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(html);
        if (matcher.find()) {
            // The regex needs at least one capturing group, otherwise Matcher.group(1) throws.
            return matcher.group(1);
        }
        return "";
    }
}
