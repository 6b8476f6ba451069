// Stand-in for the support library's AlertDialog under the obfuscated name the code calls.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

public class aa extends AlertDialog {
  aa(Context context) { super(context); }

  /** The button for DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL (after show). */
  public Button a(int whichButton) { return getButton(whichButton); }
}
