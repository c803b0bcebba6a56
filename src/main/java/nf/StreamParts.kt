package nf

import java.io.InputStream

/*
 * grpc-core's stream classes under the R8 names of util.AddressMapper, whose instance part is a
 * copy of grpc's AbstractStream. No app code makes such a stream.
 */

/** StreamListener.MessageProducer. */
interface c5_2

/** Stream: the calls AbstractStream implements. */
interface k5_2 {
    fun setCompressor(compressor: io.grpc.Compressor)

    /** request(numMessages). */
    fun writeByte(b: Int)

    fun flush()

    fun isReady(): Boolean

    /** writeMessage(message). */
    fun write(message: InputStream)

    /** optimizeForDirectExecutor(). */
    fun linkBuffers()
}

/** Deframer side of a stream's transport state: requests messages from the transport. */
open class r3_2 {
    @JvmField
    var a: e_2? = null

    /** request(numMessages). */
    open fun b(numMessages: Int) {
    }
}

/** AbstractStream.TransportState: a = deframer in use, d = the stream's own deframer. */
open class e_2 {
    lateinit var a: r3_2
    lateinit var d: r3_2
}

/** Framer. */
interface l1_2 {
    val isClosed: Boolean

    fun flush()

    /** writePayload(message). */
    fun b(message: InputStream)

    /** setCompressor(compressor). */
    fun a(compressor: io.grpc.Compressor)
}

/** GrpcUtil. */
object o1_2 {
    /** closeQuietly(message). */
    @JvmStatic
    fun b(message: InputStream?) {
        try {
            message?.close()
        } catch (ignored: java.io.IOException) {
        }
    }
}
