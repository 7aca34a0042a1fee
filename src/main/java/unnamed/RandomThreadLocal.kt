package unnamed

import java.util.Random

/** One java.util.Random per thread, made on the thread's first read. */
class RandomThreadLocal(val kind: Int) : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
