/*
 * Holds two fixed arrays of attribute ids, each filled once in the static block; both arrays end
 * with the same value.
 */
package com.privirio.scancode;

public final class AttributeIds {
    public static final int[] primaryAttrIds;

    public static final int[] secondaryAttrIds;

    static {

        primaryAttrIds = new int[] {
                2130968978,
                2130969013,
                2130969410,
        };

        secondaryAttrIds = new int[] {
                2130969010,
                2130969410,
        };
    }
}
