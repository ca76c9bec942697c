package com.velrilia.ticketing.util;

public class Preconditions {

    /**
     * Makes sure that the given object isn't null
     * @param message the exception message
     * @param object the object to check
     */
    public static void checkNotNull(String message, Object object) {
        // Throws IllegalArgumentException, not NullPointerException.
        if(object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Makes sure that the given strings aren't null or empty
     * @param message the exception message
     * @param strings the strings to check
     */
    public static void checkNotEmpty(String message, String... strings) {
        // With no strings the check passes. Whitespace-only strings also pass, since only null and
        // empty are rejected.
        for(int i = 0; i < strings.length; i++) {
            String string = strings[i];
            if(string == null || string.isEmpty()) {
                throw new IllegalArgumentException(message);
            }
        }
    }
}
