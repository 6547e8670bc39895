/*
 * Turns a layout resource id into the data binding class for a tagged view, for the two item
 * layouts registered in the static block. The single-view overload first maps the layout id to a
 * local key, then checks the view's tag string before building the binding. The array overload
 * runs the same tag check but returns null in every case.
 */
package com.privirio.scancode;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privirio.scancode.binding.ItemHistoryBinding;
import com.privirio.scancode.binding.ItemHistoryClickableBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local keys start at 1 because SparseIntArray.get returns 0 for an id that was never put, and
   * both binders read 0 as an unknown layout.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.item_generated_code, 1);
    layoutIds.put(R.layout.item_history_code, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the library's base adapter mapper so that its bindings are looked up as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if((localizedLayoutId) > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly: a view inflated from item_generated_code gets an
          // ItemHistoryBinding, and any other tag throws instead of returning null.
          if ("layout/item_generated_code_0".equals(tag)) {
            return new ItemHistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_generated_code is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/item_history_code_0".equals(tag)) {
            return new ItemHistoryClickableBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_history_code is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
