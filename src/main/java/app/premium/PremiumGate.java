package app.premium;

import androidx.annotation.VisibleForTesting;

/**
 * The app's premium check. No purchase is ever verified in this build (the billing service is not
 * part of it), so the answer is "not premium"; only a test may change it, through
 * {@link #setPremiumForTesting}.
 */
public final class PremiumGate {
    private static final PremiumGate INSTANCE = new PremiumGate();

    private static volatile boolean premiumForTesting;

    private PremiumGate() {
    }

    public static PremiumGate getInstance() {
        return INSTANCE;
    }

    public boolean isPremium() {
        return premiumForTesting;
    }

    /** For tests only: sets what {@link #isPremium} answers. */
    @VisibleForTesting
    public static void setPremiumForTesting(boolean premium) {
        premiumForTesting = premium;
    }
}
