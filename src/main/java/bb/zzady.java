package bb;

/**
 * The auth server's record of one enrolled second factor (Firebase Auth's zzady, see
 * MultiFactorInfos.kt): zza() uid, zzc() TOTP info, zzd() enrollment time, zze() display name,
 * zzf() phone number.
 */
public final class zzady {
    private final String uid;
    private final Object totpInfo;
    private final long enrollmentTimestamp;
    private final String displayName;
    private final String phoneNumber;

    public zzady(String uid, Object totpInfo, long enrollmentTimestamp, String displayName, String phoneNumber) {
        this.uid = uid;
        this.totpInfo = totpInfo;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
    }

    public String zza() {
        return uid;
    }

    public Object zzc() {
        return totpInfo;
    }

    public long zzd() {
        return enrollmentTimestamp;
    }

    public String zze() {
        return displayName;
    }

    public String zzf() {
        return phoneNumber;
    }
}
