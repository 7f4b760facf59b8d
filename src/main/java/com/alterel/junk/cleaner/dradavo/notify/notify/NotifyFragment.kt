/*
 * Lists CleanItem entries in a RecyclerView driven by a NotifyAdapter in mode 1, with
 * ItemTouchHelper gestures, and adapts the screen to whether isPermissionGranted holds. When
 * permission is missing, onViewCreated adds two placeholder entries and shows tip and
 * no-permission views. onResume removes those entries and hides the tips once permission is
 * granted. loadNotifyItems runs once the fragment is started. showNoticeDialog shows
 * permissionRequester while the adapter reports items. saveStatus runs one delete statement
 * through the DAO inside a transaction.
 */
package com.alterel.junk.cleaner.dradavo.notify.notify

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animators.SimpleItemAnimatorCompat
import app.ads.DispatchingLambda
import app.ads.MultiCaseFunction
import app.dialogs.RateDialogFragment
import app.junk.scan.AllFilesAccessFragment
import app.util.AnalyticsLogger
import app.util.canNavigate
import app.util.isPermissionGranted
import bindings.HeaderItemBinding
import checklist.NotifyAdapter
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.ViewFinder
import consent.ConsentMappings
import models.CleanItem
import app.navigation.NavigationHelper
import notify.ui.NotifyActionLambda
import notify.ui.NotifyClickListener
import notify.ui.NotifyTipsScrollListener
import notify.ui.loadNotifyItems
import notify.ui.NotifyScrollListener
import notify.ui.NotifyTouchCallback
import ui.SpacingDecoration
import app.ui.holder.FooterBinding

class NotifyFragment : AllFilesAccessFragment() {
    /**
     * Set only when every required view is found in onCreateView, and cleared in onDestroyView;
     * the other methods reach it through safe calls.
     */
    var binding: HeaderItemBinding? = null
    /**
     * It is cleared in onResume before the permission check, so NC_NOTI_GO_SUC is logged at most
     * once each time it becomes true.
     */
    var returnedFromSettings = false
    /**
     * Built once per fragment instance, with DispatchingLambda(this, 19) as the dialog's
     * onResultCallback; showNoticeDialog shows it on parentFragmentManager.
     */
    val permissionRequester: RateDialogFragment =
        ConsentMappings.newRateDialog(true).apply {
            onResultCallback = DispatchingLambda(this@NotifyFragment, 19)
        }
    /**
     * Gets two placeholder entries (last argument 1 and 2) in onViewCreated while permission is
     * missing. onResume removes them after a grant and uses the remaining size to choose between
     * the empty and content layouts.
     */
    val notifyItems = ArrayList<CleanItem>()

