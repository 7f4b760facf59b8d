/*
 * Extends AbstractProvider with the given context and also exposes an optional ContentResolver.
 */
package app.ads

import android.content.ContentResolver
import android.content.Context

class ResolverContext(context: Context, @JvmField val resolver: ContentResolver?) : AbstractProvider(context) {
}
