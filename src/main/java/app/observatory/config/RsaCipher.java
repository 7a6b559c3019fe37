/*
 * RSA helpers that take a Base64 X.509 public key, parse it through parsePublicKey, and run it
 * through doCipher; encrypt returns Base64 ciphertext and decrypt turns Base64 input back into a
 * string.
 */
package app.observatory.config;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCipher {

    public static String decrypt(String publicKeyText, String encoded) throws Exception {
        PublicKey publicKey = loadPublicKey(publicKeyText);
        byte[] encodedBytes = Base64.decode(encoded, Base64.DEFAULT);
        // Decrypting with the public key recovers data that was processed with the matching
        // private key.
        byte[] decodedData = doCipher(Cipher.DECRYPT_MODE, publicKey, encodedBytes);

        return new String(decodedData);
    }

    public static byte[] doCipher(int mode, Key key, byte[] data) throws Exception {
        // A new Cipher is obtained per call; with PKCS1 padding one call handles at most the key
        // size minus 11 bytes, e.g. 245 bytes for a 2048-bit key.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }


    public static String encrypt(String xPublicKeyStr, String data) throws Exception {
        byte[] xPublicKeyByte = Base64.decode(xPublicKeyStr, Base64.DEFAULT);
        Key publicKey = parsePublicKey(xPublicKeyByte);
        // getBytes here and new String in decrypt use the platform default charset.
        byte[] encryptedByes = doCipher(Cipher.ENCRYPT_MODE, publicKey, data.getBytes());
        return Base64.encodeToString(encryptedByes, Base64.DEFAULT);
    }

    public static PublicKey parsePublicKey(byte[] keyData) throws Exception {
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyData);
        return KeyFactory.getInstance("RSA").generatePublic(x509KeySpec);
    }

    public static PublicKey loadPublicKey(String raw) throws Exception {
        byte[] keyData = Base64.decode(raw, Base64.DEFAULT);
        return parsePublicKey(keyData);
    }
}
