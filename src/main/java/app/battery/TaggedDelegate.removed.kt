// Moved aside from TaggedDelegate.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 7-47
import notifications.NotificationSender

import audio.CompressionUtils
import audio.SinkErrorNotifier

import viewcompat.RootInsets
import viewcompat.SystemInsets
import viewcompat.ViewSupport
import viewcompat.WindowInsetsListener

import modelloading.AssetFetcherFactory
import modelloading.DelegatingLoader
import modelloading.Loader
import modelloading.LoaderCache
import modelloading.LoaderFactory
import modelloading.MultiLoaderFactory
import modelloading.UriFetcherFactory
import modelloading.UriLoader

import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
// ---- first commit lines 50-50
import com.android.billingclient.api.ProxyBillingActivityV2
// ---- first commit lines 53-53
import com.alterel.junk.cleaner.dradavo.notify.data.database.AppDatabase
// ---- first commit lines 63-108
import java.io.InputStream
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

import menus.CascadingPopup
import menus.MenuCallback
import menus.MenuItemModel
import menus.MenuModel
import menus.OpenMenuInfo
import menus.SubMenuModel

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

import menuwidgets.ActionMenuHost
import menuwidgets.MenuHoverListener
import menuwidgets.ViewReflection

import activityresult.ActivityResultData
import activityresult.ActivityResultListener
import admediation.RewardedAdListener
import adsession.RewardedAdSession
import analytics.NavigationHelper
import callbacks.StateCallback
import checks.Requirements
import compat.ContextColors
import coordinator.CoordinatorChildParams
import coroutines.CoroutineBuilders
import coroutines.DispatcherRegistry
import coroutines.TaskContinuation
import crashguard.SafeHandlerGuard
import emoji.EmojiTextHelper
import inputcontent.PlatformContentInfo
import legacycontent.TaskExecutor
import logging.MediaLogger
import maindispatcher.MainDispatcherHolder
import menutasks.HoverOpenTask
import app.ui.holder.FooterBinding
import provider.ContentQueryHandle
import svga.ParseCallback
import svga.VideoDrawable
import svga.VideoEntity
import webkitbridge.BoundaryProxies
import windowdecor.DecorDelegate
// ---- first commit lines 115-288
class TaggedDelegate(var target: Any?, val kind: Int) : WindowInsetsListener, ParseCallback, ResultCallback, ActivityResultListener, ContentQueryHandle, NotificationSender, StateCallback, LoaderFactory, AssetFetcherFactory, UriFetcherFactory, RewardItem, OnUserEarnedRewardListener, OnCompleteListener<Any?>, MenuHoverListener, MenuCallback {
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Target comes from initialTarget. Kind 19's map backs the synchronized event-state methods,
     * and any unlisted kind gets a LoaderCache sized 500.
     */
    constructor(kind: Int) : this(initialTarget(kind), kind)

    /**
     * Kind 22. The null check runs before EmojiTextHelper is created, so a null view fails with
     * this message.
     */
    constructor(view: TextView) : this(null, 22) {
        Requirements.requireNonNull(view, "textView cannot be null")
        target = EmojiTextHelper(view)
    }

    /**
     * Kind 6. The client is null when no provider matches the uri; query then returns null and
     * close does nothing. The acquired client is released only through close().
     */
    constructor(context: Context, uri: Uri) : this(context.contentResolver.acquireUnstableContentProviderClient(uri), 6)

    /**
     * Kind 12. API 25 and above use PlatformContentInfo; older versions pass the same arguments to
     * TaskExecutor.
     */
    constructor(uri: Uri, clipDescription: ClipDescription, linkUri: Uri?) : this(if (Build.VERSION.SDK_INT >= 25) PlatformContentInfo(uri, clipDescription, linkUri) else TaskExecutor(uri, clipDescription, linkUri, 3), 12)

    constructor(appDatabase: AppDatabase) : this(appDatabase, 0) {
        AtomicBoolean(false)
    }

