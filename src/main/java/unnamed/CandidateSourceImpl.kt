package unnamed

/** Where nearby cars are fetched from. */
class CandidateSourceImpl(private val candidateService: CandidateService) {
    val logger = Logger("CandidateSource")

    fun service(): CandidateService = candidateService
}
