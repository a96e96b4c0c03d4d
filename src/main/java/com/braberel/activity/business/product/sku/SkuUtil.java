/*
 * Builds a lookup table of spec combinations from SKU items keyed by ";"-joined spec index
 * strings. For each full key, skuCollection makes every proper subset of its indices with
 * combInArray, which uses the bit masks from getCombFlags. add2SKUResult then merges each subset
 * into the table by adding stock and collecting prices and sku items. The sort overloads order
 * index keys numerically, and checkSkuResultContainKey scans in-stock entries of the table to
 * check a key.
 */
package com.braberel.activity.business.product.sku;

import android.text.TextUtils;

import com.braberel.activity.business.product.sku.bean.SkuModel;
import com.belvabex.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品规格计算相关工具类
 */
public class SkuUtil {

    public static String Tag = SkuUtil.class.getSimpleName();

    /**
     * 根据sku商品的规格属性集合生成一个规格取值集合：
     * 每个完整规格key对应其商品对象，每个规格子集key对应累加后的库存与价格等信息
     *
     * @param initData 完整规格key（以";"分隔的规格索引）到sku商品的映射
     * @return 全部规格组合的集合
     */
    public static Map<String, SkuModel> skuCollection(Map<String, SkuModel> initData) {
        // Subset entries are new SkuModel objects, but the full-key entries put below are the same
        // objects found in initData.
        HashMap<String, SkuModel> result = new HashMap<String, SkuModel>(); // 全部规格排列组合集合
        for (String subKey : initData.keySet()) {
            SkuModel skuModel = initData.get(subKey); // sku商品对象
            String[] skuKeyAttrs = subKey.split(";"); // 当前商品各规格属性的索引
            // 对规格索引取所有子集组合
            ArrayList<ArrayList<String>> combArr = combInArray(skuKeyAttrs);
            for (int i = 0; i < combArr.size(); i++) {
                add2SKUResult(result, combArr.get(i), skuModel);
            }
            // Joining the split parts rebuilds the key in its original order. The put replaces any
            // subset entry already stored under the same string, so which one remains depends on
            // HashMap iteration order.
            String key = TextUtils.join(";", skuKeyAttrs);
            result.put(key, skuModel);
        }
        return result;
    }

    /**
     * 提供规格集合格式化，保持一致
     * 数组升序排列
     *
     * @param skuKeyAttrsStr
     * @return
     */
    public static String[] sort(String[] skuKeyAttrsStr) {
        if (skuKeyAttrsStr == null) return null;
        //1. 先转换为int排序, 再转换回String
        int[] skuKeyAttrsInt = new int[skuKeyAttrsStr.length];
        // A part that does not parse as an int keeps the array default 0, so "a" comes back as
        // "0", and "03" comes back as "3".
        for (int i = 0; i < skuKeyAttrsStr.length; i++) {
            try {
                skuKeyAttrsInt[i] = Integer.parseInt(skuKeyAttrsStr[i]);
            } catch (NumberFormatException e) {
            }
        }
        // Sorting as ints gives numeric order: ["10","2"] becomes ["2","10"], where a string sort
        // would keep "10" first.
        Arrays.sort(skuKeyAttrsInt);

        String[] skuKeyAttrsStrNew = new String[skuKeyAttrsInt.length];
        for (int i = 0; i < skuKeyAttrsInt.length; i++) {
            skuKeyAttrsStrNew[i] = String.valueOf(skuKeyAttrsInt[i]);
        }
        return skuKeyAttrsStrNew;
    }

    /**
     * Same numeric sort for a List; the result is a fixed-size list from Arrays.asList, so callers
     * cannot add to or remove from it.
     */
    public static List<String> sort(List<String> skuKeyAttrsStr_) {
        if (skuKeyAttrsStr_ == null) return null;
        String[] skuKeyAttrsStr = skuKeyAttrsStr_.toArray(new String[skuKeyAttrsStr_.size()]);
        //1. 先转换为int排序, 再转换回String
        int[] skuKeyAttrsInt = new int[skuKeyAttrsStr.length];
        for (int i = 0; i < skuKeyAttrsStr.length; i++) {
            try {
                skuKeyAttrsInt[i] = Integer.parseInt(skuKeyAttrsStr[i]);
            } catch (NumberFormatException e) {
            }
        }
        Arrays.sort(skuKeyAttrsInt);

        String[] skuKeyAttrsStrNew = new String[skuKeyAttrsInt.length];
        for (int i = 0; i < skuKeyAttrsInt.length; i++) {
            skuKeyAttrsStrNew[i] = String.valueOf(skuKeyAttrsInt[i]);
        }
        return Arrays.asList(skuKeyAttrsStrNew);
    }

    /**
     * Normalises a key string, for example "3;1;2" to "1;2;3". Any exception, such as a null key,
     * is caught and the key is returned as it came in.
     */
    public static String sort(String key) {
        try {
            String[] temp = key.split(";");
            String[] resultArray = sort(temp);

            StringBuffer stringBuffer = new StringBuffer();
            int i = 0;
            for (String item : resultArray) {
                if (i > 0) {
                    stringBuffer.append(";");
                }
                stringBuffer.append(item);
                i++;
            }
            return stringBuffer.toString();
        } catch (Exception e) {

        }
        return key;
    }

