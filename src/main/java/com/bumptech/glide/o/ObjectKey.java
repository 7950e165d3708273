/*
 * Wraps any non-null object as a cache key. Equality and hash code delegate to that object, and
 * the disk-cache digest is fed the bytes of its toString in the Key charset.
 */
package com.bumptech.glide.o;

import android.support.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/** A basic key implementation that computes a hash from the object it is given. */
public final class ObjectKey implements com.bumptech.glide.load.Key {
  private final Object b;

  public ObjectKey(@NonNull Object object) {
    Preconditions.checkNotNull(object);
    this.b = object;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Two objects whose toString output matches produce the same digest even when equals says they
    // differ.
    messageDigest.update(b.toString().getBytes(com.bumptech.glide.load.Key.CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return b.equals(other.b);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return b.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + b + '}';
  }
}
