// Stand-in for the support library's AlertDialog.Builder under the obfuscated name the code calls.
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Sets up an aa dialog (a framework AlertDialog) and hands it out from b(). */
public class ab {
  final Context context;
  final aa dialog;

  public ab(Context context) {
    this.context = context;
    dialog = new aa(context);
  }

  public ab a(CharSequence title) {
    dialog.setTitle(title);
    return this;
  }

  public ab b(CharSequence message) {
    dialog.setMessage(message);
    return this;
  }

  public ab b(int messageId) { return b(context.getText(messageId)); }

  public ab a(View view) {
    dialog.setView(view);
    return this;
  }

  ab button(int which, CharSequence text, DialogInterface.OnClickListener listener) {
    dialog.setButton(which, text, listener);
    return this;
  }

  /** Positive button. */
  public ab a(int textId, DialogInterface.OnClickListener listener) {
    return button(DialogInterface.BUTTON_POSITIVE, context.getText(textId), listener);
  }

  /** Negative button. */
  public ab b(int textId, DialogInterface.OnClickListener listener) {
    return button(DialogInterface.BUTTON_NEGATIVE, context.getText(textId), listener);
  }

  /** Neutral button. */
  public ab c(int textId, DialogInterface.OnClickListener listener) {
    return button(DialogInterface.BUTTON_NEUTRAL, context.getText(textId), listener);
  }

  /** Neutral button. */
  public ab a(CharSequence text, DialogInterface.OnClickListener listener) {
    return button(DialogInterface.BUTTON_NEUTRAL, text, listener);
  }

  /** Negative button. */
  public ab b(CharSequence text, DialogInterface.OnClickListener listener) {
    return button(DialogInterface.BUTTON_NEGATIVE, text, listener);
  }

  /** The dialog. */
  public aa b() { return dialog; }
}
