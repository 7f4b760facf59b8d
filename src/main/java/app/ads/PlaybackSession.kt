/*
 * Holds the presenter and position source the ticker reads each pass, plus a Main dispatcher and a
 * slot for the running job.
 */
package app.ads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class PlaybackSession(val presenter: AdPresenter?, val videoProgress: VideoProgressSource) {
    val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main
    var job: Job? = null
}
