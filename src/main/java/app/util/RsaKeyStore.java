/*
 * Encrypts and decrypts strings with RSA key pairs held in the AndroidKeyStore provider, one pair
 * per alias. A single instance is created lazily with the first context passed in, and its
 * constructor loads the keystore. encrypt creates the pair on first use of an alias and returns
 * Base64 ciphertext made with the public key. decrypt reverses it with the private key of the same
 * alias and returns UTF-8 text; both return null after printing any caught exception.
 */
package app.util;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

/**
 * 使用系统的KeyStore进行加解密
 *
 */
public class RsaKeyStore {
    public Context context;
    public KeyStore keyStore;
    public static volatile RsaKeyStore instance;

    public RsaKeyStore(Context context) {
        this.context = context;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore takes no input stream, and load(null) must run before any alias or
            // key lookup.
            keyStore.load(null);
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        }
    }

    public static RsaKeyStore getInstance(Context context) {
        if (instance == null) {
            synchronized (RsaKeyStore.class) {
                if (instance == null) {
                    // Double-checked locking on the volatile field; later calls return this
                    // instance whatever context they pass.
                    instance = new RsaKeyStore(context);
                }
            }
        }
        return instance;
    }

    public final void generateKey(String alias) {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 30);
        // The self-signed certificate has subject CN=alias, serial 10 and a validity of 30 years
        // from now; the provider stores the pair under the alias, so nothing is returned.
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSubject(new X500Principal("CN=" + alias))
                .setSerialNumber(BigInteger.TEN)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();

        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            kpg.initialize(spec);
            kpg.generateKeyPair();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用别名对应的私钥解密Base64编码的数据
     */
    public String decrypt(String alias, String encodedData){
        byte[] stored =  Base64.decode(encodedData, Base64.DEFAULT);
        try {
            // Android keystore keys take no password, hence the null.
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);
            Cipher outCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            outCipher.init(Cipher.DECRYPT_MODE, privateKey);

            ByteArrayInputStream bis = new ByteArrayInputStream(stored);
            CipherInputStream cipherInputStream =  new CipherInputStream(bis, outCipher);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            byte [] buffer = new byte[1024];
            int len = 0;
            // The ciphertext is fed through CipherInputStream, which runs the final decryption
            // step when the input is exhausted.
            while((len = cipherInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
            outputStream.close();
            cipherInputStream.close();
            bis.close();

            return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException | NoSuchPaddingException | InvalidKeyException | IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用别名对应的公钥加密，密钥不存在时先生成，结果为Base64编码
     */
    public String encrypt(String alias, byte[] inData) {
        try {
            if (!keyStore.containsAlias(alias)) {
                generateKey(alias);
            }

            // The public key is read from the certificate stored under the alias.
            PublicKey publicKey = keyStore.getCertificate(alias).getPublicKey();
            Cipher inCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            inCipher.init(Cipher.ENCRYPT_MODE, publicKey);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, inCipher);
            // One PKCS#1 RSA block holds at most the key size in bytes minus 11, so inData must
            // fit within that limit.
            cipherOutputStream.write(inData);

            cipherOutputStream.flush();
            // close runs the cipher's final step and writes the ciphertext, so the output is read
            // only after it.
            cipherOutputStream.close();
            outputStream.close();
            return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
        } catch (KeyStoreException | IOException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
