/*
 * Maps layout resource ids and root-view tags to the generated binding classes for three layouts.
 * getDataBinder turns a resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, then
 * checks the root view's tag string before building the matching binding. getLayoutId runs the
 * other way, from tag string to resource id, and convertBrIdToString turns a property id into its
 * name. collectDependencies hands the data binding framework one more mapper, the base adapters
 * one.
 */
package com.ixletia.taroko;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixletia.taroko.databinding.ActivitySkmIntegrationBindingImpl;
import com.ixletia.taroko.databinding.FragmentPdfReaderBindingImpl;
import com.ixletia.taroko.databinding.MemberInfoCellBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the id is not one of these layouts.
   */
  private static final int LAYOUT_ACTIVITYSKMINTEGRATION = 1;

  private static final int LAYOUT_FRAGMENTPDFREADER = 2;

  private static final int LAYOUT_MEMBERINFOCELL = 3;

  /**
   * Keys are R.layout ids and values are the local constants; the capacity of 3 matches the three
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixletia.taroko.R.layout.activity_skm_integration, LAYOUT_ACTIVITYSKMINTEGRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixletia.taroko.R.layout.fragment_pdf_reader, LAYOUT_FRAGMENTPDFREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixletia.taroko.R.layout.member_info_cell, LAYOUT_MEMBERINFOCELL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_pdf_reader gives 2 and reaches the pdf reader case, while an
    // id from elsewhere gives 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout needs its root tag to be "layout/<name>_0": a missing tag throws
      // RuntimeException, and any other tag throws IllegalArgumentException naming the tag
      // received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSKMINTEGRATION: {
          if ("layout/activity_skm_integration_0".equals(tag)) {
            return new ActivitySkmIntegrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_skm_integration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDFREADER: {
          if ("layout/fragment_pdf_reader_0".equals(tag)) {
            return new FragmentPdfReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERINFOCELL: {
          if ("layout/member_info_cell_0".equals(tag)) {
            return new MemberInfoCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_info_cell is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the lookup, so callers get null, not an exception, for
    // layouts this mapper does not own.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup or tag read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and the switch has no cases, so a known id with a
      // tagged first view still ends at null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same not-found value the sparse lookups use.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id other than 0 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class is initialized on its first use, so this table is built only when a
   * property id is first converted.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string; the keys must match the strings
   * tested in getDataBinder or the two directions disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_skm_integration_0", com.ixletia.taroko.R.layout.activity_skm_integration);
      sKeys.put("layout/fragment_pdf_reader_0", com.ixletia.taroko.R.layout.fragment_pdf_reader);
      sKeys.put("layout/member_info_cell_0", com.ixletia.taroko.R.layout.member_info_cell);
    }
  }
}
