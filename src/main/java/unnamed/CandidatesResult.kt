package unnamed

/** The nearby cars of one fetch. */
data class CandidatesResult(val candidates: List<Candidate>) {
    companion object {
        @JvmField
        val EMPTY = CandidatesResult(emptyList())
    }
}
