package session;

import app.premium.PremiumGate;

/** The user's session as far as the settings need it: only the premium state, from PremiumGate. */
public final class Session {
    private static final Session INSTANCE = new Session();

    private Session() {
    }

    public static Session getInstance() {
        return INSTANCE;
    }

    /** Answers what PremiumGate answers ("not premium" unless a test set it). */
    public boolean isPremium() {
        return PremiumGate.getInstance().isPremium();
    }
}
