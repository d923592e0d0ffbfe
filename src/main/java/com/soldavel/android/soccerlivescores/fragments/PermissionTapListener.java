/*
 * Forwards each click on the view this listener is attached to to onPermissionTap of the
 * PermissionUtils owner given at construction, passing the clicked view.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;

public final class PermissionTapListener implements View.OnClickListener {
    public final PermissionUtils owner;

    public PermissionTapListener(PermissionUtils permissionUtils) {
        this.owner = permissionUtils;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onPermissionTap(view);
    }
}
