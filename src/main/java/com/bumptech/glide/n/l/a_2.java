package com.bumptech.glide.n.l;

import com.bumptech.glide.load.DataSource;

/**
 * A {@link b_2} whose {@code a} method always returns false, together with a factory that always
 * hands out the shared instance.
 */
public class a_2<R> implements b_2<R> {
  /**
   * One shared instance serves every resource type, since it keeps no state and never reads its
   * arguments.
   */
  static final com.bumptech.glide.n.l.a_2<?> a = new com.bumptech.glide.n.l.a_2<Object>();
  private static final c_2<?> b = new a_3<Object>();

  @SuppressWarnings("unchecked")
  public static <R> c_2<R> a() {
    // The unchecked cast is harmless because the factory ignores R entirely.
    return (c_2<R>) b;
  }

  @Override
  public boolean a(R current, b_2.a_2 adapter) {
    return false;
  }

  public static class a_3<R> implements c_2<R> {
    @SuppressWarnings("unchecked")
    @Override
    public b_2<R> a(DataSource dataSource, boolean isFirstResource) {
      return (b_2<R>) com.bumptech.glide.n.l.a_2.a;
    }
  }
}
