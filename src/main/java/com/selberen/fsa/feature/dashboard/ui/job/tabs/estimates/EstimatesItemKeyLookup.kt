package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

/** Maps a lazy list index to the key of the item at that index. */
class EstimatesItemKeyLookup(
	private val key: Function1<Any?, Any?>,
	private val items: List<Any?>,
) : Function1<Int, Any?> {
	override operator fun invoke(index: Int): Any? {
		// An index outside items throws here, because the list is indexed without a bounds check.
		return key(items[index])
	}
}