    companion object {
        @JvmStatic
        fun createCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): TaggedDelegate {
            // Kind 10. The collection is always non-hierarchical.
            return TaggedDelegate(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 10)
        }

        // kind 18: access token preferences, 19: per-pair state map, otherwise a loader cache
        private fun initialTarget(kind: Int): Any {
            if (kind != 18) {
                return if (kind != 19) {
                    LoaderCache(500L)
                } else {
                    HashMap<Any?, Any?>()
                }
            }
            return FacebookSdk.getApplicationContext().getSharedPreferences(("com.facebook.AccessTokenManager." + "SharedPreferences"), 0)
        }
    }

    override fun getSupportedFeatures2(): Array<String> {
        val supportedFeatures = (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
        return supportedFeatures
    }

    /**
     * A submenu change closes the whole tree from its root before the host's callback hears of it.
     */
    override fun onMenuModeChanged(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false)
        }
        (target as ActionMenuHost).callback?.onMenuModeChanged(menu, allMenusAreClosing)
    }

    override fun onActivityResult(result: Any) {
        val activityResult = result as ActivityResultData
        val proxyBillingActivityV2 = target as ProxyBillingActivityV2
        val intent = activityResult.data
        val responseCodeFromIntent = zzb.zze(intent, "ProxyBillingActivityV2").a
        val resultReceiver = proxyBillingActivityV2.f
        // The receiver gets the response code and extras before the activity finishes.
        if (resultReceiver != null) {
            resultReceiver.send(responseCodeFromIntent, intent?.extras)
        }
        val resultCode = activityResult.resultCode
        // Here -1 is the activity OK result and 0 the billing OK code. Any other pair is only
        // logged: the receiver was already told and the activity finishes either way.
        if (resultCode != -1 || responseCodeFromIntent != 0) {
            zzb.zzk("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCodeFromIntent)
        }
        proxyBillingActivityV2.finish()
    }

    override fun close() {
        val contentProviderClient = target as ContentProviderClient?
        contentProviderClient?.release()
    }

    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface? {
        return BoundaryProxies.wrap(WebViewProviderBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).createWebView(webView)) as WebViewProviderBoundaryInterface?
    }

    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val contentProviderClient = target as ContentProviderClient? ?: return null
        try {
            // The selection is fixed to one placeholder, so selectionArgs must hold exactly one
            // value. A RemoteException gives null, the same as having no client.
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            return null
        }
    }

    /**
     * Kind 13 gives an asset loader that uses this as its fetcher factory. Kind 15 gives a
     * Resources loader delegating to the Uri-to-InputStream loader from `factory`. Any other kind
     * gives a UriLoader using this.
     */
    override fun buildModelLoader(factory: MultiLoaderFactory): Loader? {
        val i = this.kind
        if (i != 13) {
            if (i != 15) {
                return UriLoader(this)
            }
            val loader = factory.build(Uri::class.java, InputStream::class.java)
            return DelegatingLoader(target as Resources, loader)
        }
        return DelegatingLoader(0, target as AssetManager, this)
    }

    /**
     * Appends each pair's events to its state, creating the state on demand. Events for pairs
     * whose state cannot be created are dropped. This method holds the same lock as the other map
     * methods, and calling getOrCreateState under it works because the monitor is reentrant.
     */
    @Synchronized
    fun flushEvents(events: com.facebook.appevents.q_2) {
        var entries: Set<Map.Entry<Any?, Any?>>? = null
        if (!SafeHandlerGuard.isObjectCrashing(events)) {
            try {
                entries = events.b.entries
            } catch (th: Throwable) {
                SafeHandlerGuard.handleThrowable(events, th)
            }
        }
        for (entry in entries!!) {
            val orCreateState = getOrCreateState(entry.key as com.facebook.appevents.b_2)
            if (orCreateState != null) {
                for (event in entry.value as List<com.facebook.appevents.e_2>) {
                    orCreateState.a(event)
                }
            }
        }
    }

    @Synchronized
    fun getStateForPair(accessTokenAppIdPair: com.facebook.appevents.b_2): com.facebook.appevents.r_2? {
        return (target as HashMap<Any?, Any?>)[accessTokenAppIdPair] as com.facebook.appevents.r_2?
    }

    override fun getAmount(): Int {
        return (target as androidx.work.s_2).a
    }

    override fun getStatics(): StaticsBoundaryInterface? {
        return BoundaryProxies.wrap(StaticsBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).getStatics()) as StaticsBoundaryInterface?
    }

    override fun getType(): String {
        return ""
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface? {
        return BoundaryProxies.wrap(WebkitToCompatConverterBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()) as WebkitToCompatConverterBoundaryInterface?
    }

    public override fun createUriFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)
    }
