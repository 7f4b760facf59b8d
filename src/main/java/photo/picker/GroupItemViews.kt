/*
 * Unwraps a GroupItemBinding into typed view fields. Each cast runs during construction, so a
 * layout whose views have other widget types fails with ClassCastException here.
 */
package photo.picker

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.GroupItemBinding
import app.util.clipParentToRadius

class GroupItemViews(view: GroupItemBinding) {

    val root: LinearLayout = view.root as LinearLayout
    val name:TextView=view.nameTv as TextView
    val indicator=view.indicateIv as ImageView
    val size=view.sizeTv as TextView
    val check=view.checkIv as ImageView
    val hasLayout=view.llHas as LinearLayout
    val noLayout=view.llNo as RelativeLayout


    init {
        // Runs after every field above is assigned, so check is already set.
        check.clipParentToRadius(50f)
    }
}
