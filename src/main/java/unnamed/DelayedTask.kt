package unnamed

import android.os.Handler

/** A coroutine dispatcher that runs delayed resumes on [handler] (kotlinx HandlerContext). */
class DelayedTask(val handler: Handler)
