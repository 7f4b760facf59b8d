/*
 * Reports an ad's video playback to an Open Measurement session. createSession, reached through
 * startSession, stops any prior session, builds a new one with its ad and media event publishers,
 * and stores it in adSession, which each notify method reads. Until a session exists, the resume,
 * volume, complete, start and pause calls log a warning, while the quartile, buffer and state
 * calls do nothing. notifyVideoStarted resets the quartile flags that notifyQuartile uses to send
 * each quartile at most once per playback. release detaches only the view observer holder and
 * leaves adSession in place.
 */
package app.ads

import org.json.JSONObject

internal class OmVideoTracker(
    val openMeasurementManager: OpenMeasurementManager,
    val openMeasurementSessionBuilder: SessionBuilder
) {
    /**
     * Replaced on each createSession call and null until one succeeds; the notify methods copy it
     * into a local so the null check and every later use refer to the same instance.
     */
    var adSession: ManagedAdSession? = null
    /**
     * Holds the pre-draw listener, tracked view and visibility job that release tears down; null
     * once released.
     */
    var viewObserverHolder: ViewObserverHolder? = null

    fun notifyVideoResumed() {
        val session = adSession
        if (session != null) {
            try {
                // events receives a text label for the signal and may return null, in which case
                // nothing is published and no warning is logged.
                val internal = session.events("signalMediaResume")
                if (internal != null) {
                    // An exception from this check or from the publish is caught below and logged
                    // under the session tag.
                    OmLogger.requireActiveSession(internal.adSession)
                    internal.adSession.publisher.publishMediaEvent("resume", null)
                }
            } catch (e: Exception) {
                OmLogger.error(SessionLogTag.TAG, "Error: $e")
            }
        } else {
            OmLogger.warning(TrackerLogTag.TAG, "onImpressionNotifyVideoResumed missing om tracker")
        }
    }

    fun notifyVolumeChanged(volume: Float) {
        val session = adSession
        if (session != null) {
            try {
                // Volume goes through the handle's own volumeChange rather than a named publish
                // call, so no active-session check is made here.
                val internal = session.events("signalMediaVolumeChange volume: $volume")
                if (internal != null) {
                    internal.volumeChange(volume)
                }
            } catch (e: Exception) {
                OmLogger.error(SessionLogTag.TAG, "Error: $e")
            }
        } else {
            OmLogger.warning(TrackerLogTag.TAG, "onImpressionNotifyVolumeChanged missing om tracker")
        }
    }

    fun notifyVideoComplete() {
        val session = adSession
        if (session != null) {
            try {
                val internal = session.events("signalMediaComplete")
                if (internal != null) {
                    OmLogger.requireActiveSession(internal.adSession)
                    internal.adSession.publisher.publishMediaEvent("complete", null)
                }
                // Marked completed once events has returned, even when it returned null, but left
                // unset if anything above threw.
                session.completed = true
            } catch (e: Exception) {
                OmLogger.error(SessionLogTag.TAG, "Error: $e")
            }
        } else {
            OmLogger.warning(TrackerLogTag.TAG, "onImpressionNotifyVideoComplete missing om tracker")
        }
    }

    fun notifyVideoStarted(duration: Float, volume: Float) {
        val session = adSession
        if (session != null) {
            // Clearing the three flags lets a replayed video report each quartile again; they are
            // cleared even if the start signal then fails.
            session.firstQuartileSent = false
            session.midpointSent = false
            session.thirdQuartileSent = false
            try {
                val internal = session.events("signalMediaStart duration: $duration and volume $volume")
                if (internal != null) {
                    internal.start(duration, volume)
                }
            } catch (e: Exception) {
                OmLogger.error(SessionLogTag.TAG, "Error: $e")
            }
        } else {
            OmLogger.warning(TrackerLogTag.TAG, "onImpressionNotifyVideoStarted missing om tracker")
        }
    }

    fun notifyVideoPaused() {
        val session = adSession
        if (session != null) {
            try {
                val internal = session.events("signalMediaPause")
                if (internal != null) {
                    OmLogger.requireActiveSession(internal.adSession)
                    internal.adSession.publisher.publishMediaEvent("pause", null)
                }
            } catch (e: Exception) {
                OmLogger.error(SessionLogTag.TAG, "Error: $e")
            }
        } else {
            OmLogger.warning(TrackerLogTag.TAG, "onImpressionNotifyVideoPaused missing om tracker")
        }
    }

    /**
     * Example: FIRST, FIRST, MIDPOINT publishes firstQuartile then midpoint, because the second
     * FIRST finds firstQuartileSent true and is skipped. Exceptions are dropped without logging,
     * and since each flag is set only after publishing, a call that throws leaves its flag false
     * so the next call for that quartile tries again.
     */
    fun notifyQuartile(quartile: Quartile) {
        val session = adSession
        if (session != null) {
            when (quartile) {
                Quartile.FIRST -> {
                    try {
                        if (!session.firstQuartileSent) {
                            val internal = session.events("signalMediaFirstQuartile")
                            if (internal != null) {
                                OmLogger.requireActiveSession(internal.adSession)
                                internal.adSession.publisher.publishMediaEvent("firstQuartile", null)
                            }
                            // Set even when events returned null, so a missing handle still counts
                            // as sent.
                            session.firstQuartileSent = true
                        }
                    } catch (e: Exception) {
                    }
                }
                Quartile.MIDPOINT -> {
                    try {
                        if (!session.midpointSent) {
                            val internal = session.events("signalMediaMidpoint")
                            if (internal != null) {
                                OmLogger.requireActiveSession(internal.adSession)
                                internal.adSession.publisher.publishMediaEvent("midpoint", null)
                            }
                            session.midpointSent = true
                        }
                    } catch (e: Exception) {
                    }
                }
                Quartile.THIRD -> {
                    try {
                        if (!session.thirdQuartileSent) {
                            val internal = session.events("signalMediaThirdQuartile")
                            if (internal != null) {
                                OmLogger.requireActiveSession(internal.adSession)
                                internal.adSession.publisher.publishMediaEvent("thirdQuartile", null)
                            }
                            session.thirdQuartileSent = true
                        }
                    } catch (e: Exception) {
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * true publishes bufferStart and false bufferFinish; no state is kept, so repeating the same
     * value publishes the same event again.
     */
    fun notifyBufferChanged(isBuffering: Boolean) {
        val session = adSession
        if (session != null) {
            if (isBuffering) {
                try {
                    val internal = session.events("signalMediaBufferStart")
                    if (internal != null) {
                        OmLogger.requireActiveSession(internal.adSession)
                        internal.adSession.publisher.publishMediaEvent("bufferStart", null)
                    }
                } catch (e: Exception) {
                }
            } else {
                try {
                    val internal = session.events("signalMediaBufferFinish")
                    if (internal != null) {
                        OmLogger.requireActiveSession(internal.adSession)
                        internal.adSession.publisher.publishMediaEvent("bufferFinish", null)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    fun notifyPlayerStateChanged(state: PlayerState) {
        val session = adSession
        if (session != null) {
            try {
                val internal = session.events("signalMediaStateChange state: ${state.name}")
                if (internal != null) {
                    OmLogger.requireActiveSession(internal.adSession)
                    // The payload carries the state under the key state; this is the only media
                    // event here published with a non-null data object.
                    val data = JSONObject()
                    JsonHelper.put(data, "state", state)
                    internal.adSession.publisher.publishMediaEvent("playerStateChange", data)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Exceptions thrown outside createSession's inner try, such as from activate or from stopping
     * the previous session, are discarded here instead of reaching the caller.
     */
    fun startSession(mediaType: MediaType, impressionId: HtmlScriptContent, omVendor: List<*>) {
        try {
            createSession(mediaType, impressionId, omVendor)
        } catch (e: Exception) {
        }
    }

    /**
     * A second call finds viewObserverHolder null and only sets it to null again.
     */
    fun release() {
        val holder = viewObserverHolder
        if (holder != null) {
            holder.visibilityJob?.a(null)
            holder.visibilityJob = null
            val observer = holder.viewTreeObserver.get()
            // The listener is removed only through an observer that is still held and alive,
            // because removing through a dead observer throws; the reference is cleared either
            // way.
            if (observer != null && observer.isAlive) {
                observer.removeOnPreDrawListener(holder.preDrawListener)
            }
            holder.viewTreeObserver.clear()
            holder.trackedView = null
        }
        viewObserverHolder = null
    }

    fun createSession(mediaType: MediaType, impressionId: HtmlScriptContent, omVendor: List<*>) {
        val manager = openMeasurementManager
        // Activation comes first; the build below checks OmLogger.activation and yields no session
        // if it is inactive.
        manager.activate()
        // The previous session is stopped and cleared before building, so a failed build leaves
        // adSession null rather than pointing at the stopped session.
        adSession?.stop()
        adSession = null
        val partnerName = OpenMeasurementManager.partner()
        val versionName = manager.sdkVersion()
        val isolateProcess = manager.sdkConfig.get()?.omConfig?.isolateProcess ?: false
        val otherSdkKeywordList = manager.sdkConfig.get()?.omConfig?.keywords ?: emptyList()
        // Any exception during building, including the explicit checks below, turns into a null
        // bundle, so no session is stored.
        val sessionBundle = try {
            val configuration = openMeasurementSessionBuilder.configurationFor(mediaType)
            val context = openMeasurementSessionBuilder.contextFor(
                partnerName,
                versionName,
                omVendor,
                isolateProcess,
                otherSdkKeywordList,
                mediaType,
                impressionId
            )
            if (!OmLogger.activation.isActive) {
                throw IllegalStateException("Method called before OM SDK activation")
            }
            OmLogger.ensureNotNull(configuration, "AdSessionConfiguration is null")
            OmLogger.ensureNotNull(context, "AdSessionContext is null")
            val omSession = OmAdSession(configuration, context)
            // The view is registered before the ad event publisher is attached; the check that
            // follows rejects a session that already carries one.
            omSession.registerView(impressionId)
            if (omSession.publisher.adEvents != null) {
                throw IllegalStateException("AdEvents already exists for AdSession")
            }
            OmLogger.requireNotFinished(omSession)
            val adEvents = OmEvents(omSession)
            omSession.publisher.adEvents = adEvents
            val mediaEvents = openMeasurementSessionBuilder.mediaEventsFor(mediaType, omSession)
            val bundle = OmSessionBundle()
            bundle.session = omSession
            bundle.adEvents = adEvents
            bundle.mediaEvents = mediaEvents
            bundle
        } catch (e: Exception) {
            null
        }
        if (sessionBundle != null) {
            adSession = ManagedAdSession(sessionBundle, manager.isOmEnabled())
        }
        val session = adSession
        if (session != null) {
            val bundle = session.bundle
            val enabled = session.isEnabled
            // isOmEnabled was sampled once into isEnabled; start and loaded each run in their own
            // try, so a failed start still lets loaded be attempted.
            if (enabled) {
                try {
                    bundle.session?.start()
                } catch (e: Exception) {
                }
            }
            if (enabled) {
                try {
                    bundle.adEvents?.loaded()
                } catch (e: Exception) {
                }
            }
        }
    }
}
