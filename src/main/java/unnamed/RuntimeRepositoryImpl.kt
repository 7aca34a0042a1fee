package unnamed

/** Device reports through the backend's API ([RuntimeRemoteSourceImpl]). */
class RuntimeRepositoryImpl(val remoteSource: Lazy<RuntimeRemoteSourceImpl> = lazy { RuntimeRemoteSourceImpl() }) : RuntimeRepository
