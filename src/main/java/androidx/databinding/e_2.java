package androidx.databinding;

/** The mapper DataBindingUtil uses (its sMapper): the app's DataBinderMapperImpl. */
public final class e_2 {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();

    private e_2() {
    }
}
