package pe

import java.io.IOException
import java.io.InputStream

/** The profile installer's byte reading (Encoding, R8 name) used by util.AddressMapper. */
object r_2 {
    /** Encoding.read(input, length): exactly length bytes. */
    @JvmStatic
    fun E(length: Int, input: InputStream): ByteArray {
        val bytes = ByteArray(length)
        var offset = 0
        while (offset < length) {
            val count = input.read(bytes, offset, length - offset)
            if (count < 0) throw IllegalStateException("Not enough bytes to read: $length")
            offset += count
        }
        return bytes
    }
}
