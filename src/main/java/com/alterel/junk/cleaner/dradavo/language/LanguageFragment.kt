package com.alterel.junk.cleaner.dradavo.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.facebook.appevents.AppEventsSettings
import java.util.Locale

class LanguageFragment : Fragment() {

    var binding: FragmentLanguageBinding? = null
    /**
     * Created on first use of value, which happens in onViewCreated.
     */
    val adapter = lazy(LanguageListFactory.INSTANCE)
    /**
     * Holds the rows submitted to the adapter; it is emptied only in onDestroy, not when the view
     * is destroyed.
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
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback.value)

        binding?.let { binding ->
            binding.toolbar.setColorResId(R.color.screen_bg_color)
            binding.rvLang.apply {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                layoutManager = LinearLayoutManager(context)
                adapter = this@LanguageFragment.adapter.value
                addItemDecoration(SpacingDecoration(this@LanguageFragment, this, 0))
            }
        }

        val languageAdapter = adapter.value
        val list = getList()
        // getList returns null when the fragment has no context, and the list then stays empty.
        if (list != null) {
            languages.addAll(list)
            languageAdapter.submitList(languages)
        }
        // Apply starts disabled, and nothing in this method enables it.
        binding?.btnApply?.isEnabled = false

        adapter.value.listener = ActionLambda(this, 0)

        binding?.btnApply?.setOnClickListener(FragmentClickListener(this, 1))

        AnalyticsLogger.logEvent2("LANG_PAGE")
    }



    /**
     * Builds the fixed language list. It moves the saved language, or else the device language, to
     * the front, marks the first entry as selected and stores it in the language manager. Returns
     * null when the fragment is not attached.
     */
    private fun getList(): ArrayList<LanguageItem>? {
        val context = context ?: return null
        val languageManager = LanguageManager.localeHolder.value
        val list = ArrayList<LanguageItem>()
        list.apply {
            // The order of these entries matters, because whatever ends up first after moveToFront
            // is preselected.
            add(LanguageItem(context.getString(R.string.hindi), com.mbridge.msdk.video.signal.communication.b_2.f(36)))
            add(LanguageItem(context.getString(R.string.english), com.mbridge.msdk.video.signal.communication.b_2.f(1)))
            add(LanguageItem( context.getString(R.string.arabic), com.mbridge.msdk.video.signal.communication.b_2.f(6)))
            add(LanguageItem( context.getString(R.string.deutsch), com.mbridge.msdk.video.signal.communication.b_2.f(14)))
            add(LanguageItem( context.getString(R.string.spanish), com.mbridge.msdk.video.signal.communication.b_2.f(13)))
            add(LanguageItem( context.getString(R.string.bahasa), com.mbridge.msdk.video.signal.communication.b_2.f(3)))
            add(LanguageItem( context.getString(R.string.french), com.mbridge.msdk.video.signal.communication.b_2.f(8)))
            add(LanguageItem( context.getString(R.string.italiano), com.mbridge.msdk.video.signal.communication.b_2.f(9)))
            add(LanguageItem( context.getString(R.string.malay), com.mbridge.msdk.video.signal.communication.b_2.f(15)))
            add(LanguageItem( context.getString(R.string.russian), com.mbridge.msdk.video.signal.communication.b_2.f(33)))
            add(LanguageItem( context.getString(R.string.bengali), com.mbridge.msdk.video.signal.communication.b_2.f(19)))
            add(LanguageItem( context.getString(R.string.gujarati), com.mbridge.msdk.video.signal.communication.b_2.f(20)))
            add(LanguageItem( context.getString(R.string.kannada), com.mbridge.msdk.video.signal.communication.b_2.f(25)))
            add(LanguageItem( context.getString(R.string.punjabi), com.mbridge.msdk.video.signal.communication.b_2.f(32)))
            add(LanguageItem( context.getString(R.string.vietnamese), com.mbridge.msdk.video.signal.communication.b_2.f(4)))
            add(LanguageItem( context.getString(R.string.telugu), com.mbridge.msdk.video.signal.communication.b_2.f(16)))
            add(LanguageItem( context.getString(R.string.marathi), com.mbridge.msdk.video.signal.communication.b_2.f(10)))
            add(LanguageItem( context.getString(R.string.malayalam), com.mbridge.msdk.video.signal.communication.b_2.f(17)))
            add(LanguageItem( context.getString(R.string.urdu), com.mbridge.msdk.video.signal.communication.b_2.f(35)))
            add(LanguageItem( context.getString(R.string.chinese), com.mbridge.msdk.video.signal.communication.b_2.f(34)))
            add(LanguageItem( context.getString(R.string.korean), com.mbridge.msdk.video.signal.communication.b_2.f(26)))
            add(LanguageItem( context.getString(R.string.tamil), com.mbridge.msdk.video.signal.communication.b_2.f(11)))
            add(LanguageItem( context.getString(R.string.assamese), com.mbridge.msdk.video.signal.communication.b_2.f(27)))
            add(LanguageItem( context.getString(R.string.afrikaans), com.mbridge.msdk.video.signal.communication.b_2.f(23)))
            add(LanguageItem( context.getString(R.string.azerbaijani), com.mbridge.msdk.video.signal.communication.b_2.f(18)))
            add(LanguageItem( context.getString(R.string.danish), com.mbridge.msdk.video.signal.communication.b_2.f(2)))
            add(LanguageItem( context.getString(R.string.japanese), com.mbridge.msdk.video.signal.communication.b_2.f(12)))
            add(LanguageItem( context.getString(R.string.nepali), com.mbridge.msdk.video.signal.communication.b_2.f(29)))
            add(LanguageItem( context.getString(R.string.bhojpuri), com.mbridge.msdk.video.signal.communication.b_2.f(30)))
            add(LanguageItem( context.getString(R.string.maithili), com.mbridge.msdk.video.signal.communication.b_2.f(31)))
            add(LanguageItem( context.getString(R.string.odia), com.mbridge.msdk.video.signal.communication.b_2.f(28)))
            add(LanguageItem( context.getString(R.string.amharic), com.mbridge.msdk.video.signal.communication.b_2.f(21)))
            add(LanguageItem( context.getString(R.string.armenia), com.mbridge.msdk.video.signal.communication.b_2.f(22)))
            add(LanguageItem( context.getString(R.string.indonesia), com.mbridge.msdk.video.signal.communication.b_2.f(5)))
            add(LanguageItem( context.getString(R.string.turkces), com.mbridge.msdk.video.signal.communication.b_2.f(7)))
            add(LanguageItem( context.getString(R.string.portugues), com.mbridge.msdk.video.signal.communication.b_2.f(24)))


            val language: String = AppEventsSettings.prefs.language.toString()
            // A stored language takes priority over the device locale.
            if (language.length > 0) {
                LanguageManager.moveToFront(language, this)
            } else {
                // Locale.toString gives forms like "en_US", which are reduced to "en" below; a
                // plain "fr" passes through unchanged.
                var aa: String = Locale.getDefault().toString()
                if (aa.contains("_")) {
                    val bb: Array<String> =
                        aa.split("_").toTypedArray()
                    aa = bb[0]
                }
                // Locale.toString can return an empty string, and in that case the list order is
                // left as added.
                if (aa.length > 0) {
                    LanguageManager.moveToFront(aa, this)
                    // The derived code is saved, so the next call takes the stored-language
                    // branch.
                    AppEventsSettings.prefs.language = aa
                }
            }

            // first() cannot throw here, because 36 entries are added above.
            first().isSelected = true
            languageManager.selectedCode = first().code
            languageManager.selectedName = first().name

        }

        return list
    }


}
