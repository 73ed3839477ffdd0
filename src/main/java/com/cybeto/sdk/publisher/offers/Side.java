/*
 * Names the two sides where the Game Wall can be placed, and parses a side from text without
 * regard to case.
 */
package com.cybeto.sdk.publisher.offers;

import java.io.Serializable;

/**
 * The possible sides where the Game Wall is placed
 */
public enum Side implements Serializable {
    RIGHT("RIGHT"),
    LEFT("LEFT");

    private String label;

    Side(String label) {
        this.label = label;
    }

    /**
     * The value must be non-null, since equalsIgnoreCase is called on it. Any text other than the
     * two names, such as "top", falls back to RIGHT.
     */
    public static Side parse(String value) {
        if (value.equalsIgnoreCase("RIGHT")) {
            return RIGHT;
        } else if (value.equalsIgnoreCase("LEFT")) {
            return LEFT;
        } else {
            return RIGHT;
        }
    }
}
