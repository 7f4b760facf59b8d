/*
 * Builds a lookup table sized to the ordinal array from IndexMapper.ordinals(9), mapping each
 * ordinal position to a case number from 1 to 9 so a switch can branch on a dense, fixed
 * numbering.
 */
package app.mapping;

import app.util.IndexMapper;

public abstract class OrdinalMap {
    public static final int[] ordinalMap;

    static {
        int[] map = new int[IndexMapper.ordinals(9).length];
        ordinalMap = map;
        // Each store is wrapped on its own so an error on one entry leaves the others set; for
        // example, ordinal 3 maps to 2 and ordinal 1 to 6, and any slot past 8 stays 0.
        try {
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[3] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[7] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[8] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[5] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[1] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[6] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[2] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[4] = 9;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
