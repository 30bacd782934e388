package com.selberen.fsa.core.database.util

import android.os.Environment

/** Enum to be used throughout the app and repository for specifying where to store media submitted by the user */
enum class DatastorePurpose {
    LogoHigh,
    LogoMedium,
    LogoLow,
    WorkRequest,
    StreetView,
    Signature,
    Document,
    Testing,
    General,
    Unknown;

    /**
     * Returns the local directory that files stored with this enum's DatastorePurpose will be stored in
     * @param mediaType The string value for the file type (jpeg, pdf, etc...)
     * @return The directory string where local files for the given enum are stored
     */
    fun getLocalDirectory(mediaType: String): String {
        // An unknown media type always goes to the documents directory, whatever the purpose.
        if (mediaType == MediaType.Unknown.value)
            return Environment.DIRECTORY_DOCUMENTS
        // Only JPEG and PNG count as images here; any other type takes the non-image branch.
        return when(this) {
            Signature -> { if (mediaType == MediaType.ImageJpeg.value || mediaType == MediaType.ImagePng.value) "UserSignatures" else Environment.DIRECTORY_DOCUMENTS }
            // Non-image WorkRequest files get their own "WorkRequest" directory instead of the
            // documents directory.
            WorkRequest -> { if (mediaType == MediaType.ImageJpeg.value || mediaType == MediaType.ImagePng.value) "FsaPictures" else "WorkRequest" }
            else -> { if (mediaType == MediaType.ImageJpeg.value || mediaType == MediaType.ImagePng.value) "FsaPictures" else Environment.DIRECTORY_DOCUMENTS }
        }
    }
}
