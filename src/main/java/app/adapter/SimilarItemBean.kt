package app.adapter

/** One photo of a similar group; a checked photo is deleted by the clean step. */
class SimilarItemBean(val name: String, val path: String, val size: Long) {
    var isChecked = true
}
