/*
 * Two unit options, indexes 0 and 1, whose toString gives a unit symbol.
 */
package app.junk.scan;

public final class TemperatureUnit extends UnitOption {
    public static final TemperatureUnit CELSIUS = new TemperatureUnit(0);
    public static final TemperatureUnit FAHRENHEIT = new TemperatureUnit(1);

    public final int unitIndex;

    public TemperatureUnit(int unitIndex) {  super();
        this.unitIndex = unitIndex;
    }

    @Override
    public final String toString() {
        // Only index 0 yields U+2103; every other index, 1 included, falls to the default and
        // yields U+2109.
        switch (unitIndex) {
            case 0:
                return "\u2103";
            default:
                return "\u2109";
        }
    }
}
