/*
 * Maps layout resource ids and view tags to data binding classes for the single layout in this
 * module. getDataBinder turns a resource id into a local constant, checks the root view's tag, and
 * builds ZtpBottomTabbarLayoutBindingImpl. Layout ids missing from the lookup return null.
 * getLayoutId and convertBrIdToString do the reverse lookups, from tag to layout id and from
 * binding id to property name. collectDependencies adds the base adapters mapper.
 */
package com.brivitro.framework.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivitro.framework.ui.databinding.ZtpBottomTabbarLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so a result
   * above 0 means the layout is known.
   */
  private static final int LAYOUT_ZTPBOTTOMTABBARLAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ztp_bottom_tabbar_layout, LAYOUT_ZTPBOTTOMTABBARLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not a lookup miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ZTPBOTTOMTABBARLAYOUT: {
          // Only this exact tag is accepted; a known layout with any other tag throws instead of
          // returning null.
          if("layout/ztp_bottom_tabbar_layout_0".equals(tag)) {
            return new ZtpBottomTabbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ztp_bottom_tabbar_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null. For a known layout, an untagged first view throws, and
    // otherwise the method still returns null because this mapper has no case for multi-view
    // roots.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside the table, such as 3, return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "hasEmployView");
      sKeys.put(2, "showLine");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/ztp_bottom_tabbar_layout_0", R.layout.ztp_bottom_tabbar_layout);
    }
  }
}
