/*
 * Defines the closed set of settings menu entries, each pairing a navigation route with a title
 * string resource, an icon and a disabled flag.
 */
package com.selberen.fsa.feature.settings.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.selberen.fsa.core.ui.R

sealed class SettingsMenuList(
    val route: String,
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val disabled: Boolean
) {
    data object Status: SettingsMenuList(
        route = "status",
        title = R.string.status,
        icon = R.drawable.user_status,
        disabled = false
    )
    /**
     * The disabled flag is true only when the link text is empty; this literal is non-empty, so
     * the entry stays enabled.
     */
    data object TermsOfUse: SettingsMenuList(
        route = "terms_of_use",
        title = R.string.terms_of_use,
        icon = R.drawable.file_text,
        disabled = "https://vendor.example/terms-of-service/".isEmpty()
    )
    /**
     * Uses the same empty-link check as TermsOfUse.
     */
    data object PrivacyPolicy: SettingsMenuList(
        route = "privacy_policy",
        title = R.string.privacy_policy,
        icon = R.drawable.eye_off,
        disabled = "https://vendor.example/terms-and-conditions/".isEmpty()
    )
}
