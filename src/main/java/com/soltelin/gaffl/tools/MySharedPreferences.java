/*
 * Wraps a private SharedPreferences file together with three AES ciphers keyed by the SHA-256 hash
 * of a given string. The constructor must create the ciphers before initCiphers runs, because
 * createIvSpec reads encryptCipher's block size. getInstance keeps one shared instance, and clear
 * wipes the whole file.
 */
package com.soltelin.gaffl.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MySharedPreferences {
    private static MySharedPreferences instance;
    private final Cipher encryptCipher;
    private final Cipher decryptCipher;
    private final Cipher ecbCipher;
    private final SharedPreferences prefs;
    private final boolean encryptKeys;

    /**
     * Any checked crypto or encoding failure during setup is rethrown as the unchecked
     * SecurePreferencesException.
     */
    public MySharedPreferences(Context context, String prefFileName,
                                    String secureKey, boolean encryptKeys) {
        try {
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            initCiphers(secureKey);
            prefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
            this.encryptKeys = encryptKeys;
        }
        catch (GeneralSecurityException e) {
            throw new SecurePreferencesException(e);
        } catch (UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }
    }

    public static MySharedPreferences getInstance(Context context, String prefFileName) {

        // Only the first call builds the instance. Later calls return it even if they pass a
        // different file name, so the file and key derived from the first name plus "Key" stay in
        // use.
        if(instance == null)
            instance = new MySharedPreferences(context, prefFileName, prefFileName +"Key", true);

        return instance;

    }

    public void clear() {

        // commit writes synchronously on the calling thread, unlike apply.
        prefs.edit().clear().commit();

    }


    protected byte[] sha256(String s) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        // Hashes the string's UTF-8 bytes; SHA-256 always yields 32 bytes, which gives a 256-bit
        // AES key.
        return digest.digest(s.getBytes("UTF-8"));
    }

    protected SecretKeySpec createSecretKey(String secureKey) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] keyBytes = sha256(secureKey);         // Use a SHA-256 as base for the AES key
        return new SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding");
    }

    protected IvParameterSpec createIvSpec() {
        byte[] iv = new byte[encryptCipher.getBlockSize()];
        // Fills the IV with the first block-size bytes of a fixed string, 16 for AES. The string
        // must be at least that long, or arraycopy throws.
        System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, iv, 0, encryptCipher.getBlockSize());// Use a static Initialization Vector

        return new IvParameterSpec(iv);
    }

    protected void initCiphers(String secureKey) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        IvParameterSpec ivSpec = createIvSpec();
        SecretKeySpec secretKey = createSecretKey(secureKey);

        encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
        decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
        // The ECB cipher takes no IV, so it is initialized with the key alone.
        ecbCipher.init(Cipher.ENCRYPT_MODE, secretKey);
    }


    /**
     * The exception thrown if securePreferences fails to create hashing
     * or encryption ciphers for any reason.
     */
    public static class SecurePreferencesException extends RuntimeException {
        public SecurePreferencesException(Throwable e) { super(e); }
    }
}
