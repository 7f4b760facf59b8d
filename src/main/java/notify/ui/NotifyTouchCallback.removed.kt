// Moved aside from NotifyTouchCallback.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 4-5
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
// ---- first commit lines 7-7
import android.view.animation.LinearInterpolator
// ---- first commit lines 10-16
import capture.CaptureFragment
import helper.MathUtils
import java.util.Collections
import order.PageOrder
import prefs.PrefsManager
import reorder.AnimEndListener
import reorder.ReorderHost
// ---- first commit lines 23-24

    constructor(reorderHost: ReorderHost) : this(1, reorderHost)
// ---- first commit lines 30-78
            1 -> {
                // Once the drag ends, the row gets back the full opacity it lost when it was
                // picked up (0.7 in the case further down).
                viewHolder.itemView.setAlpha(1.0f)
                val reorderHost2 = host as ReorderHost
                // The shrink runs only when isClearPending is set, and the flag is cleared first
                // so that a second clearView call for the same drag does not start it again; the
                // row scales from 1.1 back to 1.0 in 50 ms, undoing the grow in onChildDraw.
                if (reorderHost2.isClearPending) {
                    reorderHost2.isClearPending = false
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(
                        ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.1f, 1.0f),
                        ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.1f, 1.0f)
                    )
                    animatorSet.setInterpolator(LinearInterpolator())
                    animatorSet.setDuration(50L)
                    animatorSet.start()
                    animatorSet.addListener(AnimEndListener(this, 1))
                }
                super.clearView(recyclerView, viewHolder)
                // Redraws the dropped row at its new adapter position, so its content matches the
                // place it now holds.
                reorderHost2.adapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
                // With syncEnabled, the pager follows the list: if the adapter's current item now
                // sits at a different position (and -1, meaning none, is ruled out), the pager
                // jumps there without animation.
                if (reorderHost2.syncEnabled) {
                    val currentPosition = reorderHost2.adapter.currentPosition()
                    if (reorderHost2.pager.getCurrentItem() != currentPosition &&
                        currentPosition != -1
                    ) {
                        // Setting the adapter to null and then back makes the pager rebuild its
                        // pages in the new order before the jump; a pager with no adapter is left
                        // alone.
                        if (reorderHost2.pager.getAdapter() != null) {
                            reorderHost2.pager.setAdapter(null)
                            reorderHost2.pager.setAdapter(reorderHost2.pagerAdapter)
                        }
                        reorderHost2.pager.setCurrentItem(currentPosition, false)
                    }
                }
                // With autoRefresh on and a usable activity, every CaptureFragment among the
                // activity's fragments is told that the order changed.
                if (PrefsManager.getInstance().autoRefresh && !MathUtils.isActivityInvalid(reorderHost2.activity)) {
                    val fragments = reorderHost2.activity!!.supportFragmentManager.fragments
                    val iterator = fragments.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next is CaptureFragment) {
                            next.onOrderChanged(true)
                        }
                    }
                }
            }
// ---- first commit lines 89-93
            1 -> {
                viewHolder.itemView.setAlpha(0.7f)
                786444
            }
// ---- first commit lines 108-125
            1 -> {
                // While the row is picked up, it grows once from 1.0 to 1.1 in 50 ms;
                // isSelectPending is cleared first so later draw calls of the same drag do not
                // restart the animation.
                val reorderHost = host as ReorderHost
                if (reorderHost.isSelectPending) {
                    reorderHost.isSelectPending = false
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(
                        ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.0f, 1.1f),
                        ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.0f, 1.1f)
                    )
                    animatorSet.setDuration(50L)
                    animatorSet.setInterpolator(LinearInterpolator())
                    animatorSet.start()
                    animatorSet.addListener(AnimEndListener(this, 0))
                }
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
// ---- first commit lines 134-144
            else -> {
                val adapterPosition: Int
                val adapterPosition2: Int
                // If either position cannot be read, the move is reported as done and no list is
                // changed.
                try {
                    adapterPosition = viewHolder.absoluteAdapterPosition
                    adapterPosition2 = target.absoluteAdapterPosition
                } catch (e: Exception) {
                    e.printStackTrace()
                    return true
// ---- first commit lines 146-180
                val reorderHost = host as ReorderHost
                // The item walks to its target by swapping with its neighbour one step at a time,
                // so all rows in between shift by one and keep their order. For example, a move
                // from 1 to 3 swaps (1,2) and then (2,3), so the rows first at 2 and 3 end up at 1
                // and 2. The adapter items, PageOrder's pages and, when syncEnabled, the host list
                // get the same swaps, which keeps all three in the same order.
                try {
                    var i = adapterPosition
                    if (adapterPosition < adapterPosition2) {
                        while (i < adapterPosition2) {
                            Collections.swap(reorderHost.adapter.items, i, i + 1)
                            Collections.swap(PageOrder.getPages(), i, i + 1)
                            if (reorderHost.syncEnabled) {
                                Collections.swap(reorderHost.list, i, i + 1)
                            }
                            i++
                        }
                    } else {
                        while (i > adapterPosition2) {
                            Collections.swap(reorderHost.adapter.items, i, i - 1)
                            Collections.swap(PageOrder.getPages(), i, i - 1)
                            if (reorderHost.syncEnabled) {
                                Collections.swap(reorderHost.list, i, i - 1)
                            }
                            i--
                        }
                    }
                    // A single move notification covers the whole walk, whatever number of swaps
                    // it took.
                    reorderHost.adapter.notifyItemMoved(adapterPosition, adapterPosition2)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
