/*
 * Runnable that switches its button back on when run; InitialActivity posts one with a one-second
 * delay after disabling the save button.
 */
package com.soltelin.gaffl.profile;

import androidx.appcompat.widget.AppCompatButton;

 class ButtonReenabler implements Runnable {
    final AppCompatButton button;
    final InitialActivity activity;

    ButtonReenabler(InitialActivity activity, AppCompatButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        button.setEnabled(true);
    }
}
