package unnamed

/** The backend's places API: reverse geocoding and place search. */
class ReverseGeocoder(tag: String = "ReverseGeocoder") : RemoteStorage(tag)
