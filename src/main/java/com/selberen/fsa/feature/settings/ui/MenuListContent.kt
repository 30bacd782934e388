/*
 * Builds the settings menu rows inside a lazy list, one row per entry in screens. The status entry
 * becomes a dropdown whose choice is not applied at once. Instead it records the current and
 * chosen status in the shared mutable states and sets statusConfirmDialog to true. Every other
 * entry becomes a plain menu item that may navigate when tapped.
 */
package com.selberen.fsa.feature.settings.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.selberen.fsa.core.database.util.TechStatusType
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.menu.MenuDropdownItem
import com.selberen.fsa.core.ui.menu.MenuItem

internal class MenuListContent(
    private val screens: List<SettingsMenuList>,
    private val dropdownOptions: Map<TechStatusType, String>,
    private val state: SettingsState,
    private val statusConfirmDialog: MutableState<Boolean>,
    private val originalStatus: MutableState<TechStatusType>,
    private val newStatus: MutableState<TechStatusType>,
    private val navController: NavController
) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // With no key given, rows are keyed by position, so reordering screens changes which row
        // is which.
        lazyListScope.items(
            key = null,
            count = screens.size,
            itemContent = {
                val item = screens[it]
                when (item.title) {
                    R.string.status -> {
                        // The shown label is the text mapped to state.selectedStatus, or empty
                        // text if that status has no entry in dropdownOptions.
                        MenuDropdownItem(
                            stringResource(R.string.status),
                            item.icon,
                            {},
                            { selectedKey ->
                                // Store original status and potential new status
                                originalStatus.value = state.selectedStatus
                                // selectedStatus is left unchanged here; only the pending pair is
                                // stored.
                                newStatus.value = selectedKey
                                // Trigger confirmation dialog
                                statusConfirmDialog.value = true
                            },
                            dropdownOptions,
                            dropdownOptions[state.selectedStatus] ?: ""
                        )
                    }

                    else -> {
                        MenuItem(
                            stringResource(item.title),
                            item.icon,
                            {

                                // Only these two titles navigate; a tap on any other item does
                                // nothing, since this when has no other branch.
                                when (item.title) {
                                    // The literal is never blank, so this always takes the local
                                    // route; for example, a route "x" becomes "local_x".
                                    SettingsMenuList.PrivacyPolicy.title -> if (!"privacy-policy".isBlank())
                                        navController.navigate("local_${item.route}") else
                                        navController.navigate(item.route)

                                    SettingsMenuList.TermsOfUse.title -> if (!"terms-of-use".isBlank())
                                        navController.navigate("local_${item.route}") else
                                        navController.navigate(item.route)

                                }
                            }, item.disabled
                        )
                    }
                }

            }
        )
    }
}
