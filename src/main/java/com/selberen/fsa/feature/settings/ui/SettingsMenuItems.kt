/*
 * Fills a lazy list with one row per settings screen. The status row is a dropdown that does not
 * change the status itself: picking an option records the current and chosen status in the
 * caller's states and raises the confirm-dialog flag, so applying or reverting is left to the
 * caller. Every other row is a plain item whose click navigates only for privacy policy and terms
 * of use.
 */
package com.selberen.fsa.feature.settings.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.selberen.fsa.core.database.util.TechStatusType
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.menu.MenuDropdownItem
import com.selberen.fsa.core.ui.menu.MenuItem

internal fun LazyListScope.settingsMenuItems(
    screens: List<SettingsMenuList>,
    dropdownOptions: Map<TechStatusType, String>,
    state: SettingsState,
    statusConfirmDialog: MutableState<Boolean>,
    originalStatus: MutableState<TechStatusType?>,
    newStatus: MutableState<TechStatusType?>,
    navController: NavController,
) {
    items(screens) { screen ->
        if (screen.title == R.string.status) {
            // The shown label is the option text for the current status, or empty when the status
            // is null or has no entry in the map.
            MenuDropdownItem(
                stringResource(R.string.status),
                screen.icon,
                {},
                { selectedKey ->
                    // Remember the current status and ask for confirmation before switching
                    originalStatus.value = state.selectedStatus
                    newStatus.value = selectedKey
                    statusConfirmDialog.value = true
                },
                dropdownOptions,
                dropdownOptions[state.selectedStatus].orEmpty(),
            )
        } else {
            MenuItem(
                androidx.compose.ui.res.stringResource(screen.title),
                screen.icon,
                {
                    // Screens are matched by title resource id; titles other than these two do
                    // nothing on click.
                    when (screen.title) {
                        SettingsMenuList.PrivacyPolicy.title -> {
                            if ("privacy-policy".isNotBlank()) {
                                navController.navigate("local_" + screen.route)
                            } else {
                                navController.navigate(screen.route)
                            }
                        }
                        SettingsMenuList.TermsOfUse.title -> {
                            if ("terms-of-use".isNotBlank()) {
                                navController.navigate("local_" + screen.route)
                            } else {
                                navController.navigate(screen.route)
                            }
                        }
                    }
                },
                screen.disabled,
            )
        }
    }
}
