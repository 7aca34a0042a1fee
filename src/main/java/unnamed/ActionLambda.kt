package unnamed

/** The merged no-argument lambda built under this name: [SwitchLambda]. */
typealias ActionLambda = SwitchLambda
