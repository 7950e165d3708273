package com.bumptech.glide.n.l;

import com.bumptech.glide.load.DataSource;

/**
 * Creates {@link b_2} instances for loaded resources.
 *
 * @param <R> the type of resource.
 */
public interface c_2<R> {
  /**
   * Returns a {@link b_2} for a resource.
   *
   * @param dataSource The source of the loaded data.
   * @param isFirstResource {@code true} if this is the first resource to be loaded into the target.
   */
  b_2<R> a(DataSource dataSource, boolean isFirstResource);
}
