// Moved aside from ScanLambda.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 3-8
import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.svga.SvgaCallback
import app.svga.SvgaLoader
// ---- first commit lines 10-10
import app.util.MimeTypes
// ---- first commit lines 12-14
import java.io.InputStream
import java.net.URL
import kotlin.jvm.internal.Ref
// ---- first commit lines 71-89
            1 -> {
                val stream = p1 as InputStream
                (owner as SvgaLoader).load(stream, target as String, callback as SvgaCallback, false, extra as String)
            }
            2 -> {
                val error = p1 as Exception
                val message = "================ svga file: ${target as URL} download fail ================"
                (owner as SvgaLoader).onError(error, callback as SvgaCallback, extra as String)
            }
            else -> {
                // The flag is set before the entry is added to the back stack.
                val entry = p1 as NavBackStackEntry
                (owner as Ref.BooleanRef).element = true
                (target as NavController).addEntryToBackStack(
                    callback as NavDestination,
                    extra as Bundle?,
                    entry,
                    emptyList()
                )
// ---- first commit lines 93-93
}
