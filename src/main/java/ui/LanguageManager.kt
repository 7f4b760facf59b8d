package ui

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The language picked on the language page, as a code and a display name, until it is applied.
 * The one instance sits in [localeHolder] (com.bumptech.glide.d_2.l() returns it). [wrapContext]
 * gives activities a Context in the stored language.
 */
class LanguageManager {
    var code = ""
    var name = ""
    var selectedCode by this::code
    var selectedName by this::name

    companion object {
        val localeHolder = lazy { LanguageManager() }
        val instanceDelegate get() = localeHolder

        /** A Context whose resources use [language], a tag such as "en" or "pt-BR". */
        fun wrapContext(context: Context, language: String): Context {
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(Locale.forLanguageTag(language))
            return context.createConfigurationContext(configuration)
        }

        fun wrap(context: Context, language: String) = wrapContext(context, language)

        /** Moves the entry with [code] to the front of [list]; the list stays as it is when none has it. */
        fun moveToFront(code: String, list: MutableList<LanguageItem>) {
            val index = list.indexOfFirst { it.code == code }
            if (index > 0) list.add(0, list.removeAt(index))
        }
    }
}
