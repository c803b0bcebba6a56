package vb;

/** Hash step of the generated navigation actions. */
public final class MathUtils {
    private MathUtils() {
    }

    /** (a + b) * c + d; the actions call it as combineHash(argsHash, 31, 31, actionId). */
    public static int combineHash(int a, int b, int c, int d) {
        return (a + b) * c + d;
    }
}
