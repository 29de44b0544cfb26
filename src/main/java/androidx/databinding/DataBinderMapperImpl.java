package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil loads by this name (an app build normally generates it):
 * the app's own layouts, and through them the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.valtarix.xml.AppDataBinderMapper());
    }
}
