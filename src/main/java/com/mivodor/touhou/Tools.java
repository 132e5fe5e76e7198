/*
 * Hashes a string with MD5 and returns 32 upper-case hex digits, or "" when no MD5 digest is
 * available.
 */
package com.mivodor.touhou;

import android.util.Log;

import java.security.MessageDigest;

public class Tools {
    private static final String TAG = "xxpptools";
    public static String md5Encode(String src)
    {
        MessageDigest md5=null;
        try{
            md5 = MessageDigest.getInstance("MD5");
        }
        catch (Exception e)
        {
            Log.i(TAG, e.toString());
            return "";
        }
        char[] rawChars = src.toCharArray();
        byte[] inputData = new byte[rawChars.length];
        // Each char keeps only its low 8 bits, so the digest equals MD5 of the text's bytes only
        // when every char is below 256.
        for(int i = 0; i < rawChars.length;i++)
            inputData[i] = (byte) rawChars[i];
        byte[] results =  md5.digest(inputData);

        StringBuffer hexValue = new StringBuffer();
        for( int i = 0; i < results.length; i++)
        {
            int val = results[i] & 0xff;
            // Pads single-digit bytes, so 0x0a becomes "0a" and then "0A", keeping the result 32
            // characters.
            if (val < 16)
                hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString().toUpperCase();
    }


}
