/*
 * Stand-in (README: stand-ins) for the support library's ActivityCompat, whose 28.0.0 artifact would bring
 * the whole support library next to androidx: only the two calls ARouter makes to open an activity route.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
