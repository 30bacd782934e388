package com.selberen.fsa.feature.dashboard.ui.job

import androidx.compose.runtime.MutableIntState

fun interface TabIndexSetterAlt : (Int) -> Unit

/**
 * Same behaviour as TabIndexSetter: a direct state write with no bounds check.
 */
fun TabIndexSetterAlt(
    tabIndex: MutableIntState
) = TabIndexSetterAlt { tabIndex.intValue = it }
