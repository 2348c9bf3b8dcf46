// Small stand-in for the PDF viewer library's OnPageChangeListener, written for this app's calls (no registry serves it).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
  void onPageChanged(int page, int pageCount);
}
