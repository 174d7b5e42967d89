package com.melvolin.washndry.Utility;

import android.util.Base64;

import com.melvolin.washndry.Debug.SystemLog;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of the CCAvenue request values with the key that orders/get_rsa returns.
 */
public class RSAUtility {

    /**
     * Encrypts plainText with RSA/ECB/PKCS1Padding under a Base64 X.509 (SubjectPublicKeyInfo)
     * public key and returns the cipher text as one line of Base64. Returns "" when the key is not
     * usable, so the gateway receives an empty enc_val and rejects the request.
     */
    public static String encrypt(String plainText, String base64PublicKey) {
        try {
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception ex) {
            SystemLog.e("RSA", "" + ex.getMessage());
            return "";
        }
    }
}
