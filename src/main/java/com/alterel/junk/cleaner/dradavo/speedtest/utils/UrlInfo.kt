package com.alterel.junk.cleaner.dradavo.speedtest.utils

import java.io.Serializable

/** A speed test server from the server list: its host ("name:port"), name and country. */
data class UrlInfo(val host: String, val name: String, val country: String) : Serializable
