/*
 * Supplies a Random for each thread by reading it from a thread-local holder.
 */
package unnamed

import java.util.Random

class RandomProvider : RandomBase(0) {
  val threadLocal = RandomThreadLocal(0)

  override val current: Random
    get() = this.threadLocal.get()
}
