// Generated into the app by Android's build: the mapper that joins this app's mapper and the
// mappers it collects. DataBinderMapper (the runtime) creates it.
package android.databinding;

class DataBinderMapperImpl extends DataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tornevik.foodtruckapp.DataBinderMapperImpl());
    }
}
