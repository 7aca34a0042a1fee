package unnamed

/** The DataStore delegate whose file name case 17 of [SwitchLambda] builds. */
typealias UsageState2 = LazyStoreDelegate<*>
