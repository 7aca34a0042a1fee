package unnamed

/** The nearby cars of the map screen. */
class CandidateRepositoryImpl(val candidateSource: CandidateSourceImpl)
