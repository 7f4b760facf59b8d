/*
 * Handles fragment results and dialog button presses for the main fragment, with mode picking the
 * role. Mode 0 takes a result key and Bundle. When the result names the tracked fragment id, it
 * bumps the shared NewHomeFragment.sHomeConfigValue counter and, depending on the new value and
 * flags read from g_2.o(), may show a rating dialog, a widget or home-screen shortcut pin request,
 * or the VipActivity screen. Mode 1 and any other mode handle exit-dialog buttons, logging events
 * and navigating to one shared destination.
 */
package app.home

import com.facebook.appevents.g_2
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.graphics.drawable.IconCompat
import app.dialogs.MessageDialog
import app.dialogs.RatingDialog
import app.navigation.NavigationHelper
import androidx.core.content.pm.ShortcutManagerCompat
import app.home.ShortcutBuilder
import app.util.AnalyticsLogger
import app.util.addBatteryWidget
import app.util.navigateSafely
import app.util.registerReceiverCompat
import app.util.widgetReceiver
import app.util.PlatformHelper
import com.alterel.junk.cleaner.dradavo.MainActivity
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import com.alterel.junk.cleaner.dradavo.shortcut.BatteryTwoWidgetProvider
import com.alterel.junk.cleaner.dradavo.shortcut.CleanWidgetProvider
import com.alterel.junk.cleaner.dradavo.shortcut.CleanWidgetProviderTwo
import com.alterel.junk.cleaner.dradavo.vip.VipActivity

