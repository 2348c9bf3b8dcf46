/*
 * Declares the data-binding holder for the fragment_pdf_reader layout, exposing a bottom
 * LinearLayout bar, a confirm button and a PDFView. Unlike the view-binding holders, it extends
 * ViewDataBinding and is abstract. Instances come from ViewDataBinding.inflateInternal or bind,
 * which let the data binding library supply the concrete class for this layout. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.ixletia.taroko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.ixletia.taroko.R;

public abstract class FragmentPdfReaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final PDFView pdfView;

  /**
   * _localFieldCount goes to ViewDataBinding for tracking observed fields. The three views arrive
   * already resolved, so this class makes no lookups or null checks of its own.
   */
  protected FragmentPdfReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBar, Button btnConfirm, PDFView pdfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.btnConfirm = btnConfirm;
    this.pdfView = pdfView;
  }

  @NonNull
  public static FragmentPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the inflater inside inflateInternal, rather than done by a separate
    // addView as in the view-binding holders.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentPdfReaderBinding>inflateInternal(inflater, R.layout.fragment_pdf_reader, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentPdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root stays detached.
    return ViewDataBinding.<FragmentPdfReaderBinding>inflateInternal(inflater, R.layout.fragment_pdf_reader, null, false, component);
  }

  public static FragmentPdfReaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPdfReaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind for R.layout.fragment_pdf_reader; the cast
    // narrows the general ViewDataBinding result to this type.
    return (FragmentPdfReaderBinding)bind(component, view, R.layout.fragment_pdf_reader);
  }
}
