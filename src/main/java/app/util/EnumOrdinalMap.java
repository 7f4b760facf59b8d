/*
 * Maps Category ordinals 0, 1 and 2 to case numbers 1, 2 and 3; any further ordinal keeps 0.
 */
package app.util;

import types.Category;

public abstract class EnumOrdinalMap {
  public static final int[] $SwitchMap$types$Category;

  static {
    int[] iArr = new int[Category.values().length];
    try {
      iArr[0] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[1] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      iArr[2] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$types$Category = iArr;
  }
}