internal class HomeResultHandler(
    private val fragment: MainFragment,
    private val mode: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * Both arguments are cast before use, so a wrong argument type for the mode throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val key = p1 as String
                val result = p2 as Bundle
                // Only results whose fragment_id equals this id go further; a missing key reads as
                // 0 from Bundle.getInt, so such a result is skipped too.
                if (result.getInt("fragment_id") == 2131363626) {
                    // Shows at most one promotion per return to the home screen
                    run showPopup@{
                        // The pre-increment runs once per call, and every later check sees the new
                        // value. Example: a stored 1 becomes 2 here, so the rating dialog is
                        // tried; a stored 0 becomes 1, fails this check and reaches the widget
                        // check below.
                        if (++NewHomeFragment.sHomeConfigValue == 2) {
                            // If rating is already flagged, there is no return and the remaining
                            // checks run, but none of them matches 2, so nothing is shown.
                            if (!g_2.o().isRating) {
                                val dialog = RatingDialog()
                                dialog.useInAppReview = true
                                dialog.hostActivity = fragment.activity
                                dialog.showSafely(fragment.parentFragmentManager)
                                // return@showPopup leaves only the run block, so the counter is
                                // still saved after it.
                                return@showPopup
                            }
                        }
                        if (NewHomeFragment.sHomeConfigValue == 1) {
                            // When the flag is already set the branch falls through, and with
                            // value 1 no later check matches, so no prompt appears.
                            if (!g_2.o().isAddWidget()) {
                                // A detached fragment has no context, so nothing is shown, yet the
                                // return below still ends the block.
                                fragment.context?.let { ctx ->
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        // The receiver is registered for the same action the
                                        // pending intent broadcasts, so it can hear the success
                                        // callback once a pin request completes.
                                        val filter = IntentFilter()
                                        filter.addAction("antivirus.junkfile.ram.cleaner.home.widget.add")
                                        ctx.registerReceiverCompat(widgetReceiver, filter)
                                        val appWidgetManager = ctx.getSystemService(AppWidgetManager::class.java)
                                        val provider = ComponentName(ctx, CleanWidgetProvider::class.java)
                                        // The manager is asserted non-null, so a null from
                                        // getSystemService throws NullPointerException; when
                                        // pinning is unsupported no request is made.
                                        if (appWidgetManager!!.isRequestPinAppWidgetSupported) {
                                            PlatformHelper.requestPinWidget(
                                                appWidgetManager, provider,
                                                PendingIntent.getBroadcast(ctx, 0, Intent("antivirus.junkfile.ram.cleaner.home.widget.add"), 201326592)
                                            )
                                        }
                                        // Both events are logged whenever this API 26 branch runs,
                                        // even if pinning was unsupported and no request went out.
                                        AnalyticsLogger.logEvent2("WIDGET_POP")
                                        AnalyticsLogger.logEvent2("WIDGET_JUNK_V_POP")
                                    } else {
                                        // Below API 26 no pin request is made; the flag is set
                                        // directly, so this branch is skipped on later calls while
                                        // it reads true.
                                        g_2.o().setAddWidget()
                                    }
                                }
                                return@showPopup
                            }
                        }
                        // Value 5 uses the addBatteryWidget extension instead of building the
                        // request here; its outcome is not checked.
                        if (NewHomeFragment.sHomeConfigValue == 5) {
                            if (!g_2.o().addWidgetBattery) {
                                fragment.context?.let { it.addBatteryWidget() }
                                return@showPopup
                            }
                        }
                        // Same flow as the value 1 branch, with a second provider, its own action
                        // string and flag, and a single event.
                        if (NewHomeFragment.sHomeConfigValue == 8) {
                            if (!g_2.o().addWidget2) {
                                fragment.context?.let { ctx ->
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        val filter = IntentFilter()
                                        filter.addAction("antivirus.junkfile.ram.cleaner.home.widget.add2")
                                        ctx.registerReceiverCompat(widgetReceiver, filter)
                                        val appWidgetManager = ctx.getSystemService(AppWidgetManager::class.java)
                                        val provider = ComponentName(ctx, CleanWidgetProviderTwo::class.java)
                                        if (appWidgetManager!!.isRequestPinAppWidgetSupported) {
                                            PlatformHelper.requestPinWidget(
                                                appWidgetManager, provider,
                                                PendingIntent.getBroadcast(ctx, 0, Intent("antivirus.junkfile.ram.cleaner.home.widget.add2"), 201326592)
                                            )
                                        }
                                        AnalyticsLogger.logEvent2("WIDGET_JUNK_H_POP")
                                    } else {
                                        g_2.o().addWidget2 = true
                                    }
                                }
                                return@showPopup
                            }
                        }
                        // Same flow again for the second battery provider, with its own action
                        // string and flag.
                        if (NewHomeFragment.sHomeConfigValue == 10) {
                            if (!g_2.o().addWidgetBattery2) {
                                fragment.context?.let { ctx ->
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        val filter = IntentFilter()
                                        filter.addAction("antivirus.junkfile.ram.cleaner.home.widget.add.bat2")
                                        ctx.registerReceiverCompat(widgetReceiver, filter)
                                        val appWidgetManager = ctx.getSystemService(AppWidgetManager::class.java)
                                        val provider = ComponentName(ctx, BatteryTwoWidgetProvider::class.java)
                                        if (appWidgetManager!!.isRequestPinAppWidgetSupported) {
                                            PlatformHelper.requestPinWidget(
                                                appWidgetManager, provider,
                                                PendingIntent.getBroadcast(ctx, 0, Intent("antivirus.junkfile.ram.cleaner.home.widget.add.bat2"), 201326592)
                                            )
                                        }
                                        AnalyticsLogger.logEvent2("WIDGET_BAT_H_POP")
                                    } else {
                                        g_2.o().addWidgetBattery2 = true
                                    }
                                }
                                return@showPopup
                            }
                        }
                        // Values 3 and 7 both lead to the shortcut prompt; once addShortcut reads
                        // true, neither shows anything.
                        if (NewHomeFragment.sHomeConfigValue == 3 || NewHomeFragment.sHomeConfigValue == 7) {
                            val store = g_2.o()
                            if (!store.addShortcut) {
                                val ctx = fragment.context
                                if (ctx != null) {
                                    // Without pin support the else branch below sets the flag, so
                                    // this check is not repeated on later calls.
                                    if (ShortcutManagerCompat.isRequestPinShortcutSupported(ctx)) {
                                        val intent = Intent(ctx, MainActivity::class.java)
                                        intent.setAction("android.intent.action.VIEW")
                                        // The same value 9009 is sent as the from extra and used
                                        // below as the pending intent's request code.
                                        intent.putExtra("from", 9009)
                                        val sdk = Build.VERSION.SDK_INT
                                        val filt = IntentFilter()
                                        filt.addAction("antivirus.junkfile.ram.cleaner.home.shortcut.add")
                                        // Registered before the request so the success broadcast
                                        // for this action can be received.
                                        ctx.registerReceiverCompat(widgetReceiver, filt)
                                        // ShortcutBuilder is filled field by field, and the checks
                                        // below validate it before build() is called; the id is
                                        // one fixed string for every request.
                                        val builder = ShortcutBuilder()
                                        builder.context = ctx
                                        builder.id = "The only id"
                                        builder.icon = IconCompat.createWithResource(ctx, 2131689517)
                                        builder.intents = arrayOf(intent)
                                        builder.label = ctx.getString(2131954041)
                                        // TextUtils.isEmpty treats a null label and an empty one
                                        // alike, so either throws IllegalArgumentException.
                                        if (TextUtils.isEmpty(builder.label)) {
                                            throw IllegalArgumentException("Shortcut must have a non-empty label")
                                        }
                                        // A null or empty intents array throws; the array set
                                        // above always holds one element, so this check passes
                                        // here.
                                        if (builder.intents == null || builder.intents!!.size == 0) {
                                            throw IllegalArgumentException("Shortcut must have an intent")
                                        }
                                        // The IntentSender of a broadcast pending intent for the
                                        // shortcut-add action is the success callback in both
                                        // paths below.
                                        val sendIntent = PendingIntent.getBroadcast(
                                            ctx,
                                            9009,
                                            Intent("antivirus.junkfile.ram.cleaner.home.shortcut.add"),
                                            201326592
                                        ).intentSender
                                        // From API 26 the built shortcut and callback go to
                                        // ShortcutManager; older versions take the launcher
                                        // broadcast path.
                                        if (sdk >= 26) {
                                            val sm = ctx.getSystemService(ShortcutManager::class.java)
                                            // ShortcutManager is asserted non-null; a null from
                                            // getSystemService throws NullPointerException.
                                            sm!!.requestPinShortcut(builder.build(), sendIntent)
                                        } else if (ShortcutManagerCompat.isRequestPinShortcutSupported(ctx)) {
                                            // Legacy launcher broadcast for devices without ShortcutManager pinning
                                            val shortcut = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                                            // The launcher receives the last intent of the array;
                                            // with one intent here, that is the MainActivity
                                            // intent.
                                            val intents = builder.intents!!
                                            shortcut.putExtra("android.intent.extra.shortcut.INTENT", intents[intents.size - 1])
                                                .putExtra("android.intent.extra.shortcut.NAME", builder.label.toString())
                                            val icon = builder.icon
                                            if (icon != null) {
                                                // The builder's context is asserted non-null; it was
                                                // set to ctx above, so the assertion holds.
                                                val buildCtx = builder.context!!
                                                // For a resource icon, the stored id is looked up
                                                // again by name in the resources of the icon's
                                                // package.
                                                if (icon.mType == 2) {
                                                    // getResourceName returns the form
                                                    // package:type/entry. Example: pkg:drawable/icon
                                                    // splits into package pkg, type drawable and entry
                                                    // icon.
                                                    val raw: Any? = buildCtx.resources.getResourceName(icon.resId)
                                                    if (raw != null) {
                                                        val name = raw as String
                                                        // A name without a colon is not parsed, and the
                                                        // stored id is kept.
                                                        if (name.contains(":")) {
                                                            val target = name.split(":")[1]
                                                            val resType = target.split("/")[0]
                                                            val resName = target.split("/")[1]
                                                            val resPackage = name.split(":")[0]
                                                            // When the entry name equals this fixed string, no
                                                            // lookup happens and the id stays as it is.
                                                            if ("0_resource_name_obfuscated" != resName) {
                                                                val src = icon.resPackage
                                                                // The package named android maps to the system
                                                                // resources; any other package is looked up through
                                                                // the package manager.
                                                                val resources: Resources? = if ("android" == src) {
                                                                    Resources.getSystem()
                                                                } else {
                                                                    val pm = buildCtx.packageManager
                                                                    try {
                                                                        // A NameNotFoundException yields null resources, and
                                                                        // the !! below then throws NullPointerException.
                                                                        val info = pm.getApplicationInfo(src, 8192)
                                                                        if (info != null) pm.getResourcesForApplication(info) else null
                                                                    } catch (nf: PackageManager.NameNotFoundException) {
                                                                        null
                                                                    }
                                                                }
                                                                // getIdentifier returns 0 when nothing matches, and
                                                                // that 0 then replaces the stored id.
                                                                val id = resources!!.getIdentifier(resName, resType, resPackage)
                                                                if (icon.mInt1 != id) {
                                                                    icon.mInt1 = id
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Type 1 adds the bitmap as is. Type 2 adds a
                                                // resource reference resolved in the icon's package.
                                                // Type 5 gets the legacy bitmap cut from the
                                                // adaptive one, and any other type throws.
                                                val typeInt = icon.mType
                                                if (typeInt != 1) {
                                                    if (typeInt == 2) {
                                                        try {
                                                            shortcut.putExtra(
                                                                "android.intent.extra.shortcut.ICON_RESOURCE",
                                                                Intent.ShortcutIconResource.fromContext(
                                                                    buildCtx.createPackageContext(icon.resPackage, 0),
                                                                    icon.mInt1
                                                                )
                                                            )
                                                        } catch (pnf: PackageManager.NameNotFoundException) {
                                                            // A missing package surfaces as
                                                            // IllegalArgumentException with the lookup exception
                                                            // as its cause.
                                                            throw IllegalArgumentException("Can't find package " + icon.resPackage, pnf)
                                                        }
                                                    } else {
                                                        if (typeInt != 5) {
                                                            throw IllegalArgumentException("Icon type not supported for intent shortcuts")
                                                        }
                                                        val adapt = icon.bitmap
                                                        shortcut.putExtra("android.intent.extra.shortcut.ICON", adapt)
                                                    }
                                                } else {
                                                    val bmp = icon.bitmap
                                                    shortcut.putExtra("android.intent.extra.shortcut.ICON", bmp)
                                                }
                                            }
                                            // With no sender a plain broadcast goes out. Otherwise
                                            // an ordered broadcast ends at IntentSenderReceiver,
                                            // which is given the sender, with initial code -1 and
                                            // no permission, scheduler, data or extras.
                                            if (sendIntent == null) {
                                                ctx.sendBroadcast(shortcut)
                                            } else {
                                                ctx.sendOrderedBroadcast(
                                                    shortcut,
                                                    null,
                                                    IntentSenderReceiver(sendIntent),
                                                    null,
                                                    -1,
                                                    null,
                                                    null
                                                )
                                            }
                                        }
                                        // Logged after any supported request, whichever API path
                                        // ran.
                                        AnalyticsLogger.logEvent2("SHORTCUTS_POP")
                                    } else {
                                        // Without pin support the flag is set, so the shortcut
                                        // branch is skipped on later calls while it reads true.
                                        g_2.o().addShortcut = true
                                    }
                                }
                                return@showPopup
                            }
                        }
                        // Value 4 opens VipActivity with from_pop set to true, only while the
                        // fragment has an activity; no flag limits how often this runs.
                        if (NewHomeFragment.sHomeConfigValue == 4) {
                            val a = fragment.activity
                            if (a != null) {
                                val v = Intent(a, VipActivity::class.java)
                                v.putExtra("from_pop", true)
                                fragment.startActivity(v)
                            }
                        }
                    }
                    // Runs after the block whichever branch returned, and also when nothing
                    // matched, so the stored count tracks the counter on every tracked result.
                    g_2.o().fromResultFragmentCount = NewHomeFragment.sHomeConfigValue
                }
            }
            // Button 1 logs the exit event and sets reason 1. Button 2 logs the continue event,
            // sets reason 2 and then navigates; other buttons do nothing.
            1 -> {
                val dialog = p1 as MessageDialog
                when ((p2 as Number).toInt()) {
                    1 -> {
                        AnalyticsLogger.logEvent2("EXIT_JUNK_STO_EXIT")
                        dialog.setDismissReason(1)
                    }
                    2 -> {
                        AnalyticsLogger.logEvent2("EXIT_JUNK_STO_CON")
                        dialog.setDismissReason(2)
                        // Navigation uses the fragment's nav controller, not the dialog's, and is
                        // skipped when none is found.
                        NavigationHelper.findNavController(fragment)?.navigateSafely(2131363728)
                    }
                }
            }
            else -> {
                // Same as mode 1 with different event names, except that navigation happens before
                // the dismiss reason is set; both modes go to the same destination id.
                val dialog = p1 as MessageDialog
                when ((p2 as Number).toInt()) {
                    1 -> {
                        AnalyticsLogger.logEvent2("EXIT_JUNK_EXIT")
                        dialog.setDismissReason(1)
                    }
                    2 -> {
                        AnalyticsLogger.logEvent2("EXIT_JUNK_CON")
                        NavigationHelper.findNavController(fragment)?.navigateSafely(2131363728)
                        dialog.setDismissReason(2)
                    }
                }
            }
        }
    }
}
