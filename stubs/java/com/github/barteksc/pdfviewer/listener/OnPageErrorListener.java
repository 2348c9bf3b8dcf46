// Small stand-in for the PDF viewer library's OnPageErrorListener, written for this app's calls (no registry serves it).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
  void onPageError(int page, Throwable t);
}
