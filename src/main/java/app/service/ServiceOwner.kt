package app.service

import app.request.ServiceRequest

/**
 * Something that can answer [ServiceRequest]s: [locales] is the channel the requests go through
 * (the name is the one ServiceCallCoroutine uses). No implementation is in the first commit.
 */
interface ServiceOwner {
    val locales: ServiceChannel
}

/** Sends a request and returns the raw bytes of the answer. */
fun interface ServiceChannel {
    suspend fun call(request: ServiceRequest): ByteArray
}
