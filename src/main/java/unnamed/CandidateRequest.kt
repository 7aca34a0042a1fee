package unnamed

/** The response check and timing under the name ChatPresenter uses. */
typealias CandidateRequest = RequestTrace
