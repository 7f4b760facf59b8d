/*
 * Implements many unrelated callback interfaces in one class, with every method reading the single
 * shared target field and casting it to the type its caller expects: an IntArray, a v_2 menu
 * delegate, a fragment, a ParcelFileDescriptor, a reflective Type, an ad adapter and others. Which
 * methods can be called safely depends on what target holds, as set by one of the three
 * constructors, and a mismatched cast throws. The map form, built with kind 11, is filled through
 * put and wrapped by build.
 */
package app.media.picker

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.profileinstaller.ProfileInstallReceiver
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.gson.JsonIOException
import com.luck.picture.lib.service.ForegroundService
import i.u_2
import i.v_2
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.EnumSet
import o.m_2
import o.z_2
import org.json.JSONObject

/**
 * Reune varios callbacks en una sola clase: cada metodo interpreta [target]
 * segun el rol que cumple en su punto de llamada.
 */
class MultiListenerAdapter : z_2, OnUserEarnedRewardListener, b8.b_2, n7.b_2, org.chromium.net.c_2, p.m_2,
    PAGInterstitialAdInteractionListener, t5.f_2, G7.a_2, f.b_2, w6.l_2, x0.d_2, M7.c_2 {

    /**
     * Shared by every callback; no method tests its runtime type before casting it.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 11 yields an empty insertion-ordered map for put and build; any other kind yields a
     * two-element IntArray, the buffer that a(view) fills with screen coordinates.
     */
    constructor(kind: Int) {
        target = when (kind) {
            11 -> LinkedHashMap<String, r9.j?>()
            else -> IntArray(2)
        }
    }

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Leaves target null, so a method that casts it to a non-null type fails until target is
     * assigned.
     */
    constructor()

    /**
     * Returns p7.b_2.a of screen x, y, width and height, or all zeros for a null view;
     * getLocationOnScreen overwrites the reused target array on each call.
     */
    override fun a(view: View?): JSONObject {
        if (view == null) {
            return p7.b_2.a(0, 0, 0, 0)
        }
        val width = view.width
        val height = view.height
        val location = target as IntArray
        view.getLocationOnScreen(location)
        return p7.b_2.a(location[0], location[1], width, height)
    }

    /**
     * Looks for the panel whose menu is the one to close, which for a submenu is its root menu.
     * For a submenu, delegate.p runs before delegate.r closes the panel with true; for a root
     * menu, the caller's allMenusAreClosing flag is passed through. If no panel matches, or the
     * panel list is null, nothing happens.
     */
    override fun b(menu: m_2, allMenusAreClosing: Boolean) {
        val rootMenu = menu.k()
        val isSubMenu = rootMenu !== menu
        val menuToClose = if (isSubMenu) rootMenu else menu
        val delegate = target as v_2
        val panels = delegate.N_3
        val count = panels?.size ?: 0
        var panel: u_2? = null
        var index = 0
        while (index < count) {
            val candidate = panels[index]
            if (candidate != null && candidate.h === menuToClose) {
                panel = candidate
                break
            }
            index++
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.p(panel.a, panel, rootMenu)
                delegate.r(panel, true)
            } else {
                delegate.r(panel, allMenusAreClosing)
            }
        }
    }

    /**
     * Each returned Uri becomes a media entry built by the fragment, with field c kept or replaced
     * by d depending on d_2.m(). The entry is appended to K7.a_2.a, and d() is called at the end.
     * A null or empty result calls q() instead.
     */
    override fun c(result: Any?) {
        val list = result as List<*>?
        val fragment: z7.b_2 = target as u7.r_2
        if (list != null && list.size != 0) {
            var index = 0
            while (index < list.size) {
                val media = fragment.a((list[index] as Uri).toString())
                media.c = if (com.bumptech.glide.d_2.m()) media.c else media.d
                // Each add holds the K7.a_2 class lock, because the list is reached through the
                // class rather than through this instance.
                synchronized(K7.a_2::class.java) {
                    K7.a_2.a.add(media)
                    index++
                }
            }
            fragment.d()
        } else {
            fragment.q()
        }
    }

    /**
     * A descriptor whose statSize is -1 is closed before the exception so that it is not left
     * open. Otherwise the channel comes from an auto-close stream, which closes the descriptor
     * when the stream is closed.
     */
    @Throws(IOException::class)
    override fun d(): FileChannel {
        val descriptor = target as ParcelFileDescriptor
        if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: $descriptor")
        }
        return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
    }

    /**
     * Valid only after construction with kind 11; wraps the accumulated map in r9.v_2.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(): r9.v_2 {
        return r9.v_2(target as LinkedHashMap<String, r9.j>)
    }

    override fun f(result: Any?) {
        val values = result as IntArray
        (target as u7.p_2).z(values)
    }

    override fun g() {
        (target as z7.b_2).g(M7.b_2.d)
    }

    /**
     * Acts as a single-event cue source: any time at or after 0 returns the whole target list, and
     * a negative time returns no cues.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCues(timeUs: Long): List<Any?> {
        return if (timeUs >= 0L) target as List<Any?> else Collections.emptyList()
    }

    /**
     * Only event index 0 exists, and it sits at time 0; H5.b_2.d receives whether the index is 0.
     */
    override fun getEventTime(index: Int): Long {
        H5.b_2.d(index == 0)
        return 0L
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    /**
     * For timeUs -5 the single event at 0 is still ahead, so the result is index 0; from 0 on no
     * later event exists, so the result is -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return if (timeUs < 0L) 0 else -1
    }

    /**
     * Returns the value previously stored under key, or null; null elements can be stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun put(key: String, element: r9.j?): r9.j? {
        return (target as LinkedHashMap<String, r9.j?>).put(key, element)
    }

    /**
     * Builds an empty EnumSet from a reflective type such as EnumSet<Color>. The first type
     * argument must be a concrete Class, so a raw type, a wildcard or a type variable raises
     * JsonIOException.
     */
    override fun i(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    /**
     * Hands each direct child of a ViewGroup to processor, cast to q7.a_2, together with this
     * adapter, state and deep. A view that is not a ViewGroup is ignored.
     */
    override fun j(view: View?, state: JSONObject?, processor: n7.a_2?, sortByZ: Boolean, deep: Boolean) {
        if (view !is ViewGroup) {
            return
        }
        var index = 0
        if (sortByZ) {
            // Agrupa los hijos por su valor z y los recorre en orden ascendente
            val viewsByZ = HashMap<Float, ArrayList<View>>()
            while (index < view.childCount) {
                val child = view.getChildAt(index)
                var views = viewsByZ[child.z]
                if (views == null) {
                    views = ArrayList()
                    viewsByZ[child.z] = views
                }
                views.add(child)
                index++
            }
            // Children with children z values 2, 0, 2 are visited middle child first, then the
            // first and third children, because equal z values keep their child order within a
            // group.
            val zValues = ArrayList(viewsByZ.keys)
            Collections.sort(zValues)
            val iterator = zValues.iterator()
            while (iterator.hasNext()) {
                for (child in viewsByZ[iterator.next()]!!) {
                    (processor as q7.a_2).a(child, this, state, deep)
                }
            }
        } else {
            while (index < view.childCount) {
                val child = view.getChildAt(index)
                (processor as q7.a_2).a(child, this, state, deep)
                index++
            }
        }
    }

    /**
     * Acts only on the root menu, and only when delegate.H is set and S is not, calling the window
     * callback with feature id 108. It always returns true.
     */
    override fun o(menu: m_2): Boolean {
        if (menu === menu.k()) {
            val delegate = target as v_2
            if (delegate.H) {
                val callback = delegate.n.callback
                if (callback != null && !delegate.S) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    /**
     * Each ad callback forwards to the adapter's callback g only when g is set.
     */
    override fun onAdClicked() {
        val callback = (target as t4.h_2).g
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        val callback = (target as t4.h_2).g
        if (callback != null) {
            callback.onAdClosed()
        }
    }

    /**
     * Stores request.c in request.f's map b, keyed by the a field of request.d.
     */
    override fun onAdLoaded() {
        val request = target as A2.g0_2
        (request.f as d8.a_2).b.put((request.d as b8.c_2).a, request.c as m8.c_2)
    }

    /**
     * Reports the ad as opened before it reports the impression.
     */
    override fun onAdShowed() {
        val adapter = target as t4.h_2
        val callback = adapter.g
        if (callback != null) {
            callback.onAdOpened()
            adapter.g.reportAdImpression()
        }
    }

    /**
     * Starts an image-capture activity with request code 909 after permission is granted. Nothing
     * starts if P3.d_2.t returns true for the activity or if no app resolves the intent. The
     * output is either a MediaStore row in the external or internal images table or a file from
     * c_2.f, and its location is written to config.b0 before launch.
     */
    override fun onGranted() {
        val fragment = target as z7.b_2
        if (!P3.d_2.t(fragment.activity)) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (intent.resolveActivity(fragment.activity!!.packageManager) != null) {
                ForegroundService.a(fragment.context)
                val context = fragment.context
                val config = fragment.f
                // The name is empty when config.U is empty and is U unchanged when config.c is
                // set. Otherwise it gets a millisecond prefix, so U "a.jpg" at 1000 ms becomes
                // "1000_a.jpg".
                val cameraPath2 = if (TextUtils.isEmpty(config.U)) {
                    ""
                } else if (config.c) {
                    config.U
                } else {
                    System.currentTimeMillis().toString() + "_" + config.U
                }
                val cameraPath: Uri?
                if (com.bumptech.glide.d_2.m() && TextUtils.isEmpty(config.X)) {
                    val type = config.h
                    val applicationContext = context!!.applicationContext
                    val state = Environment.getExternalStorageState()
                    val date = com.facebook.appevents.m_2.q(System.currentTimeMillis())
                    val cameraFile = ContentValues(3)

                    // The display name drops the extension: for "1000_a.jpg", the substring ".jpg"
                    // is removed to give "1000_a". An empty name, or a name with no dot, falls
                    // back to R7.a_2.c("IMG_").
                    if (TextUtils.isEmpty(cameraPath2)) {
                        cameraFile.put(MediaStore.MediaColumns.DISPLAY_NAME, R7.a_2.c("IMG_"))
                    } else if (cameraPath2.lastIndexOf(".") == -1) {
                        cameraFile.put(MediaStore.MediaColumns.DISPLAY_NAME, R7.a_2.c("IMG_"))
                    } else {
                        cameraFile.put(
                            MediaStore.MediaColumns.DISPLAY_NAME,
                            cameraPath2.replace(cameraPath2.substring(cameraPath2.lastIndexOf(".")).toRegex(), "")
                        )
                    }
                    // The MIME type defaults to image/jpeg when config.h is empty or begins with
                    // video, since the capture intent returns an image.
                    cameraFile.put(
                        MediaStore.MediaColumns.MIME_TYPE,
                        if (TextUtils.isEmpty(type) || type.startsWith("video")) "image/jpeg" else type
                    )
                    if (com.bumptech.glide.d_2.m()) {
                        cameraFile.put(MediaStore.Images.ImageColumns.DATE_TAKEN, date)
                        cameraFile.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera")
                    }
                    // Uses the external images table only when the storage state is exactly
                    // mounted.
                    cameraPath = if ("mounted" == state) {
                        applicationContext.contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            cameraFile
                        )
                    } else {
                        applicationContext.contentResolver.insert(
                            MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                            cameraFile
                        )
                    }
                    // Holds the inserted Uri as a string, or null when insert returned null.
                    config.b0 = cameraPath?.toString()
                } else {
                    val cameraFile = com.bumptech.glide.c_2.f(context, cameraPath2, config.f, 1, config.X)
                    config.b0 = cameraFile.absolutePath
                    cameraPath = com.bumptech.glide.c_2.r(context, cameraFile)
                }
                // With a null output Uri the camera is not launched; config.k adds the
                // camera-facing extra with value 1.
                if (cameraPath != null) {
                    if (fragment.f.k) {
                        intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPath)
                    fragment.startActivityForResult(intent, 909)
                }
            }
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (target as i8.f_2).c.onUserEarnedReward() // rewardItem ignored
    }

    /**
     * Every code is set as the receiver's result code; for codes 6, 7 and 8, data must be a
     * Throwable or null, or the cast throws.
     */
    override fun a(code: Int, data: Any?) {
        if (code == 6 || code == 7 || code == 8) {
            data as Throwable?
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }
}
