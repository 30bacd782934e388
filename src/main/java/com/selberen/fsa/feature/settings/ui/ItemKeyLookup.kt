/*
 * Maps a list index to a key by applying key to the item stored at that index.
 */
package com.selberen.fsa.feature.settings.ui

internal class ItemKeyLookup(
    private val key: (Any) -> Any,
    private val items: MutableList<SettingsMenuList>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])

    }
}
