/*
 * Maps layout resource ids to their data-binding classes. getDataBinder turns a layout id into a
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the one tag
 * expected for that layout, and builds the matching binding. getLayoutId goes the other way, from
 * tag to layout id, and convertBrIdToString turns BR variable ids back into names.
 * collectDependencies returns mapper instances for three other modules.
 */
package com.teltera.cuckoo.fapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltera.cuckoo.fapp.databinding.ActivityRegisterResultBindingImpl;
import com.teltera.cuckoo.fapp.databinding.ActivityRegisterUserInfoBindingImpl;
import com.teltera.cuckoo.fapp.databinding.FragmentTabWorkbenchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYREGISTERRESULT = 1;

  private static final int LAYOUT_ACTIVITYREGISTERUSERINFO = 2;

  private static final int LAYOUT_FRAGMENTTABWORKBENCH = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivitro.framework.zrn.R.layout.activity_register_result, LAYOUT_ACTIVITYREGISTERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivitro.framework.zrn.R.layout.activity_register_user_info, LAYOUT_ACTIVITYREGISTERUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivitro.framework.zrn.R.layout.fragment_tab_workbench, LAYOUT_FRAGMENTTABWORKBENCH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the local constants start at 1, so 0
    // marks a layout this mapper does not handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag fails with a RuntimeException instead of returning
        // null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYREGISTERRESULT: {
          // For example, activity_register_result maps to constant 1, and its view must carry
          // exactly the tag "layout/activity_register_result_0"; any other tag throws
          // IllegalArgumentException.
          if ("layout/activity_register_result_0".equals(tag)) {
            return new ActivityRegisterResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERUSERINFO: {
          if ("layout/activity_register_user_info_0".equals(tag)) {
            return new ActivityRegisterUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABWORKBENCH: {
          if ("layout/fragment_tab_workbench_0".equals(tag)) {
            return new FragmentTabWorkbenchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_workbench is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Never builds a binding: null or empty input, an unknown layout and a tagged first view all
   * return null, and a known layout whose first view has no tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    // A null tag gives 0, the same result as a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids not in the table, for example 6.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brivitro.framework.ui.DataBinderMapperImpl());
    result.add(new com.teltera.cuckoo.fapp.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keys and names match the constants in BR one for one, from 0 (_all) to 5 (vm).
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "hasEmployView");
      sKeys.put(2, "showLine");
      sKeys.put(3, "statusBarHeight");
      sKeys.put(4, "userInfo");
      sKeys.put(5, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_register_result_0", com.brivitro.framework.zrn.R.layout.activity_register_result);
      sKeys.put("layout/activity_register_user_info_0", com.brivitro.framework.zrn.R.layout.activity_register_user_info);
      sKeys.put("layout/fragment_tab_workbench_0", com.brivitro.framework.zrn.R.layout.fragment_tab_workbench);
    }
  }
}
