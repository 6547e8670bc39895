/*
 * Routes data-binding lookups to the app module's generated mapper, which is added once when the
 * mapper is constructed.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up: it serves the app's layouts through the app's own mapper and
 * the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.privirio.scancode.DataBinderMapperImpl());
  }
}
