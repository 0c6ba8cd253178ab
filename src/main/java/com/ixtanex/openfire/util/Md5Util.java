/*
 * Produces MD5 digests as hex strings. md5WithSuffix hashes the hex MD5 of text joined by "/" to
 * suffix, so its result is a digest of a digest.
 */
package com.ixtanex.openfire.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util
{
  public static String md5(String text)
    throws NoSuchAlgorithmException
  {
    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
    messageDigest.update(text.getBytes());
    return toHexString(messageDigest.digest());
  }

  public static String md5WithSuffix(String text, String suffix)
    throws NoSuchAlgorithmException
  {
    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
    messageDigest.update((md5(text) + "/" + suffix).getBytes());
    return toHexString(messageDigest.digest());
  }

  public static String toHexString(byte[] bytes)
  {
    char[] hexDigits = { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102 };
    char[] result = new char[2 * bytes.length];
    int i = 0;
    int j = bytes.length;
    int k = 0;
    while (k < j)
    {
      int value = bytes[k];
      int next = i + 1;
      // Each byte gives two table characters, high nibble first. A byte of -1 sign-extends to int
      // -1, yet both masks still give index 15, so every index stays between 0 and 15.
      result[i] = hexDigits[(0xF & value >>> 4)];
      i = next + 1;
      result[next] = hexDigits[(value & 0xF)];
      k++;
    }
    return new String(result);
  }
}
