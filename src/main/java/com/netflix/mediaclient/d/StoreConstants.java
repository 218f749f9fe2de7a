package com.netflix.mediaclient.d;

import com.netflix.mediaclient.util.logI;

/**
 * Fixed strings used for store identifiers.
 */
public final class StoreConstants {
    
    /**
     * Product prefix.
     */
    private static String prefix;
    
    static {
        
        // This runs once, on first use of the class, before prefix is assigned.
        logI.values();
        
        prefix = "NFANDROID1-";
    }
    
    /**
     * @return Prefix string.
     */
    public static String getPrefix() {
        // prefix is private and assigned only in the static block, so this always returns
        // "NFANDROID1-".
        return prefix;
    }
    
    /**
     * @return Separator string.
     */
    public static String getSeparator() {
        return "_";
    }
    
    /**
     * @return Delimiter string.
     */
    public static String getDelimiter() {
        return "-";
    }
    
    /**
     * @return Secret string.
     */
    public static String getSecret() {
        return "SECRET_PLACEHOLDER";
    }
}
