/*
 * A callback that writes a new index into a shared tab state, so any Compose code reading that
 * state recomposes.
 */
package com.selberen.fsa.feature.dashboard.ui.job

import androidx.compose.runtime.MutableIntState

fun interface TabIndexSetter : (Int) -> Unit

fun TabIndexSetter(tabIndex: MutableIntState) = TabIndexSetter { tabIndex.intValue = it }
