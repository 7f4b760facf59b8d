/*
 * Mutable CreationExtras that starts with a copy of another instance's entries.
 */
package viewmodel

class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }
}
