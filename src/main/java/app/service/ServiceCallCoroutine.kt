/*
 * Forwards a request to the owner's locales object and returns the raw response bytes.
 */
package app.service

import app.request.ServiceRequest

suspend fun ServiceCallCoroutine(
    owner: ServiceOwner,
    request: ServiceRequest,
): ByteArray =
    owner.locales.call(request)
