package com.bumptech.glide.util.pool;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Pools that extend the android pool API with factory methods for creating new objects when the
 * pool is empty, and an optional method for resetting objects when they are returned to the pool.
 */
public final class FactoryPools {
  /**
   * Resetter that leaves objects untouched; one instance serves every element type because it
   * never reads the object.
   */
  private static final g<Object> a = new g<Object>() {
    @Override
    public void a(@NonNull Object object) {
      // Do nothing.
    }
  };

  /** An interface that can be used to implement poolable objects. */
  public interface f {

    /** Returns the object that is told whether this instance is currently in the pool. */
    @NonNull
    c_2 c();
  }

  /** An interface for creating objects to be returned by an {@link Pools.Pool}. */
  public interface d_2<T> {
    T a();
  }

  /**
   * An interface to be used to reset an object that is about to be returned back to the
   * {@link Pools.Pool}.
   */
  public interface g<T> {
    void a(@NonNull T object);
  }

  /**
   * A pool backed by an {@link Pools.SimplePool}.
   *
   * @param factory The object factory to use for creating new objects when the pool is empty.
   */
  @NonNull
  public static <T extends f> Pools.Pool<T> a(int maxSize, @NonNull d_2<T> factory) {
    return a(new Pools.SimplePool<T>(maxSize), factory);
  }

  /**
   * A pool backed by an {@link Pools.SynchronizedPool}.
   *
   * @param factory The object factory to use for creating new objects when the pool is empty.
   */
  @NonNull
  public static <T extends f> Pools.Pool<T> b(int maxSize,
      @NonNull d_2<T> factory) {
    return a(new Pools.SynchronizedPool<T>(maxSize), factory);
  }

  /**
   * A pool backed by an {@link Pools.SynchronizedPool} created with size 20 that stores {@link List}s and defines a
   * {@link g} that clears the List when the List is returned to the pool.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> b() {
    // Uses a default minimum capacity of 20 lists.
    return a(20);
  }

  /**
   * A pool backed by an {@link Pools.SynchronizedPool} created with <code>minCapacity</code> that stores
   * {@link List}s and defines a {@link g} that clears the List when the List is returned to the
   * pool.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> a(int minCapacity) {
    return a(
        new Pools.SynchronizedPool<List<T>>(minCapacity),
        new d_2<List<T>>() {
          @NonNull
          @Override
          public List<T> a() {
            return new ArrayList<>();
          }
        },
        new g<List<T>>() {
          @Override
          public void a(@NonNull List<T> object) {
            // Lists are emptied on release, so every acquire hands out an empty list.
            object.clear();
          }
        });
  }

  @NonNull
  private static <T extends f> Pools.Pool<T> a(@NonNull Pools.Pool<T> pool,
      @NonNull d_2<T> factory) {
    return a(pool, factory, FactoryPools.<T>a());
  }

  @NonNull
  private static <T> Pools.Pool<T> a(@NonNull Pools.Pool<T> pool,
      @NonNull d_2<T> factory, @NonNull g<T> resetter) {
    return new e<>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  private static <T> g<T> a() {
    // The unchecked cast is harmless because the shared resetter ignores its argument.
    return (g<T>) a;
  }

  /**
   * Wraps a pool: acquire falls back to the factory when the pool yields nothing, and release
   * resets the object before offering it back.
   */
  private static final class e<T> implements Pools.Pool<T> {
    private final d_2<T> a;
    private final g<T> b;
    private final Pools.Pool<T> c;

    e(@NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory,
        @NonNull g<T> resetter) {
      this.c = pool;
      this.a = factory;
      this.b = resetter;
    }

    @Override
    public T acquire() {
      T result = c.acquire();
      // A null from the wrapped pool means nothing is available, so a new object is built; acquire
      // itself never adds to the pool.
      if (result == null) {
        result = a.a();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Poolable objects are marked as not recycled on every acquire, whether reused or newly
      // built.
      if (result instanceof f) {
        ((f) result).c().a(false /*isRecycled*/);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // Marks the object recycled, then resets it, then offers it to the pool; the reset happens
      // even if the pool refuses it, and the pool's answer is returned unchanged.
      if (instance instanceof f) {
        ((f) instance).c().a(true /*isRecycled*/);
      }
      b.a(instance);
      return c.release(instance);
    }
  }
}
