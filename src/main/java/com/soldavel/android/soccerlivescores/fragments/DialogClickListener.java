/*
 * Forwards clicks on a dialog button to the owning UserProfileFragment's onDialogConfirm, passing
 * the dialog and the button index unchanged.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final UserProfileFragment owner;

   public DialogClickListener(UserProfileFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.owner.onDialogConfirm(dialog, which);
   }
}
