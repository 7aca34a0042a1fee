package unnamed

/** A reactive-streams source (what Flowable.flatMap expects a mapper to return). */
typealias SingleElementProducer = org.reactivestreams.Publisher<*>
