/*
 * Lazily created singleton that checks EditText contents and JSON strings. Each field check
 * returns true on a pass; on a fail it focuses the field and shows the given message through
 * setError. editTextAllValidator chains them: first emptiness, with the field's hint as the
 * message, then an email or phone check picked by the field's input type. isEmpty and
 * isEmptyObject return true when a value is present, false for null or empty.
 */
package com.melvolin.washndry.CodeBase;

import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.melvolin.washndry.Debug.SystemLog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ValidatorCodeBase {

    private static ValidatorCodeBase validatorCodeBase;

    public synchronized static ValidatorCodeBase getInstance() {
        if (validatorCodeBase == null) {
            validatorCodeBase = new ValidatorCodeBase();
        }
        return validatorCodeBase;
    }

    public boolean editTextValidator(EditText editText, String errorMessage) {
        boolean flag = true;
        if (TextUtils.isEmpty(editText.getText().toString())) {
            flag = false;
            setError(editText, errorMessage);
        }
        return flag;
    }

    public boolean editTextEmailValidator(EditText editText, String errorMessage) {
        boolean flag = true;
        if (!Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString()).matches()) {
            flag = false;
            setError(editText, errorMessage);
        }
        return flag;
    }

    public boolean editTextPasswordLengthValidator(EditText editText, String errorMessage) {
        boolean flag = true;
        // Fewer than 6 characters fails; "abcde" is rejected and "abcdef" passes.
        if (editText.getText().toString().length() < 6) {
            flag = false;
            setError(editText, errorMessage);
        }
        return flag;
    }

    public boolean editTextPhoneValidator(EditText editText, String errorMessage) {
        boolean flag = true;
        // The text must match the phone pattern and be longer than 10 characters, so a 10-digit
        // number fails while an 11-digit one can pass.
        if (!Patterns.PHONE.matcher(editText.getText().toString()).matches() || editText.getText().toString().length() <= 10) {
            flag = false;
            setError(editText, errorMessage);
        }
        return flag;
    }

    public boolean editTextWebsiteValidator(EditText editText, String errorMessage) {
        boolean flag = true;
        if (!Patterns.DOMAIN_NAME.matcher(editText.getText().toString()).matches()) {
            flag = false;
            setError(editText, errorMessage);
        }
        return flag;
    }

    public boolean isEmpty(String editText) {
        boolean flag = true;
        // Both null and "" give false.
        if (editText == null || TextUtils.isEmpty(editText)) {
            flag = false;
        }
        return flag;
    }

    public boolean isEmptyObject(Object editText) {
        boolean flag = true;
        if (editText == null) {
            flag = false;
        }
        return flag;
    }

    public void setError(EditText e, String errorMessage) {
        e.requestFocus();
        e.setError(errorMessage);
    }

    /**
     * True only when the first JSON value is an object or array; "42" gives false, and malformed
     * text is caught and gives false. Only the first value is read, so text trailing after "{}" is
     * not checked.
     */
    public boolean validateJSON(String Data) {
        boolean Flag = true;
        try {
            Object json = new JSONTokener(Data).nextValue();
            if (json instanceof JSONObject || json instanceof JSONArray) {
                Flag = true;
            } else {
                Flag = false;
            }
        } catch (Exception ex) {
            Flag = false;
            SystemLog.e("Error in VALIDATE", "Error in Validate");
        }
        return Flag;
    }
    public boolean editTextAllValidator(EditText editText) {
        boolean flag = true;
        // The field needs a hint, since the hint text is used as the empty-field message.
        if (!editTextValidator(editText, editText.getHint().toString())) {
            flag = false;
        }else {
            // A text field with the email variation gets the email check; a field whose whole
            // input type is the phone class gets the phone check.
            if ((editText.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)) {
                if (!editTextEmailValidator(editText, "Please Enter Valid Email")) {
                    flag = false;
                }
            }else if(editText.getInputType() == InputType.TYPE_CLASS_PHONE){
                if (!editTextPhoneValidator(editText, "Please Enter Valid Number")) {
                    flag = false;
                }
            }
        }
        return flag;
    }




}
