/*
 * Root mapper that merges in the app package's own layout mapper at construction.
 */
package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil loads by this name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new pl.lorletix.y24.google.DataBinderMapperImpl());
    }
}
