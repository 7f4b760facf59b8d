package filetypes

import com.alterel.junk.cleaner.dradavo.R

/** The list icon for a MIME type: photo, video, audio, package, document or other. */
val String.iconRes: Int
    get() = when {
        startsWith("image/") -> R.drawable.junk3_type_image
        startsWith("video/") -> R.drawable.junk3_type_video
        startsWith("audio/") -> R.drawable.junk3_type_audio
        this == "application/vnd.android.package-archive" -> R.drawable.junk3_type_apk
        startsWith("text/") || contains("pdf") || contains("document") || contains("msword") -> R.drawable.junk3_type_doc
        else -> R.drawable.junk3_type_other
    }
