/*
 * A suspending ServLoc-to-ServLoc transform type; its default instance returns its input
 * unchanged.
 */
package com.selberen.fsa.feature.dashboard.ui.job

import com.selberen.fsa.core.database.entities.ServLoc

fun interface ServLocPassThrough : suspend (ServLoc) -> ServLoc

fun ServLocPassThrough() = ServLocPassThrough { it }
