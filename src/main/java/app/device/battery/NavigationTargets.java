/*
 * Declares seven shared NavigationTargets instances as static constants. The class adds no members
 * of its own, so each instance behaves as a plain NavigationHelper.
 */
package app.device.battery;

import app.navigation.NavigationHelper;

public final class NavigationTargets extends NavigationHelper {

   /**
    * All seven are created once, when the class is first initialised.
    */
   public static final NavigationTargets slotOne = new NavigationTargets();
   public static final NavigationTargets slotTwo = new NavigationTargets();
   public static final NavigationTargets slotThree = new NavigationTargets();
   public static final NavigationTargets slotFour = new NavigationTargets();
   public static final NavigationTargets slotFive = new NavigationTargets();
   public static final NavigationTargets slotSix = new NavigationTargets();
   public static final NavigationTargets slotSeven = new NavigationTargets();
}
