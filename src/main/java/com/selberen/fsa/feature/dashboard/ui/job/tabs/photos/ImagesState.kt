/*
 * Holds the photos tab's screen state: loading and error status, camera and image-preview
 * visibility flags, and a flow of images.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.photos

import com.selberen.fsa.core.data.utils.exception.NetworkException
import com.selberen.fsa.core.database.util.ImageMedia
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * With no arguments, both views are hidden and images emits one empty list.
 */
data class ImagesState(
    var error: Throwable? = null,
    var networkException: NetworkException? = null,
    var isLoading: Boolean = false,
    var isAlertError: Boolean = true,

    var showCamera: Boolean = false,
    var showImagePreview: Boolean = false,

    var images: Flow<List<ImageMedia>> = flowOf(emptyList()),
)
