/*
 * Static helpers in a companion object, exposed to Java callers through @JvmStatic:
 * integer-code-to-name lookups, name-to-code lookups, bit masks, small Android fragment, dialog
 * and bundle helpers, and string builders. Codes start at 1. Depending on the method, an unknown
 * code either yields the text "null" or throws. None of the helpers keep state, so the order of
 * calls does not matter.
 */
package consent

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.dialogs.RateDialogFragment
import java.nio.ByteBuffer
import kotlin.jvm.internal.Intrinsics

/**
 * Shared lookup, formatting and small Android helpers.
 */
public abstract class ConsentMappings {
    public companion object {
        /**
         * Unknown codes, 0 included, return the four-letter text "null" rather than a null
         * reference. The other name lookups below follow the same rule.
         */
        @JvmStatic
        public fun behaviorName(value: Int): String = when (value) {
            1 -> "NON_BEHAVIORAL"
            2 -> "BEHAVIORAL"
            else -> "null"
        }

        @JvmStatic
        public fun responseStatusName(value: Int): String = when (value) {
            1 -> "SUCCESS"
            2 -> "BAD_REQUEST"
            3 -> "TIMEOUT"
            4 -> "PAYLOAD_TOO_LARGE"
            5 -> "TOO_MANY_REQUESTS"
            6 -> "FAILED"
            else -> "null"
        }

        @JvmStatic
        public fun dataSourceName(value: Int): String = when (value) {
            1 -> "LOCAL"
            2 -> "REMOTE"
            3 -> "DATA_DISK_CACHE"
            4 -> "RESOURCE_DISK_CACHE"
            5 -> "MEMORY_CACHE"
            else -> "null"
        }

        @JvmStatic
        public fun encodeStrategyName(value: Int): String = when (value) {
            1 -> "SOURCE"
            2 -> "TRANSFORMED"
            3 -> "NONE"
            else -> "null"
        }

        @JvmStatic
        public fun runReasonName(value: Int): String = when (value) {
            1 -> "INITIALIZE"
            2 -> "SWITCH_TO_SOURCE_SERVICE"
            3 -> "DECODE_DATA"
            else -> "null"
        }

        @JvmStatic
        public fun stageName(value: Int): String = when (value) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }

        @JvmStatic
        public fun compactionValueOf(name: String?): Int {
            if (name == null) {
                throw NullPointerException("Name is null")
            }
            return when (name) {
                "AUTO" -> 1
                "TEXT" -> 2
                "BYTE" -> 3
                "NUMERIC" -> 4
                else -> throw IllegalArgumentException(
                    "No enum constant com.google.zxing.pdf417.encoder.Compaction.".plus(name),
                )
            }
        }

        @JvmStatic
        public fun errorCorrectionLevelValueOf(name: String?): Int {
            if (name == null) {
                throw NullPointerException("Name is null")
            }
            return when (name) {
                "L" -> 1
                "M" -> 2
                "Q" -> 3
                "H" -> 4
                else -> throw IllegalArgumentException(
                    "No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.".plus(name),
                )
            }
        }

        /** Combines the three flag sets and sets bit 7. */
        @JvmStatic
        public fun combineWithBit7(first: Int, second: Int, third: Int): Int =
            first or second or third or 0x80

        /**
         * Only codes 1 and 2 map, to "0" and "1". Every other code throws NullPointerException,
         * which propagates out of the GdprConsent constructor.
         */
        @JvmStatic
        public fun gdprValue(value: Int): String = when (value) {
            1 -> "0"
            2 -> "1"
            else -> throw NullPointerException()
        }

        /**
         * Swaps the middle codes: 1 and 3 stay the same, 2 becomes 0 and 4 becomes 2, so results
         * run from 0 to 3. Any other input throws NullPointerException.
         */
        @JvmStatic
        public fun toCode(value: Int): Int = when (value) {
            1 -> 1
            2 -> 0
            3 -> 3
            4 -> 2
            else -> throw NullPointerException()
        }

