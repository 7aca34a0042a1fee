package unnamed

/** [NetworkResponseFunction] under the name the candidates request calls it. */
typealias TimedResponseMapper<T> = NetworkResponseFunction<T>
