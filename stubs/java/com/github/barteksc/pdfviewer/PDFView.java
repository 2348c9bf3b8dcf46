// Small stand-in for the PDF viewer library's PDFView, written for this app's calls (no registry serves it).
// pdfium's native code does not load on the JVM, so it reads the asset itself and draws one plain page per PDF page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shows a PDF asset as a vertical list of white pages, each as wide as the view, with its page number. */
public class PDFView extends View {
  private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
  private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
  private static final Pattern MEDIA_BOX =
      Pattern.compile("/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)");

  private final Paint pagePaint = new Paint();
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final OverScroller scroller;
  private final GestureDetector gestures;
  private OnPageChangeListener pageChangeListener;
  private PdfDocument.Meta meta = new PdfDocument.Meta();
  private int pageCount;
  private int currentPage;
  private int spacingPx;
  private float ratio = 297f / 210f; // page height / width, A4 until the MediaBox says otherwise
  private float top; // scroll offset in px

  public PDFView(Context context, AttributeSet attrs) {
    super(context, attrs);
    pagePaint.setColor(Color.WHITE);
    textPaint.setColor(Color.DKGRAY);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(24 * getResources().getDisplayMetrics().density);
    scroller = new OverScroller(context);
    // Only scrolling and flinging are handled here; the library's view also zooms on pinch and
    // double tap.
    gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        scroller.forceFinished(true);
        return true;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        scrollContent(top + dy);
        return true;
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        scroller.fling(0, (int) top, 0, (int) -vy, 0, 0, 0, (int) maxTop());
        postInvalidateOnAnimation();
        return true;
      }
    });
  }

  public Configurator fromAsset(String assetName) {
    return new Configurator(assetName);
  }

  /** Title, author and the other Info entries written as plain strings in the file; null when absent. */
  public PdfDocument.Meta getDocumentMeta() {
    return meta;
  }

  public class Configurator {
    private final String assetName;
    private int defaultPage;
    private int spacing;
    private FitPolicy fitPolicy = FitPolicy.WIDTH; // the only policy: pages fill the view's width
    private OnLoadCompleteListener onLoad;
    private OnPageChangeListener onPageChange;
    private OnPageErrorListener onPageError;

    private Configurator(String assetName) {
      this.assetName = assetName;
    }

    public Configurator defaultPage(int page) {
      defaultPage = page;
      return this;
    }

    /** Gap between pages, in dp. */
    public Configurator spacing(int dp) {
      spacing = dp;
      return this;
    }

    public Configurator pageFitPolicy(FitPolicy policy) {
      fitPolicy = policy;
      return this;
    }

    public Configurator onPageChange(OnPageChangeListener listener) {
      onPageChange = listener;
      return this;
    }

    /** Accepted for the callers; the plain pages carry no annotations. */
    public Configurator enableAnnotationRendering(boolean enable) {
      return this;
    }

    public Configurator onLoad(OnLoadCompleteListener listener) {
      onLoad = listener;
      return this;
    }

    public Configurator onPageError(OnPageErrorListener listener) {
      onPageError = listener;
      return this;
    }

    /** Reads the asset now; a missing asset or one that is not a PDF goes to onPageError. */
    public void load() {
      // This runs on the calling thread, and onLoad or onPageError fires before load() returns,
      // unlike the library, which decodes in a background task and calls back later.
      PDFView.this.load(this);
    }
  }

  private void load(Configurator c) {
    pageChangeListener = c.onPageChange;
    spacingPx = Math.round(c.spacing * getResources().getDisplayMetrics().density);
    pageCount = 0;
    meta = new PdfDocument.Meta();
    ratio = 297f / 210f;
    scroller.forceFinished(true);
    try {
      parse(readAsset(c.assetName), c.assetName);
    } catch (IOException | RuntimeException e) {
      pageCount = 0;
      invalidate();
      // Every read or parse failure goes to onPageError with the default page, whereas the library
      // reports a document that cannot be opened through a separate onError listener, which this
      // Configurator lacks.
      if (c.onPageError != null) c.onPageError.onPageError(c.defaultPage, e);
      return;
    }
    currentPage = Math.max(0, Math.min(c.defaultPage, pageCount - 1));
    showCurrentPage();
    if (c.onLoad != null) c.onLoad.loadComplete(pageCount);
    if (pageChangeListener != null) pageChangeListener.onPageChanged(currentPage, pageCount);
  }

  private byte[] readAsset(String name) throws IOException {
    try (InputStream in = getContext().getAssets().open(name)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
      return out.toByteArray();
    }
  }

  private void parse(byte[] bytes, String name) throws IOException {
    String text = new String(bytes, StandardCharsets.ISO_8859_1);
    int head = text.indexOf("%PDF-");
    if (head < 0 || head > 1024) throw new IOException("Not a PDF: " + name);
    int count = 0;
    for (Matcher m = PAGE.matcher(text); m.find(); ) count++;
    // Page objects packed in compressed object streams are not visible: fall back to the page tree's /Count.
    for (Matcher m = COUNT.matcher(text); count == 0 && m.find(); ) count = Integer.parseInt(m.group(1));
    if (count == 0) throw new IOException("No pages in " + name);
    // Every page takes the height-to-width ratio of the first MediaBox in the file, so a document
    // with mixed page sizes shows them all alike, where the library sizes each page from its own
    // box.
    Matcher box = MEDIA_BOX.matcher(text);
    if (box.find()) {
      float w = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
      float h = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
      if (w > 0 && h > 0) ratio = h / w;
    }
    meta = readMeta(text);
    pageCount = count;
  }

  private static PdfDocument.Meta readMeta(String text) {
    Map<String, String> info = new HashMap<>();
    for (String key : new String[] {"Title", "Author", "Subject", "Keywords", "Creator", "Producer", "CreationDate", "ModDate"}) {
      Matcher m = Pattern.compile("/" + key + "\\s*(\\((?:\\\\.|[^\\\\)])*\\)|<[0-9A-Fa-f\\s]*>)").matcher(text);
      if (m.find()) info.put(key, decodeString(m.group(1)));
    }
    return new PdfDocument.Meta() {
      @Override public String getTitle() { return info.get("Title"); }
      @Override public String getAuthor() { return info.get("Author"); }
      @Override public String getSubject() { return info.get("Subject"); }
      @Override public String getKeywords() { return info.get("Keywords"); }
      @Override public String getCreator() { return info.get("Creator"); }
      @Override public String getProducer() { return info.get("Producer"); }
      @Override public String getCreationDate() { return info.get("CreationDate"); }
      @Override public String getModDate() { return info.get("ModDate"); }
    };
  }

  /** A PDF string token, (literal) or <hex>, as text: UTF-16BE after a byte order mark, else Latin-1. */
  private static String decodeString(String token) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int end = token.length() - 1;
    if (token.charAt(0) == '<') {
      String hex = token.replaceAll("[<>\\s]", "");
      if (hex.length() % 2 == 1) hex += "0";
      for (int i = 0; i < hex.length(); i += 2) out.write(Integer.parseInt(hex.substring(i, i + 2), 16));
    } else {
      for (int i = 1; i < end; i++) {
        char ch = token.charAt(i);
        if (ch != '\\') {
          out.write(ch);
          continue;
        }
        ch = token.charAt(++i);
        if (ch >= '0' && ch <= '7') {
          int v = ch - '0';
          for (int k = 0; k < 2 && i + 1 < end && token.charAt(i + 1) >= '0' && token.charAt(i + 1) <= '7'; k++) {
            v = v * 8 + token.charAt(++i) - '0';
          }
          out.write(v);
        } else if (ch != '\r' && ch != '\n') { // a backslash at a line end continues the string
          out.write(ch == 'n' ? '\n' : ch == 'r' ? '\r' : ch == 't' ? '\t' : ch == 'b' ? '\b' : ch == 'f' ? '\f' : ch);
        }
      }
    }
    byte[] b = out.toByteArray();
    return b.length >= 2 && (b[0] & 0xFF) == 0xFE && (b[1] & 0xFF) == 0xFF
        ? new String(b, 2, b.length - 2, StandardCharsets.UTF_16BE)
        : new String(b, StandardCharsets.ISO_8859_1);
  }

  private float pageHeight() {
    return getWidth() * ratio;
  }

  private float stride() {
    return pageHeight() + spacingPx;
  }

  private float maxTop() {
    return Math.max(0, pageCount * stride() - spacingPx - getHeight());
  }

  private void showCurrentPage() {
    top = Math.min(currentPage * stride(), maxTop());
    invalidate();
  }

  private void scrollContent(float y) {
    top = Math.max(0, Math.min(y, maxTop()));
    if (pageCount > 0 && getWidth() > 0) {
      // The current page is the one across the middle of the view, or the last one at the end.
      int page = top >= maxTop() && maxTop() > 0 ? pageCount - 1 : (int) ((top + getHeight() / 2f) / stride());
      page = Math.max(0, Math.min(page, pageCount - 1));
      if (page != currentPage) {
        currentPage = page;
        if (pageChangeListener != null) pageChangeListener.onPageChanged(page, pageCount);
      }
    }
    invalidate();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    showCurrentPage();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return (pageCount > 0 && gestures.onTouchEvent(event)) || super.onTouchEvent(event);
  }

  @Override
  public void computeScroll() {
    if (scroller.computeScrollOffset()) {
      scrollContent(scroller.getCurrY());
      postInvalidateOnAnimation();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawColor(Color.LTGRAY);
    if (pageCount == 0 || getWidth() == 0) return;
    float h = pageHeight();
    float textY = h / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
    for (int i = (int) (top / stride()); i < pageCount; i++) {
      float y = i * stride() - top;
      if (y > getHeight()) break;
      canvas.drawRect(0, y, getWidth(), y + h, pagePaint);
      canvas.drawText(String.valueOf(i + 1), getWidth() / 2f, y + textY, textPaint);
    }
  }
}
