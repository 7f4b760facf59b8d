// Moved aside from MediaHelper.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 3-23
import activityresult.ActivityResultListener
import adload.AdLoadCallbacks
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import base.BasePickerFragment
import chooser.FileChooserCallbacks
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
// ---- first commit lines 26-45
import com.facebook.appevents.m_2
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.luck.picture.lib.service.ForegroundService
import com.mbridge.msdk.video.signal.communication.b_2
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.ads.v_2
import com.vungle.mediation.VungleInterstitialAdapter
import files.FileNameUtils
import mediation.PangleNativeAd
import menu.MenuCallback
import menu.MenuModel
import permission.PermissionCallbacks
import permission.PermissionGroups
import preview.PreviewHolder
import result.ResultCallbacks
import selector.SelectionFragment
import selector.UriPickerFragment
import utils.MathUtils
// ---- first commit lines 48-49
import kotlin.math.cos
import kotlin.math.sqrt
// ---- first commit lines 51-59
class MediaHelper : MenuCallback,
    BiddingTokenCallback,
    PAGNativeAdInteractionListener,
    PermissionCallbacks,
    ResultCallbacks,
    ActivityResultListener,
    FileChooserCallbacks,
    v_2,
    AdLoadCallbacks {
// ---- first commit lines 67-71
    /**
     * target stays null here. computePerceptualHash sets its own target, but any other callback
     * would fail on the cast.
     */
    constructor() { kind = 7 }
// ---- first commit lines 73-230
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return false
    }
    override fun cancelPending() { (target as PreviewHolder).listener?.onCancel() }
    override fun onMenuOpened(menu: MenuModel) {
        val toolbar = target as Toolbar
        val presenter = toolbar.b.v
        if (presenter == null || !presenter.isMenuShowing()) {
            val iterator = toolbar.I.b.iterator()
            if (iterator.hasNext()) {
                b_2.v(iterator.next())
                throw NullPointerException()
            }
        }
    }
    override fun onUriResult(uri: Any?){


        val result=uri as Uri?


        val fragment=target as UriPickerFragment
        if(result != null) {

            val media= fragment.buildMedia(result.toString())
            media.path = if (d_2.m()) media.path else media.filePath
            val code= fragment.confirmSelect(media, false)
            // Only a zero code counts as accepted. A nonzero code and a null uri both end in
            // onSelectionFailed.
            if (code==0) fragment.onSelectionDone() else fragment.onSelectionFailed()
        }else{
            fragment.onSelectionFailed()
        }
    }
    /**
     * kind 3 asks for storage on a SelectionFragment; every other kind asks for camera on a
     * BasePickerFragment. onGranted uses the same split.
     */
    override fun requestStoragePermissions() { when (kind) { 3 -> (target as SelectionFragment).checkPermissions(PermissionGroups.STORAGE) else ->  (target as BasePickerFragment).checkPermissions(PermissionGroups.CAMERA)  } }
    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        VungleMediationAdapter.getAdError(adError).toString()
    }
    override fun onGranted() {

        when (kind) {
            3 -> (target as SelectionFragment).onPermissionGranted() else -> {
            val fragment=target as BasePickerFragment
            if (!MathUtils.isActivityDestroyed(fragment.activity)) {
                val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                // When no app handles video capture, nothing is launched and no failure is
                // reported.
                if (intent.resolveActivity(fragment.activity!!.packageManager) != null) {
                    ForegroundService.a(fragment.context)
                    val context = fragment.context
                    val config = fragment.config
                    val fileName = if (TextUtils.isEmpty(config.cameraFileName)) {
                        ""
                    } else if (config.useExactName) {
                        config.cameraFileName
                    } else {
                        "${System.currentTimeMillis()}_${config.cameraFileName}"
                    }
                    val uri = if (d_2.m() && TextUtils.isEmpty(config.outputDir)) {
                        val mimeType = config.mimeType
                        val applicationContext = context!!.applicationContext
                        val uris = arrayOf<Uri?>(null)
                        val externalStorageState = Environment.getExternalStorageState()
                        val dateTaken = m_2.q(System.currentTimeMillis())
                        val values = ContentValues(3)
                        if (TextUtils.isEmpty(fileName)) {
                            values.put("_display_name", FileNameUtils.createFileName("VID_"))
                        } else if (fileName.lastIndexOf(".") == -1) {
                            values.put("_display_name", FileNameUtils.createFileName("VID_"))
                        } else {
                            // The extension is stripped from the display name, e.g. "clip.mp4"
                            // becomes "clip".
                            values.put("_display_name", fileName.replace(fileName.substring(fileName.lastIndexOf(".")).toRegex(), ""))
                        }
                        // Empty or image MIME types fall back to video/mp4 so the row lands in the
                        // video collection.
                        values.put("mime_type", if (TextUtils.isEmpty(mimeType) || mimeType.startsWith("image")) "video/mp4" else mimeType)
                        if (d_2.m()) {
                            values.put("datetaken", dateTaken)
                            values.put("relative_path", Environment.DIRECTORY_MOVIES)
                        }
                        // The internal collection is used whenever external storage is not
                        // mounted.
                        if (externalStorageState == "mounted") {
                            uris[0] = applicationContext.contentResolver
                                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                        } else {
                            uris[0] = applicationContext.contentResolver
                                .insert(MediaStore.Video.Media.INTERNAL_CONTENT_URI, values)
                        }
                        val inserted = uris[0]
                        // If the insert fails, cameraPath becomes empty and the null uri stops the
                        // capture below.
                        config.cameraPath = inserted?.toString() ?: ""
                        inserted
                    } else {
                        val mediaFile = c_2.f(context, fileName, config.cameraFormat, 2, config.outputDir)
                        config.cameraPath = mediaFile.absolutePath
                        c_2.r(context, mediaFile)
                    }

                    if (uri != null) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        if (fragment.config.useFrontCamera) {
                            intent.putExtra(
                                "android.intent.extras.CAMERA_FACING",
                                1
                            )
                        }
                        intent.putExtra(MediaStore.EXTRA_QUICK_CAPTURE, fragment.config.quickCapture)
                        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, fragment.config.durationLimit)
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, fragment.config.videoQuality)
                        // The result handler must check request code 909.
                        fragment.startActivityForResult(intent, 909)
                    }
                }
            }
        }
        }
    }
    override fun onBiddingTokenCollected(token: String) {
        (target as SignalCallbacks).onSuccess(token)
    }
    override fun onAdClicked() { (target as PangleNativeAd).adCallback?.reportAdClicked() }
    override fun onAdClicked(baseAd: BaseAd)  {
        val adapter= target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            // Clicked is reported before opened, and only while j returns a listener.
            VungleInterstitialAdapter.j(adapter).onAdClicked(adapter)
            VungleInterstitialAdapter.j(adapter).onAdOpened(adapter)
        }
    }
    override fun onAdDismissed() {
    }
    override fun onAdEnd(baseAd: BaseAd) {
    }
    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) { val error = VungleMediationAdapter.getAdError(adError)
        error.toString()
        val adapter= target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) VungleInterstitialAdapter.j(adapter).onAdFailedToLoad(adapter, error) }
    override fun onAdImpression(baseAd: BaseAd) {
    }
    override fun onAdLeftApplication(baseAd: BaseAd) {
        val adapter= target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) VungleInterstitialAdapter.j(adapter).onAdLeftApplication(adapter)
    }
    override fun onAdLoaded(baseAd: BaseAd) {
        val adapter= target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) VungleInterstitialAdapter.j(adapter).onAdLoaded(adapter)
    }
    override fun onAdShowed() { (target as PangleNativeAd).adCallback?.reportAdImpression()  }
    override fun onAdStart(baseAd: BaseAd) {
    }
    override fun onUrlListReady(serializable: Serializable?){ val urls =serializable as List<UrlInfo>?
// ---- first commit lines 249-277
    // DCT normalisation factors for a 32x32 block
    fun initDctCoefficients() { target = DoubleArray(32); (target as DoubleArray)[0] = 1 / sqrt(2.0); for (i in 1 until 32) { (target as DoubleArray)[i] = 1.0 } }
    // 64-bit perceptual hash built from the low-frequency 8x8 corner of the grayscale image's DCT
    fun computePerceptualHash(bitmap: Bitmap?): Long { initDctCoefficients(); if (bitmap != null) {
        val cm = ColorMatrix(); cm.setSaturation(0.0f); val f = ColorMatrixColorFilter(cm)
        // The copy must be mutable for Canvas to draw into it; the bitmap is then redrawn onto
        // itself through the gray filter.
        val gb = bitmap.copy(Bitmap.Config.ARGB_8888, true); val p = Paint(); p.colorFilter = f
        Canvas(gb).drawBitmap(gb, 0.0f, 0.0f, p); val m = Array(32) { DoubleArray(32) }
        // The bitmap must be at most 32x32, or indexing m goes out of range; a smaller bitmap
        // leaves the remaining cells at zero. Only the low byte (blue) is read, which the
        // zero-saturation filter has made match the gray level.
        for (i in 0 until gb.width) { for (j in 0 until gb.height) { val x: Int = gb.getPixel(i, j) and 0x00FF; m[i][j] = x.toDouble() } }
        val value = Array(32) { DoubleArray(32) }
        // This is a full 32x32 DCT: 32^4, about 1.05 million, cosine products on the calling
        // thread.
        for (i in 0..31) { for (j in 0..31) { var s = 0.0; for (k in 0..31) { for (l in 0..31) { s += cos(((2 * k + 1) / (2.0 * 32)) * i * Math.PI) * cos(((2 * l + 1) / (2.0 * 32)) * j * Math.PI) * m[k][l] } }
            // The DC row and column use 1/sqrt(2), so value[0][0] is scaled by 0.5/4 = 0.125 and
            // other cells by 0.25.
            value[i][j] = (target as DoubleArray)[i] * (target as DoubleArray)[j] / 4.0 * s } }
        var sum = 0.0
        for (i in 0..7) { for (j in 0..7) { sum += value[i][j] } }
        // The mean leaves out the DC term, which would otherwise dominate: 64 cells minus 1 gives
        // 63.
        var avg = (sum - value[0][0]) / 63; var hl = 0L
        // Row 0 and column 0 are skipped, so only 7x7 = 49 bits are shifted in and the top 15 bits
        // of the result are always zero.
        for (i in 0..7) { for (j in 0..7) { if (i == 0 || j == 0) continue; hl = hl shl 1; if (value[i][j] > avg) { hl++ } } }; return hl
    }; return 0 }
