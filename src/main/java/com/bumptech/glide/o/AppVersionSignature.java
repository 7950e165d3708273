package com.bumptech.glide.o;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** Generates signatures based on the current app version code. */
public final class AppVersionSignature {
  /**
   * Signatures keyed by package name, built at most once per stored entry and reused for the life
   * of the process.
   */
  private static final ConcurrentMap<String, com.bumptech.glide.load.Key> a = new ConcurrentHashMap<>();

  @NonNull
  private static String a(@Nullable PackageInfo info) {
    // Without package info a random UUID is used, so only the cached copy keeps this signature
    // stable.
    return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
  }

  /**
   * Returns the signature for the package of the given Context, creating and caching it on first
   * use.
   *
   * <p>If the package info can't be resolved, the signature is randomly generated.
   */
  @NonNull
  public static com.bumptech.glide.load.Key b(@NonNull Context context) {
    String packageName = context.getPackageName();
    com.bumptech.glide.load.Key signature = a.get(packageName);
    if (signature == null) {
      signature = c(context);

      // Two threads may both miss and each build a signature; putIfAbsent keeps the first one
      // stored, and both callers return that one.
      com.bumptech.glide.load.Key toReturn = a.putIfAbsent(packageName, signature);
      if (toReturn != null) {
        signature = toReturn;
      }
    }
    return signature;
  }

  @NonNull
  private static com.bumptech.glide.load.Key c(@NonNull Context context) {
    PackageInfo info = a(context);
    String versionString = a(info);
    return new ObjectKey(versionString);
  }

  @Nullable
  private static PackageInfo a(@NonNull Context context) {
    PackageInfo info;
    try {
      info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
      info = null;
    }
    return info;
  }
}