        /**
         * The mask 0x180 keeps bits 7 and 8 (128 and 256) and clears the rest, so 0x1FF gives
         * 0x180 and 0x7F gives 0.
         */
        @JvmStatic
        public fun bits7And8(value: Int): Int = value and 0x180

        @JvmStatic
        public fun deviceTypeValue(value: Int): String = when (value) {
            1 -> "ctv"
            2 -> "mobile"
            3 -> "other"
            else -> throw NullPointerException()
        }

        /**
         * Maps exactly as deviceTypeValue does, throwing for codes outside 1 to 3.
         */
        @JvmStatic
        public fun platformValue(value: Int): String = when (value) {
            1 -> "ctv"
            2 -> "mobile"
            3 -> "other"
            else -> throw NullPointerException()
        }

        /**
         * The mask 0x40 keeps only bit 6, so 0x41 gives 0x40 and 0x3F gives 0.
         */
        @JvmStatic
        public fun bit6(value: Int): Int = value and 0x40

        @JvmStatic
        public fun newRateDialog(cancelable: Boolean): RateDialogFragment {
            val dialog = RateDialogFragment()
            dialog.isCancelable = cancelable
            return dialog
        }

        @JvmStatic
        public fun stringBundle(key: String?, value: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(key, value)
            return bundle
        }

        @JvmStatic
        public fun activityViewModelFactory(fragment: Fragment, expression: String): ViewModelProvider.Factory {
            val factory = fragment.requireActivity().defaultViewModelProviderFactory
            Intrinsics.checkNotNullExpressionValue(factory, expression)
            return factory
        }

        @JvmStatic
        public fun activityViewModelStore(fragment: Fragment, expression: String): ViewModelStore {
            val store = fragment.requireActivity().viewModelStore
            Intrinsics.checkNotNullExpressionValue(store, expression)
            return store
        }

        @JvmStatic
        public fun intPairText(first: Int, second: Int, prefix: String, separator: String?): String =
            StringBuilder(prefix).append(first).append(separator).append(second).toString()

        @JvmStatic
        public fun intText(value: Int, prefix: String, suffix: String?): String =
            StringBuilder(prefix).append(value).append(suffix).toString()

        /**
         * Kotlin's nullable-string plus turns a null operand into "null", so concat(null, "a")
         * gives "nulla".
         */
        @JvmStatic
        public fun concat(first: String?, second: String?): String = first + second

        @JvmStatic
        public fun buildText(first: String, second: String?, third: String?): String =
            StringBuilder(first).append(second).append(third).toString()

        @JvmStatic
        public fun concat(first: String?, second: String?, third: String?, fourth: String?): String =
            first + second + third + fourth

        /**
         * Each appendAndGet overload mutates the builder passed in and returns its whole contents,
         * not just the new part. A builder holding "n=" with 5 and ';' returns "n=5;".
         */
        @JvmStatic
        public fun appendAndGet(builder: StringBuilder, value: Int, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        public fun appendAndGet(builder: StringBuilder, value: Long, suffix: String?): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * The value is appended through its string form, and null appears as "null".
         */
        @JvmStatic
        public fun appendAndGet(builder: StringBuilder, value: Any?, suffix: String?): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        public fun appendAndGet(builder: StringBuilder, value: String?, suffix: String?): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * Returns the builder itself rather than a string, so the caller can keep appending. For
         * example, (2, "a", "b") holds "a2b".
         */
        @JvmStatic
        public fun builderWith(value: Int, prefix: String, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(value).append(suffix)

        @JvmStatic
        public fun builderWith(prefix: String, value: Long, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(value).append(suffix)

        @JvmStatic
        public fun concat(first: String?, second: String?, third: String?): String = first + second + third

        @JvmStatic
        public fun buildText(first: String, second: String?, third: String?, fourth: String?): String =
            StringBuilder(first).append(second).append(third).append(fourth).toString()
    }
}
