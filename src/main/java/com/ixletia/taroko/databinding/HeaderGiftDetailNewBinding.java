/*
 * Binds the new gift detail header: four guidelines, two included layouts wrapped in their own
 * bindings, a radio group with two radio buttons, the ll_radiogroup LinearLayout and two plain
 * views. inflate creates the layout and passes the root to bind. bind looks up twelve children in
 * a fixed order inside a labelled block and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletia.taroko.R;

public final class HeaderGiftDetailNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  /**
   * Holds the nested binding for the included headContent layout rather than the included view.
   */
  @NonNull
  public final ViewListitemNewBinding headContent;

  @NonNull
  public final ViewListitemLabelBinding headLabel;

  @NonNull
  public final LinearLayout llRadiogroup;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbStack;

  @NonNull
  public final RadioButton rbUsageHistory;

  /**
   * Kept as a plain View because the lookup asks for nothing more specific; vg2 is the same.
   */
  @NonNull
  public final View vg1;

  @NonNull
  public final View vg2;

  private HeaderGiftDetailNewBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull ViewListitemNewBinding headContent, @NonNull ViewListitemLabelBinding headLabel,
      @NonNull LinearLayout llRadiogroup, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbStack, @NonNull RadioButton rbUsageHistory, @NonNull View vg1,
      @NonNull View vg2) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.headContent = headContent;
    this.headLabel = headLabel;
    this.llRadiogroup = llRadiogroup;
    this.radioGroup = radioGroup;
    this.rbStack = rbStack;
    this.rbUsageHistory = rbUsageHistory;
    this.vg1 = vg1;
    this.vg2 = vg2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGiftDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGiftDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so bind receives the layout root. attachToParent
    // true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.header_gift_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGiftDetailNewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the throw after it can report the id tried last.
    int id;
    missingId: {
      // Lookups run in this order and break at the first null, so with guideline3 and vg2 both
      // absent only guideline3 is reported.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.headContent;
      // The included layout is found as a plain View and then wrapped. The nested bind runs right
      // after the null check and before any later lookup, so its own lookups happen while the
      // outer ones are still pending.
      View headContent = ViewBindings.findChildViewById(rootView, id);
      if (headContent == null) {
        break missingId;
      }
      ViewListitemNewBinding binding_headContent = ViewListitemNewBinding.bind(headContent);

      id = R.id.headLabel;
      View headLabel = ViewBindings.findChildViewById(rootView, id);
      if (headLabel == null) {
        break missingId;
      }
      // headLabel follows the same pattern and is bound into ViewListitemLabelBinding.
      ViewListitemLabelBinding binding_headLabel = ViewListitemLabelBinding.bind(headLabel);

      id = R.id.ll_radiogroup;
      LinearLayout llRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (llRadiogroup == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_stack;
      RadioButton rbStack = ViewBindings.findChildViewById(rootView, id);
      if (rbStack == null) {
        break missingId;
      }

      id = R.id.rb_usage_history;
      RadioButton rbUsageHistory = ViewBindings.findChildViewById(rootView, id);
      if (rbUsageHistory == null) {
        break missingId;
      }

      id = R.id.vg1;
      View vg1 = ViewBindings.findChildViewById(rootView, id);
      if (vg1 == null) {
        break missingId;
      }

      id = R.id.vg2;
      View vg2 = ViewBindings.findChildViewById(rootView, id);
      if (vg2 == null) {
        break missingId;
      }

      // Reaching this return means all twelve lookups succeeded; the root cast requires a
      // LinearLayout.
      return new HeaderGiftDetailNewBinding((LinearLayout) rootView, guideline1, guideline2,
          guideline3, guideline4, binding_headContent, binding_headLabel, llRadiogroup, radioGroup,
          rbStack, rbUsageHistory, vg1, vg2);
    }
    // Turns the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