// ---- first commit lines 300-528
    /**
     * Sums c() over every stored state; an empty map gives 0.
     */
    @Synchronized
    fun getTotalEventCount(): Int {
        val hashMap = target as HashMap<Any?, Any?>
        var i = 0
        for (state in hashMap.values) {
            i += (state as com.facebook.appevents.r_2).c()
        }
        return i
    }

    override fun createAssetFetcher(assetManager: AssetManager, path: String): com.bumptech.glide.load.data.e_2? {
        return com.bumptech.glide.load.data.k_2(assetManager, path, 0)
    }

    public override fun cancelPending(menu: MenuModel, item: MenuItem) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Clears every pending callback on the handler, not just this menu's. It then finds `menu` in
     * openMenus by identity. If `menu` is not open, nothing is posted.
     */
    override fun scheduleScroll(menu: MenuModel, item: MenuItemModel) {
        val popup = target as CascadingPopup
        popup.handler.removeCallbacksAndMessages(null)
        val arrayList = popup.openMenus
        val size = arrayList.size
        var i = 0
        while (true) {
            if (i >= size) {
                i = -1
                break
            } else if (menu === (arrayList.get(i) as OpenMenuInfo).menu) {
                break
            } else {
                i++
            }
        }
        if (i != -1) {
            val i2 = i + 1
            // This is the menu opened after `menu`, or null when `menu` is the last one open.
            val nextInfo = if (i2 < arrayList.size) arrayList.get(i2) as OpenMenuInfo else null
            val hoverTask = HoverOpenTask(this, nextInfo, item, menu, 1)
            // The menu is the token, so cancelPending(menu) removes only this menu's task. The
            // task runs 200 ms from now.
            popup.handler.postAtTime(hoverTask, menu, SystemClock.uptimeMillis() + 200)
        }
    }

    /**
     * Kind 1 treats `target` as a CoordinatorLayout; every other kind runs the decor path against
     * a DecorDelegate.
     */
    public override fun onApplyWindowInsets(view: View, insets: SystemInsets): SystemInsets {
        if (this.kind != 1) {
            val originalTop = insets.topInset()
            val delegate = target as DecorDelegate
            var newTop = insets.topInset()
            val actionModeView = delegate.actionModeView
            var showStatusGuard: Boolean
            if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
                val marginLayoutParams = delegate.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
                var needsLayoutUpdate: Boolean
                if (delegate.actionModeView.isShown) {
                    if (delegate.tempRect1 == null) {
                        delegate.tempRect1 = Rect()
                        delegate.tempRect2 = Rect()
                    }
                    val rect = delegate.tempRect1
                    val rect2 = delegate.tempRect2
                    // The rect carries the raw insets into the reflective inset computation, which
                    // may adjust them. If the method is absent or throws, the raw insets are used
                    // as they are.
                    rect.set(insets.leftInset(), insets.topInset(), insets.rightInset(), insets.bottomInset())
                    val contentInsetsRelativeApplicator = delegate.subDecor
                    val method = ViewReflection.computeInsetsMethod
                    if (method != null) {
                        try {
                            method.invoke(contentInsetsRelativeApplicator, rect, rect2)
                        } catch (e: Exception) {
                            // reflection failure leaves the rect unchanged
                        }
                    }
                    val top = rect.top
                    val left = rect.left
                    val right = rect.right
                    val contentFrameLayout = delegate.subDecor
                    val weakHashMap = ViewSupport.viewMap
                    val rootInsets = RootInsets.getRootWindowInsets(contentFrameLayout)
                    val leftInset = rootInsets?.leftInset() ?: 0
                    val rightInset = rootInsets?.rightInset() ?: 0
                    val marginsChanged: Boolean
                    // Margins are written only when they differ, so setLayoutParams runs only on a
                    // real change.
                    if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left && marginLayoutParams.rightMargin == right) {
                        marginsChanged = false
                    } else {
                        marginLayoutParams.topMargin = top
                        marginLayoutParams.leftMargin = left
                        marginLayoutParams.rightMargin = right
                        marginsChanged = true
                    }
                    val context = delegate.context
                    // The status guard is created only once, starting GONE. It fills the parent's
                    // width, its height equals the action mode's top margin, and the root's left
                    // and right insets become its margins. Later passes only resize it.
                    if (top > 0 && delegate.statusGuard == null) {
                        val statusBarBackgroundView = View(context)
                        delegate.statusGuard = statusBarBackgroundView
                        statusBarBackgroundView.setVisibility(8)
                        val statusBarLayoutParams = FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51)
                        statusBarLayoutParams.leftMargin = leftInset
                        statusBarLayoutParams.rightMargin = rightInset
                        delegate.subDecor.addView(delegate.statusGuard, -1, statusBarLayoutParams as ViewGroup.LayoutParams)
                    } else {
                        val statusBarBackgroundView2 = delegate.statusGuard
                        if (statusBarBackgroundView2 != null) {
                            val statusBarLayoutParams2 = statusBarBackgroundView2.layoutParams as ViewGroup.MarginLayoutParams
                            val height = statusBarLayoutParams2.height
                            val topMargin = marginLayoutParams.topMargin
                            if (height != topMargin || statusBarLayoutParams2.leftMargin != leftInset || statusBarLayoutParams2.rightMargin != rightInset) {
                                statusBarLayoutParams2.height = topMargin
                                statusBarLayoutParams2.leftMargin = leftInset
                                statusBarLayoutParams2.rightMargin = rightInset
                                delegate.statusGuard.setLayoutParams(statusBarLayoutParams2 as ViewGroup.LayoutParams)
                            }
                        }
                    }
                    val statusBarBackgroundView3 = delegate.statusGuard
                    showStatusGuard = statusBarBackgroundView3 != null
                    if (statusBarBackgroundView3 != null && statusBarBackgroundView3.getVisibility() != 0) {
                        val statusBarBackgroundView4 = delegate.statusGuard
                        // The background is chosen by bit 8192 of the window's system UI
                        // visibility between two colors, and only while the guard is not visible.
                        statusBarBackgroundView4.setBackgroundColor(if ((statusBarBackgroundView4.getWindowSystemUiVisibility() and 8192) != 0) ContextColors.getColor(context, 2131100178)
                        else ContextColors.getColor(context, 2131100177))
                    }
                    // When the guard view is shown and action mode is not overlaid, the top inset
                    // is consumed here (set to 0), so the content below does not pad for it a
                    // second time.
                    if (!delegate.overlayActionMode && showStatusGuard) {
                        newTop = 0
                    }
                    needsLayoutUpdate = marginsChanged
                } else if (marginLayoutParams.topMargin != 0) {
                    marginLayoutParams.topMargin = 0
                    needsLayoutUpdate = true
                    showStatusGuard = false
                } else {
                    needsLayoutUpdate = false
                    showStatusGuard = false
                }
                if (needsLayoutUpdate) {
                    delegate.actionModeView.setLayoutParams(marginLayoutParams as ViewGroup.LayoutParams)
                }
            } else {
                showStatusGuard = false
            }
            val statusGuardView = delegate.statusGuard
            if (statusGuardView != null) {
                statusGuardView.setVisibility(if (showStatusGuard) 0 else 8)
            }
            // A new insets object is built only when the top inset changed; otherwise the
            // originals pass through.
            return ViewSupport.applyWindowInsets(view, if (originalTop != newTop) insets.replaceInsets(insets.leftInset(), newTop, insets.rightInset(), insets.bottomInset()) else insets)
        }
        val coordinatorLayout = target as CoordinatorLayout
        // Insets equal to the stored ones skip all work, including requestLayout.
        if (!Objects.equals(coordinatorLayout.p, insets)) {
            coordinatorLayout.p = insets
            val hasTopInset = insets.topInset() > 0
            coordinatorLayout.q = hasTopInset
            // The layout draws only when there is a top inset to paint or a background is set.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null)
            val insetsImpl = insets.impl
            if (!insetsImpl.isConsumed()) {
                var childIndex = 0
                val childCount = coordinatorLayout.getChildCount()
                while (childIndex < childCount) {
                    val childAt = coordinatorLayout.getChildAt(childIndex)
                    val weakHashMap2 = ViewSupport.viewMap
                    if (childAt.getFitsSystemWindows()) {
                        val childParams = childAt.getLayoutParams() as CoordinatorChildParams
                        if (childParams.behavior != null && insetsImpl.isConsumed()) {
                            break
                        }
                    }
                    childIndex++
                }
            }
            coordinatorLayout.requestLayout()
        }
        return insets
    }

    /**
     * The host's own menu is never forwarded and returns false. A missing callback also gives
     * false.
     */
    public override fun onSubMenuSelected(menu: MenuModel): Boolean {
        val presenter = target as ActionMenuHost
        val currentMenu = presenter.menu
        if (menu === currentMenu) {
            return false
        }
        Objects.requireNonNull((menu as SubMenuModel).item)
        val callback = presenter.callback
        return callback?.onSubMenuSelected(menu) == true
    }

    /**
     * The exception is checked first, so a failed task resumes with failure even if it was also
     * canceled. Cancel is reached only without an exception.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = target as TaskContinuation<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
// ---- first commit lines 564-610

    public override fun onError(error: String?) {
        AnalyticsLogger.logEvent("RESTORE_FAIL")
        val activity = target as VipActivity
        val source = activity.source
        com.facebook.appevents.i_2.s(activity, activity.getString(R.string.restore_fail))
    }

    /**
     * An existing state is returned and put back. A new one is made only when identifiers are
     * found. Without identifiers this returns null and leaves the map unchanged.
     */
    @Synchronized
    fun getOrCreateState(accessTokenAppIdPair: com.facebook.appevents.b_2): com.facebook.appevents.r_2? {
        var stateForPair = (target as HashMap<Any?, Any?>)[accessTokenAppIdPair] as com.facebook.appevents.r_2?
        if (stateForPair == null) {
            val context = FacebookSdk.getApplicationContext()
            val identifiers = com.facebook.internal.g_2.b(context)
            if (identifiers != null) {
                stateForPair = com.facebook.appevents.r_2(identifiers, NavigationHelper.anonymousId(context))
            }
        }
        if (stateForPair == null) {
            return null
        }
        (target as HashMap<Any?, Any?>)[accessTokenAppIdPair] = stateForPair
        return stateForPair
    }

    @Synchronized
    fun getKeys(): Set<Any?> {
        // This is the map's live key view, so later changes show through it.
        return (target as HashMap<Any?, Any?>).keys
    }

    /**
     * The error is always logged. It is posted to the footer's handler only when one exists.
     */
    fun onAudioSinkError(e: Exception) {
        MediaLogger.error("Audio sink error", e)
        val footer: FooterBinding = (target as CompressionUtils).eventDispatcher
        val handler = footer.handler as Handler?
        if (handler != null) {
            handler.post(SinkErrorNotifier(footer, e, 1))
        }
    }
}
