package unnamed

/** The stdlib's result helpers for hand-written state machines: [ResultKt]. */
typealias Results = ResultKt
