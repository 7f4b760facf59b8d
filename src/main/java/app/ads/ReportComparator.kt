/*
 * Provides a single Comparator whose kind, fixed at construction, selects one of 23 orderings over
 * unrelated types: records, lists of candidates, Ints, byte arrays and Files. The only state is
 * kind, so an instance can be reused for many comparisons. Each branch casts both arguments to the
 * type it expects, so passing elements of the wrong type throws ClassCastException. Kind 6 builds
 * further instances with kinds 9 and 10 to pick each list's maximum. Many branches sort in
 * descending order by swapping the operands.
 */
package app.ads

import app.compare.CompareChain
import app.entries.IndexedEntry
import app.entries.KeyedEntry
import app.events.EventRecord
import app.history.HistoryRecord
import app.items.PriorityItem
import app.platform.Platform
import app.processing.EventProcessor
import app.ranking.RankedEntry
import app.records.GroupRecord
import app.records.TimedRecord
import app.safety.CrashGuard
import app.selection.Candidate
import app.selection.ListedCandidate
import app.selection.RankedCandidate
import app.selection.Selector
import app.tasks.ScheduledTask
import app.values.RankedValue
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import java.io.File
import java.util.Collections
import java.util.Comparator

// Each kind selects a different ordering.
class ReportComparator(val kind: Int) : Comparator<Any?> {

