/*
 * Sets a view's alpha: when ViewTransformAnimation.isPreHoneycomb is true it goes through that
 * class's persistent per-view animation, otherwise the nested helper calls View.setAlpha directly.
 */
package app.animation.compat;

import android.view.View;

import app.animation.transform.ViewTransformAnimation;

public final class ViewAlphaCompat
{

  public static void setAlpha(View view, float alpha)
  {
    if (ViewTransformAnimation.isPreHoneycomb)
    {
      ViewTransformAnimation.obtain(view).setAlpha(alpha);
    } else
    {
      PreHoneycombAlpha.setAlpha(view, alpha);
    }
  }
  
  private static final class PreHoneycombAlpha
  {
    static void setAlpha(View view, float alpha)
    {
      view.setAlpha(alpha);
    }
  }
  
}
