/*
 * Declares one callback, onErrorClick, which passes an implementer a message string.
 */
package com.selberen.fsa.core.ui.listeners

interface OnClickListener {
    fun onErrorClick(message:String)
}
