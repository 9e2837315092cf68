/*
 * Stateless, so resolve needs no setup, and a null argument comes back as null.
 */
package com.braritor.wifiassistant;

// The code's string hook: it decodes nothing and returns its argument as given.
public class StringResolver {

    public static String resolve(String s) {
        return s;
    }
}
