/*
 * Checks whether a given string exactly matches one of a fixed set of 40-character hexadecimal
 * SHA-1 digests.
 */
package com.selratro.virtualcard.utils;

/***
 * <li>函数名：checkSHA1()</li><br>
 * <li>功     能：SHA1校验</li><br>
 */
public class SHA1Utils
{
    /**
     * Matching is exact and case-sensitive, so a lowercase or colon-separated form of a listed
     * digest does not match.
     */
    private static String[] arr = { "8DD61B45D2C87C8F3D89AABEBF259B2ACF678B67",
            "D12750F0EB1A86FB0DFBB5278F79917EB2805634",
            "C994F2B09386B88ABAB0C5FDCF6388E51157F0C1",
            "F8851E114D6AC22C8A87A23CD7DB850D945643EB",
            "2E6C3EF5C128B91AC1C026B2314BEE2195FE7BAF"};

    /**
     * 检查SHA1是否在已知列表中
     */
    public static boolean checkSHA1(String SHA1)
    {
        for (String str : arr)
        {
            // equals is called on the list entry, so a null argument returns false instead of
            // throwing.
            if (str.equals(SHA1))
            {
                return true;
            }
        }
        return false;
    }
}
