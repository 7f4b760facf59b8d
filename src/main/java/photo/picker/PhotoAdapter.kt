/*
 * Shows a list of photo pairs as rows with both photos, their sizes and a selection mark, and
 * reports taps through two callbacks. onCreateViewHolder inflates a row and packs its views into a
 * LayoutBinding inside a PhotoHolder. onBindViewHolder draws the mark from pair.first.isChecked,
 * loads both images with Glide, and attaches ToggleClickListener to the photos and
 * ItemClickListener to the action icon. A toggle changes the flag and rebinds every row, so the
 * marks are redrawn from that one flag.
 */
package photo.picker

import com.facebook.appevents.i_2
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.LayoutBinding
import app.util.AppUtils
import app.util.RoundedCornersTransform
import com.alterel.junk.cleaner.dradavo.R
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.lihang.ShadowLayout

class PhotoAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount and onBindViewHolder read this list directly. Callers change it in place and
     * must notify the adapter themselves, because nothing here observes it.
     */
    val items: ArrayList<Pair<PhotoInfo, PhotoInfo>> = ArrayList()
    /**
     * ItemClickListener calls this with the pair, GroupKey.ITEM and the position captured at bind
     * time. When it is null, action taps do nothing.
     */
    var itemClickCallback: ((Pair<PhotoInfo, PhotoInfo>, GroupKey, Int) -> Unit)? = null
    /**
     * ToggleClickListener calls this after it changes pair.first.isChecked and requests a rebind.
     * When it is null, the flag still changes.
     */
    var checkChangeCallback: ((Pair<PhotoInfo, PhotoInfo>) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because a PhotoHolder is the only thing onCreateViewHolder returns
        // without throwing, whatever viewType is.
        val h = holder as PhotoHolder
        val pair = items[position]
        // Only pair.first's flag decides which side is marked. This adapter never reads
        // pair.second.isChecked.
        val checked = pair.first.isChecked
        // Both branches set the same four views to opposite states, so a reused row never keeps
        // the marks of its previous pair.
        if (checked) {
            val binding = h.binding
            ((binding.firstCheckIv) as ImageView).setImageResource(R.drawable.apx)
            ((binding.secondCheckIv) as ImageView).setImageResource(R.drawable.aq7)
            ((binding.secondBadgeIv) as ImageView).visibility = View.GONE
            ((binding.firstBadgeIv) as ImageView).visibility = View.VISIBLE
        } else {
            val binding = h.binding
            ((binding.firstCheckIv) as ImageView).setImageResource(R.drawable.aq7)
            ((binding.firstBadgeIv) as ImageView).visibility = View.GONE
            ((binding.secondBadgeIv) as ImageView).visibility = View.VISIBLE
            ((binding.secondCheckIv) as ImageView).setImageResource(R.drawable.apx)
        }
        // Action 0 on the second photo clears pair.first.isChecked, and action 1 on the first
        // photo sets it. Tapping either photo therefore moves the mark to that photo.
        val clickListener = ToggleClickListener(0, pair, this)
        ((h.binding.secondPhotoIv) as ImageView).setOnClickListener(clickListener)
        val imageView = (h.binding.firstPhotoIv) as ImageView
        val clickListener2 = ToggleClickListener(1, pair, this)
        imageView.setOnClickListener(clickListener2)
        val size2 = pair.second.size
        val secondSizeText = AppUtils.formatSize(size2).toString()
        ((h.binding.secondSizeTv) as TextView).text = secondSizeText
        val size1 = pair.first.size
        val firstSizeText = AppUtils.formatSize(size1).toString()
        ((h.binding.firstSizeTv) as TextView).text = firstSizeText
        // One RequestOptions is shared by both loads. The same drawable is shown while loading and
        // on error, and each image goes through RoundedCornersTransform.
        val requestOptions =
            RequestOptions()
                .placeholder(R.drawable.atq)
                .error(R.drawable.atq)
                .transform(RoundedCornersTransform())
        // Loading into an ImageView that Glide has already used replaces that view's earlier
        // request, so a reused row stops showing the old pair's image.
        Glide.with(context)
            .load(pair.second.path).apply(
                requestOptions
            )
            .into(h.binding.secondPhotoIv as ImageView)
        Glide.with(
            context
        )
            .load(pair.first.path).apply(
                requestOptions
            )
            .into(imageView)
        // The listener keeps this bind's position, so a tap reports the index the row had when it
        // was last bound.
        val clickListener3 = ItemClickListener(position, pair, this)
        ((h.binding.actionIv) as ImageView).setOnClickListener(clickListener3)
        // The row's layout params are changed in place. Because rows are reused, every path below
        // sets both the bottom margin and the divider state.
        val lp =
            h.itemView.layoutParams as RecyclerView.LayoutParams
        val list = items
        // Items in the last row of the three-column grid keep a bottom margin and hide the divider
        val remainder = list.size % 3
        // A remainder of 0 means a full last row, so the final three positions fall through to the
        // last-row styling.
        if (remainder == 0) {
            if (position != list.size - 1) {
                if (position != list.size - 2) {
                    if (position != list.size - 3) {
                        // Rows before the last row get no bottom margin and a visible divider, and
                        // the return skips the styling below.
                        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, 0)
                        ((h.binding.divider) as View).visibility = View.VISIBLE
                        return
                    }
                }
            }
        } else if (remainder == 1) {
            if (position != list.size - 1) {
                lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, 0)
                ((h.binding.divider) as View).visibility = View.VISIBLE
                return
            }
        } else if (position != list.size - 1) {
            if (position != list.size - 2) {
                lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, 0)
                ((h.binding.divider) as View).visibility = View.VISIBLE
                return
            }
        }
        // Only last-row positions reach this point. The pixel dimension is truncated to an Int.
        lp.setMargins(
            lp.leftMargin, lp.topMargin, lp.rightMargin,
            context.resources.getDimension(R.dimen.lj).toInt()
        )
        ((h.binding.divider) as View).visibility = View.GONE
    }

    /**
     * Every row uses the same layout and holder, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            LayoutInflater.from(context).inflate(R.layout.cd, parent, false)
        // Each of the twelve lookups is null-checked in turn. The first missing view throws a
        // NullPointerException that names its resource, and the IDs after it are not checked.
        val firstShadow = i_2.g(R.id.sf, binding) as ShadowLayout?
        if (firstShadow != null) {
            val secondShadow = i_2.g(R.id.sh, binding) as ShadowLayout?
            if (secondShadow != null) {
                val firstCheckIv = i_2.g(R.id.tl, binding) as ImageView?
                if (firstCheckIv != null) {
                    val secondCheckIv = i_2.g(R.id.to, binding) as ImageView?
                    if (secondCheckIv != null) {
                        val secondPhotoIv = i_2.g(R.id.tx, binding) as ImageView?
                        if (secondPhotoIv != null) {
                            val firstBadgeIv = i_2.g(R.id.ty, binding) as ImageView?
                            if (firstBadgeIv != null) {
                                val firstPhotoIv = i_2.g(R.id.tz, binding) as ImageView?
                                if (firstPhotoIv != null) {
                                    val secondBadgeIv = i_2.g(R.id.u0, binding) as ImageView?
                                    if (secondBadgeIv != null) {
                                        val actionIv = i_2.g(R.id.u7, binding) as ImageView?
                                        if (actionIv != null) {
                                            val firstSizeTv = i_2.g(R.id.uf, binding) as TextView?
                                            if (firstSizeTv != null) {
                                                val secondSizeTv = i_2.g(R.id.vq, binding) as TextView?
                                                if (secondSizeTv != null) {
                                                    val divider = i_2.g(R.id.vx, binding) as View?
                                                    if (divider != null) {
                                                        // The root must be a LinearLayout or the cast
                                                        // throws. The views are passed by position, so their
                                                        // order must match LayoutBinding's parameters.
                                                        val itemBinding =
                                                            LayoutBinding(
                                                                binding as LinearLayout, firstCheckIv, secondCheckIv, secondPhotoIv,
                                                                firstBadgeIv, firstPhotoIv, secondBadgeIv, actionIv, firstSizeTv, secondSizeTv, divider, 4
                                                            )
                                                        return PhotoHolder(
                                                            itemBinding
                                                        )
                                                    } else {
                                                        val id = R.id.vx
                                                        val name =
                                                            binding.resources.getResourceName(id)
                                                        throw NullPointerException("Missing required view with ID: $name")
                                                    }
                                                } else {
                                                    val id = R.id.vq
                                                    val name =
                                                        binding.resources.getResourceName(id)
                                                    throw NullPointerException("Missing required view with ID: $name")
                                                }
                                            } else {
                                                val id = R.id.uf
                                                val name = binding.resources.getResourceName(id)
                                                throw NullPointerException("Missing required view with ID: $name")
                                            }
                                        } else {
                                            val id = R.id.u7
                                            val name = binding.resources.getResourceName(id)
                                            throw NullPointerException("Missing required view with ID: $name")
                                        }
                                    } else {
                                        val id = R.id.u0
                                        val name = binding.resources.getResourceName(id)
                                        throw NullPointerException("Missing required view with ID: $name")
                                    }
                                } else {
                                    val id = R.id.tz
                                    val name = binding.resources.getResourceName(id)
                                    throw NullPointerException("Missing required view with ID: $name")
                                }
                            } else {
                                val id = R.id.ty
                                val name = binding.resources.getResourceName(id)
                                throw NullPointerException("Missing required view with ID: $name")
                            }
                        } else {
                            val id = R.id.tx
                            val name = binding.resources.getResourceName(id)
                            throw NullPointerException("Missing required view with ID: $name")
                        }
                    } else {
                        val id = R.id.to
                        val name = binding.resources.getResourceName(id)
                        throw NullPointerException("Missing required view with ID: $name")
                    }
                } else {
                    val id = R.id.tl
                    val name = binding.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: $name")
                }
            } else {
                val id = R.id.sh
                val name = binding.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }
        } else {
            val id = R.id.sf
            val name = binding.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $name")
        }
    }
}
