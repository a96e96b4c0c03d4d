// Stand-in for the app's backend (not available): enterprise-park and local-life services.
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.str;

final class ParkApi {

    private ParkApi() {
    }

    static void register(BackendServer s) {
        s.route("GET", "enterpriseGuider/guiderList", req -> pagedOf(req, "mentors"));
        s.route("GET", "enterpriseGuider/guider/{id}", req -> byId(req, "mentors", req.pathParams.get("id")));
        s.route("GET", "settleDown/officialRentInfo", req -> pagedOf(req, "rents"));
        s.route("GET", "settleDown/getPremisesInfo", req -> pagedOf(req, "premises"));
        s.route("GET", "headhunter/user/positionList", ParkApi::userPositions);
        s.route("GET", "headhunter/user/positionDetail/{positionId}", ParkApi::userPositionDetail);
        s.route("GET", "enterprise/external", req -> pagedOf(req, "enterprises"));
        s.route("GET", "enterprise/external/list", ParkApi::enterpriseContacts);
        s.route("GET", "website/communityDetail", ParkApi::communityDetail);
        s.route("GET", "headhunter/enterprise/positionList", ParkApi::companyPositions);
        s.route("GET", "headhunter/enterprise/positionEdit/{positionId}", req -> companyPosition(req, req.pathParams.get("positionId")));
        s.route("PUT", "headhunter/enterprise/positionStatusUpdate/{positionId}/{status}", ParkApi::positionStatus);
        s.route("DELETE", "headhunter/enterprise/positionDel/{positionId}", ParkApi::positionDelete);
        s.route("GET", "headhunter/enterprise/getLinkman", ParkApi::linkman);
        s.route("POST", "headhunter/enterprise/linkmanSave", ParkApi::saveLinkman);
        s.route("GET", "headhunter/enterprise/resumeList", ParkApi::resumes);
        s.route("POST", "headhunter/enterprise/positionSaveOrUpdate", ParkApi::savePosition);
        s.route("GET", "headhunter/enterprise/resumeDetail/{resumeId}", ParkApi::resumeDetail);
        s.route("GET", "headhunter/enterprise/resumeDisable", ParkApi::resumeDisable);
        s.route("POST", "pay/getResumeBalancePay", ParkApi::payResume);
        s.route("GET", "headhunter/enterprise/treatmentlList", req -> arr(managedEnterprise(req, req.need("orgId")), "treatments"));
        s.route("POST", "headhunter/enterprise/treatmentAdd", ParkApi::addTreatment);
        s.route("DELETE", "headhunter/enterprise/treatmentDel", ParkApi::deleteTreatment);
        s.route("GET", "communityBank/communityBankHome", ParkApi::communityBankHome);
        s.route("GET", "financial/manage/firstPage", ParkApi::manageFirstPage);
        s.route("GET", "financial/manage/communityManageList", req -> BackendServer.pagedList(productsOf(req, "manages", true),
                req.intParam("curPage", 1), req.intParam("pageSize", 20)));
        s.route("GET", "financial/manage/otherManageList", req -> BackendServer.pagedList(productsOf(req, "manages", false),
                req.intParam("curPage", 1), req.intParam("pageSize", 20)));
        s.route("GET", "financial/manage/communityManageDetail/{manageProductId}", req -> product(req, "manages", "manageProductId"));
        s.route("GET", "financial/lend/firstPage", ParkApi::lendFirstPage);
        s.route("GET", "financial/lend/communityLendList", req -> lends(req, true));
        s.route("GET", "financial/lend/otherLendList", req -> lends(req, false));
        s.route("GET", "financial/lend/communityLendDetail/{lendProductId}", ParkApi::lendDetail);
        s.route("GET", "financial/pro/getInstitution", req -> arr(req.store.area("park"), "institutions"));
        s.route("GET", "financial/pro/companyLevel", req -> arr(req.store.area("park"), "companyLevels"));
        s.route("GET", "financial/pro/projectType", req -> arr(req.store.area("park"), "projectTypes"));
        s.route("GET", "financial/pro/companyDomain", req -> arr(req.store.area("park"), "companyDomains"));
        s.route("POST", "financial/pro/project", ParkApi::submitProject);
        s.route("GET", "knowledgeInfo/getBankInfoType/{code}", ParkApi::knowledgeTypes);
        s.route("GET", "education/educationHome", ParkApi::educationHome);
        s.route("GET", "education/themeActivities", ParkApi::lessons);
    }

