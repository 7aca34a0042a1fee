/*
 * Backend replacement: a command-line start of [BackendServer] (the README's start command may run
 * it in its own JVM): starts on loopback (argument 1: the port, default a free one), prints
 * "backend <host:port>" and serves until the process is stopped.
 */
package backend

fun main(args: Array<String>) {
    val server = BackendServer().start(args.firstOrNull()?.toInt() ?: 0)
    Runtime.getRuntime().addShutdownHook(Thread { server.close() })
    println("backend ${server.hostAndPort}")
    System.out.flush()
    Thread.currentThread().join()
}
