/*
 * Shows a language picker. getList builds a fixed set of language rows from string resources,
 * moves the stored language to the top (or the device language when none is stored) and marks that
 * row selected. onViewCreated copies those rows into the languages field and submits them to a
 * lazily created adapter. The adapter's row listener and the Apply button's click handler are
 * attached after the list is submitted, and Apply starts disabled. Back presses are handled by a
 * callback registered per view lifecycle.
 */
package com.alterel.junk.cleaner.dradavo.language

import com.facebook.appevents.g_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.largefiles.ProviderFactory
import ui.ActionLambda
import ui.FragmentClickListener
import ui.LanguageItem
import ui.LanguageListFactory
import ui.LanguageManager
import ui.SpacingDecoration
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.databinding.FragmentLanguageBinding
import java.util.Locale

class LanguageFragment : Fragment() {

    var binding: FragmentLanguageBinding? = null
    /**
     * The adapter is built on first .value and then kept in a fragment field, so the same adapter
     * instance is reused each time the view is recreated.
     */
    val adapter = lazy(LanguageListFactory)
    /**
     * Holds the rows submitted to the adapter; it is refilled each time the view is created and
     * emptied in onDestroy.
     */
    val languages = ArrayList<LanguageItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLanguageBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        languages.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.backBtn?.setOnClickListener(FragmentClickListener(this, 0))

        val backCallback = lazy(ProviderFactory(this, 1))
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback.value as OnBackPressedCallback)

        binding?.let { binding ->
            binding.toolbar.setColorResId(R.color.screen_bg_color)
            binding.rvLang.apply {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                layoutManager = LinearLayoutManager(context)
                // The label is needed because inside apply, a bare adapter would refer to the
                // RecyclerView's own adapter property.
                adapter = this@LanguageFragment.adapter.value
                addItemDecoration(SpacingDecoration(this@LanguageFragment, this, 0))
            }
        }

        val languageAdapter = adapter.value
        // getList returns null when the fragment has no context. In that case languages keeps its
        // earlier contents and nothing is submitted.
        val list = getList()
        if (list != null) {
            // Clearing before addAll stops rows from doubling when the view is created again
            // before onDestroy has emptied the list.
            languages.clear()
            languages.addAll(list)
            languageAdapter.submitList(languages)
        }
        binding?.btnApply?.isEnabled = false

        adapter.value.listener = ActionLambda(this, 0)

        binding?.btnApply?.setOnClickListener(FragmentClickListener(this, 1))

        AnalyticsLogger.logEvent2("LANG_PAGE")
    }



    /**
     * Adds 36 rows in a fixed order, each pairing a localized display name with a language code.
     * It then reorders the list and writes the selection into the LanguageManager holder. Returns
     * null only when the fragment is not attached to a context.
     */
    private fun getList(): ArrayList<LanguageItem>? {
        val context = context ?: return null
        val languageManager = LanguageManager.localeHolder.value
        val list = ArrayList<LanguageItem>()
        list.apply {
            add(LanguageItem(context.getString(R.string.hindi), "hi"))
            add(LanguageItem(context.getString(R.string.english), "en"))
            add(LanguageItem( context.getString(R.string.arabic), "ar"))
            add(LanguageItem( context.getString(R.string.deutsch), "de"))
            add(LanguageItem( context.getString(R.string.spanish), "es"))
            add(LanguageItem( context.getString(R.string.bahasa), "in"))
            add(LanguageItem( context.getString(R.string.french), "fr"))
            add(LanguageItem( context.getString(R.string.italiano), "it"))
            add(LanguageItem( context.getString(R.string.malay), "ms"))
            add(LanguageItem( context.getString(R.string.russian), "ru"))
            add(LanguageItem( context.getString(R.string.bengali), "bn"))
            add(LanguageItem( context.getString(R.string.gujarati), "gu"))
            add(LanguageItem( context.getString(R.string.kannada), "kn"))
            add(LanguageItem( context.getString(R.string.punjabi), "pa"))
            add(LanguageItem( context.getString(R.string.vietnamese), "vi"))
            add(LanguageItem( context.getString(R.string.telugu), "te"))
            add(LanguageItem( context.getString(R.string.marathi), "mr"))
            add(LanguageItem( context.getString(R.string.malayalam), "ml"))
            add(LanguageItem( context.getString(R.string.urdu), "ur"))
            add(LanguageItem( context.getString(R.string.chinese), "zh"))
            add(LanguageItem( context.getString(R.string.korean), "ko"))
            add(LanguageItem( context.getString(R.string.tamil), "ta"))
            add(LanguageItem( context.getString(R.string.assamese), "as"))
            add(LanguageItem( context.getString(R.string.afrikaans), "af"))
            add(LanguageItem( context.getString(R.string.azerbaijani), "az"))
            add(LanguageItem( context.getString(R.string.danish), "da"))
            add(LanguageItem( context.getString(R.string.japanese), "ja"))
            add(LanguageItem( context.getString(R.string.nepali), "ne"))
            add(LanguageItem( context.getString(R.string.bhojpuri), "bho"))
            add(LanguageItem( context.getString(R.string.maithili), "mai"))
            add(LanguageItem( context.getString(R.string.odia), "or"))
            add(LanguageItem( context.getString(R.string.amharic), "am"))
            add(LanguageItem( context.getString(R.string.armenia), "hy"))
            add(LanguageItem( context.getString(R.string.indonesia), "id"))
            add(LanguageItem( context.getString(R.string.turkces), "tr"))
            add(LanguageItem( context.getString(R.string.portugues), "pt"))


            // An empty result means no language has been stored yet, so the device locale is used
            // instead.
            val language: String = g_2.o().language.toString()
            if (language.length > 0) {
                LanguageManager.moveToFront(language, this)
            } else {
                // Locale.toString gives forms such as en_US or zh_CN_#Hans. Splitting on the
                // underscore and keeping index 0 leaves only the language part, so pt_BR becomes
                // pt and Portuguese moves to the top.
                var aa: String = Locale.getDefault().toString()
                if (aa.contains("_")) {
                    val bb: Array<String> =
                        aa.split("_").toTypedArray()
                    aa = bb[0]
                }
                // The length check skips the reorder when the default locale's string is empty.
                if (aa.length > 0) {
                    LanguageManager.moveToFront(aa, this)
                    // Storing the derived code means the stored-language branch above is taken on
                    // later visits.
                    g_2.o().language = aa
                }
            }

            // Whichever row the reordering left at index 0 becomes the preselected one.
            first().selected = true
            // Copying the first row's code and title into the holder keeps it in step with the
            // preselected row before the user makes any choice.
            languageManager.selectedCode = first().code
            languageManager.selectedName = first().title

        }

        return list
    }


}
