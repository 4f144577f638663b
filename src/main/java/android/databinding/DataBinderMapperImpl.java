package android.databinding;

/**
 * The mapper DataBindingUtil loads by this name: the app's own mapper, which brings in the base
 * adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.talbetra.switchmateapp.DataBinderMapperImpl());
    }
}
