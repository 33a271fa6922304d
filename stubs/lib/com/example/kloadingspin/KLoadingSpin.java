// Stand-in for KLoadingSpin (com.github.Nikoloutsos:KLoadingSpin, not served): a loading spinner
// view. It draws a turning ring while it is visible (setIsVisible) and animating
// (startAnimation); stopAnimation stops it and hides it again.
package com.example.kloadingspin;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class KLoadingSpin extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF oval = new RectF();
  private ValueAnimator animator;
  private boolean isVisible;
  private float degrees;
  private int size = 40;
  private int thickness = 8;

  public KLoadingSpin(Context context) {
    this(context, null);
  }

  public KLoadingSpin(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.parseColor("#FF5722"));
    paint.setStyle(Paint.Style.STROKE);
  }

  /** Whether the spinner is drawn. */
  public void setIsVisible(Boolean visible) {
    isVisible = visible != null && visible;
    invalidate();
  }

  public boolean isSpinnerVisible() {
    return isVisible;
  }

  /** The ring's radius and its thickness, in pixels. */
  public void changeSpinnerDimension(Integer size, Integer fat) {
    this.size = size;
    this.thickness = Math.max(1, Math.min(size, fat));
    invalidate();
  }

  public void startAnimation() {
    if (animator != null) animator.cancel();
    animator = ValueAnimator.ofFloat(0, 360);
    animator.setDuration(1300);
    animator.setInterpolator(new LinearInterpolator());
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.addUpdateListener(a -> {
      degrees = (float) a.getAnimatedValue();
      invalidate();
    });
    animator.start();
  }

  /** Stops the turning and hides the spinner. */
  public void stopAnimation() {
    if (animator != null) animator.cancel();
    setIsVisible(false);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!isVisible) return;
    float cx = getWidth() / 2f;
    float cy = getHeight() / 2f;
    float r = Math.min(size, Math.min(cx, cy));
    paint.setStrokeWidth(thickness);
    oval.set(cx - r, cy - r, cx + r, cy + r);
    canvas.drawArc(oval, degrees, 270, false, paint);
  }
}
