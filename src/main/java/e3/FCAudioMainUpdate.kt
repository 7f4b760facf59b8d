package e3

import app.alsalor.scan.openDeepCleaning
import com.alterel.junk.cleaner.dradavo.junk.alsalor.audio.FCAudioFragment

/** After the checked files were put into selectedAudios, opens the cleaning page. */
class FCAudioMainUpdate(private val fragment: FCAudioFragment) {
    fun update() {
        fragment.openDeepCleaning(fragment.fromType, fragment.binding?.toolbarLayout?.title)
    }
}
