package unnamed

/** The backend's nearby cars (candidates) API. */
class CandidateFetcher(tag: String = "CandidateFetcher") : RemoteStorage(tag)
