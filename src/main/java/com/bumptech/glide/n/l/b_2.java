package com.bumptech.glide.n.l;

/**
 * Applies a loaded resource.
 *
 * @param <R> The type of the resource.
 */
public interface b_2<R> {

  /**
   * @param current The resource that was loaded.
   * @param adapter The adapter passed along with the resource.
   */
  boolean a(R current, a_2 adapter);

  /**
   * Has no methods; implementations receive it only as the adapter argument.
   */
  interface a_2 {}
}
