/*
 * Supplies a fresh Compose int state starting at 0, the first tab; each call creates a separate
 * state.
 */
package com.selberen.fsa.feature.dashboard.ui.job

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

fun interface TabIndexInitializer : () -> MutableIntState

fun TabIndexInitializer() = TabIndexInitializer { mutableIntStateOf(0) }
