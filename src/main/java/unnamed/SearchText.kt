package unnamed

/** Text normalisation for searching (accents removed): [Patterns]. */
typealias SearchText = Patterns
