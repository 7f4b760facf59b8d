/*
 * A serializable record of one labelled entry with a text value and a checked flag.
 */
package app.boost.scan;

import java.io.Serializable;

public final class ItemInfo implements Serializable {
    public String label;
    public boolean checked;
    public String value;
}
