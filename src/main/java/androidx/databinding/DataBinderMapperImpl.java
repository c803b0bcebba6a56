package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (written by the data-binding compiler in a normal build): it
 * merges the app module's mapper, which brings in its own dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.torraria.forecast.DataBinderMapperImpl());
    }
}
