/*
 * Static helpers for UI code: cached API-level flags, drawing a drawable into a fixed-size icon
 * bitmap, fullscreen, cutout and system-bar control, permission checks, activity launching with a
 * fallback, and inset padding. Icon drawing shares one Canvas, one Rect and the size fields. The
 * sizes stay -1 until loadIconSize runs, and drawIconToBitmap triggers it on first use while
 * holding the canvas lock. loadIconSize also sets up the four shared paints.
 */
package app.nav;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import com.welrovan.plauncher.R;

import java.util.WeakHashMap;
import java.util.regex.Pattern;

public abstract class UiUtils {

   /**
    * Each isApiN is true when the device SDK level is at least N, computed once when the class
    * loads.
    */
   public static final boolean isApi34;
   public static final boolean isApi33;
   public static final boolean isApi31;
   public static final boolean isApi30;
   public static final boolean isApi29;
   public static final boolean isApi28;
   public static final boolean isApi27;
   public static final boolean isApi26;
   public static final boolean isApi23;
   public static final boolean isApi22;
   public static final boolean isApi21;
   public static final boolean isApi19;
   public static final boolean isApi18;
   public static final boolean isApi17;
   public static final boolean isApi16;
   /**
    * Icon box size in pixels; -1 means it has not been loaded yet.
    */
   public static int iconWidth;
   public static int iconHeight;
   /**
    * Size of the bitmap that drawIconToBitmap returns; loadIconSize makes it equal to the icon
    * box.
    */
   public static int canvasWidth;
   public static int canvasHeight;
   public static final Paint blurPaint;
   public static final Paint amberPaint;
   public static final Paint orangePaint;
   public static final Paint grayPaint;
   /**
    * Scratch rect that holds a drawable's bounds while it is drawn so they can be restored; it is
    * shared, so it is only used under the sCanvas lock.
    */
   public static final Rect sBounds;
   /**
    * Shared drawing surface; drawIconToBitmap attaches a new bitmap to it on each call and
    * detaches it afterwards.
    */
   public static final Canvas sCanvas;


   static {
      Pattern.compile("^[\\s|\\p{javaSpaceChar}]*(.*)[\\s|\\p{javaSpaceChar}]*$");
      int sdkInt = Build.VERSION.SDK_INT;
      isApi34 = sdkInt >= 34;
      isApi33 = sdkInt >= 33;
      isApi31 = sdkInt >= 31;
      isApi30 = sdkInt >= 30;
      isApi29 = sdkInt >= 29;
      isApi28 = sdkInt >= 28;
      isApi27 = sdkInt >= 27;
      isApi26 = sdkInt >= 26;
      isApi23 = sdkInt >= 23;
      isApi22 = sdkInt >= 22;
      // These flags are set to true without checking the device.
      isApi21 = true;
      isApi19 = true;
      isApi18 = true;
      isApi17 = true;
      isApi16 = true;
      iconWidth = -1;
      iconHeight = -1;
      canvasWidth = -1;
      canvasHeight = -1;
      blurPaint = new Paint();
      amberPaint = new Paint();
      orangePaint = new Paint();
      grayPaint = new Paint();
      sBounds = new Rect();
      sCanvas = new Canvas();
      sCanvas.setDrawFilter(new PaintFlagsDrawFilter(4, 2));
      new Matrix();
      new Matrix();
      new Rect();
   }

   public static boolean isNotificationPolicyGranted(Context context) {
      NotificationManager notificationManger = (NotificationManager)context.getSystemService("notification");
      // Below API 24 the permission counts as granted without asking the manager.
      return Build.VERSION.SDK_INT < 24 || notificationManger.isNotificationPolicyAccessGranted();
   }

   public static boolean canDrawOverlays(Context context) {
      // Below API 23 overlays are reported as allowed.
      return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
   }

   public static Bitmap drawIconToBitmap(Drawable icon, Context context) {
      Bitmap bitmap;
      // Locking on sCanvas serializes use of the shared canvas, the bounds rect and the size
      // fields.
      synchronized(sCanvas) {
         if(UiUtils.iconWidth == -1) {
            loadIconSize(context);
         }

         // Local copies, so the aspect-ratio adjustment below never changes the shared icon box.
         int iconWidth = UiUtils.iconWidth;
         int iconHeight = UiUtils.iconHeight;
         if(icon instanceof PaintDrawable) {
            PaintDrawable paintDrawable = (PaintDrawable)icon;
            // Gives a PaintDrawable the full icon box as its intrinsic size, so it fills the box.
            paintDrawable.setIntrinsicWidth(iconWidth);
            paintDrawable.setIntrinsicHeight(iconHeight);
         } else if(icon instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable)icon;
            Bitmap source = bitmapDrawable.getBitmap();
            // A bitmap with density 0 gets the display density so that its intrinsic size is
            // usable.
            if(source != null && source.getDensity() == 0) {
               bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
            }
         }

         int intrinsicWidth = icon.getIntrinsicWidth();
         int intrinsicHeight = icon.getIntrinsicHeight();
         // keep the drawable's aspect ratio inside the icon box
         if(intrinsicWidth > 0 && intrinsicHeight > 0) {
            // With a 48 by 48 box, a 100 by 50 drawable gives a ratio of 2.0 and a 48 by 24
            // rectangle, and a 50 by 100 drawable gives 0.5 and 24 by 48. Square or unsized
            // drawables fill the box.
            float ratio = (float) intrinsicWidth / intrinsicHeight;
            if(intrinsicWidth > intrinsicHeight) {
               iconHeight = (int)(iconWidth / ratio);
            } else if(intrinsicHeight > intrinsicWidth) {
               iconWidth = (int)(iconHeight * ratio);
            }
         }

         int textureWidth = canvasWidth;
         int textureHeight = canvasHeight;
         bitmap = null;
         try {
            // If allocation throws an Error, bitmap stays null and null is returned.
            bitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
         } catch (Error e) {
         }

         Canvas canvas = sCanvas;
         canvas.setBitmap(bitmap);
         // Centers the adjusted rectangle; in the 48 by 24 case left is 0 and top is 12.
         int left = (textureWidth - iconWidth) / 2;
         int top = (textureHeight - iconHeight) / 2;

         // Exceptions while drawing are swallowed, and the bitmap is returned as drawn so far.
         try {
            Rect oldBounds = sBounds;
            // Saves the drawable's current bounds so the caller gets them back unchanged.
            oldBounds.set(icon.getBounds());
            icon.setBounds(left, top, iconWidth + left, iconHeight + top);
            canvas.save();
            canvas.scale(1.0F, 1.0F, textureWidth / 2, textureHeight / 2);
            icon.draw(canvas);
            canvas.restore();
            icon.setBounds(oldBounds);
            // Detaches the bitmap so the shared canvas does not keep a reference to it.
            canvas.setBitmap(null);
         } catch (Exception e) {
         }
      }

