// Stand-in for the app's backend (not available): the personal centre, settings, wallet, red packets and points.
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.str;

final class MineApi {

    private MineApi() {
    }

    static void register(BackendServer s) {
        s.route("GET", "treasure/treasureHome", MineApi::treasureHome);
        s.route("GET", "treasure/getMyMoney", MineApi::myMoney);
        s.route("GET", "treasure/getMoneyIncome", MineApi::moneyIncome);
        s.route("GET", "treasure/getMyBillList", MineApi::billList);
        s.route("GET", "userAccount/myBillDetail/{billId}", MineApi::billDetail);
        s.route("GET", "treasureShu/getMyRedPacketList", MineApi::redPacketList);
        s.route("GET", "treasureShu/getOrderAvailableRedPacketList", MineApi::orderRedPacketList);
        s.route("GET", "integral/getProductList", MineApi::integralProducts);
        s.route("POST", "message/filterInfo", MineApi::filterInfo);
        s.route("PUT", "user/modifyNickname", MineApi::modifyNickname);
        s.route("PUT", "user/modifyUsername", MineApi::modifyUsername);
        s.route("PUT", "user/modifyPassword", MineApi::modifyPassword);
        s.route("GET", "integral/productDetail/{productId}", MineApi::integralProduct);
        s.route("POST", "integral/productBuy", MineApi::integralBuy);
        s.route("GET", "integral/orderDetail/{orderId}", MineApi::integralOrder);
        s.route("GET", "integral/integralExplain", MineApi::integralExplain);
        s.route("GET", "login/userIntLog", MineApi::integralLogList);
        s.route("PUT", "user/modifySex", MineApi::modifySex);
        s.route("PUT", "user/modifyBirthday", MineApi::modifyBirthday);
        s.route("POST", "user/modifyHeadPic", MineApi::modifyHeadPic);
        s.route("POST", "owner/commitRealnameApprove", MineApi::commitRealname);
        s.route("GET", "ownerCar/getCarBrandList", req -> arr(area(req), "carBrands"));
        s.route("GET", "ownerCar/getCarModelList", MineApi::carModels);
        s.route("GET", "perfectOwner/getBaseInfo", MineApi::baseInfo);
        s.route("POST", "perfectOwner/updateBaseInfo", MineApi::updateBaseInfo);
        s.route("GET", "perfectOwner/getWorkInfo", MineApi::workInfo);
        s.route("POST", "perfectOwner/updateWorkInfo", MineApi::updateWorkInfo);
        s.route("GET", "perfectOwner/getIndustry", req -> arr(area(req), "industries"));
        s.route("GET", "perfectOwner/getCountry", req -> arr(area(req), "countries"));
        s.route("GET", "perfectOwner/getFamilyInfo", MineApi::familyList);
        s.route("POST", "perfectOwner/addFamilyInfo", MineApi::addFamily);
        s.route("GET", "perfectOwner/getStoreroomInfo", MineApi::storerooms);
        s.route("POST", "perfectOwner/addStoreroomInfo", MineApi::addStoreroom);
        s.route("POST", "treasure/submitRechargeByCard", MineApi::rechargeByCard);
        s.route("PUT", "user/modifyPhone", MineApi::modifyPhone);
        s.route("GET", "user/getLabels", MineApi::labels);
        s.route("PUT", "user/modifyLabels", MineApi::modifyLabels);
        s.route("POST", "user/perfectUserInfo", MineApi::perfectUserInfo);
        s.route("GET", "ownerCar/getOwnerCarList", MineApi::carList);
        s.route("GET", "ownerCar/getOwnerCarDetail", MineApi::carDetail);
        s.route("GET", "ownerCar/offenceAlbumList", MineApi::offences);
        s.route("POST", "ownerCar/deleteOwnerCar", MineApi::deleteCar);
        s.route("POST", "ownerCar/addOwnerCar", req -> saveCar(req, null));
        s.route("POST", "ownerCar/updateOwnerCar", req -> saveCar(req, req.need("id")));
        s.route("GET", "ownerAsset/queryUserAddress", MineApi::userAddress);
        s.route("GET", "perfectOwner/getCarInfo", MineApi::fileCars);
        s.route("POST", "perfectOwner/addCarInfo", req -> saveFileCar(req, null));
        s.route("POST", "perfectOwner/updateCarInfo", req -> saveFileCar(req, req.need("carId")));
        s.route("POST", "perfectOwner/deleteCarInfo", MineApi::deleteFileCar);
        s.route("GET", "wasu/bind", MineApi::bindTvBox);
        s.route("GET", "wasu/list", MineApi::tvBoxList);
        s.route("POST", "wasu/updateStbName", MineApi::renameTvBox);
        s.route("GET", "notice/getUserNoticeSet", MineApi::noticeSet);
        s.route("PUT", "notice/userNoticeSet", MineApi::setNotice);
        s.route("POST", "advice/submitAdvice", MineApi::submitAdvice);
        s.route("GET", "advice/getAdviceList", MineApi::adviceList);
        s.route("GET", "advice/getAdviceDetail", MineApi::adviceDetail);
    }

    static JsonObject area(Req req) {
        return req.store.area("mine");
    }

