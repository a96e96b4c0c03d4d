/*
 * Holds two process-wide concurrent maps keyed by string, one of SE objects and one of strings.
 */
package com.selratro.ccks;

import java.util.concurrent.ConcurrentHashMap;

public interface CcksConstants {
     ConcurrentHashMap<String,SE> SE_MAP=new ConcurrentHashMap<>();
     ConcurrentHashMap<String,String> file_MAP=new ConcurrentHashMap<>();
}
