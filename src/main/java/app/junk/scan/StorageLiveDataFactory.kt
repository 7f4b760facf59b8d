/*
 * Builds one derived value per kind from the view model's lists: a mediator that totals bytes, a
 * mediator that counts items, a second counter over a different set of lists, or the system
 * storage stats service.
 */
package app.junk.scan

import android.app.usage.StorageStatsManager
import android.os.Build
import androidx.lifecycle.MediatorLiveData
import app.util.CallbackObserver

class StorageLiveDataFactory(private val viewModel: JunkScanViewModel, private val kind: Int) : 
    Function0<Any?> {
    override fun invoke(): Any? {
        // Any other kind returns the StorageStatsManager on API 26 and up, the level where that
        // service exists, and null below it; the caller must cast the Any? result according to the
        // kind.
        return when(kind) {
            // Files sets the total while images, documents, APKs and trash add to it, so a later
            // files emission discards the sums added before it.
            0 -> MediatorLiveData<Long>().apply {
                this.addSource(this@StorageLiveDataFactory.viewModel.filesLiveData, CallbackObserver(2, SizeSumObserver(this, 0)))
                this.addSource(this@StorageLiveDataFactory.viewModel.imageLiveData, CallbackObserver(2, SizeSumObserver(this, 1)))
                this.addSource(this@StorageLiveDataFactory.viewModel.documentLiveData, CallbackObserver(2, SizeSumObserver(this, 2)))
                this.addSource(this@StorageLiveDataFactory.viewModel.apkLiveData, CallbackObserver(2, SizeSumObserver(this, 3)))
                this.addSource(this@StorageLiveDataFactory.viewModel.trashLiveData, CallbackObserver(2, SizeSumObserver(this, 4)))
            }

            // For the item count, files sets the value and APKs and trash add their counts to it.
            1 -> MediatorLiveData<Long>().apply {
                this.addSource(this@StorageLiveDataFactory.viewModel.filesLiveData, CallbackObserver(2, SizeSumObserver(this, 5)))
                this.addSource(this@StorageLiveDataFactory.viewModel.apkLiveData, CallbackObserver(2, SizeSumObserver(this, 6)))
                this.addSource(this@StorageLiveDataFactory.viewModel.trashLiveData, CallbackObserver(2, SizeSumObserver(this, 7)))
            }

            // Every source here adds, so the count starts from null read as 0 and only grows.
            2 -> MediatorLiveData<Long>().apply {
                this.addSource(this@StorageLiveDataFactory.viewModel.imageLiveData, CallbackObserver(2, SizeSumObserver(this, 8)))
                this.addSource(this@StorageLiveDataFactory.viewModel.documentLiveData, CallbackObserver(2, SizeSumObserver(this, 9)))
                this.addSource(this@StorageLiveDataFactory.viewModel.videoLiveData, CallbackObserver(2, SizeSumObserver(this, 10)))
                this.addSource(this@StorageLiveDataFactory.viewModel.trashLiveDataB, CallbackObserver(2, SizeSumObserver(this, 11)))
            }

            else -> if (Build.VERSION.SDK_INT >= 26) this@StorageLiveDataFactory.viewModel.getApplication<android.app.Application>().getSystemService("storagestats") as StorageStatsManager? else null
        }
    }


}
