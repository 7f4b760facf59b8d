package helper

import android.app.Activity
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.work.MonitorWork

object DialogHelper {
    /**
     * Starts MonitorWork, which brings [target] to the front once the permission that
     * [requestCode] names is granted on the settings page the user was just sent to.
     */
    @JvmStatic
    fun returnWhenGranted(requestCode: Int, target: Class<out Activity>) {
        MonitorWork.requestCode = requestCode
        MonitorWork.targetActivity = target
        WorkManager.getInstance(App.instance).enqueueUniqueWork(
            MonitorWork.WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(MonitorWork::class.java).build()
        )
    }
}