    /**
     * A fragment field, so it outlives each view; onViewCreated attaches it to each new
     * RecyclerView.
     */
    val adapter = NotifyAdapter(this, 1)


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View =
            inflater.inflate(R.layout.fragment_header_item, container, false)
        // Views are looked up one by one; the first missing id is reported
        var missingId = R.id.tvEmpty
        val tvEmpty = i_2.g(R.id.tvEmpty, rootView) as TextView?
        if (tvEmpty != null) {
            missingId = R.id.ivIcon
            // ivIcon, tvTitle and tvTips are only checked for presence and are not passed to
            // HeaderItemBinding.
            if ((i_2.g(R.id.ivIcon, rootView) as ImageView?) != null) {
                missingId = R.id.footer
                // The footer view is found through ViewFinder and wrapped by FooterBinding.bind,
                // which exposes children such as rlNoPerTips.
                val footerView = ViewFinder.findChildViewById<View>(R.id.footer, rootView)
                if (footerView != null) {
                    val footer = FooterBinding.bind(footerView)
                    missingId = R.id.rlContent
                    val rlContent = i_2.g(R.id.rlContent, rootView) as RelativeLayout?
                    if (rlContent != null) {
                        missingId = R.id.llTips
                        val llTips = i_2.g(R.id.llTips, rootView) as LinearLayout?
                        if (llTips != null) {
                            missingId = R.id.llEmpty
                            val llEmpty = i_2.g(R.id.llEmpty, rootView) as LinearLayout?
                            if (llEmpty != null) {
                                missingId = R.id.recyclerView
                                val recyclerView = i_2.g(R.id.recyclerView, rootView) as RecyclerView?
                                if (recyclerView != null) {
                                    missingId = R.id.rlNoPermission
                                    val rlNoPermission = i_2.g(R.id.rlNoPermission, rootView) as RelativeLayout?
                                    if (rlNoPermission != null) {
                                        missingId = R.id.tvTitle
                                        if ((i_2.g(R.id.tvTitle, rootView) as TextView?) != null) {
                                            missingId = R.id.toolbar
                                            val toolbar = i_2.g(R.id.toolbar, rootView) as AppToolbar?
                                            if (toolbar != null) {
                                                missingId = R.id.tvTips
                                                if ((i_2.g(R.id.tvTips, rootView) as TextView?) != null) {
                                                    // The root must be a RelativeLayout, or this cast
                                                    // throws ClassCastException.
                                                    val layout = rootView as RelativeLayout
                                                    binding = HeaderItemBinding(
                                                        layout, tvEmpty, footer, rlContent, llTips, llEmpty,
                                                        recyclerView, rlNoPermission, toolbar, 2
                                                    )
                                                    return layout
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // With llTips absent, for example, the chain stops with missingId equal to R.id.llTips,
        // and the message ends with that resource name.
        val message = "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // Runs only with at least two entries and permission now granted. ArrayList.remove
            // drops the first element equal to each argument, built like the placeholders from
            // onViewCreated. The full refresh follows because removals shift positions.
            if (notifyItems.size >= 2 && isPermissionGranted(it)) {
                notifyItems.remove(CleanItem(0, "", "", "", 0L, 1))
                notifyItems.remove(CleanItem(0, "", "", "", 0L, 2))
                adapter.notifyDataSetChanged()
                binding?.let { b ->
                    b.recyclerView.clearOnScrollListeners()
                    b.footer.rlNoPerTips.visibility = View.GONE
                    b.llTips.visibility = View.GONE
                    b.toolbar.setBackgroundResource(R.color.notify_toolbar_bg)
                    b.toolbar.setColorResId(R.color.main_top_bg)
                }
                binding?.let {
                    // An empty list shows llEmpty and hides rlContent and tvEmpty; any remaining
                    // item reverses all three.
                    if (notifyItems.isEmpty()) {
                        it.llEmpty.visibility = View.VISIBLE
                        it.rlContent.visibility = View.GONE
                        it.tvEmpty.visibility = View.GONE
                    } else {
                        it.llEmpty.visibility = View.GONE
                        it.rlContent.visibility = View.VISIBLE
                        it.tvEmpty.visibility = View.VISIBLE
                    }
                }
            }
            if (returnedFromSettings) {
                returnedFromSettings = false
                if (isPermissionGranted(it)) {
                    AnalyticsLogger.logEvent2("NC_NOTI_GO_SUC")
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent2("NC_COLLECT_PAGE")
        ViewFinder.fullScreenAdShown = false
        binding?.let { b ->
            b.toolbar.backBtn.setOnClickListener { requireActivity().onBackPressed() }
            b.toolbar.navigateBtn.setOnClickListener(NotifyClickListener(this, 4))
        }

        // The lazy value is forced immediately and must be an OnBackPressedCallback, or the cast
        // throws ClassCastException. Binding it to viewLifecycleOwner removes it when the view is
        // destroyed.
        val callback = lazy(NotifyActionLambda(this, 0))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback.value as OnBackPressedCallback
        )
        adapter.onActionClick = NotifyActionLambda(this, 1)
        if (!isPermissionGranted(requireContext())) {
            notifyItems.add(CleanItem(0, "", "", "", 0L, 1))
            notifyItems.add(CleanItem(0, "", "", "", 0L, 2))
            AnalyticsLogger.logEvent2("NC_NOTI_OFF")
        } else
            AnalyticsLogger.logEvent2("NC_NOTI_ON")
        binding?.let { b ->
            val manager = LinearLayoutManager(context)
            val recyclerView = b.recyclerView
            recyclerView.layoutManager = manager
            recyclerView.addItemDecoration(SpacingDecoration(this, recyclerView, 1))
            adapter.lastFeaturedItem = DispatchingLambda(recyclerView, 20)
            adapter.onSwipeListener = MultiCaseFunction(15, this, recyclerView)
            recyclerView.adapter = adapter
            ItemTouchHelper(NotifyTouchCallback(adapter)).attachToRecyclerView(recyclerView)
            recyclerView.itemAnimator = SimpleItemAnimatorCompat(0)
            val footer = b.footer
            // Without permission, NotifyTipsScrollListener receives the layout manager and
            // rlNoPerTips, and both no-permission views get click handlers. With permission, the
            // tip views are hidden and the toolbar is recoloured as in onResume.
            if (!isPermissionGranted(requireContext())) {
                val rlNoPerTips = footer.rlNoPerTips
                recyclerView.addOnScrollListener(NotifyTipsScrollListener(manager, this, rlNoPerTips))
                rlNoPerTips.setOnClickListener(NotifyClickListener(this, 0))
                b.rlNoPermission.setOnClickListener(NotifyClickListener(this, 1))
            } else {
                recyclerView.addOnScrollListener(NotifyScrollListener())
                footer.rlNoPerTips.visibility = View.GONE
                b.llTips.visibility = View.GONE
                b.toolbar.setBackgroundResource(R.color.notify_toolbar_bg)
                b.toolbar.setColorResId(R.color.main_top_bg)
            }
            b.tvEmpty.setOnClickListener(NotifyClickListener(this, 2))
        }
        // launchWhenStarted starts the block at STARTED and suspends it while the lifecycle is
        // below that. It uses the fragment's scope rather than the view's, so it is cancelled only
        // when the fragment is destroyed.
        lifecycleScope.launchWhenStarted { loadNotifyItems(this@NotifyFragment) }
    }

    companion object {

        // Deletes the record with this id through the notification DAO inside one transaction
        @JvmStatic
        fun saveStatus(fragment: NotifyFragment, status: Int) {
            // Must run off the main thread; assertNotMainThread enforces this unless the database
            // allows main-thread queries.
            val dao = g_2.k().notifyDao()
            val database = dao.database
            database.assertNotMainThread()
            val statusStatement = dao.deleteByIdStatement
            val statement = statusStatement.acquire()
            // Binds the id to the statement's first parameter; indexes start at 1.
            statement.bindLong(1, status.toLong())
            // endTransaction in finally rolls back if setTransactionSuccessful was not reached.
            // The statement is released back to deleteByIdStatement even when the update throws.
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                statusStatement.release(statement)
            }
        }
    }

    /** Back press (BackPressCallback type 8): the leave dialog, or back home when nothing is listed. */
    fun onAttachs() = showNoticeDialog()

    fun showNoticeDialog() {
        val itemCount = binding?.recyclerView?.adapter?.itemCount
        // With at least one item, back shows permissionRequester instead of leaving. Otherwise the
        // canNavigate call toward mainFragment is wrapped so any Exception is only printed.
        if (itemCount!! > 0) {
            permissionRequester.showDialog(parentFragmentManager)
        } else {
            try {
                NavigationHelper.findNavController(this)?.let {
                    it.canNavigate(R.id.mainFragment)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
