// Small stand-in for the PDF viewer library's OnLoadCompleteListener, written for this app's calls (no registry serves it).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
  void loadComplete(int nbPages);
}
