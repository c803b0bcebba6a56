package app.sqlite;

/**
 * A value that has passed its checks, with the verification mode that applies to further checks
 * and the logger that reports failed ones.
 */
public final class ValidSpecification {
    public final Object value;
    public final int verificationMode;
    public final AndroidLogger logger;

    public ValidSpecification(Object value, int verificationMode, AndroidLogger logger) {
        this.value = value;
        this.verificationMode = verificationMode;
        this.logger = logger;
    }
}
