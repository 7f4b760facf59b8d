/*
 * Supplies app-wide dependencies through five preset function objects in the companion, each tied
 * to one kind. Invoking one yields a Room database, an SVGAParser, the shared SVGAParser, a
 * BatteryDataStore, or Unit for emptyProvider.
 */
package app.junk.scan

import com.facebook.appevents.g_2
import androidx.room.Room
import app.util.BatteryDataStore
import com.alterel.junk.cleaner.dradavo.notify.data.database.AppDatabase
import com.facebook.appevents.AppEventsSettings
import com.opensource.svgaplayer.SVGAParser
import kotlin.jvm.internal.Ref

/**
 * Each instance builds the dependency picked by kind; kinds 0, 1 and 3 create a new object on
 * every call, while kind 2 re-inits and returns the shared SVGAParser.
 */
class DependencyProvider private constructor(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The reference starts empty and is filled by also after build returns; the create
                // callback's seeding job reads it and skips seeding if it is still empty.
                val databaseRef = Ref.ObjectRef<AppDatabase?>()

                val callback = DatabaseCreateCallback(databaseRef)

                // Each call builds a new database instance, which can run queries on the main
                // thread and is dropped and recreated when a migration is missing.
                return Room.databaseBuilder(
                    g_2.m(),
                    AppDatabase::class.java,
                    "app-database"
                ).addCallback(callback)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build().also { databaseRef.element = it }
            }

            1 -> {
                return SVGAParser(AppEventsSettings.appContext)
            }

            2 -> {
                val unitManager = SVGAParser.shareParser()
                unitManager.init(g_2.m())
                return unitManager
            }

            3 -> {
                return BatteryDataStore(g_2.m())
            }

            else -> {
            }
        }

        // Any kind outside 0 to 3, such as emptyProvider's 4, falls through to here.
        return Unit
    }

    companion object {
        @JvmField
        val databaseProvider: DependencyProvider = DependencyProvider(0)

        @JvmField
        val daoProvider: DependencyProvider = DependencyProvider(1)

        @JvmField
        val unitProvider: DependencyProvider = DependencyProvider(2)

        @JvmField
        val storageProvider: DependencyProvider = DependencyProvider(3)

        @JvmField
        val emptyProvider: DependencyProvider = DependencyProvider(4)
    }
}
