package unnamed

/** The scope a DisposableEffect body runs in (Compose's DisposableEffectScope). */
typealias EffectScope = androidx.compose.runtime.DisposableEffectScope
