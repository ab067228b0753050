// Stand-in for the game's question server (a game's server is not rebuilt here). It serves the files under
// root, by default stubs/server/data (questiondb/milyoner.json and games/milyoner/settings.json, the two
// paths of MilyonerAPI), over plain http on 127.0.0.1 only. The start command and the tests run it.
package com.welrelix.milyonerbilgi.stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.nio.file.Path

class QuestionServer(private val root: Path = Path.of("stubs/server/data"), port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        server.createContext("/") { exchange ->
            val file = root.resolve(exchange.requestURI.path.removePrefix("/"))
            val body = if (Files.isRegularFile(file)) Files.readAllBytes(file) else null
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)
}
