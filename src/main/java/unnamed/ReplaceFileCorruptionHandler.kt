package unnamed

import androidx.datastore.core.CorruptionException

class ReplaceFileCorruptionHandler<T> : CorruptionHandler<T> {
    lateinit var produceNewData: (CorruptionException) -> T

    constructor(produceNewData: (CorruptionException) -> T) {
        this.produceNewData = produceNewData
    }

    /**
     * produceNewData must be assigned before handleCorruption runs, or the lateinit access throws.
     */
    constructor()

    override fun handleCorruption(ex: CorruptionException): T = produceNewData(ex)
}
