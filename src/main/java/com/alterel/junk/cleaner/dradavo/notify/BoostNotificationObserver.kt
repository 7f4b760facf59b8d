/*
 * Process lifecycle observer whose only non-empty callback, onStart, unregisters it from
 * ProcessLifecycleOwner and prints a stack trace; every other callback does nothing.
 */
package com.alterel.junk.cleaner.dradavo.notify

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

internal class BoostNotificationObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
        // Because it removes itself on the first start, later process starts reach none of its
        // callbacks unless it is registered again.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        try {
            throw NullPointerException()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

}
