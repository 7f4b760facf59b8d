package alsalor.emptydir.ui

import app.alsalor.scan.openDeepCleaning
import com.alterel.junk.cleaner.dradavo.junk.alsalor.empty.FCEmptyDirFragment

/** Opens the cleaning page for the folders put into selectedAudios (from_type 3: empty folders). */
fun refreshUi(fragment: FCEmptyDirFragment) {
    fragment.openDeepCleaning(3, fragment.binding?.toolbar?.title)
}
