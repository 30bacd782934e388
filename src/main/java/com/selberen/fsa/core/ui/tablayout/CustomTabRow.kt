/*
 * Draws a horizontally scrollable row of text tabs with a rounded bar under the selected tab, then
 * a full-width divider. The caller owns the selection: the row shows `selectedTabIndex` and
 * reports clicks through `onTabClick`, but never changes the selection itself. Each title's
 * laid-out width is written into a state list that is rebuilt whenever the tab count changes.
 */
package com.selberen.fsa.core.ui.tablayout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp

import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.backgroundColor
import com.selberen.fsa.core.ui.disabledColor

/**
 * `selectedTabIndex` must be a valid index into `tabs`, because the indicator looks up that tab's
 * position by this index.
 */
@Composable
fun CustomTabRow(
    tabs: List<String>,
    selectedTabIndex: Int,
    onTabClick: (index: Int) -> Unit
) {
    // The density is read here so the text-layout callbacks can convert pixel widths to dp.
    val density = LocalDensity.current
    // Measured width of each tab title, updated on text layout
    val tabWidths = remember(tabs.size) { mutableStateListOf(*(0 until tabs.size).map { 0.dp }.toTypedArray()) }
    // A zero edge padding starts the first tab at the row edge. The built-in divider is blanked
    // out because a divider is drawn after the row. The indicator is 7dp tall, inset by the tab
    // padding, and rounded only on top.
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier.fillMaxWidth(),
        containerColor = backgroundColor,
        edgePadding = 0.dp,
        indicator = {
            Box(
                modifier = Modifier
                    .tabIndicatorOffset(it[selectedTabIndex])
                    .height(7.dp)
                    .padding(horizontal = FsaAppTheme.dimens.tab_padding)
                    .background(
                        MaterialTheme.colorScheme.primary,
                        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                    )
                    .fillMaxWidth()
            )
        },
        divider = {},
        tabs = {
            tabs.forEachIndexed { index, title ->
                val isSelected = selectedTabIndex == index
                // Keying on `onTabClick` and `index` keeps one click lambda per tab across
                // recompositions, and builds a new one only when the callback changes.
                val onClick = remember(onTabClick, index) { { onTabClick(index) } }
                // Every tab is at least `tab_width` wide. The selected text is black and the
                // others use `disabledColor`.
                Tab(
                    selected = isSelected,
                    onClick = onClick,
                    text = {
                        val onTextLayout = remember(index, density, tabWidths) {
                            { response: TextLayoutResult ->
                                tabWidths[index] = with(density) {
                                    // The layout width is in pixels, so 240px at density 3 is
                                    // stored as 80dp.
                                    response.size.width.toDp()
                                }
                            }
                        }
                        Text(
                            text = title,
                            onTextLayout = onTextLayout,
                            style = MaterialTheme.typography.titleMedium
                        )
                    },
                    modifier = Modifier.widthIn(min = FsaAppTheme.dimens.tab_width),
                    enabled = true,
                    selectedContentColor = Color.Black,
                    unselectedContentColor = disabledColor
                )
            }
        }
    )
    // The divider is drawn below the row and spans the full width.
    Divider(modifier = Modifier.fillMaxWidth(), color = disabledColor)
}