    /**
     * 获取规格索引数组中元素个数为 1 到 len-1 的所有组合
     * 例
     * ["0","1","2"] -> [ [0], [1], [2], [0,1], [0,2], [1,2] ]
     *
     * @param skuKeyAttrs 规格索引数组
     * @return 二维数组，数组为空时返回null
     */
    private static ArrayList<ArrayList<String>> combInArray(String[] skuKeyAttrs) {
        // Only a zero-length array returns null. A one-element array gives an empty list, because
        // the size loop below starts at 1 and stops before len.
        if (skuKeyAttrs == null || skuKeyAttrs.length <= 0) return null;
        int len = skuKeyAttrs.length;
        // 所有组合
        ArrayList<ArrayList<String>> aResult = new ArrayList<ArrayList<String>>();

        // n runs from 1 to len-1, so the full set is never produced and getCombFlags always gets 0
        // < n < len. For ["0","1","2"], n=1 gives three single items and n=2 gives three pairs.
        for (int n = 1; n < len; n++) {
            ArrayList<Integer[]> aaFlags = getCombFlags(len, n); // 含 n 个元素的所有组合标识
            // 依据标识，选出数组中的字符组合
            for (int i = 0; i < aaFlags.size(); i++) {
                Integer[] aFlag = aaFlags.get(i);
                ArrayList<String> aComb = new ArrayList<String>();
                for (int j = 0; j < aFlag.length; j++) {
                    if (aFlag[j] == 1) {
                        aComb.add(skuKeyAttrs[j]);
                    }
                }
                aResult.add(aComb);
            }
        }
        return aResult;
    }

    /**
     * 获得指定长度、含 n 个“1”的“0,1”标识数组的所有组合
     * <p>
     * 例：
     * len为3 & n为1 时，返回：[ [1,0,0], [0,1,0], [0,0,1] ]
     * len为3 & n为2 时，返回：[ [1,1,0], [1,0,1], [0,1,1] ]
     * n为0 时，返回：[]
     *
     * @param len 数组的长度（即需要排列的所有元素的个数）
     * @param n   需要选出的“1”的个数
     * @return
     */
    private static ArrayList<Integer[]> getCombFlags(int len, int n) {

        if (n <= 0) {
            return new ArrayList<Integer[]>();
        }

        ArrayList<Integer[]> aResult = new ArrayList<Integer[]>();

        // Flags are boxed Integer values, so the checks with 1 work because small values are
        // cached; each added combination is a clone, so later changes do not touch stored entries.
        Integer[] aFlag = new Integer[len]; // "0,1"标识数组
        boolean bNext = true;
        int iCnt1 = 0; // 当前位置左侧"1"的个数
        for (int i = 0; i < len; i++) { // 初始的组合：前 n 位为1
            aFlag[i] = i < n ? 1 : 0;
        }
        aResult.add(aFlag.clone()); // 添加首个组合
        // 开始生成其余组合
        while (bNext) {
            iCnt1 = 0;
            // Each pass finds the leftmost "10" pair, turns it into "01", and packs the iCnt1 ones
            // seen to its left back to the start. For len 3 and n 2 this goes [1,1,0] → [1,0,1] →
            // [0,1,1].
            for (int pos = 0; pos < len - 1; pos++) {
                if (aFlag[pos] == 1 && aFlag[pos + 1] == 0) { // 找到第一个"10"
                    for (int j = 0; j < pos; j++) { // 左侧的"1"全部移到最左边
                        aFlag[j] = j < iCnt1 ? 1 : 0;
                    }
                    aFlag[pos] = 0;       // "10"变为"01"
                    aFlag[pos + 1] = 1;
                    Integer[] aTmp = aFlag.clone();
                    aResult.add(aTmp);
                    // It stops when the last n flags are all 1. For [0,1,1] with len 3 and n 2,
                    // the joined "011" from index 1 is "11", which has no "0", so the loop ends.
                    if (!TextUtils.join("", aTmp).substring(len - n).contains("0")) { // 所有"1"已移到最右边，结束
                        bNext = false;
                    }
                    break;
                } else if (aFlag[pos] == 1) {
                    iCnt1++;
                }
            }

            for (int pos = 0; pos < aFlag.length; pos++) {
            }
        }
        return aResult;
    }

    /**
     * 对集合进行“累加”操作：
     * 子集key已存在时，累加库存并记录价格与规格项；否则以该商品的规格项新建一项
     *
     * @param result     结果集
     * @param newKeyList 子集规格索引
     * @param skuModel   sku商品对象
     */
    private static void add2SKUResult(HashMap<String, SkuModel> result,
                                      ArrayList<String> newKeyList, SkuModel skuModel) {
        // List order sets the key, and combInArray keeps the order of the full key, so the same
        // subset only merges when full keys list indices in the same order.
        String key = TextUtils.join(";", newKeyList); //[0,1] --> '0;1';

        // On a repeat subset, stock is summed, the scalar price is overwritten by the latest
        // item's price, and that price and sku item are appended to the collected lists. The first
        // occurrence only creates the entry from the item's sku item.
        if (result.keySet().contains(key)) {
            result.get(key).setStock(result.get(key).getProductStock() + skuModel.getProductStock());
            result.get(key).setPrice(skuModel.getPrice());
            result.get(key).getPriceList().add(skuModel.getPrice());
            result.get(key).getSkuItemSet().add(skuModel.getSkuItem());
        } else {
            result.put(key, new SkuModel(skuModel.getSkuItem()));
        }
    }

    /**
     * Returns false for an empty or null key. Otherwise it splits both keys on ";" without sorting
     * them and returns true as soon as an entry with stock makes ListUtils.getDifferent return
     * true for the pair; entries without stock are skipped.
     */
    public static boolean checkSkuResultContainKey(Map<String, SkuModel> result, String key) {
        if (TextUtils.isEmpty(key)) return false;
        List<String> keyList = Arrays.asList(key.split(";"));
        for (String mKey : result.keySet()) {
            if (result.get(mKey).hasStock()) {
                if (ListUtils.getDifferent(keyList, Arrays.asList(mKey.split(";")))) {
                    return true;
                }
            }
        }
        return false;
    }
}
