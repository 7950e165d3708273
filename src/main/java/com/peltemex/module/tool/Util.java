/*
 * Static helpers used across modules for app-install and email checks, level labels and string
 * masking. They also detect network type and carrier through the telephony service, rewrite spans
 * for TextViews, convert between Base64 and Bitmap, compare versions and read launch parameters
 * from an Activity's intent. Only a few methods depend on others: maskPhone on maskString,
 * linkifyText on InAppLinkSpan, and getUtmId and getKeyword on getLaunchParam.
 */
package com.peltemex.module.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Base64;
import android.widget.TextView;

import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Pattern;

public class Util {
   public static boolean isWxAppInstalled(IWXAPI api) {
      if(api == null) {
         return false;
      }
      // The first answer is cached under the package name in AppInstallUtil's shared map, so later
      // calls no longer ask the api. A null api returns false without caching anything.
      if(AppInstallUtil.installedPackageCache.containsKey("com.tencent.mm")) {
         return AppInstallUtil.installedPackageCache.get("com.tencent.mm").booleanValue();
      }
      boolean installed = api.isWXAppInstalled();
      AppInstallUtil.installedPackageCache.put("com.tencent.mm", installed);
      return installed;
   }

   public static boolean isEmail(String text) {
      Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
      return pattern.matcher(text).find();
   }

   public static String getLevel(String value) {
      int level = ParseUtils.parseInt(value);
      // Bands the parsed number: 2 or less gives "class1", 3 to 4 "class2", 5 to 10 "class3",
      // above 10 "class4"; for example "7" gives "class3".
      return level <= 2?"class1":(level > 2 && level <= 4?"class2":(level > 4 && level <= 10?"class3":(level > 10?"class4":"")));
   }

   public static String maskPhone(String phone) {
      // Keeps the first three and last two characters, so "13812345678" becomes "138******78".
      return maskString(3, 2, phone);
   }

   public static String getNetworkType(Context context) {
      try {
         // Wi-Fi gives "wifi". Mobile gives a radio name when the operator's MNC is 00, 02 or 07,
         // and "phone" otherwise. Any other connection type, or no active network, gives
         // "nonetwork".
         NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
         if(networkInfo != null) {
            int type = networkInfo.getType();
            if(type == ConnectivityManager.TYPE_WIFI) {
               return "wifi";
            }

            if(type == ConnectivityManager.TYPE_MOBILE) {
               LoggerTool.d("tdvice getNetworkOperator");
               TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
               int networkType = telephonyManager.getNetworkType();
               // An operator string shorter than five characters makes these substrings throw, and
               // the catch then returns "phone".
               telephonyManager.getNetworkOperator().substring(0, 3);
               String mnc = telephonyManager.getNetworkOperator().substring(3, 5);
               if(mnc.equals("00") || mnc.equals("02") || mnc.equals("07")) {
                  switch(networkType) {
                  case TelephonyManager.NETWORK_TYPE_GPRS:
                     return "GPRS";
                  case TelephonyManager.NETWORK_TYPE_EDGE:
                     return "EDGE";
                  case TelephonyManager.NETWORK_TYPE_UMTS:
                     return "UMTS";
                  case TelephonyManager.NETWORK_TYPE_CDMA:
                     return "CDMA";
                  case TelephonyManager.NETWORK_TYPE_EVDO_0:
                     return "CDMA - EvDo rev. 0";
                  case TelephonyManager.NETWORK_TYPE_EVDO_A:
                     return "CDMA - EvDo rev. A";
                  case TelephonyManager.NETWORK_TYPE_1xRTT:
                     return "CDMA - 1xRTT";
                  case TelephonyManager.NETWORK_TYPE_HSDPA:
                     return "HSDPA";
                  case TelephonyManager.NETWORK_TYPE_HSUPA:
                     return "HSUPA";
                  case TelephonyManager.NETWORK_TYPE_HSPA:
                     return "HSPA";
                  case TelephonyManager.NETWORK_TYPE_IDEN:
                     return "iDEN";
                  default:
                     return "UNKNOWN";
                  }
               }

               return "phone";
            } else {
               return "nonetwork";
            }
         }
      } catch (Exception e) {
         return "phone";
      }

      return "nonetwork";
   }

