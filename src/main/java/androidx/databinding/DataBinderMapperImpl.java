package androidx.databinding;

/**
 * Generated per app by the data binding compiler; DataBindingUtil instantiates exactly this
 * class. It joins the app's mapper, whose collectDependencies() brings in the others.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.teltera.cuckoo.fapp.DataBinderMapperImpl());
  }
}
