package app.adapter

/** A group of similar photos: its title, its files and whether the whole group is checked. */
class SimilarInfoBean(val items: MutableList<SimilarItemBean>) : SimilarBaseBean() {
    var title: String = ""
    var isChecked = true
}