   public static String maskString(int start, int keepTail, String text) {
      if(TextUtils.isEmpty(text)) {
         return text;
      } else if(start < 0) {
         return text;
      } else {
         int length = text.length();
         int end = length - keepTail;
         // Nothing is masked when the kept tail reaches the start: a 5-character text with start 3
         // and keepTail 2 gets end 3 and is returned unchanged.
         if(end <= start) {
            return text;
         } else {
            char[] chars = new char[length];

            for(int index = 0; index < length; ++index) {
               if(start <= index && index < end) {
                  // Each index in the range from start up to but not including end becomes '*'.
                  chars[index] = 42;
               } else {
                  chars[index] = text.charAt(index);
               }
            }

            return new String(chars);
         }
      }
   }

   public static void linkifyText(Spannable spannable, Context context, TextView textView) {
      if(TextUtils.isEmpty(spannable)) {
         return;
      }

      // All spans are read from the source before the copy's spans are cleared. Only URLSpans,
      // rewritten as InAppLinkSpan over the same range, and ForegroundColorSpans are put back, so
      // other styles such as bold are dropped.
      Object[] spans = spannable.getSpans(0, spannable.length(), Object.class);
      SpannableStringBuilder builder = new SpannableStringBuilder(spannable);
      builder.clearSpans();
      Object[] spanArray = spans;
      int count = spans.length;

      for(int index = 0; index < count; ++index) {
         Object span = spanArray[index];
         if(span instanceof URLSpan) {
            URLSpan urlSpan = (URLSpan)span;
            builder.setSpan(new InAppLinkSpan(urlSpan.getURL(), context), spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
         } else if(span instanceof ForegroundColorSpan) {
            ForegroundColorSpan colorSpan = (ForegroundColorSpan)span;
            builder.setSpan(colorSpan, spannable.getSpanStart(colorSpan), spannable.getSpanEnd(colorSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
         }
      }

      textView.setText(builder);
   }

   public static float getFontHeight(Paint paint) {
      Paint.FontMetrics fontMetrics = paint.getFontMetrics();
      // top lies above the baseline and is negative, so the difference spans the whole line; with
      // top -20 and bottom 5 the height is 25.
      return Math.abs(fontMetrics.bottom - fontMetrics.top);
   }

   public static <T> T checkNotNull(T value, String name) {
      // Fails with IllegalArgumentException naming the argument; otherwise the value is returned
      // so the check can be used inline.
      if(value == null) {
         throw new IllegalArgumentException(name + " should not be null!");
      } else {
         return value;
      }
   }

   public static Bitmap base64ToBitmap(String base64) {
      Bitmap bitmap = null;

      try {
         // Invalid Base64 throws and is logged, so the method returns null; bytes that are not an
         // image also give null, from decodeByteArray.
         byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
         bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
      } catch (Exception e) {
         LoggerTool.d(e.getMessage());
      }

      return bitmap;
   }

   public static String bitmapToBase64(Bitmap bitmap) {
      ByteArrayOutputStream stream = null;
      try {
         if(bitmap != null) {
            stream = new ByteArrayOutputStream();
            // JPEG at quality 100 drops any transparency. Closing a ByteArrayOutputStream keeps
            // its bytes, so toByteArray still works after close.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
         }

         return null;
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      } finally {
         if(stream != null) {
            try {
               stream.flush();
               stream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
   }

   public static String getOperatorName(Context context) {
      TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
      // CDMA phones, an MCC other than 460, an unmatched MNC, or an operator string too short to
      // split all end with the fallback label "其他".
      if(telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
         LoggerTool.d("tdvice getNetworkOperator");

         String mcc;
         String mnc;
         try {
            mcc = telephonyManager.getNetworkOperator().substring(0, 3);
            mnc = telephonyManager.getNetworkOperator().substring(3, 5);
         } catch (Exception e) {
            return "其他";
         }

         // For MCC 460 the MNC picks one of four labels: 00, 02 or 07 give one, 01 or 06 another,
         // 03 or 05 a third, and 20 a fourth. For example, operator "46001" splits into 460 and 01
         // and gets the second label.
         if(mcc.equals("460")) {
            if(!mnc.equals("00") && !mnc.equals("02") && !mnc.equals("07")) {
               if(mnc.equals("01") || mnc.equals("06")) {
                  return "联通";
               }

               if(!mnc.equals("03") && !mnc.equals("05")) {
                  if(mnc.equals("20")) {
                     return "铁通";
                  }
               } else {
                  return "电信";
               }
            } else {
               return "移动";
            }
         }
      }

      return "其他";
   }

   public static String getStackTraceString(Throwable throwable) {
      StringWriter stringWriter = new StringWriter();
      PrintWriter printWriter = new PrintWriter(stringWriter);
      throwable.printStackTrace(printWriter);
      printWriter.flush();

      String result = stringWriter.toString();
      printWriter.close();
      return result;
   }

   /**
    * Compares dot-separated numeric parts and pads the shorter version with zeros, returning 1
    * when version1 is greater, 0 when equal and -1 when smaller. "1.10" against "1.9" gives 1
    * because 10 > 9, and "1.2" against "1.2.0" gives 0. A null version or a non-numeric part such
    * as "1.a" also gives -1, so -1 alone does not prove that version1 is older.
    */
   public static int compareVersion(String version1, String version2) {
      try {
         String[] parts1 = version1.split("\\.");
         String[] parts2 = version2.split("\\.");
         if(parts1 != null && parts2 != null) {
            int length;
            if(parts1.length > parts2.length) {
               length = parts1.length;
            } else {
               length = parts2.length;
            }

            int index = 0;

            while(true) {
               if(index < length) {
                  int number1;
                  if(index < parts1.length) {
                     number1 = Integer.parseInt(parts1[index]);
                  } else {
                     number1 = 0;
                  }

                  int number2;
                  if(index < parts2.length) {
                     number2 = Integer.parseInt(parts2[index]);
                  } else {
                     number2 = 0;
                  }

                  if(number1 > number2) {
                     return 1;
                  }

                  if(number1 == number2) {
                     if(index == length - 1) {
                        return 0;
                     }
                  } else if(number1 < number2) {
                     break;
                  }

                  ++index;
                  continue;
               }

               return -1;
            }
         }

         return -1;
      } catch (Exception e) {
         return -1;
      }
   }

   /**
    * The "utm_id" of the link that opened the current page: a query parameter of the activity's
    * intent data, or an extra of that name; "" when there is none.
    */
   public static String getUtmId(Context context) {
      return getLaunchParam(context, "utm_id");
   }

   /**
    * The "keyword" of the link that opened the current page, found as for getUtmId.
    */
   public static String getKeyword(Context context) {
      return getLaunchParam(context, "keyword");
   }

   /**
    * A source path for the "+"-joined source info: trimmed, with any "+" in it turned into "-".
    */
   public static String formatSourcePath(String sourcePath) {
      // For example " a+b " becomes "a-b", and null becomes "".
      return sourcePath == null ? "" : sourcePath.trim().replace('+', '-');
   }

   private static String getLaunchParam(Context context, String name) {
      // Contexts that are not Activities, and Activities without an intent, give "".
      if (!(context instanceof android.app.Activity) || ((android.app.Activity) context).getIntent() == null) {
         return "";
      }
      android.content.Intent intent = ((android.app.Activity) context).getIntent();
      String value = null;
      try {
         // Only hierarchical URIs are asked for query parameters, because opaque ones such as
         // mailto: throw on getQueryParameter. An empty or absent query value falls back to the
         // string extra of the same name.
         if (intent.getData() != null && intent.getData().isHierarchical()) {
            value = intent.getData().getQueryParameter(name);
         }
         if (TextUtils.isEmpty(value)) {
            value = intent.getStringExtra(name);
         }
      } catch (Exception e) {
         // Any failure while reading is treated as a missing value, so the caller gets "".
         value = null;
      }
      return value == null ? "" : value;
   }

   public static enum ModuleType {
      GTGJ,
      HB,
      HOTEL,
      CAR,
      SELF;
   }
}
