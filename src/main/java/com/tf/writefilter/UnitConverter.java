/*
 * Converts a length by way of points: toPoints brings the value from its unit to points,
 * fromPoints takes it on to the target unit, and any unit code other than HALF_POINT or MM counts
 * as points.
 */
package com.tf.writefilter;

/**
 * Converts lengths between the units of the filters: HALF_POINT (0), POINT (2) and MM (6).
 */
public final class UnitConverter {

    public static final int HALF_POINT = 0;

    public static final int POINT = 2;

    public static final int MM = 6;

    private UnitConverter() {
    }

    public static float convert(int fromUnit, float value, int toUnit) {
        // Example: MM 25.4 becomes 72 pt, then 144 half points.
        return fromPoints(toPoints(value, fromUnit), toUnit);
    }

    private static float toPoints(float value, int unit) {
        switch (unit) {
        case HALF_POINT:
            return value / 2f;
        case MM:
            return value * 72f / 25.4f;
        default:
            return value;
        }
    }

    private static float fromPoints(float pt, int unit) {
        switch (unit) {
        case HALF_POINT:
            return pt * 2f;
        case MM:
            return pt * 25.4f / 72f;
        default:
            return pt;
        }
    }
}
