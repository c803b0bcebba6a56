package vf

/**
 * PerfMark's task marks (R8 name) around util.AddressMapper's grpc stream copy. The app records no
 * traces, so each mark does nothing.
 */
object b_2 {
    @JvmStatic
    fun a() {
    }

    @JvmStatic
    fun b() {
    }

    @JvmStatic
    fun d() {
    }

    @JvmStatic
    fun f() {
    }
}