    /** The items of a list of the park's state that belong to the request's community. */
    static JsonArray ofCommunity(Req req, String list) throws ApiError {
        JsonObject community = req.community(req.user());
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(req.store.area("park"), list)) {
            if (community != null && str(e.getAsJsonObject(), "communityId").equals(str(community, "communityId"))) {
                out.add(e);
            }
        }
        return out;
    }

    static Object pagedOf(Req req, String list) throws ApiError {
        return BackendServer.pagedList(ofCommunity(req, list), req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    static JsonObject byId(Req req, String list, String id) throws ApiError {
        for (JsonElement e : ofCommunity(req, list)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "内容不存在或已下架");
    }

    /**
     * GET headhunter/user/positionList (condition, curPage, pageSize, orgId): the published positions
     * (status 1) of the community, newest first, those whose job or enterprise name holds the condition.
     */
    static Object userPositions(Req req) throws ApiError {
        String condition = req.param("condition", "").trim();
        JsonArray out = new JsonArray();
        JsonArray all = ofCommunity(req, "positions");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject p = all.get(i).getAsJsonObject();
            if (p.get("status").getAsInt() == 1 && (condition.isEmpty()
                    || str(p, "jobName").contains(condition) || str(p, "enterpriseName").contains(condition))) {
                out.add(p);
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET headhunter/user/positionDetail/{positionId}: a published position; an unpublished one is gone. */
    static Object userPositionDetail(Req req) throws ApiError {
        JsonObject p = byId(req, "positions", req.pathParams.get("positionId"));
        if (p.get("status").getAsInt() != 1) {
            throw new ApiError(BUSINESS_FAIL, "该职位已下架");
        }
        return p;
    }

    /** GET enterprise/external/list (orgId, curPage, pageSize): the external contacts of an enterprise of the community. */
    static Object enterpriseContacts(Req req) throws ApiError {
        JsonObject enterprise = byId(req, "enterprises", req.need("orgId"));
        return BackendServer.pagedList(arr(enterprise, "contacts"), req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET website/communityDetail (communityId): CommunityDetailBean, the community with its introduction. */
    static Object communityDetail(Req req) throws ApiError {
        req.user();
        JsonObject community = req.store.community(req.need("communityId"));
        if (community == null) {
            throw new ApiError(BUSINESS_FAIL, "园区不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("communityName", str(community, "communityName"));
        d.addProperty("communityAddress", str(community, "detailAddr"));
        d.addProperty("latitude", str(community, "latitude"));
        d.addProperty("longitude", str(community, "longitude"));
        JsonObject intro = Store.obj(Store.obj(req.store.area("park"), "introductions"), str(community, "communityId"));
        d.addProperty("communityPhone", str(intro, "communityPhone"));
        d.addProperty("communityPic", str(intro, "communityPic"));
        d.addProperty("sellTeamContent", str(intro, "sellTeamContent"));
        d.add("annex", intro == null ? new JsonArray() : arr(intro, "annex"));
        return d;
    }

    /** The loan products (this area's "lends") of the request's community (park), or of the others. */
    static JsonArray lendsOf(Req req, boolean park) throws ApiError {
        JsonObject community = req.community(req.user());
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(req.store.area("park"), "lends")) {
            JsonObject l = e.getAsJsonObject();
            boolean here = community != null && str(l, "communityId").equals(str(community, "communityId"));
            if (here == park) {
                JsonObject item = new JsonObject();
                for (String k : new String[]{"lendProductId", "bankName", "communityId", "communityName", "departmentName", "icon", "lowLimit", "lowRate"}) {
                    item.addProperty(k, str(l, k));
                }
                out.add(item);
            }
        }
        return out;
    }

    /** GET financial/lend/firstPage: LendFirstPageResp, the park's loans and the other parks' loans. */
    static Object lendFirstPage(Req req) throws ApiError {
        JsonObject d = new JsonObject();
        d.add("currentLoans", lendsOf(req, true));
        d.add("otherLoans", lendsOf(req, false));
        return d;
    }

    static Object lends(Req req, boolean park) throws ApiError {
        return BackendServer.pagedList(lendsOf(req, park), req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET financial/lend/communityLendDetail/{lendProductId}: LoanDetailsResp of a loan product. */
    static Object lendDetail(Req req) throws ApiError {
        req.user();
        String id = req.pathParams.get("lendProductId");
        for (JsonElement e : arr(req.store.area("park"), "lends")) {
            if (str(e.getAsJsonObject(), "lendProductId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "贷款产品不存在或已下架");
    }

    /** The enterprise (this area's "enterprises") the user manages, by its orgId; otherwise 108. */
    static JsonObject managedEnterprise(Req req, String orgId) throws ApiError {
        JsonObject user = req.user();
        for (JsonElement e : arr(req.store.area("park"), "enterprises")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(orgId)) {
                for (JsonElement a : arr(o, "admins")) {
                    if (a.getAsString().equals(str(user, "userId"))) {
                        return o;
                    }
                }
            }
        }
        throw new ApiError(BackendServer.NO_PERMISSION, "您不是该企业的管理员");
    }

    /**
     * GET headhunter/enterprise/positionList (condition, orgId, curPage, pageSize): all the enterprise's
     * positions, published or not, newest first, those whose job name holds the condition.
     */
    static Object companyPositions(Req req) throws ApiError {
        String orgId = req.need("orgId");
        managedEnterprise(req, orgId);
        String condition = req.param("condition", "").trim();
        JsonArray all = arr(req.store.area("park"), "positions");
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject p = all.get(i).getAsJsonObject();
            if (str(p, "orgId").equals(orgId) && str(p, "jobName").contains(condition)) {
                out.add(p);
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** A position of an enterprise the user manages. */
    static JsonObject companyPosition(Req req, String positionId) throws ApiError {
        for (JsonElement e : arr(req.store.area("park"), "positions")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "id").equals(positionId)) {
                managedEnterprise(req, str(p, "orgId"));
                return p;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "职位不存在");
    }

    /** PUT headhunter/enterprise/positionStatusUpdate/{positionId}/{status}: 1 publishes, 0 takes down. */
    static Object positionStatus(Req req) throws ApiError {
        String status = req.pathParams.get("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw new ApiError(BUSINESS_FAIL, "职位状态不正确");
        }
        companyPosition(req, req.pathParams.get("positionId")).addProperty("status", Integer.parseInt(status));
        return null;
    }

    /** DELETE headhunter/enterprise/positionDel/{positionId}. */
    static Object positionDelete(Req req) throws ApiError {
        JsonObject p = companyPosition(req, req.pathParams.get("positionId"));
        arr(req.store.area("park"), "positions").remove(p);
        return null;
    }

    /** GET headhunter/enterprise/getLinkman (orgId): LinkManBean, the enterprise's contact person for its posts (no data before one is set). */
    static Object linkman(Req req) throws ApiError {
        JsonObject o = managedEnterprise(req, req.need("orgId"));
        return Store.obj(o, "linkman");
    }

    /**
     * POST headhunter/enterprise/linkmanSave (linkmanInfo: LinkManBean as JSON, orgId): the enterprise's
     * contact person becomes the one sent (its stage level and headcount count go with the posts saved after).
     */
    static Object saveLinkman(Req req) throws ApiError {
        JsonObject o = managedEnterprise(req, req.need("orgId"));
        JsonObject linkman;
        try {
            linkman = com.google.gson.JsonParser.parseString(req.need("linkmanInfo")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(BUSINESS_FAIL, "联系人信息不正确");
        }
        linkman.addProperty("id", "lk-" + str(o, "id"));
        linkman.addProperty("enterpriseId", str(o, "id"));
        synchronized (req.store.area("park")) {
            o.add("linkman", linkman);
        }
        return null;
    }

    /** GET headhunter/enterprise/resumeList (condition, orgId, curPage, pageSize): the resumes sent to the enterprise's posts. */
    static Object resumes(Req req) throws ApiError {
        JsonObject o = managedEnterprise(req, req.need("orgId"));
        String condition = req.param("condition", "").trim();
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(o, "resumes")) {
            if (str(e.getAsJsonObject(), "name").contains(condition) || str(e.getAsJsonObject(), "positionName").contains(condition)) {
                out.add(e);
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /**
     * POST headhunter/enterprise/positionSaveOrUpdate (id when editing, orgId, jobName, jobLifeRequire,
     * educationRequire, jobDescrip, salary, reward, remark, treatmentList as JSON ChooseItems, status 0
     * saved or 1 published): a position of an enterprise the user manages; the choices must be picked,
     * the reward above 0, the welfare tags the enterprise's own.
     */
    static Object savePosition(Req req) throws ApiError {
        String id = req.param("id", "");
        JsonObject o = managedEnterprise(req, req.need("orgId"));
        String jobName = req.need("jobName").trim();
        int life = req.intParam("jobLifeRequire", -1);
        int education = req.intParam("educationRequire", -1);
        int salary = req.intParam("salary", -1);
        if (jobName.isEmpty() || life < 0 || education < 0 || salary < 0) {
            throw new ApiError(BUSINESS_FAIL, "请完善职位信息");
        }
        String status = req.need("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw new ApiError(BUSINESS_FAIL, "职位状态不正确");
        }
        java.math.BigDecimal reward;
        try {
            reward = new java.math.BigDecimal(req.need("reward"));
        } catch (NumberFormatException e) {
            throw new ApiError(BUSINESS_FAIL, "请输入猎头奖励");
        }
        if (reward.signum() <= 0) {
            throw new ApiError(BUSINESS_FAIL, "猎头奖励需大于0");
        }
        JsonArray treatment = new JsonArray();
        for (JsonElement t : com.google.gson.JsonParser.parseString(req.param("treatmentList", "[]")).getAsJsonArray()) {
            String tid = str(t.getAsJsonObject(), "id");
            JsonObject known = null;
            for (JsonElement k : arr(o, "treatments")) {
                known = str(k.getAsJsonObject(), "id").equals(tid) ? k.getAsJsonObject() : known;
            }
            if (known == null) {
                throw new ApiError(BUSINESS_FAIL, "福利标签不存在");
            }
            treatment.add(known);
        }
        JsonObject park = req.store.area("park");
        synchronized (park) {
            JsonObject p = id.isEmpty() ? new JsonObject() : companyPosition(req, id);
            if (!id.isEmpty() && !str(p, "orgId").equals(str(o, "id"))) {
                throw new ApiError(BUSINESS_FAIL, "职位不存在");
            }
            p.addProperty("jobName", jobName);
            p.addProperty("jobLifeRequire", life);
            p.addProperty("educationRequire", education);
            p.addProperty("salary", salary);
            p.addProperty("jobDescrip", req.need("jobDescrip"));
            p.addProperty("reward", reward.stripTrailingZeros().toPlainString());
            p.addProperty("remark", req.param("remark", ""));
            p.add("treatment", treatment);
            p.addProperty("status", Integer.parseInt(status));
            if (id.isEmpty()) {
                JsonObject linkman = Store.obj(o, "linkman");
                p.addProperty("id", "p" + (arr(park, "positions").size() + 1) + "-" + System.nanoTime());
                p.addProperty("communityId", str(o, "communityId"));
                p.addProperty("orgId", str(o, "id"));
                p.addProperty("enterpriseName", str(o, "orgName"));
                p.addProperty("enterpriseLogo", str(o, "orgLogo"));
                p.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
                p.addProperty("industry", str(linkman, "industry"));
                p.addProperty("level", StartApi.num(str(linkman, "level")));
                p.addProperty("count", StartApi.num(str(linkman, "count")));
                p.addProperty("address", "");
                arr(park, "positions").add(p);
            }
        }
        return null;
    }

    /** POST headhunter/enterprise/treatmentAdd (orgId, treatmentName): a new welfare tag of the enterprise (ChooseItem), not blank, not one it has. */
    static Object addTreatment(Req req) throws ApiError {
        JsonObject o = managedEnterprise(req, req.need("orgId"));
        String name = req.param("treatmentName", "").trim();
        if (name.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请输入福利标签");
        }
        synchronized (req.store.area("park")) {
            if (!o.has("treatments")) {
                o.add("treatments", new JsonArray());
            }
            int last = 0;
            for (JsonElement k : arr(o, "treatments")) {
                if (str(k.getAsJsonObject(), "name").equals(name)) {
                    throw new ApiError(BUSINESS_FAIL, "福利标签已存在");
                }
                last = Math.max(last, StartApi.num(str(k.getAsJsonObject(), "id").substring(1)));
            }
            JsonObject tag = new JsonObject();
            tag.addProperty("id", "t" + (last + 1));
            tag.addProperty("name", name);
            arr(o, "treatments").add(tag);
            return tag;
        }
    }

    /** DELETE headhunter/enterprise/treatmentDel (treatmentId, orgId): the enterprise's welfare tag is gone. */
    static Object deleteTreatment(Req req) throws ApiError {
        JsonObject o = managedEnterprise(req, req.need("orgId"));
        String id = req.need("treatmentId");
        synchronized (req.store.area("park")) {
            for (JsonElement k : arr(o, "treatments")) {
                if (str(k.getAsJsonObject(), "id").equals(id)) {
                    arr(o, "treatments").remove(k);
                    return null;
                }
            }
        }
        throw new ApiError(BUSINESS_FAIL, "福利标签不存在");
    }

    /** The resume sent to an enterprise the user manages, found by the key (resumeId, or id: the delivery). */
    static JsonObject managedResume(Req req, String key, String value) throws ApiError {
        for (JsonElement e : arr(req.store.area("park"), "enterprises")) {
            for (JsonElement r : arr(e.getAsJsonObject(), "resumes")) {
                if (str(r.getAsJsonObject(), key).equals(value)) {
                    managedEnterprise(req, str(e.getAsJsonObject(), "id"));
                    return r.getAsJsonObject();
                }
            }
        }
        throw new ApiError(BUSINESS_FAIL, "简历不存在");
    }

    /** GET headhunter/enterprise/resumeDetail/{resumeId}: ResumeBean of a resume sent to the user's enterprise. */
    static Object resumeDetail(Req req) throws ApiError {
        return managedResume(req, "resumeId", req.pathParams.get("resumeId"));
    }

    /** GET headhunter/enterprise/resumeDisable (orderId: the delivery's id): marks a valid, untouched resume unmatched (actionType 1). */
    static Object resumeDisable(Req req) throws ApiError {
        JsonObject r = managedResume(req, "id", req.need("orderId"));
        if (r.get("orderStatus").getAsInt() != 0 || r.get("actionType").getAsInt() != 0) {
            throw new ApiError(BUSINESS_FAIL, "该简历已处理");
        }
        r.addProperty("actionType", 1);
        return null;
    }

    /**
     * POST pay/getResumeBalancePay (pwd: the SHA the app makes, myMoney, orderMoney, orderId: the delivery's id): the
     * reward of a valid, untouched resume paid from the balance of the enterprise's org account (AccountApi's orgs:
     * money, payPassword), the resume then paid (actionType 2). MoneyPayResultInfo: status 1 paid, 10 a wrong (or
     * locked) password with the wrong tries so far, as BankApi.aliWithdraw.
     */
    static Object payResume(Req req) throws ApiError {
        JsonObject r = managedResume(req, "id", req.need("orderId"));
        if (r.get("orderStatus").getAsInt() != 0 || r.get("actionType").getAsInt() != 0) {
            throw new ApiError(BUSINESS_FAIL, "该简历已处理");
        }
        String orgId = "";
        for (JsonElement e : arr(req.store.area("park"), "enterprises")) {
            orgId = arr(e.getAsJsonObject(), "resumes").contains(r) ? str(e.getAsJsonObject(), "id") : orgId;
        }
        JsonObject org = AccountApi.accountOrg(req, req.user(), orgId);
        if (Req.isBlank(str(org, "payPassword"))) {
            throw new ApiError(BUSINESS_FAIL, "请先设置支付密码");
        }
        JsonObject d = new JsonObject();
        int errors = org.has("payPwdErrors") ? org.get("payPwdErrors").getAsInt() : 0;
        if (errors >= BankApi.PWD_TRIES || !str(org, "payPassword").equalsIgnoreCase(req.need("pwd"))) {
            errors = Math.min(errors + 1, BankApi.PWD_TRIES);
            org.addProperty("payPwdErrors", errors);
            d.addProperty("status", 10);
            d.addProperty("passwordWrongCount", errors);
            d.addProperty("message", errors < BankApi.PWD_TRIES ? "支付密码错误，还可输入" + (BankApi.PWD_TRIES - errors) + "次" : "支付密码错误次数过多，请找回密码");
            return d;
        }
        org.addProperty("payPwdErrors", 0);
        java.math.BigDecimal money = new java.math.BigDecimal(AccountApi.orgMoney(org));
        java.math.BigDecimal reward = new java.math.BigDecimal(str(r, "reward"));
        if (money.compareTo(reward) < 0) {
            throw new ApiError(BUSINESS_FAIL, "组织账户余额不足");
        }
        org.addProperty("money", money.subtract(reward).toPlainString());
        r.addProperty("actionType", 2);
        d.addProperty("status", 1);
        d.addProperty("message", "");
        return d;
    }

    /**
     * GET communityBank/communityBankHome: LifeFinanceHomeBean of the user's community: its bank's
     * banners and icons (this area's "bankHomes"), the column "5" knowledge articles (senseInfomations)
     * and the bank's notices (bankInfomations), as RuleBean.
     */
    static Object communityBankHome(Req req) throws ApiError {
        JsonObject community = req.community(req.userOrGuest());
        JsonObject home = Store.obj(Store.obj(req.store.area("park"), "bankHomes"), str(community, "communityId"));
        JsonObject d = new JsonObject();
        d.add("focusList", arr(home, "focusList"));
        d.add("iconList", arr(home, "iconList"));
        JsonArray sense = new JsonArray();
        for (JsonElement e : arr(req.store.area("account"), "guestNews")) {
            JsonObject n = e.getAsJsonObject();
            if ("5".equals(str(n, "code"))) {
                JsonObject r = new JsonObject();
                for (String k : new String[]{"title", "date", "picUrl", "type", "viewCount", "skipData"}) {
                    r.addProperty(k, str(n, k));
                }
                sense.add(r);
            }
        }
        d.add("senseInfomations", sense);
        d.add("bankInfomations", arr(home, "bankInfomations"));
        return d;
    }

    /** The products of a list of this area ("lends", "manages") of the request's community (park), or of the others. */
    static JsonArray productsOf(Req req, String list, boolean park) throws ApiError {
        JsonObject community = req.community(req.user());
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(req.store.area("park"), list)) {
            JsonObject p = e.getAsJsonObject();
            if ((community != null && str(p, "communityId").equals(str(community, "communityId"))) == park) {
                out.add(p);
            }
        }
        return out;
    }

    /** A product by the id in the path (a detail: LoanDetailsResp, FinancialDetailsResp). */
    static Object product(Req req, String list, String idKey) throws ApiError {
        req.user();
        String id = req.pathParams.get(idKey);
        for (JsonElement e : arr(req.store.area("park"), list)) {
            if (str(e.getAsJsonObject(), idKey).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "产品不存在或已下架");
    }

    /** GET financial/manage/firstPage: FinancialFirstPageResp, the park's and the other parks' finance products. */
    static Object manageFirstPage(Req req) throws ApiError {
        JsonObject d = new JsonObject();
        d.addProperty("focusPic", "");
        d.addProperty("picSuperLink", "");
        d.add("currentTransactions", productsOf(req, "manages", true));
        d.add("otherTransactions", productsOf(req, "manages", false));
        return d;
    }

    /** The item of a choice list (institutions by id, the stages, types and fields by id) with the id, or a refusal. */
    static JsonObject choice(Req req, String list, String id, String what) throws ApiError {
        for (JsonElement e : arr(req.store.area("park"), list)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "请选择" + what);
    }

    /**
     * POST financial/pro/project (companyId: the institution; levelId, projectTypeId, domainId, projectName,
     * introduce, orgId): the project is kept for the institution with the chosen stage, type and field.
     */
    static Object submitProject(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject project = new JsonObject();
        project.addProperty("institutionName", str(choice(req, "institutions", req.param("companyId", ""), "投资机构"), "institutionName"));
        project.addProperty("level", str(choice(req, "companyLevels", req.param("levelId", ""), "企业所处阶段"), "value"));
        project.addProperty("projectType", str(choice(req, "projectTypes", req.param("projectTypeId", ""), "项目类型"), "value"));
        project.addProperty("domain", str(choice(req, "companyDomains", req.param("domainId", ""), "所属领域"), "value"));
        String name = req.param("projectName", "").trim();
        String introduce = req.param("introduce", "").trim();
        if (name.isEmpty() || introduce.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请完善信息后提交");
        }
        project.addProperty("projectName", name);
        project.addProperty("introduce", introduce);
        project.addProperty("orgId", req.param("orgId", ""));
        project.addProperty("userId", str(user, "userId"));
        JsonObject park = req.store.area("park");
        synchronized (park) {
            if (!park.has("projects")) {
                park.add("projects", new JsonArray());
            }
            project.addProperty("projectId", park.getAsJsonArray("projects").size() + 1);
            park.getAsJsonArray("projects").add(project);
        }
        return true;
    }

    /**
     * GET knowledgeInfo/getBankInfoType/{code}: the types (TypeInfo) of a column's articles (the news items
     * knowledgeInfo/getBankInfoList/{code} pages), one a codewordId in the order first seen; articles of no
     * type make the type "全部" (an empty codewordId lists the whole column).
     */
    static Object knowledgeTypes(Req req) throws ApiError {
        req.userOrGuest();
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : arr(req.store.area("account"), "guestNews")) {
            JsonObject n = e.getAsJsonObject();
            String id = str(n, "codewordId");
            if (str(n, "code").equals(req.need("code")) && seen.add(id)) {
                JsonObject t = new JsonObject();
                t.addProperty("codewordId", id);
                t.addProperty("value", id.isEmpty() ? "全部" : str(n, "type"));
                out.add(t);
            }
        }
        return out;
    }

    /** The community's classroom articles (LifeKnowledgeInfo), newest first. */
    static JsonArray lessonsOf(Req req) throws ApiError {
        JsonArray all = ofCommunity(req, "lessons");
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            out.add(all.get(i));
        }
        return out;
    }

    /** GET education/themeActivities (curPage, pageSize): the classroom articles, paged. */
    static Object lessons(Req req) throws ApiError {
        return BackendServer.pagedList(lessonsOf(req), req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET education/educationHome: LifeClassroomHomeBean, the first three classroom articles (no banner or icons here). */
    static Object educationHome(Req req) throws ApiError {
        JsonObject d = new JsonObject();
        d.add("focusList", new JsonArray());
        d.add("iconList", new JsonArray());
        d.add("themeActivities", BackendServer.page(lessonsOf(req), 1, 3));
        return d;
    }
}
