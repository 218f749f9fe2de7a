package com.netflix.mediaclient.d;

/**
 * Secure storage interface. 
 * 
 * All methods provide for string values and you will need to base64 encode
 * or decode the value if you need to persist other types of data.
 * 
 */
public interface SecureStorage {

   
    /**
     * Sets value for the key in the storage.
     * Null key or value is ignored.
     */
    void put(String key, String value);
    
    /**
     * @return Value corresponding to the key or null.
     * A null key returns null. 
     */
    String get(String key);    
}
