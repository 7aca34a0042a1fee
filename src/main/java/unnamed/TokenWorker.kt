package unnamed

import android.os.Handler

/** The hCaptcha verification task: its result is the token with its handler. */
class TokenWorker(handler: Handler) : HandlerWorker(handler)
