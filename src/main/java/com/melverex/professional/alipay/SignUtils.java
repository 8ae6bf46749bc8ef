package com.melverex.professional.alipay;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单签名 (sign_type "RSA"): SHA1withRSA over the order string.
 */
public class SignUtils {

    /**
     * @param content    the order string to sign, as UTF-8
     * @param privateKey the RSA private key, PKCS8, base64
     * @return the signature, base64 on one line
     */
    public static String sign(String content, String privateKey) {
        try {
            // A key that is not valid PKCS8 RSA makes generatePrivate throw. That exception is a
            // GeneralSecurityException and is rethrown below as IllegalArgumentException.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            // The signature covers the UTF-8 bytes, so the verifier must hash the same encoding of
            // the same string.
            signature.update(content.getBytes(Charset.forName("UTF-8")));
            // NO_WRAP leaves out the line breaks that DEFAULT adds every 76 characters.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("cannot sign with this private key", e);
        }
    }
}
