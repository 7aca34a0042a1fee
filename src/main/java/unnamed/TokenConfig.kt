package unnamed

import kotlin.time.Duration

/** hCaptcha settings: how long a token stays valid ([initialDelay] before it expires). */
class TokenConfig(val initialDelay: Duration)
