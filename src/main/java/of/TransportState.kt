package of

/**
 * A transport's AbstractStream.TransportState (grpc, R8 name) as util.AddressMapper's stream copy
 * uses it: w guards the deframer, d reports a deframing failure, e tells whether the stream is
 * ready.
 */
abstract class k_2 : nf.e_2() {
    @JvmField
    val w = Any()

    abstract fun d(cause: Throwable)

    abstract fun e(): Boolean
}
