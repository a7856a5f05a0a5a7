/*
 * Reports whether the given runtime permission is granted to the context. The private constructor
 * blocks instances.
 */
package app.codec;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionChecker {

  private PermissionChecker() {}

  /**
   * checkSelfPermission exists only from API 23.
   */
  @TargetApi(Build.VERSION_CODES.M)
  public static final boolean hasPermission(Context context, String permission) {
    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }
}
