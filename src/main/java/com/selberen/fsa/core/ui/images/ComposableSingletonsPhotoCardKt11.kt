package com.selberen.fsa.core.ui.images

// No-op click handler for the preview card.
internal object ComposableSingletonsPhotoCardKt11 : Function0<Unit> {
    /**
     * Clicks have no effect, and every use shares this one instance.
     */
    override fun invoke() {
    }
}
