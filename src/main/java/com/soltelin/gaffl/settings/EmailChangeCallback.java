package com.soltelin.gaffl.settings;

import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.tools.BooleanCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import es.dmoral.toasty.Toasty;

/**
 * Result handler for the email update. True shows a verification dialog whose ok runs
 * EmailChangeLogoutListener, and false shows a toast. The dialog is skipped if the fragment is no
 * longer attached when the result arrives.
 */
class EmailChangeCallback implements BooleanCallback {

  final EmailChangeFragment emailFragment;

  EmailChangeCallback(EmailChangeFragment emailFragment) {
    this.emailFragment = emailFragment;
  }

  @Override
  public void onChanged(boolean value) {
    if (value) {
      System.out.println("success");
      if (!emailFragment.isAdded()) {
        return;
      }
      new MaterialAlertDialogBuilder(emailFragment.requireActivity(),
          R.style.AlertDialogMaterialTheme)
          .setTitle("GAFFL Email Verification")
          .setMessage("A verification link has been sent to your email. Please verify your "
              + "email and remember to check your Spam Folder.\n"
              + "Report the email as \"Not Spam\" to ensure future emails from GAFFL. ")
          .setPositiveButton("ok", new EmailChangeLogoutListener(this))
          .setCancelable(false)
          .show();
    } else {
      Toasty.error(FacebookSdk.getApplicationContext(), "Failed to update email. try different email.", Toast.LENGTH_SHORT)
          .show();
    }
  }
}
