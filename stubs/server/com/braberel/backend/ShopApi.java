// Stand-in for the app's backend (not available): shops, products, cart, orders, checkout and payment.
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.str;

final class ShopApi {

    private ShopApi() {
    }

    static void register(BackendServer s) {
        s.route("GET", "goodsCategory/getGoodsCategoryListByLevel", ShopApi::categoriesByLevel);
        s.route("GET", "shopGoods/getCategoryGoodsList", ShopApi::categoryGoods);
        s.route("GET", "shopGoods/getGoodsListByLabel", ShopApi::labelGoods);
        s.route("GET", "shop/store/search", ShopApi::search);
        s.route("GET", "goods/getHotSearchList", ShopApi::hotSearch);
        s.route("GET", "productCarts/getProductCartsCount", ShopApi::cartCount);
        s.route("GET", "shippingAddress/getShippingAddress", ShopApi::address);
        s.route("POST", "shippingAddress/updateReceiveAddr", ShopApi::saveAddress);
        s.route("DELETE", "shippingAddress/removeReceiveAddr", ShopApi::removeAddress);
        s.route("POST", "order/receiveAddrList", ShopApi::addresses);
    }

    static JsonObject area(Req req) {
        return req.store.area("shop");
    }

    /**
     * GET goodsCategory/getGoodsCategoryListByLevel (categoryLevel 1 or 2, parentId for level 2): the
     * categories of that level; a level-2 category carries its level-3 children (goodsCategoryList).
     */
    static Object categoriesByLevel(Req req) throws ApiError {
        String level = req.need("categoryLevel");
        String parentId = req.param("parentId", "");
        if (!"1".equals(level) && !"2".equals(level)) {
            throw new ApiError(BUSINESS_FAIL, "分类级别不正确");
        }
        if ("2".equals(level) && parentId.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请选择一级分类");
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : children(req, level, "1".equals(level) ? "" : parentId)) {
            JsonObject o = category(c);
            if ("2".equals(level)) {
                JsonArray kids = new JsonArray();
                for (JsonObject k : children(req, "3", str(c, "id"))) {
                    kids.add(category(k));
                }
                o.add("goodsCategoryList", kids);
            }
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> children(Req req, String level, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(area(req), "categories")) {
            JsonObject c = e.getAsJsonObject();
            if (level.equals(str(c, "categoryLevel")) && parentId.equals(str(c, "parentId"))) {
                out.add(c);
            }
        }
        return out;
    }

    private static JsonObject category(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id"));
        o.addProperty("categoryName", str(c, "categoryName"));
        o.addProperty("categoryPic", "");
        return o;
    }

    /** The ids of the category and all categories under it. */
    private static List<String> categoryTree(Req req, String categoryId) {
        List<String> ids = new ArrayList<>();
        ids.add(categoryId);
        for (int i = 0; i < ids.size(); i++) {
            for (JsonElement e : arr(area(req), "categories")) {
                JsonObject c = e.getAsJsonObject();
                if (ids.get(i).equals(str(c, "parentId"))) {
                    ids.add(str(c, "id"));
                }
            }
        }
        return ids;
    }

    interface Filter {
        boolean keep(JsonObject product);
    }

    /**
     * The products that pass, sorted by sortType (3 sold most, 4 price down, 5 price up, 6 newest,
     * 7 oldest, others as listed), as a ProductDetailInfo page.
     */
    static Object products(Req req, Filter filter) throws ApiError {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(area(req), "products")) {
            if (filter.keep(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        Comparator<JsonObject> order = null;
        switch (req.param("sortType", "1")) {
            case "3":
                order = Comparator.comparingInt((JsonObject p) -> p.get("productSold").getAsInt()).reversed();
                break;
            case "4":
                order = Comparator.comparingDouble((JsonObject p) -> Double.parseDouble(str(p, "productPrice"))).reversed();
                break;
            case "5":
                order = Comparator.comparingDouble((JsonObject p) -> Double.parseDouble(str(p, "productPrice")));
                break;
            case "6":
                order = Comparator.comparing((JsonObject p) -> str(p, "createTime")).reversed();
                break;
            case "7":
                order = Comparator.comparing((JsonObject p) -> str(p, "createTime"));
                break;
            default:
                break;
        }
        if (order != null) {
            list.sort(order);
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : list) {
            JsonObject o = p.deepCopy();
            o.addProperty("goodsId", str(p, "productId"));
            o.addProperty("fstatus", p.get("stock").getAsInt() > 0 ? 1 : 0);
            out.add(o);
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET shopGoods/getCategoryGoodsList (categoryId, categoryLevel, sortType, paging): the products under the category. */
    static Object categoryGoods(Req req) throws ApiError {
        List<String> ids = categoryTree(req, req.need("categoryId"));
        return products(req, p -> ids.contains(str(p, "categoryId")));
    }

    /** GET shopGoods/getGoodsListByLabel (labelId, sortType, paging): the products with the label. */
    static Object labelGoods(Req req) throws ApiError {
        String label = req.need("labelId");
        return products(req, p -> arr(p, "labelIds").contains(new com.google.gson.JsonPrimitive(label)));
    }

    /** GET shop/store/search (keyword, storeId optional, paging): the products whose name holds the keyword. */
    static Object search(Req req) throws ApiError {
        String keyword = req.param("keyword", "").trim();
        if (keyword.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请输入商品名称");
        }
        String storeId = req.param("storeId", "");
        return products(req, p -> str(p, "productName").contains(keyword)
                && (storeId.isEmpty() || storeId.equals(str(p, "storeId"))));
    }

    /** GET goods/getHotSearchList: the hot search words. */
    static Object hotSearch(Req req) {
        return arr(area(req), "hotSearch");
    }

    /** GET productCarts/getProductCartsCount: {out: the number of items in the user's cart}. */
    static Object cartCount(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        int count = 0;
        JsonObject carts = area(req).getAsJsonObject("carts");
        for (JsonElement e : arr(carts, userId)) {
            count += e.getAsJsonObject().get("count").getAsInt();
        }
        JsonObject d = new JsonObject();
        d.addProperty("out", count);
        return d;
    }

    static JsonArray addressList(Req req) {
        if (!area(req).has("addresses")) {
            area(req).add("addresses", new JsonArray());
        }
        return area(req).getAsJsonArray("addresses");
    }

    /** The user's receiver address with the id; unknown or another user's: 106. */
    static JsonObject addressOf(Req req, String userId, String addrId) throws ApiError {
        for (JsonElement e : addressList(req)) {
            JsonObject a = e.getAsJsonObject();
            if (addrId.equals(str(a, "addrId")) && userId.equals(str(a, "userId"))) {
                return a;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "地址不存在");
    }

    /** GET shippingAddress/getShippingAddress (addrId): one receiver address (MyReceiverAddress) of the user. */
    static Object address(Req req) throws ApiError {
        return addressOf(req, str(req.user(), "userId"), req.need("addrId"));
    }

    /**
     * POST shippingAddress/updateReceiveAddr (name, phone, areaAddress, areaCode, houseAddress city$#$detail,
     * latitude, longitude; addressId when editing): adds or changes a receiver address of the user;
     * a name outside 2 to 10 characters, a phone that isn't 11 digits or no city: 106.
     */
    static synchronized Object saveAddress(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        String name = req.need("name").trim();
        String phone = req.need("phone").trim();
        String house = req.need("houseAddress");
        if (name.length() < 2 || name.length() > 10) {
            throw new ApiError(BUSINESS_FAIL, "收货人姓名为2-10个字");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(BUSINESS_FAIL, "请输入正确的手机号");
        }
        if (house.startsWith("$#$")) {
            throw new ApiError(BUSINESS_FAIL, "请选择所在地区");
        }
        String id = req.param("addressId", "");
        JsonObject a;
        if (id.isEmpty()) {
            a = new JsonObject();
            a.addProperty("addrId", "ad" + (addressList(req).size() + 1) + "-" + System.nanoTime());
            a.addProperty("userId", userId);
            a.addProperty("isDefault", addressList(req).size() == 0 ? 1 : 0);
            addressList(req).add(a);
        } else {
            a = addressOf(req, userId, id);
        }
        a.addProperty("receiveUser", name);
        a.addProperty("phone", phone);
        a.addProperty("areaAddr", req.param("areaAddress", ""));
        a.addProperty("areaCode", req.param("areaCode", ""));
        a.addProperty("detailAddr", house);
        a.addProperty("formatAddress", house.replace("$#$", ""));
        a.addProperty("latitude", req.param("latitude", ""));
        a.addProperty("longitude", req.param("longitude", ""));
        return null;
    }

    /** DELETE shippingAddress/removeReceiveAddr (addressId): removes a receiver address of the user. */
    static synchronized Object removeAddress(Req req) throws ApiError {
        JsonObject a = addressOf(req, str(req.user(), "userId"), req.need("addressId"));
        addressList(req).remove(a);
        return null;
    }

    /** POST order/receiveAddrList (storeIds): the user's receiver addresses, the default first. */
    static Object addresses(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        JsonArray out = new JsonArray();
        for (JsonElement e : addressList(req)) {
            JsonObject a = e.getAsJsonObject();
            if (userId.equals(str(a, "userId"))) {
                if (a.get("isDefault").getAsInt() == 1) {
                    JsonArray first = new JsonArray();
                    first.add(a);
                    first.addAll(out);
                    out = first;
                } else {
                    out.add(a);
                }
            }
        }
        return out;
    }
}
