/*
 * Triple-DES encrypts hex data. encryptData converts a fixed hex key and the input to bytes, calls
 * des3Encrypt, and keeps the first 16 hex characters of the ciphertext, which is its first
 * eight-byte block. Any failure returns null.
 */
package com.talbevo.yangzhou.card.util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class Des3Utils {

    public static String encryptData(String data) {
        try {
            byte[] key = NfcCardCommands.hexToBytes("DES3_KEY_PLACEHOLDER");
            byte[] encryptedData = des3Encrypt(key, NfcCardCommands.hexToBytes(data));
            String encData = NfcCardCommands.bytesToHex(encryptedData).substring(0, 16);
            return encData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 3des加密
     *
     * @param key  byte_key_24 密钥
     * @param data byte_in 源文
     * @return byte[] 二进制密文串
     */
    public static byte[] des3Encrypt(byte[] key, byte[] data) {
        SecretKeySpec mKey;
        Cipher mCipher;
        try {
            byte[] valueByte = key;
            LogUtil.debug("DES3Utils", "key length: " + valueByte.length);
            // A key under 24 bytes is extended by repeating its leading bytes, so a 16-byte key
            // K1K2 becomes K1K2K1. Below 12 bytes the second copy asks for more bytes than the key
            // holds, arraycopy throws, and null is returned.
            if (valueByte.length < 24) {
                byte[] partByte = new byte[24];
                System.arraycopy(valueByte, 0, partByte, 0, valueByte.length);
                System.arraycopy(valueByte, 0, partByte, valueByte.length, 24 - valueByte.length);
                mKey = new SecretKeySpec(partByte, "DESede");
            } else {
                mKey = new SecretKeySpec(valueByte, "DESede");
            }
            // ECB with PKCS5 padding always pads, so the output is the input rounded up to the
            // next multiple of eight bytes; an 8-byte input gives 16.
            mCipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
            mCipher.init(Cipher.ENCRYPT_MODE, mKey);
            return mCipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
