// Stand-in for the TastyToast library (not served by any registry here): shows an ordinary Android toast with the text; the type is ignored.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

/** Styled toasts, here shown as plain ones. */
public class TastyToast {

    /** Shows a plain toast (LENGTH_LONG for 1, else short) and returns it. */
    public static Toast makeText(Context context, String msg, int length, int type) {
        Toast toast = Toast.makeText(context, msg,
                length == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