    /**
     * The no-argument form gives kind 0, which delegates to ComparisonFunction.COMPARATOR.
     */
    constructor() : this(0) {
        ComparisonFunction.COMPARATOR
    }

    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        // The result is cast to Number and truncated to Int, so a result that is not a Number
        // throws ClassCastException.
        0 -> (ComparisonFunction.COMPARATOR.invoke(first, second) as Number).toInt()
        1 -> {
            val entry: IndexedEntry = first as IndexedEntry
            val otherEntry: IndexedEntry = second as IndexedEntry
            entry.item.index.compareTo(otherEntry.item.index)
        }
        2 -> {
            val entry: KeyedEntry = first as KeyedEntry
            val otherEntry: KeyedEntry = second as KeyedEntry
            entry.sortKey.compareTo(otherEntry.sortKey)
        }
        3 -> {
            val item: PriorityItem = first as PriorityItem
            val otherItem: PriorityItem = second as PriorityItem
            // Subtracting first from second sorts by descending priority: priorities 5 and 2 give
            // 2 - 5 = -3, so 5 comes first.
            otherItem.priority - item.priority
        }
        4 -> {
            val firstValue: Int = first as Int
            val secondValue: Int = second as Int
            when {
                // -1 sorts before every other value. For example, (-1, 4) gives -1, (4, -1) gives
                // 1, and (7, 4) gives 3, so the order is -1, 4, 7.
                firstValue == -1 -> if (secondValue == -1) 0 else -1
                secondValue == -1 -> 1
                else -> firstValue - secondValue
            }
        }
        5 -> {
            val firstValue: Int? = first as Int?
            val secondValue: Int? = second as Int?
            val ordering = Selector.ordering
            0
        }
        6 -> {
            val list1: List<*> = first as List<*>
            val list2: List<*> = second as List<*>
            // Lists are compared through CompareChain, first by their maxima under kind 9, then by
            // size, then by their maxima under kind 10. Collections.max throws
            // NoSuchElementException on an empty list.
            val compare: Int = CompareChain.fromResult(
                Candidate.comparePrimary(
                    Collections.max(list1, ReportComparator(9)) as Candidate,
                    Collections.max(list2, ReportComparator(9)) as Candidate
                )
            ).compareInts(list1.size, list2.size).compareWith(
                Collections.max(list1, ReportComparator(10)) as Candidate,
                Collections.max(list2, ReportComparator(10)) as Candidate,
                ReportComparator(10)
            ).result()
            compare
        }
        7 -> {
            // Uses each list's maximum under RankedCandidate's natural ordering, so both lists
            // must be non-empty.
            val max1: RankedCandidate = Collections.max(first as List<RankedCandidate>)
            val max2: RankedCandidate = Collections.max(second as List<RankedCandidate>)
            max1.compareWith(max2)
        }
        8 -> {
            val list1: List<*> = first as List<*>
            val list2: List<*> = second as List<*>
            // Only the first element of each list counts; an empty list throws
            // IndexOutOfBoundsException.
            val firstCandidate: ListedCandidate = list1.get(0) as ListedCandidate
            val secondCandidate: ListedCandidate = list2.get(0) as ListedCandidate
            firstCandidate.compareWith(secondCandidate)
        }
        9 -> Candidate.comparePrimary(first as Candidate, second as Candidate)
        10 -> Candidate.compareSecondary(first as Candidate, second as Candidate)
        // Ascending by rank, computed by subtraction.
        11 -> (first as RankedValue).rank - (second as RankedValue).rank
        12 -> {
            val value: RankedValue = first as RankedValue
            val otherValue: RankedValue = second as RankedValue
            value.weight.compareTo(otherValue.weight)
        }
        13 -> {
            val bytes1: ByteArray = first as ByteArray
            val bytes2: ByteArray = second as ByteArray
            val size: Int = bytes1.size
            val size2: Int = bytes2.size
            // A shorter array sorts first whatever its content, so [9] vs [1, 1] gives 1 - 2 = -1.
            // Arrays of equal length compare byte by byte as signed values, so [1, 2] vs [1, 5]
            // gives -3.
            if (size == size2) {
                bytes1.indices.forEach { index ->
                    val byte1: Byte = bytes1[index]
                    val byte2: Byte = bytes2[index]
                    if (byte1 != byte2) {
                        // forEach is inline, so this return leaves compare itself with the first
                        // difference.
                        return byte1 - byte2
                    }
                }
                0
            } else {
                size - size2
            }
        }
        14 -> {
            val record: TimedRecord = first as TimedRecord
            val otherRecord: TimedRecord = second as TimedRecord
            val time: Long = record.time
            // The operands are swapped, so records sort by descending time, newest first.
            otherRecord.time.compareTo(time)
        }
        15 -> {
            val record: GroupRecord = first as GroupRecord
            val otherRecord: GroupRecord = second as GroupRecord
            // Two records are ordered by descending count only when both contents are non-null; if
            // either content is null, the pair compares equal.
            if (record.content() != null) {
                if (otherRecord.content() == null) return 0
                otherRecord.count.compareTo(record.count)
            } else {
                0
            }
        }
        16 -> {
            val record: EventRecord = first as EventRecord
            val otherRecord: EventRecord = second as EventRecord
            // While CrashGuard reports EventProcessor as crashing, every pair compares equal.
            // Otherwise null timestamps sort first and the rest sort newest first, so null, 10, 20
            // becomes null, 20, 10.
            if (CrashGuard.isCrashing(EventProcessor::class.java)) {
                0
            } else {
                try {
                    val timestamp: Long? = record.timestamp
                    if (timestamp != null) {
                        val otherTimestamp: Long? = otherRecord.timestamp
                        if (otherTimestamp == null) 1 else otherTimestamp.compareTo(timestamp)
                    } else {
                        if (otherRecord.timestamp == null) 0 else -1
                    }
                } catch (e: Throwable) {
                    // Any exception is passed to CrashGuard, and the pair is treated as equal.
                    CrashGuard.handle(EventProcessor::class.java, e)
                    0
                }
            }
        }
        17 -> {
            val record: EventRecord = first as EventRecord
            val otherRecord: EventRecord = second as EventRecord
            // Uses the same null-first, newest-first ordering as kind 16, but without the crash
            // guard or the try block.
            val timestamp: Long? = record.timestamp
            if (timestamp != null) {
                val otherTimestamp: Long? = otherRecord.timestamp
                if (otherTimestamp == null) 1 else otherTimestamp.compareTo(timestamp)
            } else {
                if (otherRecord.timestamp == null) 0 else -1
            }
        }
        18 -> {
            val record: HistoryRecord = first as HistoryRecord
            val otherRecord: HistoryRecord = second as HistoryRecord
            // Applies the kind 17 ordering to HistoryRecord.
            val timestamp: Long? = record.timestamp
            if (timestamp != null) {
                val otherTimestamp: Long? = otherRecord.timestamp
                if (otherTimestamp == null) 1 else otherTimestamp.compareTo(timestamp)
            } else {
                if (otherRecord.timestamp == null) 0 else -1
            }
        }
        19 -> {
            val task: ScheduledTask = first as ScheduledTask
            val otherTask: ScheduledTask = second as ScheduledTask
            val time: Long = task.time
            val otherTime: Long = otherTask.time
            val version: Int = Platform.version
            // Ascending by time, earliest first.
            if (time < otherTime) return -1
            if (time == otherTime) 0 else 1
        }
        // Kinds 20 and 21 hand the two Files to CrashlyticsReportPersistence and return its result
        // unchanged.
        20 -> CrashlyticsReportPersistence.d(first as File, second as File)
        21 -> CrashlyticsReportPersistence.c(first as File, second as File)
        else -> {
            // Any kind outside 0 to 21 sorts RankedEntry by descending rank.
            val entry: RankedEntry = first as RankedEntry
            val otherEntry: RankedEntry = second as RankedEntry
            otherEntry.rank.compareTo(entry.rank)
        }
    }
}
