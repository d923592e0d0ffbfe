/*
 * Forwards each click on the view this listener is attached to to onPermissionClick of the
 * PermissionUtils owner given at construction, passing the clicked view.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;

public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionUtils owner;

    public PermissionClickListener(PermissionUtils permissionUtils) {
        this.owner = permissionUtils;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onPermissionClick(view);
    }
}
