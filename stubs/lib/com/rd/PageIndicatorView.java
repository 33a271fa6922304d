// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served): a row of dots,
// one per page, the selected one filled.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int count;
  private int selection;

  public PageIndicatorView(Context context) {
    this(context, null);
  }

  public PageIndicatorView(Context context, AttributeSet attrs) {
    // Unlike the library, which reads its piv_ layout attributes, this stub ignores them, so the
    // count comes only from setCount() and the dot size and colors are fixed.
    super(context, attrs);
  }

  public void setCount(int count) {
    this.count = Math.max(0, count);
    requestLayout();
    invalidate();
  }

  public int getCount() {
    return count;
  }

  public void setSelection(int position) {
    selection = position;
    invalidate();
  }

  public int getSelection() {
    return selection;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int dot = (int) (8 * getResources().getDisplayMetrics().density);
    setMeasuredDimension(resolveSize(count * dot * 2, widthMeasureSpec), resolveSize(dot * 2, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float dot = 8 * getResources().getDisplayMetrics().density;
    for (int i = 0; i < count; i++) {
      paint.setColor(i == selection ? Color.DKGRAY : Color.LTGRAY);
      canvas.drawCircle(dot + i * dot * 2, dot, dot / 2, paint);
    }
  }
}
