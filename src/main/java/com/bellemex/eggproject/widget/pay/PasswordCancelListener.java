/*
 * Callbacks of PasswordView's close button and its forgotten-password help button.
 */
package com.bellemex.eggproject.widget.pay;

public interface PasswordCancelListener {

    void onCancel();

    void onForgetPassword();
}
