package m7

/** Argument check (R8 name) used by util.AddressMapper's grpc stream copy. */
object d_2 {
    /** Throws NullPointerException naming the argument when it is null. */
    @JvmStatic
    fun s(reference: Any?, name: String) {
        if (reference == null) throw NullPointerException(name)
    }
}
