/*
 * Emulates property-style view transforms with a zero-length, fill-after Animation attached to the
 * view, so its alpha and matrix keep applying on every draw. obtain keeps one instance per view in
 * a weak cache and replaces it if the view's animation was swapped out. setAlpha stores the value
 * and invalidates the view. applyTransformation then writes the alpha plus a matrix built from the
 * pivot, rotation, scale and translation fields.
 */
package app.animation.transform;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * 模拟应用属性动画的效果
 */
public final class ViewTransformAnimation extends Animation
{

  /**
   * Weak keys let a view and its cached animation be collected together once nothing else holds
   * the view, since the value only keeps a weak reference back to it.
   */
  private final static WeakHashMap<View, ViewTransformAnimation> viewCache = new WeakHashMap<View, ViewTransformAnimation>();

  /**
   * Honeycomb之后的版本支持Animator
   */
  public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK) < 11;

  private final Camera camera = new Camera();

  private final WeakReference<View> viewRef;

  private float alpha = 1f;

  private boolean hasPivot;

  private float pivotX;

  private float pivotY;

  private float rotationX;

  private float rotationY;

  private float rotationZ;

  private float scaleX = 1f;

  private float scaleY = 1f;

  private float translationX;

  private float translationY;

  private ViewTransformAnimation(View view)
  {
    @SuppressWarnings("unused")
    RectF dirtyBounds = new RectF(), tmpBounds = new RectF();
    @SuppressWarnings("unused")
    Matrix matrix = new Matrix();
    // Zero duration with fill-after keeps the final transformation applied after the animation
    // ends, so values set later stay visible.
    setDuration(0);
    setFillAfter(true);
    view.setAnimation(this);
    viewRef = new WeakReference<View>(view);
  }

  public static ViewTransformAnimation obtain(View view)
  {
    ViewTransformAnimation anim = viewCache.get(view);
    if (anim == null || anim != view.getAnimation())
    {
      anim = new ViewTransformAnimation(view);
      viewCache.put(view, anim);
    }
    return anim;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t)
  {
    View v = viewRef.get();
    if (v != null)
    {
      t.setAlpha(alpha);
      applyMatrix(t.getMatrix(), v);
    }
  }

  public void setAlpha(float alpha)
  {
    // Unchanged values skip the invalidate, so repeated calls with the same alpha cause no redraw.
    if (this.alpha != alpha)
    {
      this.alpha = alpha;
      View v = viewRef.get();
      if (v != null)
      {
        v.invalidate();
      }
    }
  }

  private void applyMatrix(Matrix m, View v)
  {
    float w = v.getWidth();
    float h = v.getHeight();
    float px = hasPivot ? pivotX : w / 2f;
    float py = hasPivot ? pivotY : h / 2f;
    float rotationX = this.rotationX;
    float rotationY = this.rotationY;
    float rotationZ = this.rotationZ;
    if (rotationX != 0 || rotationY != 0 || rotationZ != 0)
    {
      final Camera camera = this.camera;
      camera.save();
      camera.rotateX(rotationX);
      camera.rotateY(rotationY);
      camera.rotateZ(-rotationZ);
      camera.getMatrix(m);
      camera.restore();
      m.preTranslate(-px, -py);
      m.postTranslate(px, py);
    }
    float scaleX = this.scaleX;
    float scaleY = this.scaleY;
    if (scaleX != 1f || scaleY != 1f)
    {
      m.postScale(scaleX, scaleY);
      // postScale scales about the origin, and this shift moves the pivot back: with w=100, px=50
      // and scaleX=2 the shift is -(0.5)*(100)=-50, so x=50 maps to 100 and then back to 50.
      m.postTranslate(-(px / w) * (scaleX * w - w), -(py / h) * (scaleY * h - h));
    }
    m.postTranslate(this.translationX, this.translationY);
  }

}
