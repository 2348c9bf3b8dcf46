// Small stand-in for the PDF viewer library's FitPolicy, written for this app's calls (no registry serves it).
package com.github.barteksc.pdfviewer.util;

/** How PDFView sizes its pages: WIDTH makes every page as wide as the view. */
public enum FitPolicy { WIDTH }