      return bitmap;
   }

   public static void setFullscreen(Window window) {
      // Any exception from the window calls is swallowed, and whatever was applied before it
      // stays.
      try {
         View decorView = window.getDecorView();
         window.setFlags(1024, 1024);
         // The visibility bits are ORed into the current value, so bits that are already set stay.
         decorView.setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 0x504);
         if(isApi28) {
            // Only on API 28 and later; this changes the attributes object in place.
            window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
         }
      } catch (Exception e) {
      }
   }

   public static void applyCutoutMode(Window window) {
      if(Build.VERSION.SDK_INT >= 28) {
         WindowManager.LayoutParams attributes = window.getAttributes();
         attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
         // setAttributes makes the window apply the changed cutout mode.
         window.setAttributes(attributes);
      }
   }

   public static void loadIconSize(Context context) {
      Resources resources = context.getResources();
      float density = resources.getDisplayMetrics().density;
      // The dimension is truncated to whole pixels and used for both the icon box and the canvas,
      // so an icon fills the bitmap unless its aspect ratio shrinks one side.
      int dimension = (int) resources.getDimension(R.dimen.app_icon_size);
      iconHeight = dimension;
      iconWidth = dimension;
      canvasHeight = dimension;
      canvasWidth = dimension;
      // The blur radius scales with density; a density of 2.0 gives 10 px.
      blurPaint.setMaskFilter(new BlurMaskFilter(density * 5.0F, BlurMaskFilter.Blur.NORMAL));
      amberPaint.setColor(-15616);
      orangePaint.setColor(-29184);
      ColorMatrix matrix = new ColorMatrix();
      // A saturation of 0.2 keeps a fifth of the color, and an alpha of 136 out of 255 also makes
      // the gray paint about half transparent.
      matrix.setSaturation(0.2F);
      Paint paint = grayPaint;
      paint.setColorFilter(new ColorMatrixColorFilter(matrix));
      paint.setAlpha(136);
   }

   public static boolean isXiaomiDevice() {
      String brand = Build.BRAND;
      // Exact, case-sensitive comparison of Build.BRAND with two brand names; a null brand gives
      // false.
      return "Xiaomi".equals(brand) || "Redmi".equals(brand);
   }

   public static int dpToPx(float dp, DisplayMetrics metrics) {
      // Rounds the converted float to the nearest int.
      return Math.round(TypedValue.applyDimension(1, dp, metrics));
   }

   public static void applyInsetsPadding(View view, boolean applyBottomPadding) {
      if(view != null) {
         // Replaces any window-insets listener already set on the view; a null view is ignored.
         ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsPaddingListener(applyBottomPadding));
      }
   }

   public static boolean startActivitySafely(Context context, Intent intent) {
      // Resolving first lets the intent be pinned to the resolved component; this changes the
      // caller's intent.
      ComponentName resolved = intent.resolveActivity(context.getPackageManager());
      if(resolved != null) {
         intent.setComponent(resolved);
         try {
            context.startActivity(intent);
            return true;
         } catch (Exception e) {
         }
      }

      // fall back to the system chooser
      Intent chooser = Intent.createChooser(intent, "");

      try {
         context.startActivity(chooser);
         return true;
      } catch (Exception e) {
         return false;
      }
   }

   public static void setSystemBarsVisible(boolean enabled, Activity activity) {
      if(activity != null) {
         if(activity.getWindow() != null) {
            Window window = activity.getWindow();
            if(window != null) {
               window.getDecorView();
               // On API 30 and later, when the window has an insets controller, the system bars
               // are shown or hidden through it.
               if(isApi30 && window.getInsetsController() != null) {
                  WindowInsetsController insetsController = window.getInsetsController();
                  if(insetsController != null) {
                     if(enabled) {
                        insetsController.show(WindowInsets.Type.systemBars());
                     } else {
                        insetsController.hide(WindowInsets.Type.systemBars());
                     }
                  }
               } else if(isApi23) {
                  if(enabled) {
                     window.getDecorView().setSystemUiVisibility(-2147482624);
                  } else {
                     window.getDecorView().setSystemUiVisibility(-2147474432);
                  }
               }

            }
         }
      }
   }
}
