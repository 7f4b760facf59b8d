package similar

import app.adapter.SimilarItemBean

/** What the similar-photos list tells its screen: a checked state changed, or a photo was tapped. */
interface SimilarItemListener {
    fun onItemChanged(i1: Int, e_: SimilarItemBean)

    fun onImageSelected(path: String)
}
