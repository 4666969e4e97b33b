/*
 * Masks the wrapped input field's text as password dots when run, by setting the shared password
 * transformation on its inner edit text.
 */
package payments.zomato.atoms;

import android.text.method.PasswordTransformationMethod;

import com.zomato.ui.atomiclib.molecules.ZTextInputField;

public final class PasswordMaskRunnable implements Runnable {

    public final ZTextInputField textInputField;

    public PasswordMaskRunnable(ZTextInputField field) {
        textInputField = field;
    }

    @Override
    public final void run() {
        textInputField.getInputEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
