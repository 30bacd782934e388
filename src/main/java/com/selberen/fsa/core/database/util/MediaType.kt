/*
 * Image MIME types paired with their content-type strings, plus an Unknown fallback.
 */
package com.selberen.fsa.core.database.util

enum class MediaType(val value: String) {
    ImageJpeg("image/jpeg"),
    ImagePng("image/png"),
    Unknown("")
}
