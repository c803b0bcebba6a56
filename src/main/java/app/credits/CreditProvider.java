package app.credits;

/**
 * One weather service as the credits show it: the provider id the settings store, and the name
 * shown after "Data from".
 */
public final class CreditProvider {
    public final String id;
    public final String name;

    public CreditProvider(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
