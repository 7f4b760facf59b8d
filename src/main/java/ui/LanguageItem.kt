package ui

/** One row of the language list: the shown name, the language tag, and whether it is picked. */
class LanguageItem(val title: String, val code: String) {
    var selected: Boolean = false
}
