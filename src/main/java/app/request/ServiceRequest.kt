package app.request

/**
 * A request to a service whose answer is raw bytes (see app.service.ServiceCallCoroutine). The
 * first commit names no request kind, so this only marks the role.
 */
interface ServiceRequest
