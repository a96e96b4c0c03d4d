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
        s.route("GET", "goodsCategory/getSectionCategoryByParentId", ShopApi::sectionCategories);
        s.route("GET", "shopGoods/getCategoryGoodsList", ShopApi::categoryGoods);
        s.route("GET", "shopGoods/getGoodsListByLabel", ShopApi::labelGoods);
        s.route("GET", "goods/searchCategoryProductsResultList", ShopApi::searchCategoryGoods);
        s.route("GET", "goods/searchLabelProductsResultList", ShopApi::searchLabelGoods);
        s.route("GET", "shopGoods/getRecommendGoodsInfoList", ShopApi::recommendGoods);
        s.route("GET", "shop/store/search", ShopApi::search);
        s.route("GET", "goods/getHotSearchList", ShopApi::hotSearch);
        s.route("GET", "productCarts/getProductCartsCount", ShopApi::cartCount);
        s.route("GET", "shippingAddress/getShippingAddress", ShopApi::address);
        s.route("POST", "shippingAddress/updateReceiveAddr", ShopApi::saveAddress);
        s.route("DELETE", "shippingAddress/removeReceiveAddr", ShopApi::removeAddress);
        s.route("POST", "order/receiveAddrList", ShopApi::addresses);
        s.route("POST", "order/getDefaultAddr", ShopApi::defaultAddress);
        s.route("GET", "ownerAsset/getMyAddress", ShopApi::myAddresses);
        s.route("GET", "shippingAddress/getAreaList", ShopApi::areaList);
        s.route("GET", "shippingAddress/queryDetailAreas", ShopApi::detailAreas);
        s.route("GET", "shopGoods/getProductDetailInfo", ShopApi::productDetail);
        s.route("GET", "shopGoods/getProductSKUInfo", ShopApi::productSku);
        s.route("POST", "productCarts/addProductCarts", ShopApi::addToCart);
        s.route("POST", "shoppingCart", ShopApi::addToCart);
        s.route("GET", "productCarts/getProductCartsList", ShopApi::cartList);
        s.route("PUT", "productCarts/updateProductCartsCount", ShopApi::updateCart);
        s.route("PUT", "productCarts/deleteProductCarts", ShopApi::deleteCart);
        s.route("GET", "order/getUserOrderList", ShopApi::orderList);
        s.route("GET", "order/getUserOrderDetail", ShopApi::orderDetail);
        s.route("GET", "order/getOrderPayInfo", ShopApi::orderPayInfo);
        s.route("PUT", "order/cancelOrder", ShopApi::cancelOrder);
        s.route("GET", "order/getOrderBySer", ShopApi::searchOrders);
        s.route("GET", "order/getServiceRange", ShopApi::serviceRange);
        s.route("GET", "pay/getPayStatus/{payBusiness}", ShopApi::payStatus);
        s.route("GET", "shop/getPayTypeByObjectId", ShopApi::payTypes);
        s.route("POST", "order/insertNewOrderInShoppingCart", ShopApi::insertOrder);
        s.route("GET", "shop/store/info", ShopApi::storeInfo);
        s.route("GET", "shop/store/address", ShopApi::storeAddresses);
        s.route("GET", "shop/store/time", ShopApi::storeTimes);
        s.route("GET", "redPacket/drawStoreRedPacketByRedPacketPool", ShopApi::drawStorePacket);
        s.route("GET", "shop/store/productTypeList", ShopApi::storeCategories);
        s.route("GET", "shop/store/productByCategoryId", ShopApi::storeProducts);
        s.route("POST", "order/checkParamForNewOrderList", ShopApi::checkCartOrder);
        s.route("POST", "payment/payment/payOrder", ShopApi::payOrder);
        s.route("POST", "pay/getBalancePay/{payBusiness}", req -> walletPay(req, req.param("pwd", ""), false));
        s.route("POST", "pay/getGfPay/{payBusiness}", req -> walletPay(req, req.param("password", ""), true));
        s.route("POST", "pay/getGfHzfPayInfo/{payBusiness}", ShopApi::huiPay);
        s.route("GET", "gfBank/getPayRemainTime", ShopApi::payRemainTime);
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

    /** GET goodsCategory/getSectionCategoryByParentId (categoryId): the categories right under it, as CategoryBean. */
    static Object sectionCategories(Req req) throws ApiError {
        String parentId = req.need("categoryId");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "categories")) {
            JsonObject c = e.getAsJsonObject();
            if (parentId.equals(str(c, "parentId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("sectionCategoryId", str(c, "id"));
                o.addProperty("sectionCategoryName", str(c, "categoryName"));
                out.add(o);
            }
        }
        return out;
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
            o.addProperty("productCoverimg", "");
            o.addProperty("productStock", p.get("stock").getAsInt());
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

    /** GET goods/searchCategoryProductsResultList (searchValue, categoryId, sortType, paging): the category's products whose name holds the words. */
    static Object searchCategoryGoods(Req req) throws ApiError {
        String words = searchValue(req);
        List<String> ids = categoryTree(req, req.need("categoryId"));
        return products(req, p -> ids.contains(str(p, "categoryId")) && str(p, "productName").contains(words));
    }

    /** GET goods/searchLabelProductsResultList (searchValue, labelId, categoryId optional, sortType, paging): the label's products whose name holds the words. */
    static Object searchLabelGoods(Req req) throws ApiError {
        String words = searchValue(req);
        String label = req.need("labelId");
        String category = req.param("categoryId", "");
        List<String> ids = categoryTree(req, category);
        return products(req, p -> arr(p, "labelIds").contains(new com.google.gson.JsonPrimitive(label))
                && (category.isEmpty() || ids.contains(str(p, "categoryId"))) && str(p, "productName").contains(words));
    }

    private static String searchValue(Req req) throws ApiError {
        String words = req.param("searchValue", "").trim();
        if (words.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请输入商品名称");
        }
        return words;
    }

    /** GET shopGoods/getRecommendGoodsInfoList (defLatitude, defLongitude, defAreaCode, paging): the products of the current community's stores. */
    static Object recommendGoods(Req req) throws ApiError {
        JsonObject community = CoreApi.community(req, req.userOrGuest());
        return products(req, p -> CoreApi.storeIn(req, str(p, "storeId"), community));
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
            a.addProperty("isDefault", ((JsonArray) myAddresses(req)).size() == 0 ? 1 : 0);
            a.addProperty("isCommunity", 1);
            addressList(req).add(a);
        } else {
            a = addressOf(req, userId, id);
        }
        a.addProperty("receiveUser", name);
        a.addProperty("phone", phone);
        a.addProperty("phoneNum", phone);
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

    /**
     * POST order/receiveAddrList (storeIds, a JSON list): the user's receiver addresses, the default first; verifyStatus
     * false for one outside the districts (serviceAreaIds) a store named lists as its service area.
     */
    static Object addresses(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        List<JsonArray> served = new ArrayList<>();
        for (JsonElement id : com.google.gson.JsonParser.parseString(req.param("storeIds", "[]")).getAsJsonArray()) {
            served.add(arr(storeOf(req, id.getAsString()), "serviceAreaIds"));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : addressList(req)) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (userId.equals(str(a, "userId"))) {
                a.addProperty("verifyStatus", served.stream().allMatch(areas -> areas.size() == 0 || areas.contains(a.get("areaCode"))));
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

    /** POST order/getDefaultAddr (storeIds): the user's default receiver address (MyReceiverAddress), or no data when none is set. */
    static Object defaultAddress(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        for (JsonElement e : addressList(req)) {
            JsonObject a = e.getAsJsonObject();
            if (userId.equals(str(a, "userId")) && a.get("isDefault").getAsInt() == 1) {
                return a;
            }
        }
        return null;
    }

    /**
     * GET ownerAsset/getMyAddress: the user's receiver addresses (MyReceiverAddress), each with detailAddr the
     * street part after the region the app keeps before "$#$".
     */
    static Object myAddresses(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        JsonArray out = new JsonArray();
        for (JsonElement e : addressList(req)) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (userId.equals(str(a, "userId"))) {
                String detail = str(a, "detailAddr");
                a.addProperty("detailAddr", detail.contains("$#$") ? detail.substring(detail.indexOf("$#$") + 3) : detail);
                out.add(a);
            }
        }
        return out;
    }

    /** The regions under the one with the id ("" for the top level), as Area: areaId, name, isLeaf "1" when none are under it. */
    private static JsonArray areasUnder(Req req, String superId, String selectedId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "areas")) {
            JsonObject a = e.getAsJsonObject();
            if (superId.equals(str(a, "superId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("areaId", str(a, "areaId"));
                o.addProperty("name", str(a, "name"));
                o.addProperty("isLeaf", areaOf(req, null, str(a, "areaId")) == null ? "1" : "0");
                if (selectedId != null) {
                    o.addProperty("isSelected", selectedId.equals(str(a, "areaId")) ? "1" : "0");
                }
                out.add(o);
            }
        }
        return out;
    }

    /** The region with the id, or (superId given as null) the first region under the id; null when none. */
    private static JsonObject areaOf(Req req, String areaId, String superId) {
        for (JsonElement e : arr(area(req), "areas")) {
            JsonObject a = e.getAsJsonObject();
            if (areaId != null ? areaId.equals(str(a, "areaId")) : superId.equals(str(a, "superId"))) {
                return a;
            }
        }
        return null;
    }

    /** GET shippingAddress/getAreaList (superid: "" for the provinces): the regions under it. */
    static Object areaList(Req req) {
        return areasUnder(req, req.param("superid", ""), null);
    }

    /**
     * GET shippingAddress/queryDetailAreas (areaId): the levels down to the region, the region's
     * own level first and the provinces last, each the regions of that level under the same one
     * (AreaList) with the one on the way marked isSelected "1"; unknown region: 106.
     */
    static Object detailAreas(Req req) throws ApiError {
        JsonObject a = areaOf(req, req.need("areaId"), null);
        if (a == null) {
            throw new ApiError(BUSINESS_FAIL, "地区不存在");
        }
        JsonArray levels = new JsonArray();
        while (a != null) {
            levels.add(areasUnder(req, str(a, "superId"), str(a, "areaId")));
            a = str(a, "superId").isEmpty() ? null : areaOf(req, str(a, "superId"), null);
        }
        return levels;
    }

    /** The product with the id; unknown: 106. */
    static JsonObject product(Req req, String productId) throws ApiError {
        for (JsonElement e : arr(area(req), "products")) {
            if (productId.equals(str(e.getAsJsonObject(), "productId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "商品不存在");
    }

    private static String storeName(Req req, String storeId) {
        JsonObject stores = area(req).getAsJsonObject("stores");
        return stores != null && stores.has(storeId) ? stores.get(storeId).getAsString() : "";
    }

    /** A product as ProductDetailInfo: stock, limit 0 (none), on sale (status 0), no SKUs; isInvoice 1 where it may be invoiced (invoiceMaterial). */
    private static JsonObject productInfo(Req req, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("productId", str(p, "productId"));
        o.addProperty("goodsId", str(p, "productId"));
        o.addProperty("productName", str(p, "productName"));
        o.addProperty("productPrice", str(p, "productPrice"));
        o.addProperty("productSold", p.get("productSold").getAsInt());
        o.addProperty("productStock", p.get("stock").getAsInt());
        o.addProperty("productLimitopt", 0);
        o.addProperty("productStatus", 0);
        o.addProperty("enableSku", 0);
        o.addProperty("productUnit", "");
        o.addProperty("productCoverimg", "");
        o.addProperty("productImg", "");
        o.addProperty("storeId", str(p, "storeId"));
        o.addProperty("busId", str(p, "storeId"));
        o.addProperty("storeName", storeName(req, str(p, "storeId")));
        o.addProperty("fstatus", p.get("stock").getAsInt() > 0 ? 1 : 0);
        o.add("labelList", new JsonArray());
        o.add("productCoverimgs", new JsonArray());
        for (String k : new String[]{"isJoinActivity", "activityStatus", "discountProductId", "discountPrice", "groupBuyPrice", "groupBuyLimitBuy", "isInvoice", "invoiceMaterial"}) {
            if (p.has(k)) {
                o.add(k, p.get(k));
            }
        }
        if (p.has("discountProductId")) {
            o.addProperty("groupBuyStock", p.get("stock").getAsInt());
        }
        return o;
    }

    /** GET shopGoods/getProductDetailInfo (productId): the product (ProductDetailInfo; isGrant 1: it may be given, 送朋友), its store's delivery, with its latest comment (lastComment, sent as mOrderDetailAppraiseV, with appraiseCount: how many it has). */
    static Object productDetail(Req req) throws ApiError {
        JsonObject p = product(req, req.need("productId"));
        JsonObject o = productInfo(req, p);
        o.addProperty("isGrant", p.has("isGrant") ? p.get("isGrant").getAsInt() : 0);
        delivery(req, o, str(o, "storeId"));
        List<JsonObject> comments = OrderApi.productComments(req, str(o, "productId"));
        if (!comments.isEmpty()) {
            JsonObject last = comments.get(0).deepCopy();
            last.addProperty("appraiseCount", String.valueOf(comments.size()));
            o.add("mOrderDetailAppraiseV", last);
        }
        return o;
    }

    /**
     * The ways to deliver of a store with a delivery setting (deliverySetting "2": by deliveryType, e.g. "3" pick-up;
     * onsiteIsOpenTime) put on an answer of its goods; none for a store without one.
     */
    private static void delivery(Req req, JsonObject answer, String storeId) throws ApiError {
        JsonObject st = storeOf(req, storeId);
        for (String key : new String[]{"deliverySetting", "deliveryType", "onsiteIsOpenTime"}) {
            if (st.has("deliverySetting") && st.has(key)) {
                answer.add(key, st.get(key));
            }
        }
    }

    /** GET shopGoods/getProductSKUInfo (storeId, goodsId): the product's SKUs (none for a product without). */
    static Object productSku(Req req) throws ApiError {
        product(req, req.need("goodsId"));
        JsonObject o = new JsonObject();
        o.add("productInfoList", new JsonArray());
        return o;
    }

    /** The user's cart: [{productId, count}]. */
    static JsonArray cart(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        JsonObject carts = area(req).getAsJsonObject("carts");
        if (!carts.has(userId)) {
            carts.add(userId, new JsonArray());
        }
        return carts.getAsJsonArray(userId);
    }

    private static JsonObject cartItem(JsonArray cart, String productId) {
        for (JsonElement e : cart) {
            if (productId.equals(str(e.getAsJsonObject(), "productId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * POST productCarts/addProductCarts (productId, itemNum) and POST shoppingCart (productId: one, a list's "+"): adds to
     * the user's cart; a count below 1 or more in the cart than the product's stock: 106.
     */
    static synchronized Object addToCart(Req req) throws ApiError {
        JsonObject p = product(req, req.need("productId"));
        int num = req.intParam("itemNum", 1);
        if (num < 1) {
            throw new ApiError(BUSINESS_FAIL, "请选择购买数量");
        }
        JsonArray cart = cart(req);
        JsonObject item = cartItem(cart, str(p, "productId"));
        int inCart = item == null ? 0 : item.get("count").getAsInt();
        if (inCart + num > p.get("stock").getAsInt()) {
            throw new ApiError(BUSINESS_FAIL, "库存不足");
        }
        if (item == null) {
            item = new JsonObject();
            item.addProperty("productId", str(p, "productId"));
            cart.add(item);
        }
        item.addProperty("count", inCart + num);
        return null;
    }

    /**
     * GET productCarts/getProductCartsList: the cart by store (orderList: storeId, storeName, the store's delivery,
     * productList with the count as itemNum, which ProductDetailInfo.buyCount reads); products out of stock go to invalidList.
     */
    static Object cartList(Req req) throws ApiError {
        JsonArray stores = new JsonArray();
        JsonArray invalid = new JsonArray();
        for (JsonElement e : cart(req)) {
            JsonObject p = product(req, str(e.getAsJsonObject(), "productId"));
            JsonObject info = productInfo(req, p);
            info.addProperty("itemNum", e.getAsJsonObject().get("count").getAsInt());
            if (p.get("stock").getAsInt() < 1) {
                invalid.add(info);
                continue;
            }
            JsonObject store = null;
            for (JsonElement s : stores) {
                if (str(p, "storeId").equals(str(s.getAsJsonObject(), "storeId"))) {
                    store = s.getAsJsonObject();
                }
            }
            if (store == null) {
                store = new JsonObject();
                store.addProperty("storeId", str(p, "storeId"));
                store.addProperty("busId", str(p, "storeId"));
                store.addProperty("storeName", storeName(req, str(p, "storeId")));
                delivery(req, store, str(p, "storeId"));
                store.add("productList", new JsonArray());
                stores.add(store);
            }
            store.getAsJsonArray("productList").add(info);
        }
        JsonObject d = new JsonObject();
        d.add("orderList", stores);
        d.add("invalidList", invalid);
        return d;
    }

    /** PUT productCarts/updateProductCartsCount (productId, productNum): the count of a cart item, 1 to the stock. */
    static synchronized Object updateCart(Req req) throws ApiError {
        JsonObject p = product(req, req.need("productId"));
        JsonObject item = cartItem(cart(req), str(p, "productId"));
        int num = req.intParam("productNum", 0);
        if (item == null) {
            throw new ApiError(BUSINESS_FAIL, "购物车中没有该商品");
        }
        if (num < 1 || num > p.get("stock").getAsInt()) {
            throw new ApiError(BUSINESS_FAIL, "库存不足");
        }
        item.addProperty("count", num);
        return null;
    }

    /** PUT productCarts/deleteProductCarts (deleteAll, ids: the product ids as a JSON list): removes from the cart. */
    static synchronized Object deleteCart(Req req) throws ApiError {
        JsonArray cart = cart(req);
        if ("true".equals(req.param("deleteAll", "false"))) {
            while (cart.size() > 0) {
                cart.remove(0);
            }
            return null;
        }
        JsonArray ids;
        try {
            ids = com.google.gson.JsonParser.parseString(req.need("ids")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(BUSINESS_FAIL, "请选择商品");
        }
        for (JsonElement id : ids) {
            JsonObject item = cartItem(cart, id.getAsString());
            if (item != null) {
                cart.remove(item);
            }
        }
        return null;
    }

    /** Whether the order awaits payment: status 0 (a group order's too, OrderApi.addGroupOrder). */
    static boolean unpaid(JsonObject o) {
        return o.get("orderStatus").getAsInt() == 0;
    }

    /** The user's order with the id; unknown or another user's: 106. */
    static JsonObject orderOf(Req req, String orderId) throws ApiError {
        String userId = str(req.user(), "userId");
        for (JsonElement e : arr(area(req), "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (orderId.equals(str(o, "orderId")) && userId.equals(str(o, "userId"))) {
                return o;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "订单不存在");
    }

    /**
     * GET order/getUserOrderList (curPage, pageSize, orderStatus: empty for all): the user's orders
     * (ServerOrderInfo), newest first.
     */
    static Object orderList(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        String status = req.param("orderStatus", "");
        List<JsonObject> list = new ArrayList<>();
        JsonArray orders = new JsonArray();
        orders.addAll(arr(area(req), "orders"));
        orders.addAll(arr(ServiceApi.area(req), "serviceOrders"));
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (userId.equals(str(o, "userId")) && (status.isEmpty() || status.equals(str(o, "orderStatus")))) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "dealTime")).reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET order/getUserOrderDetail (orderId): one order of the user. */
    static Object orderDetail(Req req) throws ApiError {
        return orderOf(req, req.need("orderId"));
    }

    /**
     * GET order/getOrderPayInfo (orderId, type): the pay types of an unpaid order; an order no longer
     * awaiting payment: 106 with msgCode 40080014 (the list reloads).
     */
    static Object orderPayInfo(Req req) throws ApiError {
        JsonObject o = orderOf(req, req.need("orderId"));
        if (!unpaid(o)) {
            throw new ApiError(BUSINESS_FAIL, "订单状态已变更", "40080014");
        }
        JsonObject d = new JsonObject();
        d.add("payType", o.getAsJsonArray("payType"));
        return d;
    }

    /**
     * PUT order/cancelOrder (orderId): closes an order awaiting payment, or a paid one of money type
     * 0 or 15 not yet accepted; any other: 106.
     */
    static synchronized Object cancelOrder(Req req) throws ApiError {
        JsonObject o = orderOf(req, req.need("orderId"));
        int status = o.get("orderStatus").getAsInt();
        int moneyType = o.has("moneyType") ? o.get("moneyType").getAsInt() : 0;
        if (status != 0 && !(status == 1 && (moneyType == 0 || moneyType == 15))) {
            throw new ApiError(BUSINESS_FAIL, "订单当前状态不可取消");
        }
        o.addProperty("orderStatus", 5);
        o.addProperty("closeType", 1);
        // A group order's member leaves its group: the group counts only the orders that stand.
        for (JsonElement g : OrderApi.groups(req)) {
            for (java.util.Iterator<JsonElement> m = arr(g.getAsJsonObject(), "members").iterator(); m.hasNext(); ) {
                if (str(o, "orderId").equals(str(m.next().getAsJsonObject(), "orderId"))) {
                    m.remove();
                }
            }
        }
        return null;
    }

    /**
     * GET order/getServiceRange (storeId): the store's service area, from the regions (districts) it serves: per province
     * (ServiceAreaInfo) its cities as "city-district,district".
     */
    static Object serviceRange(Req req) throws ApiError {
        java.util.Map<String, java.util.Map<String, List<String>>> provinces = new java.util.LinkedHashMap<>();
        for (JsonElement id : arr(storeOf(req, req.need("storeId")), "serviceAreaIds")) {
            JsonObject district = areaOf(req, id.getAsString(), null);
            JsonObject city = areaOf(req, str(district, "superId"), null);
            provinces.computeIfAbsent(str(areaOf(req, str(city, "superId"), null), "name"), k -> new java.util.LinkedHashMap<>())
                    .computeIfAbsent(str(city, "name"), k -> new ArrayList<>()).add(str(district, "name"));
        }
        JsonArray out = new JsonArray();
        provinces.forEach((province, cities) -> {
            JsonObject info = new JsonObject();
            info.addProperty("province", province);
            JsonArray list = new JsonArray();
            cities.forEach((city, districts) -> list.add(city + "-" + String.join(",", districts)));
            info.add("cityList", list);
            out.add(info);
        });
        return out;
    }

    /** GET order/getOrderBySer (searchValue): the user's orders whose number or store name holds it, as {orderId, data}. */
    static Object searchOrders(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        String value = req.need("searchValue");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (userId.equals(str(o, "userId")) && (str(o, "serialNumber").contains(value) || str(o, "storeName").contains(value))) {
                JsonObject r = new JsonObject();
                r.addProperty("orderId", str(o, "orderId"));
                r.addProperty("data", str(o, "storeName") + " " + str(o, "serialNumber"));
                out.add(r);
            }
        }
        return out;
    }

    /**
     * GET pay/getPayStatus/{payBusiness} (orderIds, comma separated): {success: "1" when every order
     * is paid, else "0"}; the payment SDKs here answer unpaid, so an order stays unpaid until paid.
     */
    static Object payStatus(Req req) throws ApiError {
        boolean paid = true;
        for (String id : req.need("orderIds").split(",")) {
            if (id.trim().startsWith("eo")) {
                paid &= "1".equals(PropertyApi.feePaid(req, id.trim()));
                continue;
            }
            paid &= !unpaid(orderOf(req, id.trim()));
        }
        JsonObject d = new JsonObject();
        d.addProperty("success", paid ? "1" : "0");
        return d;
    }

    /**
     * GET shop/getPayTypeByObjectId (objectId, businessType, isGroupBuy): the ways to pay a store's goods
     * (businessType 1, objectId the store): personal (0), paid online (1) or on delivery (2); for the other
     * business types (6 parking, 7 property payments) objectId is the community, paid online. An unknown
     * store or community: 106.
     */
    static Object payTypes(Req req) throws ApiError {
        String id = req.need("objectId");
        if ("1".equals(req.param("businessType", "1"))) {
            return payTypes(req, id);
        }
        if (req.store.community(id) == null) {
            throw new ApiError(BUSINESS_FAIL, "小区不存在");
        }
        return payWays(new String[][]{{"1", "在线支付"}});
    }

    /** The ways to pay the store's goods (PayTypeResp); unknown store: 106. */
    static JsonObject payTypes(Req req, String storeId) throws ApiError {
        if (!area(req).getAsJsonObject("stores").has(storeId)) {
            throw new ApiError(BUSINESS_FAIL, "店铺不存在");
        }
        return payWays(new String[][]{{"1", "在线支付"}, {"2", "货到付款"}});
    }

    /** PayTypeResp: personal payment (0) in the given ways (subPayCategory, describe). */
    static JsonObject payWays(String[][] all) {
        JsonArray styles = new JsonArray();
        for (String[] st : all) {
            JsonObject style = new JsonObject();
            style.addProperty("subPayCategory", Integer.parseInt(st[0]));
            style.addProperty("describe", st[1]);
            style.addProperty("enable", true);
            styles.add(style);
        }
        JsonObject personal = new JsonObject();
        personal.addProperty("payCategory", 0);
        personal.addProperty("describe", "个人支付");
        personal.addProperty("enable", true);
        personal.add("subPayCategorys", styles);
        JsonArray list = new JsonArray();
        list.add(personal);
        JsonObject d = new JsonObject();
        d.add("payTypeList", list);
        d.addProperty("invoiceMaterial", "1");
        d.addProperty("communityCanInvoice", false);
        return d;
    }

    /**
     * POST order/insertNewOrderInShoppingCart (orderInfo: JSON list of ProductConfirmBean, payCategory):
     * one order per store, unpaid (status 0) when paid online (moneyType 9), awaiting acceptance
     * (status 1) otherwise (0 on delivery, 15); the prices come from the products, not the request; more than the stock,
     * no address for a delivered order, or no product: 106. The ordered products leave the cart and
     * their stock. A red packet (redPacketId) must be one the order can use (MineApi.orderRedPackets), else 106; it is
     * then used and the order costs its money less (orderMoney and orderMoneyReal; discountNum 1, orderMoneyDiscount
     * its money; orderMoneyTotal the goods' total). An order with an invoice title (invoiceInfo) keeps it and awaits
     * its invoice (isInvoice 1, invoiceStatus "0"). Answers PayInfo (orderId: the ids comma separated, orderMoney, payType).
     */
    static Object insertOrder(Req req) throws ApiError {
        return insertOrder(req, false);
    }

    /** insertOrder, a group order (OrderApi.addGroupOrder) priced at the activity's price (discountPrice), its packet's minimum checked against that. */
    static synchronized Object insertOrder(Req req, boolean group) throws ApiError {
        String userId = str(req.user(), "userId");
        JsonArray beans;
        try {
            beans = com.google.gson.JsonParser.parseString(req.need("orderInfo")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(BUSINESS_FAIL, "订单信息不正确");
        }
        if (beans.size() == 0) {
            throw new ApiError(BUSINESS_FAIL, "请选择商品");
        }
        List<JsonObject> orders = new ArrayList<>();
        List<JsonObject> packets = new ArrayList<>();
        double total = 0;
        for (JsonElement be : beans) {
            JsonObject bean = be.getAsJsonObject();
            JsonArray items = bean.has("productInfo") && bean.get("productInfo").isJsonArray() ? bean.getAsJsonArray("productInfo") : new JsonArray();
            if (items.size() == 0) {
                throw new ApiError(BUSINESS_FAIL, "请选择商品");
            }
            if (!"3".equals(str(bean, "deliveryType")) && str(bean, "addressId").isEmpty()) {
                throw new ApiError(BUSINESS_FAIL, "请选择收货地址");
            }
            JsonArray orderItems = new JsonArray();
            double money = 0;
            String storeId = "";
            for (JsonElement ie : items) {
                JsonObject it = ie.getAsJsonObject();
                JsonObject p = product(req, str(it, "specId"));
                int num = it.get("itemNum").getAsInt();
                if (num < 1 || num > p.get("stock").getAsInt()) {
                    throw new ApiError(BUSINESS_FAIL, str(p, "productName") + " 库存不足");
                }
                storeId = str(p, "storeId");
                String price = str(p, group ? "discountPrice" : "productPrice");
                money += num * Double.parseDouble(price);
                JsonObject item = new JsonObject();
                item.addProperty("itemId", str(p, "productId"));
                item.addProperty("itemName", str(p, "productName"));
                item.addProperty("itemNum", String.valueOf(num));
                item.addProperty("itemPic", "");
                item.addProperty("itemPrice", price);
                item.addProperty("itemUnit", "");
                item.addProperty("skuProperties", "");
                item.addProperty("serviceStatus", 0);
                orderItems.add(item);
            }
            JsonObject packet = str(bean, "redPacketId").isEmpty() ? null : MineApi.orderRedPackets(req, money, storeId, "", false).get(str(bean, "redPacketId"));
            if (!str(bean, "redPacketId").isEmpty() && (packet == null || packets.contains(packet))) {
                throw new ApiError(BUSINESS_FAIL, "红包不可用");
            }
            int moneyType = bean.has("moneyType") ? bean.get("moneyType").getAsInt() : 9;
            String serial = "SP" + System.currentTimeMillis() % 100000000000L + (arr(area(req), "orders").size() + orders.size());
            JsonObject o = new JsonObject();
            o.addProperty("orderId", "so" + (arr(area(req), "orders").size() + orders.size() + 1) + "-" + System.nanoTime() % 100000);
            o.addProperty("userId", userId);
            o.addProperty("serialNumber", serial);
            o.addProperty("orderNumber", serial);
            o.addProperty("storeId", storeId);
            o.addProperty("storeName", storeName(req, storeId));
            o.addProperty("subHandle", "1");
            o.addProperty("subCode", "0");
            o.addProperty("orderStatus", moneyType == 9 ? 0 : 1);
            o.addProperty("orderBusinessType", 2);
            o.addProperty("givingStatus", "0");
            o.addProperty("payCategory", req.intParam("payCategory", 0));
            o.addProperty("moneyType", moneyType);
            String m = String.format(java.util.Locale.ROOT, "%.2f", money);
            o.addProperty("orderMoney", m);
            o.addProperty("orderMoneyTotal", m);
            o.addProperty("orderMoneyReal", m);
            if (packet != null) {
                packets.add(packet);
                o.addProperty("redPacketId", str(packet, "redPacketId"));
                o.addProperty("redPacketMoney", str(packet, "money"));
                o.addProperty("discountNum", 1);
                o.addProperty("orderMoneyDiscount", str(packet, "money"));
                money = Math.max(0, money - Double.parseDouble(str(packet, "money")));
                m = String.format(java.util.Locale.ROOT, "%.2f", money);
                o.addProperty("orderMoney", m);
                o.addProperty("orderMoneyReal", m);
            }
            o.addProperty("userAddress", str(bean, "userAddress"));
            o.addProperty("orderRemark", str(bean, "orderRemark"));
            for (String key : new String[]{"deliveryType", "pickUpAddress", "orderDate", "orderTime", "isGrant", "invoiceInfo"}) {
                if (bean.has(key)) {
                    o.add(key, bean.get(key));
                }
            }
            if (bean.has("invoiceInfo")) {
                o.addProperty("isInvoice", 1);
                o.addProperty("invoiceStatus", "0");
            }
            JsonArray payType = new JsonArray();
            payType.add(1);
            payType.add(12);
            payType.add(22);
            o.add("payType", payType);
            o.addProperty("dealTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            o.add("orderItem", orderItems);
            orders.add(o);
            total += money;
        }
        packets.forEach(p -> p.addProperty("showStatus", 1));
        JsonArray cart = cart(req);
        StringBuilder ids = new StringBuilder();
        for (JsonObject o : orders) {
            arr(area(req), "orders").add(o);
            ids.append(ids.length() == 0 ? "" : ",").append(str(o, "orderId"));
            for (JsonElement ie : o.getAsJsonArray("orderItem")) {
                JsonObject it = ie.getAsJsonObject();
                JsonObject p = product(req, str(it, "itemId"));
                int num = Integer.parseInt(str(it, "itemNum"));
                p.addProperty("stock", p.get("stock").getAsInt() - num);
                JsonObject inCart = cartItem(cart, str(p, "productId"));
                if (inCart != null) {
                    cart.remove(inCart);
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("orderId", ids.toString());
        d.addProperty("orderMoney", String.format(java.util.Locale.ROOT, "%.2f", total));
        d.add("payType", orders.get(0).getAsJsonArray("payType"));
        d.addProperty("abnormalStauts", 0);
        return d;
    }

    /** The store with the id (its name in stores, its details in storeInfo); unknown: 106. */
    private static JsonObject storeOf(Req req, String storeId) throws ApiError {
        JsonObject info = area(req).has("storeInfo") ? area(req).getAsJsonObject("storeInfo") : new JsonObject();
        if (!area(req).getAsJsonObject("stores").has(storeId)) {
            throw new ApiError(BUSINESS_FAIL, "店铺不存在");
        }
        return info.has(storeId) ? info.getAsJsonObject(storeId) : new JsonObject();
    }

    /** GET shop/store/info (storeId): the store (BusinessBean): name, address, phone, hours, freight, notice, photos, its red packet pools (status "1": drawn by the user). */
    static Object storeInfo(Req req) throws ApiError {
        String storeId = req.need("storeId");
        JsonObject st = storeOf(req, storeId);
        JsonObject o = st.deepCopy();
        o.remove("deliveryType");
        o.addProperty("storeId", storeId);
        o.addProperty("subCommunityId", storeId);
        o.addProperty("storeName", storeName(req, storeId));
        o.addProperty("storeLogo", "");
        JsonObject ext = new JsonObject();
        ext.addProperty("deliveryType", str(st, "deliveryType"));
        o.add("storeExt", ext);
        String userId = str(req.userOrGuest(), "userId");
        for (JsonElement e : arr(o, "storeRedPacketPoolList")) {
            e.getAsJsonObject().addProperty("status", drawnFrom(req, userId, str(e.getAsJsonObject(), "redPacketId")) != null ? "1" : "0");
        }
        o.add("storeRedPacketPoolList", arr(o, "storeRedPacketPoolList"));
        return o;
    }

    /** The user's red packet drawn from the store pool, or null. */
    private static JsonObject drawnFrom(Req req, String userId, String poolId) {
        for (JsonElement e : arr(MineApi.area(req), "redPackets")) {
            JsonObject p = e.getAsJsonObject();
            if (userId.equals(str(p, "userId")) && poolId.equals(str(p, "poolId"))) {
                return p;
            }
        }
        return null;
    }

    /**
     * GET redPacket/drawStoreRedPacketByRedPacketPool (redPacketPoolId): a packet of a store's pool to the user's red
     * packets, unused (showStatus 0), for that store; a pool the user drew from already: 106 已领取; unknown: 106.
     */
    static Object drawStorePacket(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        String poolId = req.need("redPacketPoolId");
        for (java.util.Map.Entry<String, JsonElement> st : area(req).getAsJsonObject("storeInfo").entrySet()) {
            for (JsonElement e : arr(st.getValue().getAsJsonObject(), "storeRedPacketPoolList")) {
                JsonObject pool = e.getAsJsonObject();
                if (!poolId.equals(str(pool, "redPacketId"))) {
                    continue;
                }
                if (drawnFrom(req, userId, poolId) != null) {
                    throw new ApiError(BUSINESS_FAIL, "已领取");
                }
                JsonArray mine = arr(MineApi.area(req), "redPackets");
                JsonObject p = new JsonObject();
                p.addProperty("redPacketId", "rp" + (mine.size() + 1) + "-" + System.nanoTime() % 100000);
                p.addProperty("poolId", poolId);
                p.addProperty("userId", userId);
                p.addProperty("money", str(pool, "redPacketMoney"));
                p.addProperty("minMoney", str(pool, "minMoney"));
                p.addProperty("fromDate", str(pool, "fromDate"));
                p.addProperty("toDate", str(pool, "toDate"));
                p.addProperty("typeName", "店铺红包");
                p.addProperty("serviceName", storeName(req, st.getKey()));
                p.addProperty("storeId", st.getKey());
                p.addProperty("storeName", storeName(req, st.getKey()));
                p.addProperty("type", "3");
                p.addProperty("showStatus", 0);
                mine.add(p);
                return null;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "红包不存在");
    }

    /** GET shop/store/address (storeId): the store's pick-up addresses (strings). */
    static Object storeAddresses(Req req) throws ApiError {
        return arr(storeOf(req, req.need("storeId")), "pickUpAddresses");
    }

    /** GET shop/store/time (storeId): the store's service times (ShopServeTime), one per delivery type it books a time for. */
    static Object storeTimes(Req req) throws ApiError {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(storeOf(req, req.need("storeId")), "serveTimes")) {
            JsonObject t = (JsonObject) ServiceApi.times(req, e.getAsJsonObject());
            t.addProperty("deliveryType", str(e.getAsJsonObject(), "deliveryType"));
            out.add(t);
        }
        return out;
    }

    /** GET shop/store/productTypeList (storeId): the categories the store's products are in (ProductCategory: classId, className). */
    static Object storeCategories(Req req) throws ApiError {
        String storeId = req.need("storeId");
        storeOf(req, storeId);
        List<String> ids = new ArrayList<>();
        for (JsonElement e : arr(area(req), "products")) {
            JsonObject p = e.getAsJsonObject();
            if (storeId.equals(str(p, "storeId")) && !ids.contains(str(p, "categoryId"))) {
                ids.add(str(p, "categoryId"));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "categories")) {
            JsonObject c = e.getAsJsonObject();
            if (ids.contains(str(c, "id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("classId", str(c, "id"));
                o.addProperty("className", str(c, "categoryName"));
                out.add(o);
            }
        }
        return out;
    }

    /** GET shop/store/productByCategoryId (storeId, categoryId, paging): the store's products of the category. */
    static Object storeProducts(Req req) throws ApiError {
        String storeId = req.need("storeId");
        String categoryId = req.need("categoryId");
        storeOf(req, storeId);
        return products(req, p -> storeId.equals(str(p, "storeId")) && categoryId.equals(str(p, "categoryId")));
    }

    /**
     * POST order/checkParamForNewOrderList (orderInfo: JSON list of ProductConfirmBean, totalMoney):
     * checks the chosen cart goods before the order is confirmed: none chosen, an unknown product or
     * more than the stock: 106. Answers ShopCheckResp (abnormalStauts 0, shopPayTypeList: the ways
     * the first store takes).
     */
    static Object checkCartOrder(Req req) throws ApiError {
        req.user();
        JsonArray beans;
        try {
            beans = com.google.gson.JsonParser.parseString(req.need("orderInfo")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(BUSINESS_FAIL, "订单信息不正确");
        }
        String storeId = null;
        for (JsonElement be : beans) {
            JsonObject bean = be.getAsJsonObject();
            for (JsonElement ie : arr(bean, "productInfo")) {
                JsonObject it = ie.getAsJsonObject();
                JsonObject p = product(req, str(it, "specId"));
                int num = it.get("itemNum").getAsInt();
                if (num < 1 || num > p.get("stock").getAsInt()) {
                    throw new ApiError(BUSINESS_FAIL, str(p, "productName") + " 库存不足");
                }
                storeId = storeId == null ? str(p, "storeId") : storeId;
            }
        }
        if (storeId == null) {
            throw new ApiError(BUSINESS_FAIL, "请选择商品");
        }
        JsonObject d = new JsonObject();
        d.addProperty("abnormalStauts", 0);
        d.add("shopPayTypeList", payTypes(req, storeId).getAsJsonArray("payTypeList"));
        return d;
    }

    /**
     * POST payment/payment/payOrder (JSON CommonPayBodyBean: orderIds, moneyType 1 Alipay, 12 WeChat Pay,
     * 22 the bank wallet with password, from its balance or, with bankAccount, a bound card):
     * for 1 and 12 the pay request the app hands to the payment SDK, sealed (BankApi.sealPay, sealWxPay). Only the user's unpaid orders can be paid
     * (else 106); the order stays unpaid until the SDK reports payment, which the stand-ins never do.
     * The wallet's balance pays at once (WalletPaymentResult as a JSON string); a card is the bank's.
     */
    static Object payOrder(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        JsonObject body = req.body != null && req.body.isJsonObject() ? req.body.getAsJsonObject() : new JsonObject();
        JsonArray ids = arr(body, "orderIds");
        if (ids.size() == 0) {
            throw new ApiError(BUSINESS_FAIL, "请选择订单");
        }
        double money = 0;
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject o = orderOf(req, e.getAsString());
            if (!unpaid(o)) {
                throw new ApiError(BUSINESS_FAIL, "订单已支付或已关闭");
            }
            orders.add(o);
            money += Double.parseDouble(str(o, "orderMoneyReal"));
        }
        String type = str(body, "moneyType");
        if ("22".equals(type)) {
            return walletPay(req, ids, str(body, "password"), str(body, "bankAccount"), 22).toString();
        }
        if (!"1".equals(type) && !"12".equals(type)) {
            throw new ApiError(BUSINESS_FAIL, "不支持的支付方式");
        }
        if ("12".equals(type)) {
            return BankApi.sealWxPay(orders);
        }
        return BankApi.sealPay("orderIds=" + ids + "&user=" + userId + "&money=" + String.format(java.util.Locale.ROOT, "%.2f", money) + "&moneyType=" + type);
    }

    /**
     * POST pay/getBalancePay/{payBusiness} (pwd, orderIds) and pay/getGfPay/{payBusiness} (password,
     * orderIds, bankAccount for a bound card): the shop's orders paid from the community wallet or the
     * bank wallet, as a WalletPaymentResult; pay/getGfPay/decoration with the user's decoration whose
     * deposit is unpaid pays that deposit (PropertyApi.payDeposit).
     */
    static Object walletPay(Req req, String password, boolean bank) throws ApiError {
        JsonObject deposit = bank && "decoration".equals(req.param("payBusiness")) ? PropertyApi.unpaidDeposit(req, req.need("orderIds")) : null;
        if (deposit != null) {
            return PropertyApi.payDeposit(req, deposit, password);
        }
        JsonArray ids = new JsonArray();
        for (String id : req.need("orderIds").split(",")) {
            ids.add(id.trim());
        }
        return walletPay(req, ids, password, bank ? req.param("bankAccount", "") : "", bank ? 22 : 5);
    }

    /**
     * Pays the user's unpaid orders with the payment password: from the community wallet (moneyType 5)
     * or the bank wallet's balance (22), which then hold the money less; the orders are paid (isPay 1, status 1, a group
     * order's 101 while its group is open: OrderApi.paidStatus).
     * A wrong password, a short balance: the WalletPaymentResult saying so, nothing moves. A bound card
     * (bankAccount) is the bank's to debit, which no stand-in does: 106, the orders stay unpaid.
     */
    static synchronized JsonObject walletPay(Req req, JsonArray ids, String password, String bankAccount, int moneyType) throws ApiError {
        JsonObject user = req.user();
        List<JsonObject> orders = new ArrayList<>();
        java.math.BigDecimal money = java.math.BigDecimal.ZERO;
        for (JsonElement e : ids) {
            JsonObject o = orderOf(req, e.getAsString());
            if (!unpaid(o)) {
                throw new ApiError(BUSINESS_FAIL, "订单已支付或已关闭");
            }
            orders.add(o);
            money = money.add(new java.math.BigDecimal(str(o, "orderMoneyReal")));
        }
        if (orders.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请选择订单");
        }
        JsonObject refused = BankApi.payPwdRefusal(user, password);
        if (refused != null) {
            return refused;
        }
        if (!bankAccount.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "银行卡扣款未完成，订单仍待支付");
        }
        String serial = str(orders.get(0), "serialNumber");
        if (moneyType == 22) {
            refused = BankApi.walletDebit(req, user, money, serial);
        } else if (MineApi.balance(req, str(user, "userId")).compareTo(money) < 0) {
            refused = BankApi.payResult("3", "钱包余额不足", 0, MineApi.balance(req, str(user, "userId")).toPlainString());
        } else {
            MineApi.move(req, str(user, "userId"), money.negate(), 2, "商品订单", serial);
        }
        if (refused != null) {
            return refused;
        }
        for (JsonObject o : orders) {
            o.addProperty("orderStatus", OrderApi.paidStatus(req, o));
            o.addProperty("isPay", 1);
            o.addProperty("moneyType", moneyType);
            o.addProperty("payTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        }
        return BankApi.payResult("1", "支付成功", 0, "");
    }

    /**
     * POST pay/getGfHzfPayInfo/{payBusiness} (orderIds, comma separated): the bank's 慧支付 mini program
     * (GfHzfPayInfoDto: appletId, and path to its pay page for the orders and their money), for the user's
     * unpaid orders that offer it (pay type 23); others: 106.
     */
    static Object huiPay(Req req) throws ApiError {
        java.math.BigDecimal money = java.math.BigDecimal.ZERO;
        for (String id : req.need("orderIds").split(",")) {
            JsonObject o = orderOf(req, id.trim());
            if (o.get("orderStatus").getAsInt() != 0) {
                throw new ApiError(BUSINESS_FAIL, "订单已支付或已关闭");
            }
            if (!arr(o, "payType").contains(new com.google.gson.JsonPrimitive(23))) {
                throw new ApiError(BUSINESS_FAIL, "不支持的支付方式");
            }
            money = money.add(new java.math.BigDecimal(str(o, "orderMoneyReal")));
        }
        JsonObject app = area(req).getAsJsonObject("huiPay");
        JsonObject d = new JsonObject();
        d.addProperty("appletId", str(app, "appletId"));
        d.addProperty("path", str(app, "path") + "?orderIds=" + req.need("orderIds") + "&money=" + money.toPlainString());
        return d;
    }

    /**
     * GET gfBank/getPayRemainTime (isChargeOrder, orderId: the ids comma separated): the seconds left to
     * pay the user's shop orders, PAY_MINUTES from when they were placed (0 once past).
     */
    static Object payRemainTime(Req req) throws ApiError {
        long left = Long.MAX_VALUE;
        for (String id : req.need("orderId").split(",")) {
            String placed = str(orderOf(req, id.trim()), "dealTime");
            try {
                long since = System.currentTimeMillis() - new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(placed).getTime();
                left = Math.min(left, Math.max(0, PAY_MINUTES * 60L - since / 1000));
            } catch (java.text.ParseException e) {
                throw new ApiError(BUSINESS_FAIL, "订单时间不正确");
            }
        }
        return (int) left;
    }

    /** The minutes an order may wait for payment. */
    static final int PAY_MINUTES = 30;
}
