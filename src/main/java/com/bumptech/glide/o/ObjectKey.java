package com.bumptech.glide.o;

import android.support.annotation.NonNull;

import com.bumptech.glide.util.i;

import java.security.MessageDigest;

/** A basic key implementation that computes a hash from the object it is given. */
public final class ObjectKey implements com.bumptech.glide.load.c_2 {
  private final Object b;

  public ObjectKey(@NonNull Object object) {
    i.a(object);
    this.b = object;
  }

  @Override
  public void a(@NonNull MessageDigest messageDigest) {
    // Only the text from toString() feeds the digest, while equals and hashCode use the object
    // itself, so unequal objects with the same text give the same digest.
    messageDigest.update(b.toString().getBytes(com.bumptech.glide.load.c_2.a));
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
