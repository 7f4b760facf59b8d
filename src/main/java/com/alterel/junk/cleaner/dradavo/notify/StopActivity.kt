package com.alterel.junk.cleaner.dradavo.notify

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.notification.StopActivityClickListener
import com.alterel.junk.cleaner.dradavo.R

/** A small notice screen whose close and confirm buttons both finish it (StopActivityClickListener). */
class StopActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stop)
        findViewById<View>(R.id.stop_close)!!.setOnClickListener(StopActivityClickListener(this, 0))
        findViewById<View>(R.id.stop_ok)!!.setOnClickListener(StopActivityClickListener(this, 1))
    }
}
