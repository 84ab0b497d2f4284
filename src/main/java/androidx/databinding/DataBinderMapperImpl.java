package androidx.databinding;

/**
 * Generated per app by the data binding compiler; DataBindingUtil instantiates exactly this
 * class. It joins the app's mapper, whose collectDependencies() brings in the others, and the
 * web container's mapper, which the app's committed mapper does not list. The app's mapper is
 * named by its package (the runtime appends ".DataBinderMapperImpl"), so it is loaded on the first
 * layout that the web container's does not know.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brivitro.framework.webapp.DataBinderMapperImpl());
    addMapper("com.teltera.cuckoo.fapp");
  }
}
