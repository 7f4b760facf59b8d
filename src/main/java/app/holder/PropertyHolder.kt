/*
 * Holds optional title and subtitle; content must be assigned before it is read.
 */
package app.holder

class PropertyHolder {
    var title: String? = null
    var subtitle: String? = null
    lateinit var content: ContentItem
}
