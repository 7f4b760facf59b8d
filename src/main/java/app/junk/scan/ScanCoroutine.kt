/*
 * Returns whatever CacheScanner collects as junk items.
 */
package app.junk.scan

import app.junk.scan2.CacheScanner

suspend fun scanCoroutine() = CacheScanner.collectJunkItems()
