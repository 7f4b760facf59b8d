/*
 * Orders list items for sorting: the constructor's kind picks the item type expected and the field
 * and direction that decide the order. Each comparison casts both arguments to that type and
 * passes the chosen field to compareValues, with the arguments swapped for descending order.
 */
package app.sort

import app.callanix.ui.UsageItem
import app.junk.scan.FileItem
import app.junk.scan.MediaFile
import app.junk.scan.UsageStateData
import model.DataItem
import alsalor.emptydir.ui.FCEmptyDirItem

class ItemComparator(private val kind: Int) : Comparator<Any> {
    /**
     * Both arguments must be of the type the kind expects, or the cast throws ClassCastException;
     * any kind without its own branch, such as 1 or 22, falls to the SocialItem name comparison.
     */
    override fun compare(left: Any, right: Any): Int {
        when (kind) {
            // Passing right before left reverses natural order so larger sizes come first: sizes
            // 10 and 30 give compareValues(30, 10) > 0, putting the 30 item ahead; kinds 3, 4, 6,
            // 8 and 16 to 21 repeat this rule.
            2 -> return compareValues((right as FileItem).size, (left as FileItem).size)
            3 -> return compareValues((right as FileItem).size, (left as FileItem).size)
            4 -> return compareValues((right as FileItem).size, (left as FileItem).size)
            // Only kind 5 keeps left first for FileItem dates, so older files sort first; kinds 7
            // and 15 sort newest first.
            5 -> return compareValues((left as FileItem).lastModified, (right as FileItem).lastModified)
            6 -> return compareValues((right as FileItem).size, (left as FileItem).size)
            7 -> return compareValues((right as FileItem).lastModified, (left as FileItem).lastModified)
            8 -> return compareValues((right as FileItem).size, (left as FileItem).size)
            // Kinds 9 to 14 expect MediaFile items and all sort newest first.
            9 -> return compareValues((right as MediaFile).lastModified, (left as MediaFile).lastModified)
            10 -> return compareValues((right as MediaFile).lastModified, (left as MediaFile).lastModified)
            11 -> return compareValues((right as MediaFile).lastModified, (left as MediaFile).lastModified)
            12 -> return compareValues((right as MediaFile).lastModified, (left as MediaFile).lastModified)
            13 -> return compareValues((right as MediaFile).lastModified, (left as MediaFile).lastModified)
            14 -> return compareValues((right as MediaFile).lastModified, (left as MediaFile).lastModified)
            15 -> return compareValues((right as FileItem).lastModified, (left as FileItem).lastModified)
            16 -> return compareValues((right as FileItem).size, (left as FileItem).size)
            17 -> return compareValues((right as FileItem).size, (left as FileItem).size)
            18 -> return compareValues((right as FileItem).size, (left as FileItem).size)
            19 -> return compareValues((right as FileItem).size, (left as FileItem).size)
            20 -> return compareValues((right as FileItem).size, (left as FileItem).size)
            21 -> return compareValues((right as FileItem).size, (left as FileItem).size)
            // Kinds 23 and 28 and the else branch sort ascending, while 24 sorts running time
            // descending.
            23 -> return compareValues((left as UsageItem).availableTime, (right as UsageItem).availableTime)
            24 -> return compareValues((right as UsageStateData).runningTime, (left as UsageStateData).runningTime)
            28 -> return compareValues((left as FCEmptyDirItem).data.name, (right as FCEmptyDirItem).data.name)
            else -> return compareValues((left as DataItem.SocialItem).info.name, (right as DataItem.SocialItem).info.name)
        }
    }
}
