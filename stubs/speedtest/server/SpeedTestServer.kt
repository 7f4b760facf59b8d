package speedtest.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/**
 * Stand-in for the speed test servers, which can't be had here: the server list and one test
 * server's hello, download and upload endpoints, in the forms the app calls. It listens on this
 * machine's loopback only and really sends and receives the bytes. Loopback has no speed of its own,
 * so it passes them as a network link would: at [mbps] megabits per second, hello answered after
 * [latencyMs]. The app measures the times and rates itself.
 */
class SpeedTestServer(private val mbps: Double = 100.0, private val latencyMs: Long = 40) {
    init {
        // Replies leave at once rather than wait for the client's delayed acknowledgement (Nagle).
        System.setProperty("sun.net.httpserver.nodelay", "true")
    }

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The test server's "address:port", as the list gives it. */
    val host: String get() = server.address.address.hostAddress + ":" + server.address.port

    /** The server list's address, for the app's speedtest.servers setting. */
    val listUrl: String get() = "http://$host/servers"

    init {
        server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        server.createContext("/servers") { reply(it, "[{\"host\":\"$host\",\"name\":\"Loopback\",\"country\":\"Local\"}]") }
        server.createContext("/hello") {
            Thread.sleep(latencyMs)
            reply(it, "hello")
        }
        // GET download?...&size=N: N bytes.
        server.createContext("/download") { exchange ->
            val size = Regex("size=(\\d+)").find(exchange.requestURI.rawQuery.orEmpty())?.groupValues?.get(1)?.toLong() ?: 0L
            val zeros = ByteArray(CHUNK)
            exchange.sendResponseHeaders(200, size)
            exchange.responseBody.use { out -> pace(size) { n -> out.write(zeros, 0, n); out.flush(); n } }
        }
        // POST upload?...: reads the whole body, answers its size.
        server.createContext("/upload") { exchange ->
            val buffer = ByteArray(CHUNK)
            var total = 0L
            exchange.requestBody.use { input -> pace(Long.MAX_VALUE) { n -> input.read(buffer, 0, n).also { if (it > 0) total += it } } }
            reply(exchange, "size=$total")
        }
        server.start()
    }

    private fun reply(exchange: HttpExchange, text: String) {
        val bytes = text.toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Moves up to [size] bytes in chunks through [move] (bytes moved, -1 at the end), no faster than the link. */
    private fun pace(size: Long, move: (Int) -> Int) {
        val start = System.nanoTime()
        var done = 0L
        while (done < size) {
            val n = move(minOf(CHUNK.toLong(), size - done).toInt())
            if (n < 0) return
            done += n
            val wait = start + (done * 8_000 / mbps).toLong() - System.nanoTime()
            if (wait > 0) Thread.sleep(wait / 1_000_000, (wait % 1_000_000).toInt())
        }
    }

    companion object {
        private const val CHUNK = 16 * 1024
    }
}
