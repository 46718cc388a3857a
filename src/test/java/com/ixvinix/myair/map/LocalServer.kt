package com.ixvinix.myair.map

import server.MyAirServer
import java.io.IOException

/**
 * The replacement server on the app's default API address (127.0.0.1:8080): CoreApplication's
 * first API call, made in the background at start, fixes the client's base URL before a test can
 * set another. Waits while another run holds the port.
 */
object LocalServer {
    fun start(): MyAirServer {
        repeat(600) {
            try {
                return MyAirServer.start(8080)
            } catch (busy: IOException) {
                Thread.sleep(500)
            }
        }
        return MyAirServer.start(8080)
    }
}
