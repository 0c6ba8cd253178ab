package com.ixtanex.openfire.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

  public static boolean isHttpUrl(String url)
  {
    if (isEmpty(url))
    {
      return false;
    }
    else
    {
      // Any prefix "http" matches, so "https" passes too.
      if (url.startsWith("http"))
      {
        return true;
      }
    }
    return false;
  }
    
  /**
   * Besides null, blank strings and the literal text "null" count as empty.
   */
  public static boolean isEmpty(String str) {
      if (str == null) {
          return true;
      }
      else
      {
    	  if (str.equals("") || str.trim().length() == 0 || str.equals("null")) {
              return true;
          }
    	  else{
              return false;
    	  }
      }
  }

  public static String toStringOrDefault(Object obj)
  {
    return toStringOrDefault(obj, null);
  }

  public static String toStringOrDefault(Object obj, String def)
  {
	 if(obj == null)
	 {
		 return def;
	 }
	else{
      return obj.toString();
	}
  }
  
  
  /**
   * Empty counts as zero. Other non-numeric text makes parseDouble throw NumberFormatException.
   */
  public static boolean isZero(String str) {
      if (isEmpty(str)) {
          return true;
      }
      double v = Double.parseDouble(str);
      if(v==0){
    	  return true;
      }
      return false;
  }

  public static String trim(String s) {
      if (isEmpty(s))
          return s;
      return s.trim();
  }
  public static String md5(String src) {
      StringBuffer bf = new StringBuffer();
      try {
          MessageDigest m = MessageDigest.getInstance("md5");
          m.update(src.getBytes());
          byte[] digest = m.digest();
          for (int i = 0; i < digest.length; i++) {
              // Bytes are signed, so -1 becomes 255. Values below 16 get a leading zero, so each
              // byte is two hex digits and the result is 32 characters.
              int v = digest[i];
              if (v < 0) {
                  v += 256;
              }
              if (v < 16) {
                  bf.append("0");
              }
              bf.append(Integer.toHexString(v));
          }
      } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
      }
      return bf.toString();
  }

  /**
   * Password and key hashing for the server: the lowercase hex MD5 of the text, the same value
   * Md5Util.md5 gives at registration, so sign-in matches it.
   */
  public static String encrypt(String src) {
      return md5(src);
  }

  /**
   * The sign_key sent with the version check: the hex MD5 of the given key.
   */
  public static String sign(String key) {
      return md5(key);
  }

  /**
   * The numeric code in a server result ("-10002", or text holding it); "0" when there is none.
   */
  public static String extractCode(String text) {
      if (isEmpty(text)) {
          return "0";
      }
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("-?\\d+").matcher(text);
      if (m.find()) {
          return m.group();
      }
      return "0";
  }

}
