package androidx.databinding;

/**
 * The app's root data-binding mapper, which the data-binding compiler writes for the app and
 * DataBindingUtil creates by this name: it hands each layout to the app module's mapper, which
 * collects the mappers of the libraries beneath it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.application.zomato.DataBinderMapperImpl());
    }
}
