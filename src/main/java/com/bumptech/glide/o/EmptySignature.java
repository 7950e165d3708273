package com.bumptech.glide.o;

import android.support.annotation.NonNull;

import java.security.MessageDigest;

/** An empty signature that doesn't attempt to modify the current key in any way. */
public final class EmptySignature implements com.bumptech.glide.load.Key {
  /**
   * One shared instance; it has no state, so no caller needs another.
   */
  private static final EmptySignature b = new EmptySignature();

  private EmptySignature() { }

  @NonNull
  public static EmptySignature a() {
    return b;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
