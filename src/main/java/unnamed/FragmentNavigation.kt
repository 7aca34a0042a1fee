package unnamed

/** The fragment transaction helpers: [FragmentTransactions]. */
typealias FragmentNavigation = FragmentTransactions
