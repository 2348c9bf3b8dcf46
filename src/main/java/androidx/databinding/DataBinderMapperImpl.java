package androidx.databinding;

/**
 * Made by the data-binding compiler in a Gradle build: the mapper that DataBindingUtil loads. The
 * app's com.ixletia.taroko.DataBinderMapperImpl is added by name, so it is loaded on first use.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.ixletia.taroko");
  }
}
