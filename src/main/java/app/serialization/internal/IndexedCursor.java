/*
 * An abstract position over indexed data: subclasses store the index and supply the current
 * element, and advance moves forward by one.
 */
package app.serialization.internal;

public abstract class IndexedCursor {
    public static void advance(IndexedCursor indexedCursor) {
        // No bounds check is made; for example, an index of 3 becomes 4.
        indexedCursor.setIndex(indexedCursor.getIndex() + 1);
    }

    public abstract Object getCurrent();

    public abstract void setIndex(int i);

    public abstract int getIndex();
}
