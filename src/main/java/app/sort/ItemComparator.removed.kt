// Moved aside from ItemComparator.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 3-6
import android.view.View
import androidx.recyclerview.widget.m_2
import androidx.recyclerview.widget.v_2
import androidx.viewpager.widget.b_2
// ---- first commit lines 8-8
import app.compat.ViewDepth
// ---- first commit lines 23-80
            // Ascending by order; kinds 22, 25 and 27 use the same left-minus-right form.
            0 -> return (left as SortEntry).order - (right as SortEntry).order
            1 -> {
                val leftZ = ViewDepth.getZ(left as View)
                val rightZ = ViewDepth.getZ(right as View)
                // A higher Z sorts first.
                return if (leftZ > rightZ) -1 else if (leftZ < rightZ) 1 else 0
            }

            // Most size and time kinds pass right before left, the reverse of left-first kinds
            // such as 5 and 23.
            2 -> return d_2.e((right as FileItem).size, (left as FileItem).size)
            3 -> return d_2.e((right as FileItem).size, (left as FileItem).size)
            4 -> return d_2.e((right as FileItem).size, (left as FileItem).size)
            5 -> return d_2.e((left as FileItem).lastModified, (right as FileItem).lastModified)
            6 -> return d_2.e((right as FileItem).size, (left as FileItem).size)
            7 -> return d_2.e((right as FileItem).lastModified, (left as FileItem).lastModified)
            8 -> return d_2.e((right as FileItem).size, (left as FileItem).size)
            9 -> return d_2.e((right as MediaFile).lastModified, (left as MediaFile).lastModified)
            10 -> return d_2.e((right as MediaFile).lastModified, (left as MediaFile).lastModified)
            11 -> return d_2.e((right as MediaFile).lastModified, (left as MediaFile).lastModified)
            12 -> return d_2.e((right as MediaFile).lastModified, (left as MediaFile).lastModified)
            13 -> return d_2.e((right as MediaFile).lastModified, (left as MediaFile).lastModified)
            14 -> return d_2.e((right as MediaFile).lastModified, (left as MediaFile).lastModified)
            15 -> return d_2.e((right as FileItem).lastModified, (left as FileItem).lastModified)
            16 -> return d_2.e((right as FileItem).size, (left as FileItem).size)
            17 -> return d_2.e((right as FileItem).size, (left as FileItem).size)
            18 -> return d_2.e((right as FileItem).size, (left as FileItem).size)
            19 -> return d_2.e((right as FileItem).size, (left as FileItem).size)
            20 -> return d_2.e((right as FileItem).size, (left as FileItem).size)
            21 -> return d_2.e((right as FileItem).size, (left as FileItem).size)
            // Only element 0 of each array is compared, so arrays that share it tie.
            22 -> return (left as IntArray)[0] - (right as IntArray)[0]
            23 -> return d_2.e((left as UsageItem).availableTime, (right as UsageItem).availableTime)
            24 -> return d_2.e((right as UsageStateData).runningTime, (left as UsageStateData).runningTime)
            25 -> return (left as m_2).a - (right as m_2).a
            26 -> {
                val leftEntry = left as v_2
                val rightEntry = right as v_2
                // entries with a RecyclerView come first, then flagged ones, then by b descending and c ascending
                return if ((leftEntry.d == null) != (rightEntry.d == null)) {
                    if (leftEntry.d == null) 1 else -1
                } else if (leftEntry.a == rightEntry.a) {
                    val i = rightEntry.b - leftEntry.b
                    if (i == 0) {
                        val i2 = leftEntry.c - rightEntry.c
                        if (i2 != 0) i2 else 0
                    } else {
                        i
                    }
                } else if (!leftEntry.a) {
                    1
                } else {
                    -1
                }
            }

            27 -> return (left as b_2).b - (right as b_2).b
