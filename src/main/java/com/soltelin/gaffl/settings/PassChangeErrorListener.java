/*
 * Ok handler for the failed password-change dialog; it only dismisses the dialog, leaving the user
 * on the form.
 */
package com.soltelin.gaffl.settings;

import android.content.DialogInterface;

class PassChangeErrorListener implements DialogInterface.OnClickListener {

  final PassChangeFragment passChangeFragment;

  PassChangeErrorListener(PassChangeFragment passChangeFragment) {
    this.passChangeFragment = passChangeFragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
