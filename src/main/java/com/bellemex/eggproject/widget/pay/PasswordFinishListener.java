/*
 * PasswordView's single callback, fired once for each completed entry.
 */
package com.bellemex.eggproject.widget.pay;

public interface PasswordFinishListener {

    /** All six digits were entered; PasswordView.getStrPassword() gives them. */
    void onFinishInput();
}