    /** The user's wallet, made with a zero balance the first time it is asked for. */
    static JsonObject wallet(Req req, String userId) {
        JsonObject all = area(req).getAsJsonObject("wallets");
        if (all == null) {
            all = new JsonObject();
            area(req).add("wallets", all);
        }
        JsonObject w = all.getAsJsonObject(userId);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("balance", "0.00");
            all.add(userId, w);
        }
        return w;
    }

    static BigDecimal balance(Req req, String userId) {
        return new BigDecimal(str(wallet(req, userId), "balance"));
    }

    /**
     * Moves the user's balance by the signed amount and writes the bill (type 1 recharge, 2 expense,
     * 3 rebate, 5 withdrawal); a debit larger than the balance is refused.
     */
    static synchronized BigDecimal move(Req req, String userId, BigDecimal amount, int type, String subName, String orderNo)
            throws ApiError {
        BigDecimal now = balance(req, userId).add(amount);
        if (now.signum() < 0) {
            throw new ApiError(BUSINESS_FAIL, "余额不足");
        }
        now = now.setScale(2, BigDecimal.ROUND_HALF_UP);
        wallet(req, userId).addProperty("balance", now.toPlainString());
        JsonArray bills = arr(area(req), "bills");
        JsonObject b = new JsonObject();
        b.addProperty("sysUserAccountDetailId", "b" + (bills.size() + 1) + "-" + System.nanoTime());
        b.addProperty("userId", userId);
        b.addProperty("type", type);
        b.addProperty("accountType", type);
        b.addProperty("moneyType", type);
        String abs = amount.abs().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        b.addProperty("money", abs);
        b.addProperty("moneyChange", (amount.signum() < 0 ? "-" : "+") + abs);
        b.addProperty("intime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        b.addProperty("orderNo", orderNo);
        b.addProperty("storeName", "");
        b.addProperty("subName", subName);
        b.addProperty("specialType", 0);
        bills.add(b);
        return now;
    }

    /** GET treasure/treasureHome: TreasureHomeInfo {money} of the user. */
    static Object treasureHome(Req req) throws ApiError {
        JsonObject d = new JsonObject();
        d.addProperty("money", balance(req, str(req.user(), "userId")).toPlainString());
        return d;
    }

    /** GET treasure/getMyMoney: the user's balance as a string. */
    static Object myMoney(Req req) throws ApiError {
        return balance(req, str(req.user(), "userId")).toPlainString();
    }

    /** GET treasure/getMoneyIncome: MoneyInComeInfo {moneyIncome}, what can be withdrawn: the user's rebates (type 3) less the withdrawals (type 5). */
    static Object moneyIncome(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : arr(area(req), "bills")) {
            JsonObject b = e.getAsJsonObject();
            if (userId.equals(str(b, "userId")) && b.get("type").getAsInt() == 3) {
                sum = sum.add(new BigDecimal(str(b, "money")));
            } else if (userId.equals(str(b, "userId")) && b.get("type").getAsInt() == 5) {
                sum = sum.subtract(new BigDecimal(str(b, "money")));
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("moneyIncome", sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        return d;
    }

    /**
     * GET treasure/getMyBillList (type: 1 recharge, 2 expense, 3 rebate, 5 withdrawal, none for all;
     * month yyyy-MM; curPage, pageSize; orgId: an org's, for those answering for its account): the
     * user's bills, or the org's, newest first, paged.
     */
    static Object billList(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        String orgId = req.param("orgId", "");
        if (!orgId.isEmpty()) {
            AccountApi.accountOrg(req, req.user(), orgId);
        }
        String type = req.param("type", "");
        String month = req.param("month", "");
        JsonArray out = new JsonArray();
        JsonArray bills = arr(area(req), "bills");
        for (int i = bills.size() - 1; i >= 0; i--) {
            JsonObject b = bills.get(i).getAsJsonObject();
            if ((orgId.isEmpty() ? userId.equals(str(b, "userId")) : orgId.equals(str(b, "orgId")))
                    && (type.isEmpty() || type.equals(str(b, "type")))
                    && (month.isEmpty() || str(b, "intime").startsWith(month))) {
                out.add(b);
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET userAccount/myBillDetail/{billId}: one bill of the user, or of an org the user answers for (108 otherwise); another user's or an unknown id: 106. */
    static Object billDetail(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        for (JsonElement e : arr(area(req), "bills")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "sysUserAccountDetailId").equals(req.pathParams.get("billId")) && (userId.equals(str(b, "userId"))
                    || !str(b, "orgId").isEmpty() && AccountApi.accountOrg(req, req.user(), str(b, "orgId")) != null)) {
                return b;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "账单不存在");
    }

    /**
     * POST treasure/submitRechargeByCard (cardNo, cardPwd): a prepaid card's value goes to the user's
     * wallet once; an unknown card, a wrong password or a used card: 106.
     */
    static Object rechargeByCard(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        String cardNo = req.need("cardNo");
        for (JsonElement e : arr(area(req), "rechargeCards")) {
            JsonObject c = e.getAsJsonObject();
            if (cardNo.equals(str(c, "cardNo"))) {
                synchronized (c) {
                    if (!str(c, "cardPwd").equals(req.need("cardPwd"))) {
                        throw new ApiError(BUSINESS_FAIL, "充值卡密码错误");
                    }
                    if (!str(c, "usedBy").isEmpty()) {
                        throw new ApiError(BUSINESS_FAIL, "该充值卡已使用");
                    }
                    c.addProperty("usedBy", userId);
                }
                move(req, userId, new BigDecimal(str(c, "money")), 1, "充值卡充值", cardNo);
                return null;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "充值卡不存在");
    }

    /**
     * PUT user/modifyPhone (oldPhone, newPhone, verCode sent to the new phone): the login phone
     * changes; a wrong old phone, a taken new one or a wrong code: 106.
     */
    static Object modifyPhone(Req req) throws ApiError {
        JsonObject user = req.user();
        String newPhone = AccountApi.phone(req, "newPhone");
        if (!req.need("oldPhone").equals(str(user, "phone"))) {
            throw new ApiError(BUSINESS_FAIL, "原手机号不正确");
        }
        synchronized (req.store) {
            if (req.store.userByPhone(newPhone) != null) {
                throw new ApiError(BUSINESS_FAIL, "该手机号已被使用");
            }
            req.store.checkCode(newPhone, req.need("verCode"), System.currentTimeMillis(), true);
            user.addProperty("phone", newPhone);
        }
        return null;
    }

    /** The user's personal labels, as a JSON array kept on the user. */
    static JsonArray userLabels(JsonObject user) {
        return arr(user, "labels");
    }

    /** GET user/getLabels: the labels to pick from (the area's and the user's own), isSelect "1" for the user's. */
    static Object labels(Req req) throws ApiError {
        JsonArray mine = userLabels(req.user());
        JsonArray names = new JsonArray();
        arr(area(req), "labels").forEach(names::add);
        mine.forEach(l -> {
            if (!names.contains(l)) {
                names.add(l);
            }
        });
        JsonArray out = new JsonArray();
        for (JsonElement n : names) {
            JsonObject l = new JsonObject();
            l.addProperty("label", n.getAsString());
            l.addProperty("isSelect", mine.contains(n) ? "1" : "0");
            out.add(l);
        }
        return out;
    }

    /** PUT user/modifyLabels (labels: 1 to 6 comma-separated labels of up to 10 characters): the user's labels. */
    static Object modifyLabels(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonArray labels = new JsonArray();
        for (String l : req.need("labels").split(",")) {
            String label = l.trim();
            if (label.isEmpty() || label.length() > 10) {
                throw new ApiError(BUSINESS_FAIL, "标签为1-10个字");
            }
            if (!labels.contains(new com.google.gson.JsonPrimitive(label))) {
                labels.add(label);
            }
        }
        if (labels.size() == 0 || labels.size() > 6) {
            throw new ApiError(BUSINESS_FAIL, "请选择1-6个标签");
        }
        user.add("labels", labels);
        return null;
    }

    /**
     * POST user/perfectUserInfo (multipart: nickName, sex 1/2, birthday yyyy-MM-dd, imageUrls if a new
     * avatar was uploaded): the user's basic information; labels must have been chosen before.
     * Answers the avatar's path.
     */
    static Object perfectUserInfo(Req req) throws ApiError {
        JsonObject user = req.user();
        String nick = validName(req, "nickName");
        String sex = req.need("sex");
        String birthday = req.need("birthday");
        if (!"1".equals(sex) && !"2".equals(sex)) {
            throw new ApiError(BUSINESS_FAIL, "请选择性别");
        }
        if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new ApiError(BUSINESS_FAIL, "请填写生日");
        }
        if (userLabels(user).size() == 0) {
            throw new ApiError(BUSINESS_FAIL, "请添加个人标签");
        }
        user.addProperty("nickName", nick);
        user.addProperty("sex", Integer.parseInt(sex));
        user.addProperty("birthday", birthday);
        String image = firstImage(req.param("imageUrls", ""));
        if (!image.isEmpty()) {
            user.addProperty("headPicName", image);
        }
        return str(user, "headPicName");
    }

    /**
     * The first address of the uploaded pictures' list (imageUrls, the JSON list the upload answered), or a plain
     * address (a picture kept) as itself; "" for none.
     */
    static String firstImage(String imageUrls) throws ApiError {
        if (imageUrls.trim().isEmpty()) {
            return "";
        }
        if (imageUrls.trim().startsWith("http")) {
            return imageUrls.trim();
        }
        try {
            JsonArray images = new com.google.gson.JsonParser().parse(imageUrls).getAsJsonArray();
            return images.size() == 0 ? "" : images.get(0).getAsString().trim();
        } catch (RuntimeException e) {
            throw new ApiError(BUSINESS_FAIL, "图片地址不正确");
        }
    }

    /** The user's car with the id; another's or an unknown one: 106. */
    static JsonObject car(Req req, String carId) throws ApiError {
        String userId = str(req.user(), "userId");
        for (JsonElement e : arr(area(req), "cars")) {
            JsonObject c = e.getAsJsonObject();
            if (carId.equals(str(c, "id")) && userId.equals(str(c, "userId"))) {
                return c;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "车辆不存在");
    }

    /** GET ownerCar/getOwnerCarList: the user's cars. */
    static Object carList(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "cars")) {
            if (userId.equals(str(e.getAsJsonObject(), "userId"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** GET ownerCar/getOwnerCarDetail (carId). */
    static Object carDetail(Req req) throws ApiError {
        return car(req, req.need("carId"));
    }

    /**
     * GET ownerCar/offenceAlbumList (communityId, plateNumber): the parking offences recorded in the
     * community for a plate of one of the user's cars, newest first.
     */
    static Object offences(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        String plate = req.need("plateNumber");
        String community = req.need("communityId");
        boolean mine = false;
        for (JsonElement e : arr(area(req), "cars")) {
            JsonObject c = e.getAsJsonObject();
            mine |= userId.equals(str(c, "userId")) && plate.equals(str(c, "carNum"));
        }
        if (!mine) {
            throw new ApiError(BUSINESS_FAIL, "车辆不存在");
        }
        JsonArray out = new JsonArray();
        JsonArray all = arr(area(req), "offences");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (plate.equals(str(o, "plateNumber")) && community.equals(str(o, "communityId"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** POST ownerCar/deleteOwnerCar (id): removes one of the user's cars; answers "true". */
    static Object deleteCar(Req req) throws ApiError {
        JsonObject c = car(req, req.need("id"));
        arr(area(req), "cars").remove(c);
        return "true";
    }

    /**
     * POST ownerCar/addOwnerCar, ownerCar/updateOwnerCar (id) (communityId, houseId, carNum, carBrand,
     * carModel, carColor): a car of the user in the community of one of the user's houses; a plate
     * the user already has is refused. Answers the car's id.
     */
    static Object saveCar(Req req, String carId) throws ApiError {
        JsonObject user = req.user();
        String userId = str(user, "userId");
        String carNum = req.need("carNum").trim().toUpperCase(Locale.ROOT);
        String communityId = req.need("communityId");
        if (carNum.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请输入车牌号");
        }
        boolean lives = false;
        for (JsonObject h : req.store.roomsOf(user)) {
            lives |= communityId.equals(str(h, "communityId"));
        }
        if (!lives) {
            throw new ApiError(BUSINESS_FAIL, "请选择小区");
        }
        JsonArray all = arr(area(req), "cars");
        synchronized (all) {
            JsonObject car = carId == null ? new JsonObject() : car(req, carId);
            for (JsonElement e : all) {
                JsonObject c = e.getAsJsonObject();
                if (c != car && carNum.equals(str(c, "carNum")) && userId.equals(str(c, "userId"))) {
                    throw new ApiError(BUSINESS_FAIL, "该车辆已添加");
                }
            }
            car.addProperty("communityId", communityId);
            car.addProperty("communityName", str(req.store.community(communityId), "communityName"));
            car.addProperty("houseId", req.param("houseId", ""));
            car.addProperty("carNum", carNum);
            car.addProperty("carBrand", req.param("carBrand", ""));
            car.addProperty("carModel", req.param("carModel", ""));
            car.addProperty("carColor", req.param("carColor", ""));
            if (carId == null) {
                int next = area(req).has("carNext") ? area(req).get("carNext").getAsInt() : 1;
                area(req).addProperty("carNext", next + 1);
                car.addProperty("id", "carn" + next);
                car.addProperty("userId", userId);
                all.add(car);
            }
            return str(car, "id");
        }
    }

    /**
     * GET ownerAsset/queryUserAddress: the user's houses as AddressBean, all certified (passList; the
     * lists of refused and waiting houses are empty).
     */
    static Object userAddress(Req req) throws ApiError {
        JsonArray pass = new JsonArray();
        for (JsonObject h : req.store.roomsOf(req.user())) {
            JsonObject a = new JsonObject();
            a.addProperty("communityId", str(h, "communityId"));
            a.addProperty("communityName", str(req.store.community(str(h, "communityId")), "communityName"));
            a.addProperty("roomId", str(h, "roomId"));
            a.addProperty("blockName", str(h, "blockName"));
            a.addProperty("buildingNumber", str(h, "buildingNumber"));
            a.addProperty("unit", str(h, "unit"));
            a.addProperty("room", str(h, "room"));
            a.addProperty("isExamine", "1");
            pass.add(a);
        }
        JsonObject out = new JsonObject();
        out.add("passList", pass);
        out.add("npassList", new JsonArray());
        out.add("pendList", new JsonArray());
        return out;
    }

    // ---- the owner's file: cars (perfectOwner/*CarInfo) ----

    static JsonArray fileCarsOf(Req req) {
        if (!area(req).has("fileCars")) {
            area(req).add("fileCars", new JsonArray());
        }
        return area(req).getAsJsonArray("fileCars");
    }

    /** GET perfectOwner/getCarInfo: the cars of the user's file, as CarInfo, in the order added. */
    static Object fileCars(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        JsonArray out = new JsonArray();
        for (JsonElement e : fileCarsOf(req)) {
            if (userId.equals(str(e.getAsJsonObject(), "userId"))) {
                out.add(e);
            }
        }
        return out;
    }

    static JsonObject fileCar(Req req, String carId) throws ApiError {
        String userId = str(req.user(), "userId");
        for (JsonElement e : fileCarsOf(req)) {
            JsonObject c = e.getAsJsonObject();
            if (carId.equals(str(c, "carId")) && userId.equals(str(c, "userId"))) {
                return c;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "车辆不存在");
    }

    /**
     * POST perfectOwner/addCarInfo (carHouseId, carNum, carColor, carBrand, carBrandSeries), or
     * updateCarInfo (carId and the same; no carHouseId keeps the parking address): the plate is needed
     * and is once in the user's file; the parking address is the picked room's.
     */
    static Object saveFileCar(Req req, String carId) throws ApiError {
        JsonObject user = req.user();
        String carNum = req.need("carNum").trim().toUpperCase(Locale.ROOT);
        if (carNum.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请输入车牌号");
        }
        JsonArray all = fileCarsOf(req);
        synchronized (all) {
            JsonObject car = carId == null ? new JsonObject() : fileCar(req, carId);
            for (JsonElement e : all) {
                JsonObject c = e.getAsJsonObject();
                if (c != car && carNum.equals(str(c, "carNum")) && str(user, "userId").equals(str(c, "userId"))) {
                    throw new ApiError(BUSINESS_FAIL, "该车辆已添加");
                }
            }
            String roomId = req.param("carHouseId", carId == null ? req.need("carHouseId") : "");
            if (!roomId.isEmpty()) {
                JsonObject house = req.store.house(roomId);
                if (house == null) {
                    throw new ApiError(BUSINESS_FAIL, "车位地址不存在");
                }
                car.addProperty("carHouseId", roomId);
                car.addProperty("parkingAddress", str(req.store.community(str(house, "communityId")), "communityName")
                        + str(house, "blockName") + str(house, "buildingNumber") + str(house, "unit") + str(house, "room"));
            }
            car.addProperty("carNum", carNum);
            car.addProperty("carColor", req.param("carColor", ""));
            car.addProperty("carBrand", req.param("carBrand", ""));
            car.addProperty("carBrandSeries", req.param("carBrandSeries", ""));
            if (carId == null) {
                int next = area(req).has("fileCarNext") ? area(req).get("fileCarNext").getAsInt() : 1;
                area(req).addProperty("fileCarNext", next + 1);
                car.addProperty("carId", "fc" + next);
                car.addProperty("userId", str(user, "userId"));
                all.add(car);
            }
        }
        return null;
    }

    /** POST perfectOwner/deleteCarInfo (carId): one of the user's file cars. */
    static Object deleteFileCar(Req req) throws ApiError {
        JsonArray all = fileCarsOf(req);
        synchronized (all) {
            all.remove(fileCar(req, req.need("carId")));
        }
        return null;
    }

    /**
     * GET wasu/bind (stbid, as scanned from the box): the set-top box is bound to the user at the house
     * lived in; a box bound already (to anyone): 106.
     */
    static Object bindTvBox(Req req) throws ApiError {
        JsonObject user = req.user();
        String stbid = req.need("stbid").trim();
        JsonArray boxes = arr(area(req), "tvBoxes");
        if (!area(req).has("tvBoxes")) {
            area(req).add("tvBoxes", boxes);
        }
        synchronized (boxes) {
            for (JsonElement e : boxes) {
                if (stbid.equals(str(e.getAsJsonObject(), "stbid"))) {
                    throw new ApiError(BUSINESS_FAIL, "该电视盒已被绑定");
                }
            }
            JsonObject house = req.store.house(str(user, "defRoomId"));
            JsonObject box = new JsonObject();
            box.addProperty("recordId", "tv" + (boxes.size() + 1));
            box.addProperty("userId", str(user, "userId"));
            box.addProperty("stbid", stbid);
            box.addProperty("stbName", "");
            box.addProperty("address", house == null ? "" : HomeApi.houseAddress(house));
            boxes.add(box);
        }
        return null;
    }

    /** GET wasu/list: the user's set-top boxes. */
    static Object tvBoxList(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "tvBoxes")) {
            if (userId.equals(str(e.getAsJsonObject(), "userId"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** POST wasu/updateStbName (recordId, stbName of 1 to 20 characters): renames one of the user's boxes. */
    static Object renameTvBox(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        String name = req.need("stbName").trim();
        if (name.isEmpty() || name.length() > 20) {
            throw new ApiError(BUSINESS_FAIL, "请输入20字以内的名称");
        }
        for (JsonElement e : arr(area(req), "tvBoxes")) {
            JsonObject box = e.getAsJsonObject();
            if (str(box, "recordId").equals(req.need("recordId")) && userId.equals(str(box, "userId"))) {
                box.addProperty("stbName", name);
                // Answered as a SimpleListResp (ApiService.updateStbName).
                return new JsonArray();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "电视盒不存在");
    }

    /** The user's feedback (advices of the area), in the order written. */
    static JsonArray advicesOf(Req req, String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "advices")) {
            if (userId.equals(str(e.getAsJsonObject(), "userId"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** GET notice/getUserNoticeSet: {isAccept "1"/"0" (comment notices, on unless turned off), adviceReplyNum}. */
    static Object noticeSet(Req req) throws ApiError {
        JsonObject user = req.user();
        int replies = 0;
        for (JsonElement e : advicesOf(req, str(user, "userId"))) {
            if (!str(e.getAsJsonObject(), "reply").isEmpty()) {
                replies++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("isAccept", str(user, "noticeAccept").isEmpty() ? "1" : str(user, "noticeAccept"));
        d.addProperty("adviceReplyNum", replies);
        return d;
    }

    /** PUT notice/userNoticeSet (isReceive "1" or "0"): whether the user receives comment notices. */
    static Object setNotice(Req req) throws ApiError {
        JsonObject user = req.user();
        String receive = req.need("isReceive");
        if (!"1".equals(receive) && !"0".equals(receive)) {
            throw new ApiError(BUSINESS_FAIL, "参数错误");
        }
        user.addProperty("noticeAccept", receive);
        return true;
    }

    /**
     * POST advice/submitAdvice (multipart: type, adviceTypeDetail, suggestion of 1 to 200 characters, an "annexs"
     * file part per picture): the pictures are kept as upload/uploadFiles keeps them, and answered as annexs (name: the address).
     */
    static Object submitAdvice(Req req) throws ApiError {
        JsonObject user = req.user();
        String suggestion = req.need("suggestion").trim();
        if (suggestion.isEmpty() || suggestion.length() > 200) {
            throw new ApiError(BUSINESS_FAIL, "请输入200字以内的意见或建议");
        }
        JsonArray all = arr(area(req), "advices");
        if (!area(req).has("advices")) {
            area(req).add("advices", all);
        }
        JsonObject a = new JsonObject();
        a.addProperty("sugId", "sug" + (all.size() + 1));
        a.addProperty("userId", str(user, "userId"));
        a.addProperty("type", req.param("type", "1"));
        a.addProperty("adviceTypeDetail", req.intParam("adviceTypeDetail", 1));
        a.addProperty("suggestion", suggestion);
        a.addProperty("intime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        a.addProperty("reply", "");
        JsonArray annexs = new JsonArray();
        for (JsonElement url : req.fileNames.isEmpty() ? new JsonArray() : (JsonArray) AccountApi.uploadFiles(req)) {
            JsonObject annex = new JsonObject();
            annex.addProperty("id", str(a, "sugId") + "-" + (annexs.size() + 1));
            annex.addProperty("name", url.getAsString());
            annexs.add(annex);
        }
        a.add("annexs", annexs);
        all.add(a);
        return null;
    }

    /** GET advice/getAdviceList (type): the user's feedback of the type, newest first. */
    static Object adviceList(Req req) throws ApiError {
        String type = req.param("type", "1");
        JsonArray mine = advicesOf(req, str(req.user(), "userId"));
        JsonArray out = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (type.equals(str(mine.get(i).getAsJsonObject(), "type"))) {
                out.add(mine.get(i));
            }
        }
        return out;
    }

    /** GET advice/getAdviceDetail (adviceId): one of the user's feedback; another's or an unknown one: 106. */
    static Object adviceDetail(Req req) throws ApiError {
        String id = req.need("adviceId");
        for (JsonElement e : advicesOf(req, str(req.user(), "userId"))) {
            if (id.equals(str(e.getAsJsonObject(), "sugId"))) {
                return e;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "反馈不存在");
    }

    /** GET treasureShu/getMyRedPacketList (type: 0 unused, 1 used, 2 expired; curPage, pageSize). */
    static Object redPacketList(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        int type = req.intParam("type", 0);
        if (type < 0 || type > 2) {
            throw new ApiError(BUSINESS_FAIL, "红包类型不正确");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "redPackets")) {
            JsonObject p = e.getAsJsonObject();
            if (userId.equals(str(p, "userId")) && p.get("showStatus").getAsInt() == type) {
                out.add(p);
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /**
     * GET treasureShu/getOrderAvailableRedPacketList (orderMoney: a store's goods, none for the app-wide packet; storeId;
     * redPacketIds: those the order's stores use; redpackageType 0 a store's row, 1 the app-wide one; curPage, pageSize).
     */
    static Object orderRedPacketList(Req req) throws ApiError {
        double money;
        try {
            money = req.param("orderMoney", "").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(req.param("orderMoney", ""));
        } catch (NumberFormatException e) {
            throw new ApiError(BUSINESS_FAIL, "订单金额不正确");
        }
        JsonArray out = new JsonArray();
        orderRedPackets(req, money, req.param("storeId", ""), req.param("redPacketIds", ""), "1".equals(req.param("redpackageType", "0")))
                .values().forEach(out::add);
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /**
     * The user's unused packets (by id) an order of the money at the store can use: the money reaches their minMoney,
     * they are the store's or for all (app-wide: for all only), not among the excluded ids (comma separated).
     */
    static java.util.Map<String, JsonObject> orderRedPackets(Req req, double money, String storeId, String excluded, boolean appWide) throws ApiError {
        String userId = str(req.user(), "userId");
        java.util.List<String> skip = java.util.Arrays.asList(excluded.split(","));
        java.util.Map<String, JsonObject> out = new java.util.LinkedHashMap<>();
        for (JsonElement e : arr(area(req), "redPackets")) {
            JsonObject p = e.getAsJsonObject();
            String of = str(p, "storeId");
            if (userId.equals(str(p, "userId")) && p.get("showStatus").getAsInt() == 0 && Double.parseDouble(str(p, "minMoney")) <= money
                    && (of.isEmpty() || !appWide && of.equals(storeId)) && !skip.contains(str(p, "redPacketId"))) {
                out.put(str(p, "redPacketId"), p);
            }
        }
        return out;
    }

    /** GET integral/getProductList (curPage, pageSize): the products points can buy, with their stock. */
    static Object integralProducts(Req req) throws ApiError {
        req.user();
        return BackendServer.pagedList(arr(area(req), "integralProducts"), req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    static JsonObject integralProductById(Req req, String productId) throws ApiError {
        for (JsonElement e : arr(area(req), "integralProducts")) {
            if (productId.equals(str(e.getAsJsonObject(), "productId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "商品不存在");
    }

    /** GET integral/productDetail/{productId}: the product (ExchangProductDetail). */
    static Object integralProduct(Req req) throws ApiError {
        req.user();
        return integralProductById(req, req.pathParams.get("productId"));
    }

    /**
     * POST integral/productBuy (specId, itemNum, requiredTotalScore, userAddress): takes the points
     * (integral of the user) and the stock and records the exchange; refused without an address,
     * above the per-user limit or the stock, with a total that isn't the product's price, or when the
     * user's points don't cover it.
     */
    static synchronized Object integralBuy(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject product = integralProductById(req, req.need("specId"));
        int count = req.intParam("itemNum", 0);
        int total = req.intParam("requiredTotalScore", -1);
        req.need("userAddress");
        if (count < 1 || count > product.get("maxRedeemNumber").getAsInt()) {
            throw new ApiError(BUSINESS_FAIL, "兑换数量不正确");
        }
        if (count > product.get("remainingNumber").getAsInt()) {
            throw new ApiError(BUSINESS_FAIL, "库存不足");
        }
        if (total != count * product.get("requiredScore").getAsInt()) {
            throw new ApiError(BUSINESS_FAIL, "积分有变动，请刷新后重试");
        }
        int points = str(user, "integral").isEmpty() ? 0 : Integer.parseInt(str(user, "integral"));
        if (points < total) {
            throw new ApiError(BUSINESS_FAIL, "积分不足");
        }
        user.addProperty("integral", String.valueOf(points - total));
        product.addProperty("remainingNumber", product.get("remainingNumber").getAsInt() - count);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "io" + (arr(area(req), "integralOrders").size() + 1));
        order.addProperty("userId", str(user, "userId"));
        order.addProperty("productId", str(product, "productId"));
        order.addProperty("itemNum", count);
        order.addProperty("score", total);
        order.addProperty("userAddress", req.param("userAddress"));
        if (!area(req).has("integralOrders")) {
            area(req).add("integralOrders", new JsonArray());
        }
        area(req).getAsJsonArray("integralOrders").add(order);
        order.addProperty("submitDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        integralLog(req, user, 1, total, "兑换" + str(product, "name"), str(order, "orderId"));
        return null;
    }

    /** Words a posted name may not hold. */
    static final String[] SENSITIVE = {"管理员", "官方", "客服"};

    static boolean clean(String word) {
        for (String w : SENSITIVE) {
            if (word.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /** POST message/filterInfo (inputWord): FilterInfo {filter: true when the word holds no sensitive word}. */
    static Object filterInfo(Req req) throws ApiError {
        JsonObject d = new JsonObject();
        d.addProperty("filter", clean(req.need("inputWord")));
        return d;
    }

    static String validName(Req req, String key) throws ApiError {
        String name = req.need(key).trim();
        if (!name.matches("^([\\u4E00-\\u9FA5]|[A-Za-z0-9]){2,10}$")) {
            throw new ApiError(BUSINESS_FAIL, "请输入2-10位中文、字母或数字");
        }
        if (!clean(name)) {
            throw new ApiError(BUSINESS_FAIL, "您提交的昵称存在敏感词不能使用，请重新修改!");
        }
        return name;
    }

    /** PUT user/modifyNickname (nickname): the user's nickname, 2 to 10 CJK, letters or digits, no sensitive word. */
    static Object modifyNickname(Req req) throws ApiError {
        JsonObject user = req.user();
        user.addProperty("nickName", validName(req, "nickname"));
        return null;
    }

    /** PUT user/modifyUsername (username): the user's real name, same rule as the nickname. */
    static Object modifyUsername(Req req) throws ApiError {
        JsonObject user = req.user();
        user.addProperty("userName", validName(req, "username"));
        return null;
    }

    /** PUT user/modifyPassword (oldPwd, newPwd as MD5): a wrong old password or the same new one: 106. */
    static Object modifyPassword(Req req) throws ApiError {
        JsonObject user = req.user();
        String oldPwd = req.need("oldPwd");
        String newPwd = req.need("newPwd");
        if (!oldPwd.equalsIgnoreCase(str(user, "password"))) {
            throw new ApiError(BUSINESS_FAIL, "原密码错误");
        }
        if (newPwd.equalsIgnoreCase(oldPwd)) {
            throw new ApiError(BUSINESS_FAIL, "新密码不能与原密码相同");
        }
        user.addProperty("password", newPwd.toLowerCase(java.util.Locale.ROOT));
        return null;
    }

    // ---- points: the log, the explanation, an exchange order ----

    /** Writes a line of the user's points log (type 0 earned, 1 spent). */
    static void integralLog(Req req, JsonObject user, int type, int num, String remark, String orderId) {
        JsonArray log = arr(area(req), "integralLog");
        if (!area(req).has("integralLog")) {
            area(req).add("integralLog", log);
        }
        JsonObject l = new JsonObject();
        l.addProperty("userId", str(user, "userId"));
        l.addProperty("type", type);
        l.addProperty("intNum", num);
        l.addProperty("remark", remark);
        l.addProperty("intime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        l.addProperty("redeemId", orderId == null ? "" : orderId);
        l.addProperty("orderId", orderId == null ? "" : orderId);
        log.add(l);
    }

    /** GET login/userIntLog (filter: 0 earned, 1 spent; curPage, pageSize): the user's points log, newest first. */
    static Object integralLogList(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        String filter = req.param("filter", "0");
        JsonArray all = arr(area(req), "integralLog");
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject l = all.get(i).getAsJsonObject();
            if (userId.equals(str(l, "userId")) && filter.equals(str(l, "type"))) {
                out.add(l);
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET integral/integralExplain: IntegralExplain {intNum: the user's points, integralName, regionName, stayOutIntegral}. */
    static Object integralExplain(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject d = new JsonObject();
        d.addProperty("intNum", str(user, "integral").isEmpty() ? "0" : str(user, "integral"));
        d.addProperty("integralName", "积分");
        JsonObject community = req.community(user);
        d.addProperty("regionName", str(community, "communityName"));
        d.addProperty("stayOutIntegral", "0");
        return d;
    }

    /** GET integral/orderDetail/{orderId}: ExchangePro, one of the user's exchanges with its product. */
    static Object integralOrder(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        for (JsonElement e : arr(area(req), "integralOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "orderId").equals(req.pathParams.get("orderId")) && userId.equals(str(o, "userId"))) {
                JsonObject p = integralProductById(req, str(o, "productId"));
                JsonObject d = new JsonObject();
                d.addProperty("orderCode", str(o, "orderId"));
                d.addProperty("orderStatus", 0);
                d.addProperty("requiredTotalScore", o.get("score").getAsInt());
                d.addProperty("contactAddress", str(o, "userAddress"));
                d.addProperty("submitDateTime", str(o, "submitDateTime"));
                d.addProperty("productId", str(p, "productId"));
                d.addProperty("name", str(p, "name"));
                d.addProperty("picurl", str(p, "picUrl"));
                d.addProperty("requiredScore", p.get("requiredScore").getAsInt());
                d.addProperty("bookedNumber", o.get("itemNum").getAsInt());
                return d;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "订单不存在");
    }

    // ---- the profile, real name ----

    /** PUT user/modifySex (sex 1 man, 2 woman). */
    static Object modifySex(Req req) throws ApiError {
        JsonObject user = req.user();
        String sex = req.need("sex");
        if (!"1".equals(sex) && !"2".equals(sex)) {
            throw new ApiError(BUSINESS_FAIL, "请选择性别");
        }
        user.addProperty("sex", Integer.parseInt(sex));
        return null;
    }

    /** PUT user/modifyBirthday (birthday yyyy-MM-dd, not after today). */
    static Object modifyBirthday(Req req) throws ApiError {
        JsonObject user = req.user();
        String birthday = req.need("birthday");
        if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")
                || birthday.compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())) > 0) {
            throw new ApiError(BUSINESS_FAIL, "生日不正确");
        }
        user.addProperty("birthday", birthday);
        return null;
    }

    /** POST user/modifyHeadPic (multipart imageUrls: the uploaded avatar's list): the user's avatar; answers its path. */
    static Object modifyHeadPic(Req req) throws ApiError {
        JsonObject user = req.user();
        String image = firstImage(req.need("imageUrls"));
        if (image.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请上传头像");
        }
        user.addProperty("headPicName", image);
        return image;
    }

    /**
     * POST owner/commitRealnameApprove (multipart realname, cardNum, cardType, imageUrls of the card):
     * the request waits for the property's review (realnameApproveStatus 0); an approved user: 106.
     */
    static Object commitRealname(Req req) throws ApiError {
        JsonObject user = req.user();
        if ("1".equals(str(user, "realnameApproveStatus"))) {
            throw new ApiError(BUSINESS_FAIL, "您已通过实名认证");
        }
        String name = req.need("realname").trim();
        String cardNum = req.need("cardNum").trim();
        String[] images = req.need("imageUrls").split(",");
        if (name.isEmpty() || cardNum.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请填写姓名和证件号码");
        }
        // An ID card (cardType 1) needs both sides; another card at least one photo.
        if (images.length < ("1".equals(req.param("cardType", "1")) ? 2 : 1) || images[0].trim().isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请上传证件照片");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userId", str(user, "userId"));
        a.addProperty("realname", name);
        a.addProperty("cardNum", cardNum);
        a.addProperty("cardType", req.param("cardType", "1"));
        a.addProperty("imageUrls", req.param("imageUrls"));
        a.addProperty("status", 0);
        if (!area(req).has("realnameApproves")) {
            area(req).add("realnameApproves", new JsonArray());
        }
        area(req).getAsJsonArray("realnameApproves").add(a);
        user.addProperty("realnameApproveStatus", "0");
        return null;
    }

    // ---- car brands ----

    /** GET ownerCar/getCarModelList (superId: the brand's id): the brand's models. */
    static Object carModels(Req req) throws ApiError {
        String id = req.need("superId");
        for (JsonElement e : arr(area(req), "carBrands")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return arr(e.getAsJsonObject(), "models");
            }
        }
        throw new ApiError(BUSINESS_FAIL, "品牌不存在");
    }

    // ---- the owner's file: base, work, family, storerooms ----

    /** The user's part of the file with the key, made empty the first time. */
    static JsonObject fileOf(Req req, String key) throws ApiError {
        String userId = str(req.user(), "userId");
        JsonObject files = Store.obj(area(req), "ownerFiles");
        if (files == null) {
            files = new JsonObject();
            area(req).add("ownerFiles", files);
        }
        JsonObject mine = Store.obj(files, userId);
        if (mine == null) {
            mine = new JsonObject();
            files.add(userId, mine);
        }
        if (!mine.has(key)) {
            mine.add(key, new JsonObject());
        }
        return mine.getAsJsonObject(key);
    }

    static final String[] BASE_KEYS = {"nation", "maritalStatus", "educationalLevel", "birthday", "country", "nativePlace",
            "address", "registeredResidence", "emergencyContact", "emergencyPhone", "areaId"};

    /** GET perfectOwner/getBaseInfo: UserBaseInfo of the user's file, every field present (empty when not filled). */
    static Object baseInfo(Req req) throws ApiError {
        JsonObject base = fileOf(req, "base");
        JsonObject d = new JsonObject();
        for (String k : BASE_KEYS) {
            d.addProperty(k, str(base, k));
        }
        return d;
    }

    /** POST perfectOwner/updateBaseInfo (the UserBaseInfo fields, userId): a country out of the list or a bad phone: 106. */
    static Object updateBaseInfo(Req req) throws ApiError {
        JsonObject user = req.user();
        if (!req.param("userId", str(user, "userId")).equals(str(user, "userId"))) {
            throw new ApiError(BackendServer.NO_PERMISSION, "无权修改");
        }
        String country = req.param("country", "");
        if (!country.isEmpty() && !arr(area(req), "countries").contains(new com.google.gson.JsonPrimitive(country))) {
            throw new ApiError(BUSINESS_FAIL, "请选择国家");
        }
        String phone = req.param("emergencyPhone", "");
        if (!phone.isEmpty() && !phone.matches("[0-9-]{7,13}")) {
            throw new ApiError(BUSINESS_FAIL, "请输入正确的紧急联系人电话");
        }
        JsonObject base = fileOf(req, "base");
        for (String k : BASE_KEYS) {
            base.addProperty(k, req.param(k, ""));
        }
        return null;
    }

    static final String[] WORK_KEYS = {"workUnit", "workUnitProperty", "industry", "workUnitScale", "workPlace", "duty"};

    /** GET perfectOwner/getWorkInfo: WorkInfo of the user's file (workInfoId once saved). */
    static Object workInfo(Req req) throws ApiError {
        JsonObject work = fileOf(req, "work");
        JsonObject d = new JsonObject();
        d.addProperty("workInfoId", str(work, "workInfoId"));
        for (String k : WORK_KEYS) {
            d.addProperty(k, str(work, k));
        }
        return d;
    }

    /** POST perfectOwner/updateWorkInfo (workInfoId, WorkInfo fields): the industry is one of the list's, "level1-level2". */
    static Object updateWorkInfo(Req req) throws ApiError {
        String industry = req.param("industry", "");
        boolean known = industry.isEmpty();
        for (JsonElement e : arr(area(req), "industries")) {
            for (JsonElement second : arr(e.getAsJsonObject(), "level2")) {
                known |= industry.equals(str(e.getAsJsonObject(), "level1") + "-" + second.getAsString());
            }
        }
        if (!known) {
            throw new ApiError(BUSINESS_FAIL, "请选择所属行业");
        }
        JsonObject work = fileOf(req, "work");
        for (String k : WORK_KEYS) {
            work.addProperty(k, req.param(k, ""));
        }
        work.addProperty("workInfoId", "w-" + str(req.user(), "userId"));
        return null;
    }

    static JsonArray listOf(JsonObject part) {
        if (!part.has("list")) {
            part.add("list", new JsonArray());
        }
        return part.getAsJsonArray("list");
    }

    /** GET perfectOwner/getFamilyInfo (curPage, pageSize): FamilyMemberInfo of the user's file, paged. */
    static Object familyList(Req req) throws ApiError {
        return BackendServer.pagedList(listOf(fileOf(req, "family")), req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** POST perfectOwner/addFamilyInfo (userName, contact, sex, birthday, relation): name, phone and relation are needed. */
    static Object addFamily(Req req) throws ApiError {
        String name = req.need("userName").trim();
        String contact = req.need("contact").trim();
        if (name.isEmpty() || req.need("relation").trim().isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请填写姓名和关系");
        }
        if (!contact.matches("1\\d{10}")) {
            throw new ApiError(BUSINESS_FAIL, "请输入正确的手机号");
        }
        JsonArray list = listOf(fileOf(req, "family"));
        JsonObject m = new JsonObject();
        m.addProperty("familyUserId", "fm" + (list.size() + 1) + "-" + System.nanoTime());
        m.addProperty("userName", name);
        m.addProperty("contact", contact);
        m.addProperty("sex", req.param("sex", ""));
        m.addProperty("birthday", req.param("birthday", ""));
        m.addProperty("relation", req.param("relation"));
        list.add(m);
        return null;
    }

    /** GET perfectOwner/getStoreroomInfo: StoreRoomInfo of the user's file. */
    static Object storerooms(Req req) throws ApiError {
        return listOf(fileOf(req, "storerooms"));
    }

    /** POST perfectOwner/addStoreroomInfo (storeroomHouseId: a room of the stand-in's houses), once each. */
    static Object addStoreroom(Req req) throws ApiError {
        String roomId = req.need("storeroomHouseId");
        JsonObject house = req.store.house(roomId);
        if (house == null) {
            throw new ApiError(BUSINESS_FAIL, "储藏室地址不存在");
        }
        JsonArray list = listOf(fileOf(req, "storerooms"));
        for (JsonElement e : list) {
            if (roomId.equals(str(e.getAsJsonObject(), "storeroomHouseId"))) {
                throw new ApiError(BUSINESS_FAIL, "该储藏室已添加");
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("storeroomId", "sr" + (list.size() + 1) + "-" + System.nanoTime());
        r.addProperty("storeroomHouseId", roomId);
        r.addProperty("storeroomAddress", str(req.store.community(str(house, "communityId")), "communityName")
                + str(house, "blockName") + str(house, "buildingNumber") + str(house, "unit") + str(house, "room"));
        list.add(r);
        return null;
    }

    /** The count of the user's unused red packets (showStatus 0), as the mine tab shows it. */
    /** The registration packets (a money, minMoney, typeName, serviceName, type and days valid each) given to a new user, not yet shown. */
    static void addRegisterPackets(Store st, String userId, JsonArray packets) {
        JsonArray all = arr(st.area("mine"), "redPackets");
        java.util.Calendar day = java.util.Calendar.getInstance();
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (JsonElement e : packets) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("redPacketId", "rp" + (all.size() + 1));
            p.addProperty("userId", userId);
            p.addProperty("fromDate", date.format(day.getTime()));
            day.add(java.util.Calendar.DATE, p.remove("days").getAsInt());
            p.addProperty("toDate", date.format(day.getTime()));
            day.setTime(new Date());
            p.addProperty("showStatus", 0);
            p.addProperty("register", "1");
            all.add(p);
        }
    }

    /** The user's registration packets not yet shown; shown now when {@code show}. */
    static JsonArray registerPacketsToShow(Req req, String userId, boolean show) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "redPackets")) {
            JsonObject p = e.getAsJsonObject();
            if (userId.equals(str(p, "userId")) && "1".equals(str(p, "register"))) {
                out.add(p);
                if (show) {
                    p.addProperty("register", "shown");
                }
            }
        }
        return out;
    }

    static int unusedRedPackets(Req req, String userId) {
        int n = 0;
        for (JsonElement e : arr(area(req), "redPackets")) {
            JsonObject p = e.getAsJsonObject();
            n += userId.equals(str(p, "userId")) && p.get("showStatus").getAsInt() == 0 ? 1 : 0;
        }
        return n;
    }
}
