package bb

/*
 * Firebase Auth's multi-factor enrollment classes under the R8 names util.AddressMapper's copy of
 * Firebase Auth's conversion (toAuthCredential) uses. firebase-auth is not in the build and the
 * app never enrolls a second factor; these only carry the values.
 */

/** MultiFactorInfo: one enrolled second factor. */
abstract class l_2

/** PhoneMultiFactorInfo. */
class s_2(
    val uid: String?,
    val displayName: String?,
    val enrollmentTimestamp: Long,
    val phoneNumber: String
) : l_2()

/** TotpMultiFactorInfo. */
class v(
    val displayName: String?,
    val enrollmentTimestamp: Long,
    val uid: String?,
    val totpInfo: Any
) : l_2()
