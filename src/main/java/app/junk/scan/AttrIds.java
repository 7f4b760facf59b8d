/*
 * Static int arrays of attribute ids, one per named component, each sorted in ascending order,
 * since the values in a lookup come back by position in the array. The arrays are public and
 * final, but their elements can still be written, and any write changes every lookup that uses
 * that array.
 */
package app.junk.scan;

// Attribute id arrays for styleable lookups.
public abstract class AttrIds {
    /**
     * Every array except ringAttrIds and gaugeAttrIds includes 2130971045.
     */
    public static final int[] pairAttrIds = {2130970715, 2130971045};
    public static final int[] cardAttrIds = {2130970428, 2130970568, 2130971045};
    public static final int[] chipAttrIds = {2130970182, 2130971045};
    public static final int[] badgeAttrIds = {2130970182, 2130970428, 2130971045};
    /**
     * badgeAttrIds, tileAttrIds and iconAttrIds hold the same three ids, in the same order.
     */
    public static final int[] tileAttrIds = {2130970182, 2130970428, 2130971045};
    public static final int[] dividerAttrIds = {2130971045};
    public static final int[] ringAttrIds = {2130970332, 2130970333, 2130970334};
    public static final int[] frameAttrIds = {2130970428, 2130971030, 2130971031, 2130971045};
    public static final int[] panelAttrIds = {2130970182, 2130970428, 2130970436, 2130971030, 2130971031, 2130971045};
    public static final int[] sheetAttrIds = {2130970182, 2130970428, 2130971030, 2130971031, 2130971045};
    public static final int[] stripAttrIds = {2130971045};
    public static final int[] gaugeAttrIds = {2130970276, 2130970661, 2130970662, 2130970828, 2130971004, 2130971078};
    public static final int[] rowAttrIds = {2130970182, 2130971045};
    public static final int[] boxAttrIds = {2130970019, 2130970182, 2130970428, 2130971045};
    public static final int[] labelAttrIds = {2130970182, 2130970249, 2130970428, 2130971045};
    public static final int[] iconAttrIds = {2130970182, 2130970428, 2130971045};
}
