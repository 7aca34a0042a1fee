package unnamed

/** A fragment transaction step on a container (kind 2: replace with back stack): [FragmentContainerAction]. */
typealias ReplaceFragmentAction = FragmentContainerAction
