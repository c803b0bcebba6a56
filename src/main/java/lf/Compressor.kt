package lf

/** grpc's Compressor under the R8 name util.AddressMapper's stream copy uses. */
typealias m_2 = io.grpc.Compressor
