package com.braberel.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.home.MainActivity;
import com.braberel.activity.login.CommonWebViewActivity;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.braberel.activity.business.CategoryProductListActivity;
import com.braberel.activity.business.CategorySearchActivity;
import com.braberel.activity.business.ClassifyProductActivity;
import com.braberel.activity.business.OnlineShoppingActivity;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.business.ProductSearchActivity;
import com.braberel.activity.business.product.sku.ShopCartActivity;
import com.braberel.activity.business.TagProductListActivity;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.location.MineOrderAddressActivity;
import com.braberel.activity.my.MyOrderActivity;
import com.braberel.activity.location.MyAddressSelectWindow;
import com.braberel.activity.location.MyReceiverAddressAddActivity;
import com.braberel.activity.server.SSWebView;
import com.belvabex.xflc.address.SelectLocationActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop jobs, from the service icon and screens that open them. */
public class ShopJobsTest extends AppTestCase {

    /** The number of products the screen's product list holds. */
    private static int productCount(Activity activity) {
        List<RecyclerView> lists = new ArrayList<>();
        recyclers(activity.getWindow().getDecorView(), lists);
        for (RecyclerView r : lists) {
            if (r.getAdapter() instanceof com.braberel.adapter.ProductItemAdpter) {
                return r.getAdapter().getItemCount();
            }
        }
        return -1;
    }

    private static void recyclers(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                recyclers(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the list row that shows the text. */
    static void tapRow(Activity activity, int id, String text) throws Exception {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), id, text, found);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        touch(row);
    }

    /** The shown TextViews with the id, in layout order. */
    private static List<TextView> shownTexts(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), id, null, found);
        List<TextView> out = new ArrayList<>();
        for (View v : found) {
            if (v.isShown()) {
                out.add((TextView) v);
            }
        }
        return out;
    }

    private static void find(View v, int id, String text, List<View> out) {
        if (v.getId() == id && v instanceof TextView && (text == null || text.contentEquals(((TextView) v).getText()))) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), id, text, out);
            }
        }
    }

    /** Touches the view where the screen draws it. */
    static void tap(View v) throws Exception {
        touch(v);
    }

    private static ClassifyProductActivity openClassify() throws Exception {
        MainActivity main = signIn();
        tapAllServicesIcon(main, "商品分类");
        return open(ClassifyProductActivity.class, waitForStart(ClassifyProductActivity.class));
    }

    // a category's products, from the classification screen (service icon 9124)
    @Test
    public void browseProductsOfACategory() throws Exception {
        ClassifyProductActivity classify = openClassify();
        waitFor("the sub-categories", () -> texts(classify, R.id.item_tv).contains("矿泉水"));
        tapRow(classify, R.id.item_tv, "矿泉水");
        TagProductListActivity list = open(TagProductListActivity.class, waitForStart(TagProductListActivity.class));
        // the two products under 矿泉水, not the rice of the other sub-category
        waitFor("the products", () -> productCount(list) == 2);
        // its title bar's search: 怡宝 among them
        CategorySearchActivity search = searchIn(list, "怡宝");
        waitFor("the found product", () -> texts(search, R.id.tv_product_name).equals(Arrays.asList("怡宝纯净水 555ml×12")));
    }

    /** The list's title bar search icon, then the words sent by the keyboard's search key. */
    private static CategorySearchActivity searchIn(Activity list, String words) throws Exception {
        touch(view(list, R.id.ler_save));
        CategorySearchActivity search = open(CategorySearchActivity.class, waitForStart(CategorySearchActivity.class));
        TextView field = view(search, R.id.et_search_comm);
        type(field, words);
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    // a category's sections, from its service icon (subType 11): a tab for each sub-category, the first one's products
    @Test
    public void aCategoryIconShowsItsSections() throws Exception {
        tapAllServicesIcon(signIn(), "食品饮料");
        CategoryProductListActivity list = open(CategoryProductListActivity.class, waitForStart(CategoryProductListActivity.class));
        waitFor("the sections", () -> texts(list, R.id.tv_type).equals(Arrays.asList("饮用水", "粮油")));
        waitFor("饮用水's products", () -> texts(list, R.id.tv_product_name).containsAll(Arrays.asList("农夫山泉 550ml×24", "怡宝纯净水 555ml×12")));
    }

    // a search inside a label's products, from its service icon (subType 13): of its two, the one named so
    @Test
    public void aSearchInsideALabelFindsItsProduct() throws Exception {
        tapAllServicesIcon(signIn(), "热卖好货");
        TagProductListActivity list = open(TagProductListActivity.class, waitForStart(TagProductListActivity.class));
        waitFor("the label's products", () -> productCount(list) == 2);
        CategorySearchActivity search = searchIn(list, "农夫");
        waitFor("the found product", () -> texts(search, R.id.tv_product_name).equals(Arrays.asList("农夫山泉 550ml×24")));
    }


    /** The receiver address the backend holds under the id. */
    private static JsonObject storedAddress(String addrId) throws Exception {
        for (JsonElement e : area("shop").getAsJsonArray("addresses")) {
            if (addrId.equals(e.getAsJsonObject().get("addrId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The edit screen as OR 30017 opens it: with the address the backend gives for the id. */
    private static MyReceiverAddressAddActivity editAddress() throws Exception {
        MainActivity main = signIn();
        CommonJumpBean jump = new CommonJumpBean();
        jump.setPageId("30017");
        jump.setDetailId("ad1");
        OperateRouterUtils.startActivity(main, jump);
        return open(MyReceiverAddressAddActivity.class, waitForStart(MyReceiverAddressAddActivity.class));
    }

    // a receiver address is changed from its edit screen (OR 30017)
    @Test
    public void editAReceiverAddress() throws Exception {
        MyReceiverAddressAddActivity edit = editAddress();
        ((TextView) view(edit, R.id.et_name)).setText("");
        type(view(edit, R.id.et_name), "李收货");
        ((TextView) view(edit, R.id.et_address_detail)).setText("");
        type(view(edit, R.id.et_address_detail), "翠苑一区5幢1单元102");
        tap(view(edit, R.id.btn_submit));
        waitFor("the address saved", () -> "李收货".equals(storedAddress("ad1").get("receiveUser").getAsString()));
        assertTrue(storedAddress("ad1").get("detailAddr").getAsString().endsWith("$#$翠苑一区5幢1单元102"));
        waitFor("the screen to close", edit::isFinishing);
    }

    // an address takes the region picked on the location screen's region list
    @Test
    public void anAddressTakesTheRegionPickedForIt() throws Exception {
        MyReceiverAddressAddActivity edit = editAddress();
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(view(edit, R.id.choose_address_tv));
        Intent asked = waitForStart(SelectLocationActivity.class);
        SelectLocationActivity pick = open(SelectLocationActivity.class, asked);
        tap(view(pick, R.id.city_view));
        MyAddressSelectWindow regions = open(MyAddressSelectWindow.class, waitForStart(MyAddressSelectWindow.class));
        for (String name : new String[]{"浙江省", "杭州市", "拱墅区"}) {
            waitFor(name, () -> texts(regions, R.id.tv_area_name).contains(name));
            tapRow(regions, R.id.tv_area_name, name);
        }
        ListView places = view(pick, R.id.listview);
        waitFor("the region offered", () -> places.getCount() == 1 && "浙江省杭州市拱墅区".equals(places.getItemAtPosition(0)));
        tap(places.getChildAt(0));
        waitFor("the place picked", pick::isFinishing);
        shadowOf(edit).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        tap(view(edit, R.id.btn_submit));
        waitFor("the region saved", () -> "330105".equals(storedAddress("ad1").get("areaCode").getAsString()));
        assertTrue(storedAddress("ad1").get("detailAddr").getAsString().startsWith("浙江省杭州市拱墅区$#$"));
    }

    // an address picked for a web order: the page asks for it (clickAddressInfo), the owner's house is picked, the page gets it
    @Test
    public void anAddressPickedForAWebOrderGoesBackToThePage() throws Exception {
        BridgeWebView web = webOrderAsksForAnAddress();
        MineOrderAddressActivity pick = open(MineOrderAddressActivity.class, waitForStart(MineOrderAddressActivity.class));
        waitFor("the owner's houses", () -> texts(pick, R.id.address).size() == 2);
        String house = texts(pick, R.id.address).get(0);
        tap(shownView(pick, R.id.click_layout));
        String answer = shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
        assertTrue(answer, answer.contains("cb_address") && answer.contains(house));
    }

    // the owner's houses can't be had (the network is down) as the web order's address list opens: it says so in
    // place of its spinner, and a pull lists them once the network is back; a pull that fails stops its spinner
    @Test
    public void anAddressListThatCannotLoadSaysSo() throws Exception {
        webOrderAsksForAnAddress();
        int port = server.port();
        server.stop();
        MineOrderAddressActivity pick;
        try {
            pick = open(MineOrderAddressActivity.class, waitForStart(MineOrderAddressActivity.class));
            waitFor("the failure said", () -> showsText(view(pick, R.id.load_view), "网络连接失败，请检查网络后重试"));
        } finally {
            server.listen(port);
        }
        RecyclerView houses = view(pick, R.id.recycler_view);
        pull(houses);
        waitFor("the owner's houses", () -> texts(pick, R.id.address).size() == 2);
        server.stop();
        try {
            pull(houses);
            waitFor("the spinner stopped", () -> !((android.support.v4.widget.SwipeRefreshLayout) houses.getParent()).isRefreshing());
            assertEquals(2, texts(pick, R.id.address).size());
        } finally {
            server.listen(port);
        }
    }

    /** The web order's page, loaded, whose bridge hands over the tap on its address, as the bridge's queue. */
    private static BridgeWebView webOrderAsksForAnAddress() throws Exception {
        MainActivity main = signIn();
        tapAllServicesIcon(main, "社区订购");
        SSWebView page = open(SSWebView.class, waitForStart(SSWebView.class));
        BridgeWebView web = view(page, R.id.focus_content);
        BridgeWebViewClient client = (BridgeWebViewClient) web.getWebViewClient();
        client.onPageFinished(web, server.baseUrl() + "h5/order");
        client.shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + java.net.URLEncoder.encode(
                "[{\"handlerName\":\"clickAddressInfo\",\"data\":\"{}\",\"callbackId\":\"cb_address\"}]", "UTF-8"));
        return web;
    }

    // a promotion topic of the life tab opens its page; the topics' "more" lists them, and a listed one opens its page too
    @Test
    public void aPromotionTopicOpensItsPage() throws Exception {
        MainActivity main = signIn();
        tap(((android.widget.LinearLayout) view(main, R.id.main_tabs)).getChildAt(1));
        View life = main.getTabFragment(1).getView();
        waitFor("the topics", () -> life.findViewById(R.id.sdv_life_home_special_0).isShown());
        tap(life.findViewById(R.id.sdv_life_home_special_0));
        CommonWebViewActivity topic = open(CommonWebViewActivity.class, waitForStart(CommonWebViewActivity.class));
        assertEquals(server.baseUrl() + "h5/promotion/pt1", shadowOf((android.webkit.WebView) view(topic, R.id.mWebView)).getLastLoadedUrl());
        touch(life.findViewById(R.id.it_life_business_home_special));
        com.belvabex.life.home.business.BusinessRecommendThemeActivity more = open(com.belvabex.life.home.business.BusinessRecommendThemeActivity.class,
                waitForStart(com.belvabex.life.home.business.BusinessRecommendThemeActivity.class));
        waitFor("the listed topics", () -> shownView(more, R.id.sdv_life_home_special) != null);
        touch(shownView(more, R.id.sdv_life_home_special));
        CommonWebViewActivity listed = open(CommonWebViewActivity.class, waitForStart(CommonWebViewActivity.class));
        assertEquals(server.baseUrl() + "h5/promotion/pt1", shadowOf((android.webkit.WebView) view(listed, R.id.mWebView)).getLastLoadedUrl());
    }

    // the recommended goods a home banner leads to (OR 20018): each listed once across pages, a pull starts again
    // from the first page, and a product opens its page; the cart shows with its count when it holds goods
    @Test
    public void recommendedGoodsFromABannerListEachOnce() throws Exception {
        fillCart("g1", 2, "g2", 1);
        JsonArray products = shopArea().getAsJsonArray("products");
        List<String> names = new ArrayList<>();
        for (JsonElement e : products) {
            names.add(e.getAsJsonObject().get("productName").getAsString());
        }
        List<JsonElement> added = new ArrayList<>();
        JsonObject banner = seed().getAsJsonArray("homeFocus").get(0).getAsJsonObject();
        String jump = banner.get("skipData").getAsString();
        try {
            for (int i = 1; i <= 22; i++) {
                JsonObject p = products.get(0).getAsJsonObject().deepCopy();
                p.addProperty("productId", "gr" + i);
                p.addProperty("productName", String.format("推荐商品%02d", i));
                added.add(p);
            }
            // 21 more than the seed's four: two pages of 20
            for (JsonElement p : added.subList(0, 21)) {
                products.add(p);
                names.add(p.getAsJsonObject().get("productName").getAsString());
            }
            banner.addProperty("skipData", "{\"pageId\":\"20018\"}");
            touchTheHomeBanner(signIn());
            com.belvabex.life.home.business.BusinessRecommendProductListActivity goods = open(
                    com.belvabex.life.home.business.BusinessRecommendProductListActivity.class,
                    waitForStart(com.belvabex.life.home.business.BusinessRecommendProductListActivity.class));
            RecyclerView list = view(goods, R.id.rcv_urv_life_recommend_good);
            waitFor("the first page", () -> list.getAdapter().getItemCount() > 0);
            settle();
            View cart = view(goods, R.id.shopping_cart_view);
            assertTrue("the cart is shown", cart.isShown());
            assertTrue("the cart's count 3", showsText(cart, "3"));
            assertEquals(names, dragToTheEnd(list, R.id.tv_recommend_product_item_title));
            // one more, then back at the top a pull asks for the first page again
            products.add(added.get(21));
            names.add("推荐商品22");
            while (list.canScrollVertically(-1)) {
                drag(list, -1);
            }
            pull(list);
            assertEquals(20, list.getAdapter().getItemCount());
            assertEquals(names, dragToTheEnd(list, R.id.tv_recommend_product_item_title));
            tapRow(goods, R.id.tv_recommend_product_item_title, "推荐商品22");
            Intent page = waitForStart(SkuProductDetailActivity.class);
            assertEquals("gr22", page.getStringExtra("productId"));
            SkuProductDetailActivity product = open(SkuProductDetailActivity.class, page);
            waitFor("the product's page", () -> texts(product, R.id.product_name_tv).contains("推荐商品22"));
        } finally {
            banner.addProperty("skipData", jump);
            for (JsonElement p : added) {
                products.remove(p);
            }
        }
    }


    /** The shop area's state in the backend. */
    private static JsonObject shopArea() throws Exception {
        return area("shop");
    }

    /** The count of the product in the owner's cart, 0 when it is not there. */
    private static int inCart(String productId) throws Exception {
        JsonObject carts = shopArea().getAsJsonObject("carts");
        if (!carts.has("u10001")) {
            return 0;
        }
        for (JsonElement e : carts.getAsJsonArray("u10001")) {
            if (productId.equals(e.getAsJsonObject().get("productId").getAsString())) {
                return e.getAsJsonObject().get("count").getAsInt();
            }
        }
        return 0;
    }

    // a product's page, from its row among the store's search results: the SKU sheet adds two to the cart
    @Test
    public void aProductIsAddedToTheCartFromItsPage() throws Exception {
        ProductSearchActivity search = searchStore("农夫");
        waitFor("the product's row", () -> texts(search, R.id.tv_product_name).contains("农夫山泉 550ml×24"));
        tapRow(search, R.id.tv_product_name, "农夫山泉 550ml×24");
        SkuProductDetailActivity product = open(SkuProductDetailActivity.class, waitForStart(SkuProductDetailActivity.class));
        java.lang.reflect.Field info = SkuProductDetailActivity.class.getDeclaredField("productDetailInfo");
        info.setAccessible(true);
        waitFor("the product", () -> info.get(product) != null);
        tap(view(product, R.id.add_cart_tv));
        waitFor("the sheet", () -> product.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment") != null);
        View sheet = ((android.support.v4.app.DialogFragment) product.getSupportFragmentManager()
                .findFragmentByTag("SkuProductShoppingFragment")).getDialog().getWindow().getDecorView();
        tap(sheet.findViewById(R.id.count_plus_btn));
        assertEquals("2", ((TextView) sheet.findViewById(R.id.count_edt)).getText().toString());
        tap(sheet.findViewById(R.id.confirm_tv));
        waitFor("the cart holding it", () -> inCart("g1") == 2);
    }

    /** The store's service icon (subType 2) opens it (ServerJumpUtils, the icon's subRelationId). */
    private static OnlineShoppingActivity openStore(String name) throws Exception {
        return openStore(signIn(), name);
    }

    private static OnlineShoppingActivity openStore(MainActivity main, String name) throws Exception {
        tapAllServicesIcon(main, name);
        OnlineShoppingActivity shop = open(OnlineShoppingActivity.class, waitForStart(OnlineShoppingActivity.class));
        waitFor("the store", () -> ((TextView) view(shop, R.id.shopper_name_tv)).getText().length() > 0);
        return shop;
    }

    // a store: its name opens its page, and a product of its first category goes to the cart by its "+"
    @Test
    public void aStoreShowsItsProducts() throws Exception {
        OnlineShoppingActivity shop = openStore("翠苑便利店");
        tap(view(shop, R.id.shopper_name_tv));
        waitForStart(com.braberel.activity.business.OnlineShoppingAboutActivity.class);
        assertTrue(!shop.isFinishing());
        // its categories are 矿泉水 (two products) and 大米 (one); the first is shown
        waitFor("the products of 矿泉水", () -> productCount(shop) == 2);
        int before = inCart("g1");
        tap(inRow(shop, "农夫山泉 550ml×24", R.id.icon_add_cart));
        waitFor("the product in the cart", () -> inCart("g1") == before + 1);
    }

    /** The owner's red packets (the mine area's) whose key has the value. */
    private static List<JsonObject> packets(String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : area("mine").getAsJsonArray("redPackets")) {
            JsonObject p = e.getAsJsonObject();
            if ("u10001".equals(p.get("userId").getAsString()) && p.has(key) && value.equals(p.get(key).getAsString())) {
                out.add(p);
            }
        }
        return out;
    }

    // the store's red packets: one drawn from its strip; a second tap, sent before the first is answered, is refused
    @Test
    public void aStorePacketIsDrawnOnce() throws Exception {
        OnlineShoppingActivity shop = openStore("翠苑便利店");
        waitFor("the store's packets", () -> view(shop, R.id.red_layout).isShown());
        tap(view(shop, R.id.red_layout));
        waitFor("the packets", () -> shop.getSupportFragmentManager().findFragmentByTag("BusinessRedPacketFragment") != null);
        View sheet = ((android.support.v4.app.DialogFragment) shop.getSupportFragmentManager()
                .findFragmentByTag("BusinessRedPacketFragment")).getDialog().getWindow().getDecorView();
        waitFor("the pool", () -> sheet.findViewById(R.id.red_packet_draw) != null);
        assertEquals("¥5.00", ((TextView) sheet.findViewById(R.id.red_packet_money)).getText().toString());
        synchronized (server.store()) {
            tap(sheet.findViewById(R.id.red_packet_draw));
            tap(sheet.findViewById(R.id.red_packet_draw));
        }
        // The two answers come back in either order: one drawn, the other refused.
        waitFor("the second draw refused", () -> "已领取".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                && shop.getString(R.string.received).contentEquals(((TextView) sheet.findViewById(R.id.red_packet_draw)).getText()));
        assertEquals(1, packets("poolId", "srp91").size());
        assertEquals("st1", packets("poolId", "srp91").get(0).get("storeId").getAsString());
    }

    // the life tab's product lists, on the tab and on a screen of their own opened from their service icon: a product goes to the cart by its icon
    @Test
    public void theProductListsServiceShowsTheLifeTabsProducts() throws Exception {
        MainActivity main = signIn();
        android.widget.LinearLayout tabs = view(main, R.id.main_tabs);
        tap(tabs.getChildAt(1));
        addAShownProduct(main);
        tap(tabs.getChildAt(0));
        tapAllServicesIcon(main, "精选好物");
        com.belvabex.life.home.business.LifeBusinessProductActivity lists = open(com.belvabex.life.home.business.LifeBusinessProductActivity.class,
                waitForStart(com.belvabex.life.home.business.LifeBusinessProductActivity.class));
        assertEquals("精选好物", ((com.belvabex.common.view.TitleBar) view(lists, R.id.title_bar)).getTitle());
        addAShownProduct(lists);
    }

    /** Touches the cart icon of the first product row the screen shows and sees the product in the cart. */
    private static void addAShownProduct(Activity lists) throws Exception {
        // a row of the list the pager shows (it lays the other lists beside it, off the screen)
        TextView[] shown = new TextView[1];
        waitFor("the hot products", () -> {
            for (TextView name : shownTexts(lists, R.id.tv_life_product_name_item)) {
                int[] at = new int[2];
                name.getLocationInWindow(at);
                shown[0] = shown[0] == null && at[0] >= 0 && at[0] < name.getRootView().getWidth() ? name : shown[0];
            }
            return shown[0] != null;
        });
        TextView row = shown[0];
        String product = null;
        for (JsonElement e : shopArea().getAsJsonArray("products")) {
            if (row.getText().toString().equals(e.getAsJsonObject().get("productName").getAsString())) {
                product = e.getAsJsonObject().get("productId").getAsString();
            }
        }
        int before = inCart(product);
        tap(((View) row.getParent()).findViewById(R.id.iv_life_product_cart_item));
        String added = product;
        waitFor("the product in the cart", () -> inCart(added) == before + 1);
    }

    /** The search of the store's products (its search bar), sent with the keyword. */
    private static ProductSearchActivity searchStore(String word) throws Exception {
        OnlineShoppingActivity shop = openStore("翠苑便利店");
        tap(view(shop, R.id.tv_about));
        ProductSearchActivity search = open(ProductSearchActivity.class, waitForStart(ProductSearchActivity.class));
        TextView keyword = view(search, R.id.et_search_comm);
        type(keyword, word);
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    // searching the store's products by name
    @Test
    public void searchingAStoreFindsItsProductsByName() throws Exception {
        ProductSearchActivity search = searchStore("水");
        // 怡宝纯净水 of this store; not 农夫山泉 (no 水 in its name)
        waitFor("the result", () -> texts(search, R.id.tv_product_name).contains("怡宝纯净水 555ml×12"));
        assertEquals(1, texts(search, R.id.tv_product_name).size());
    }

    /** Puts the products (id, count, ...) in the owner's cart, as earlier visits would have. */
    private static void fillCart(Object... idsAndCounts) throws Exception {
        JsonArray cart = new JsonArray();
        for (int i = 0; i < idsAndCounts.length; i += 2) {
            JsonObject item = new JsonObject();
            item.addProperty("productId", (String) idsAndCounts[i]);
            item.addProperty("count", (Integer) idsAndCounts[i + 1]);
            cart.add(item);
        }
        shopArea().getAsJsonObject("carts").add("u10001", cart);
    }

    /** The cart, as the store's cart button opens it, once its rows show. */
    private static ShopCartActivity openCart() throws Exception {
        return openCart(signIn());
    }

    private static ShopCartActivity openCart(MainActivity main) throws Exception {
        OnlineShoppingActivity shop = openStore(main, "翠苑便利店");
        tap(view(shop, R.id.shop_cart_view));
        ShopCartActivity cart = open(ShopCartActivity.class, waitForStart(ShopCartActivity.class));
        waitFor("the cart's rows", () -> shownView(cart, R.id.btn_cart_product_plus) != null);
        // The screen asks for the cart twice (its refresh and its own load): an answer that comes
        // after a tap redraws the rows with the count from before it.
        settle();
        return cart;
    }

    // the cart: one more of a product, then check out the chosen goods
    @Test
    public void theCartChangesACountAndChecksOut() throws Exception {
        fillCart("g2", 1);
        ShopCartActivity cart = openCart();
        tap(shownView(cart, R.id.btn_cart_product_plus));
        waitFor("the count stored and shown", () -> inCart("g2") == 2 && "2".equals(texts(cart, R.id.et_cart_product).get(0)));
        tap(view(cart, R.id.rl_choose_all_bottom_group));
        tap(view(cart, R.id.tv_submit));
        waitForStart(ProductConfirmActivity.class);
    }

    /** The owner's orders of the product. */
    private static List<JsonObject> ordersOf(String productId) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shopArea().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("u10001".equals(o.get("userId").getAsString())
                    && productId.equals(o.getAsJsonArray("orderItem").get(0).getAsJsonObject().get("itemId").getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    // the cart's goods (none invoicable: no invoice row) are ordered to the default address; the checkout, paid later
    @Test
    public void aCartOrderIsPlacedAndLeftToPayLater() throws Exception {
        fillCart("g1", 1);
        int before = ordersOf("g1").size();
        ProductConfirmActivity confirm = confirmCart();
        assertEquals(null, shownView(confirm, R.id.layout_invoice));
        tap(view(confirm, R.id.tv_order_at_once));
        CheckoutCounterActivity pay = open(CheckoutCounterActivity.class, waitForStart(CheckoutCounterActivity.class));
        JsonObject order = ordersOf("g1").get(before);
        assertFalse(order.has("isInvoice"));
        assertEquals(storedAddress("ad1").get("formatAddress").getAsString(), order.get("userAddress").getAsString());
        assertEquals(0, inCart("g1"));
        tap(view(pay, R.id.title_left_tv));
        tap(((android.support.v7.app.AlertDialog) shownDialogSaying(pay.getString(R.string.checkout_counter_pay_later_dialog_message)))
                .getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor("the checkout to close", pay::isFinishing);
        assertEquals(0, order.get("orderStatus").getAsInt());
    }

    // a count can't pass the stock: the plus button does nothing at the stock
    @Test
    public void theCartKeepsACountWithinTheStock() throws Exception {
        fillCart("g2", 20); // 五常大米: 20 in stock
        ShopCartActivity cart = openCart();
        tap(shownView(cart, R.id.btn_cart_product_plus));
        assertEquals("20", texts(cart, R.id.et_cart_product).get(0));
        assertEquals(20, inCart("g2"));
    }

    // a product out of stock stands apart from the goods that can be bought
    @Test
    public void anOutOfStockProductStandsApartInTheCart() throws Exception {
        fillCart("g1", 1, "g3", 1); // 怡宝纯净水: none in stock
        ShopCartActivity cart = openCart();
        waitFor("the product out of stock", () -> texts(cart, R.id.tv_lose_product_name).contains("怡宝纯净水 555ml×12"));
        assertEquals(Arrays.asList("农夫山泉 550ml×24"), texts(cart, R.id.tv_product_name));
    }

    // the cart's "Edit": one of two products is chosen and deleted
    @Test
    public void oneOfTwoCartItemsIsDeleted() throws Exception {
        fillCart("g1", 2, "g2", 1);
        ShopCartActivity cart = openCart();
        tap(view(cart, R.id.ler_save));
        assertEquals(cart.getString(R.string.delete), ((TextView) view(cart, R.id.tv_submit)).getText().toString());
        tap(inRow(cart, "农夫山泉 550ml×24", R.id.cb_choose_all));
        tap(view(cart, R.id.tv_submit));
        tap(((android.app.AlertDialog) shownDialogSaying(cart.getString(R.string.shop_cart_delete_tip)))
                .getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the product deleted", () -> inCart("g1") == 0);
        assertEquals(1, inCart("g2"));
        waitFor("its row gone", () -> !texts(cart, R.id.tv_product_name).contains("农夫山泉 550ml×24"));
    }

    /** The view with the id in the cart row of the product with the name. */
    private static View inRow(Activity activity, String name, int id) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), R.id.tv_product_name, name, found);
        View row = found.get(0);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** The order confirmation of the cart's goods, as the cart's checkout opens it. */
    private static ProductConfirmActivity confirmCart() throws Exception {
        return confirmCart(signIn());
    }

    private static ProductConfirmActivity confirmCart(MainActivity main) throws Exception {
        ShopCartActivity cart = openCart(main);
        tap(view(cart, R.id.rl_choose_all_bottom_group));
        tap(view(cart, R.id.tv_submit));
        ProductConfirmActivity confirm = open(ProductConfirmActivity.class, waitForStart(ProductConfirmActivity.class));
        String address = storedAddress("ad1").get("formatAddress").getAsString();
        waitFor("the default address", () -> showsText(confirm.getWindow().getDecorView(), address));
        return confirm;
    }

    // a remark written on the confirmation goes with the order
    @Test
    public void aRemarkGoesWithTheOrder() throws Exception {
        fillCart("g2", 1);
        int before = ordersOf("g2").size();
        ProductConfirmActivity confirm = confirmCart();
        tap(shownView(confirm, R.id.order_remark));
        Intent asked = waitForStart(com.braberel.activity.server.OrderRemarkActivity.class);
        com.braberel.activity.server.OrderRemarkActivity remark = open(com.braberel.activity.server.OrderRemarkActivity.class, asked);
        type(view(remark, R.id.et_message), "请放在门口");
        tap(view(remark, R.id.ler_save));
        shadowOf(confirm).receiveResult(asked, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        waitFor("the remark shown", () -> showsText(confirm.getWindow().getDecorView(), "请放在门口"));
        tap(view(confirm, R.id.tv_order_at_once));
        waitForStart(CheckoutCounterActivity.class);
        assertEquals("请放在门口", ordersOf("g2").get(before).get("orderRemark").getAsString());
    }

    // the store's packet row: the owner's unused 通用红包 (rp1, ¥10 off from ¥50) goes with the order, which costs that less;
    // its detail in 我的订单 shows the goods' total, the packet and the money due
    @Test
    public void anOrderIsPlacedWithARedPacket() throws Exception {
        fillCart("g1", 2);
        int before = ordersOf("g1").size();
        MainActivity main = signIn();
        ProductConfirmActivity confirm = confirmCart(main);
        tap(shownView(confirm, R.id.red_packet_view));
        Activity packets = open(com.braberel.activity.server.CanUseRedPackActivity.class,
                waitForStart(com.braberel.activity.server.CanUseRedPackActivity.class));
        waitFor("the usable packets", () -> texts(packets, R.id.red_packet_type).contains("通用红包"));
        tap(shownTexts(packets, R.id.red_packet_type).get(texts(packets, R.id.red_packet_type).indexOf("通用红包")));
        waitFor("the packet on the order", () -> texts(confirm, R.id.red_packet_value).contains("¥10.00"));
        tap(view(confirm, R.id.tv_order_at_once));
        waitForStart(CheckoutCounterActivity.class);
        assertEquals("rp1", ordersOf("g1").get(before).get("redPacketId").getAsString());
        assertEquals("62.00", ordersOf("g1").get(before).get("orderMoneyReal").getAsString());
        assertEquals(1, packets("redPacketId", "rp1").get(0).get("showStatus").getAsInt());
        Activity detail = orderDetail(main, ordersOf("g1").get(before).get("serialNumber").getAsString());
        waitFor("the money due", () -> texts(detail, R.id.real_money).contains("¥62.00"));
        assertEquals(detail.getString(R.string.should_pay_money_colon), texts(detail, R.id.real_or_has_pay).get(0));
        assertTrue(texts(detail, R.id.order_money).get(0).contains("72.00"));
        assertTrue(view(detail, R.id.layout_pack_counts).isShown());
        assertEquals(detail.getString(R.string.order_discount_usage_format, 1, "10.00"), texts(detail, R.id.pack_counts).get(0));
    }

    // a store that delivers by pick-up (邻里百货): its pick-up address and a time, chosen on the confirmation, go with the order
    @Test
    public void anOrderIsPickedUpAtTheStoreAtATimeChosen() throws Exception {
        fillCart("g4", 1);
        int before = ordersOf("g4").size();
        ProductConfirmActivity confirm = confirmCart();
        waitFor("the pick-up row", () -> shownView(confirm, R.id.tv_self_view) != null);
        tap(shownView(confirm, R.id.tv_self_view));
        Activity pickUp = open(com.braberel.activity.business.ProductSelfAddressActivity.class,
                waitForStart(com.braberel.activity.business.ProductSelfAddressActivity.class));
        waitFor("the store's address", () -> texts(pickUp, R.id.tx_screen).contains("翠苑二区综合楼1层服务台"));
        tapRow(pickUp, R.id.tx_screen, "翠苑二区综合楼1层服务台");
        waitFor("the address chosen", () -> texts(confirm, R.id.tv_self_view).contains("翠苑二区综合楼1层服务台"));
        tap(shownView(confirm, R.id.order_require_time));
        tap(((android.app.AlertDialog) shownDialogSaying(confirm.getString(R.string.common_choose_server_time)))
                .getButton(DialogInterface.BUTTON_POSITIVE));
        String time = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + " 18:00-20:00";
        waitFor("the time chosen", () -> texts(confirm, R.id.order_require_time).contains(time));
        tap(view(confirm, R.id.tv_order_at_once));
        waitForStart(CheckoutCounterActivity.class);
        JsonObject order = ordersOf("g4").get(before);
        assertEquals("3", order.get("deliveryType").getAsString());
        assertEquals("翠苑二区综合楼1层服务台", order.get("pickUpAddress").getAsString());
        assertEquals(time, order.get("orderDate").getAsString() + " " + order.get("orderTime").getAsString());
    }

    // 送朋友 on the page of a product that may be given: the store's service area is shown, then the gift is ordered
    @Test
    public void aGiftIsOrderedAfterTheStoresServiceArea() throws Exception {
        int before = ordersOf("g2").size();
        ProductSearchActivity search = searchStore("大米");
        waitFor("the product's row", () -> texts(search, R.id.tv_product_name).contains("五常大米 5kg"));
        tapRow(search, R.id.tv_product_name, "五常大米 5kg");
        SkuProductDetailActivity product = open(SkuProductDetailActivity.class, waitForStart(SkuProductDetailActivity.class));
        com.belvabex.common.view.TitleBar bar = view(product, R.id.title_bar);
        waitFor("送朋友", () -> bar.rightTv.isShown() && product.getString(R.string.business_to_friends).contentEquals(bar.rightTv.getText()));
        tap(bar.rightTv);
        waitFor("the sheet", () -> product.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment") != null);
        tap(((android.support.v4.app.DialogFragment) product.getSupportFragmentManager()
                .findFragmentByTag("SkuProductShoppingFragment")).getDialog().findViewById(R.id.confirm_tv));
        ProductConfirmActivity confirm = open(ProductConfirmActivity.class, waitForStart(ProductConfirmActivity.class));
        String address = storedAddress("ad1").get("formatAddress").getAsString();
        waitFor("the default address", () -> showsText(confirm.getWindow().getDecorView(), address));
        tap(view(confirm, R.id.tv_order_at_once));
        Intent asked = waitForStart(com.braberel.activity.server.submitOrder.ServiceAreaActivity.class);
        Activity area = open(com.braberel.activity.server.submitOrder.ServiceAreaActivity.class, asked);
        waitFor("the province", () -> texts(area, R.id.tv_province).equals(Arrays.asList("浙江省")));
        tap(shownTexts(area, R.id.tv_province).get(0));
        waitFor("its cities", () -> texts(area, R.id.tv_city_name).equals(Arrays.asList("杭州市", "宁波市")));
        tap(view(area, R.id.tv_continue));
        shadowOf(confirm).receiveResult(asked, shadowOf(area).getResultCode(), null);
        waitForStart(CheckoutCounterActivity.class);
        assertEquals("1", ordersOf("g2").get(before).get("isGrant").getAsString());
    }

    // an invoicable good (五常大米): its page shows its invoice row; bought at once, the checkout's invoice row opens the titles, electronic or paper
    @Test
    public void anInvoicableGoodOffersAnInvoiceAtTheCheckout() throws Exception {
        ProductSearchActivity search = searchStore("大米");
        waitFor("the product's row", () -> texts(search, R.id.tv_product_name).contains("五常大米 5kg"));
        tapRow(search, R.id.tv_product_name, "五常大米 5kg");
        SkuProductDetailActivity product = open(SkuProductDetailActivity.class, waitForStart(SkuProductDetailActivity.class));
        waitFor("the invoice row", () -> shownView(product, R.id.support_invoice_layout) != null);
        tap(view(product, R.id.buy_now_tv));
        waitFor("the sheet", () -> product.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment") != null);
        tap(((android.support.v4.app.DialogFragment) product.getSupportFragmentManager()
                .findFragmentByTag("SkuProductShoppingFragment")).getDialog().findViewById(R.id.confirm_tv));
        ProductConfirmActivity confirm = open(ProductConfirmActivity.class, waitForStart(ProductConfirmActivity.class));
        waitFor("the checkout's invoice row", () -> shownView(confirm, R.id.layout_invoice) != null);
        tap(shownView(confirm, R.id.layout_invoice));
        Activity titles = open(com.belvabex.invoice.InvoiceInfoActivity.class, waitForStart(com.belvabex.invoice.InvoiceInfoActivity.class));
        assertTrue(view(titles, R.id.electronic_invoice).isEnabled());
        assertTrue(view(titles, R.id.electronic_invoice_paper).isEnabled());
    }

    // the cart's invoicable good: the checkout's invoice row lists the titles; a new one is refused without an e-mail, then
    // added and chosen; the order keeps it, and its detail in my orders shows it awaiting its invoice
    @Test
    public void invoiceTitleChosenForTheOrder() throws Exception {
        fillCart("g2", 1);
        int before = ordersOf("g2").size();
        MainActivity main = signIn();
        ProductConfirmActivity confirm = confirmCart(main);
        tap(shownView(confirm, R.id.layout_invoice));
        // The screen gets a copy of the order's list, as the system hands it through a parcel.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        waitForStart(com.belvabex.invoice.InvoiceInfoActivity.class).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity titles = open(com.belvabex.invoice.InvoiceInfoActivity.class, Intent.CREATOR.createFromParcel(parcel));
        waitFor("the titles", () -> texts(titles, R.id.title).contains("王明"));
        tap(view(titles, R.id.new_invoice));
        Intent toAdd = shadowOf(titles).getNextStartedActivityForResult().intent;
        Activity form = open(com.belvabex.invoice.NewInvoiceActivity.class, toAdd);
        int added = area("property").getAsJsonArray("invoiceTitles").size();
        tap(shownView(form, R.id.personal_submit_btn));
        assertEquals("请完善收票人邮箱", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        String[] typed = {"王明工作室", "王明", "13800000009", "wm.studio@example.com", "翠苑一区3幢101"};
        int[] fields = {R.id.personal_invoice_name, R.id.edit_name, R.id.personal_invoice_phoneNum, R.id.personal_invoice_email, R.id.edit_address};
        for (int i = 0; i < fields.length; i++) {
            tap(shownView(form, fields[i]));
            retype(shownView(form, fields[i]), typed[i]);
        }
        tap(shownView(form, R.id.personal_submit_btn));
        tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the new title", form::isFinishing);
        try {
            shadowOf(titles).receiveResult(toAdd, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
            waitFor("the new title listed", () -> texts(titles, R.id.title).contains("王明工作室"));
            List<View> found = new ArrayList<>();
            find(titles.getWindow().getDecorView(), R.id.title, "王明工作室", found);
            View row = found.get(0);
            while (row.findViewById(R.id.item_invoice_info_cb) == null) {
                row = (View) row.getParent();
            }
            tap(row.findViewById(R.id.item_invoice_info_cb));
            String chosen = confirm.getString(R.string.business_normal_personal_invoice_e);
            waitFor("the title on the order", () -> texts(confirm, R.id.tv_invoice).contains(chosen));
            tap(view(confirm, R.id.tv_order_at_once));
            waitForStart(CheckoutCounterActivity.class);
            JsonObject order = ordersOf("g2").get(before);
            assertEquals("王明工作室", order.getAsJsonObject("invoiceInfo").get("invoiceTitle").getAsString());
            assertEquals("1", order.getAsJsonObject("invoiceInfo").get("invoiceMaterial").getAsString());
            assertEquals(1, order.get("isInvoice").getAsInt());
            Activity detail = orderDetail(main, order.get("serialNumber").getAsString());
            waitFor("its invoice line", () -> texts(detail, R.id.tv_invoice_info).contains(detail.getString(R.string.common_wait_invoice)));
        } finally {
            synchronized (server.store()) {
                area("property").getAsJsonArray("invoiceTitles").remove(added);
            }
        }
    }

    /** The checkout of the user (logged in on main): 农夫山泉 put in 翠苑便利店's cart by its + icon, the cart checked out. */
    private static ProductConfirmActivity checkout(MainActivity main, String userId) throws Exception {
        settle();
        tapAllServicesIcon(main, "翠苑便利店");
        OnlineShoppingActivity shop = open(OnlineShoppingActivity.class, waitForStart(OnlineShoppingActivity.class));
        waitFor("the products of 矿泉水", () -> productCount(shop) == 2);
        tap(inRow(shop, "农夫山泉 550ml×24", R.id.icon_add_cart));
        waitFor("the product in the cart", () -> shopArea().getAsJsonObject("carts").has(userId));
        tap(view(shop, R.id.shop_cart_view));
        ShopCartActivity cart = open(ShopCartActivity.class, waitForStart(ShopCartActivity.class));
        waitFor("the cart's rows", () -> shownView(cart, R.id.btn_cart_product_plus) != null);
        settle();
        tap(view(cart, R.id.rl_choose_all_bottom_group));
        tap(view(cart, R.id.tv_submit));
        return open(ProductConfirmActivity.class, waitForStart(ProductConfirmActivity.class));
    }

    /** The checkout's address pick, opened from the checkout once it shows the address of the id. */
    private static MineOrderAddressActivity addressPick(ProductConfirmActivity confirm, String addrId) throws Exception {
        String address = storedAddress(addrId).get("formatAddress").getAsString();
        waitFor("the default address", () -> showsText(confirm.getWindow().getDecorView(), address));
        tap(view(confirm, R.id.address_view));
        return open(MineOrderAddressActivity.class, waitForStart(MineOrderAddressActivity.class));
    }

    // the checkout's address pick offers 李娜's two addresses: 李建国's, picked, shows on the checkout and the order goes there
    @Test
    public void anotherAddressIsPickedAtTheCheckout() throws Exception {
        logIn("13800000002");
        ProductConfirmActivity confirm = checkout(open(MainActivity.class, waitForStart(MainActivity.class)), "u10002");
        MineOrderAddressActivity pick = addressPick(confirm, "ad41");
        waitFor("her addresses", () -> texts(pick, R.id.name).equals(Arrays.asList("李娜", "李建国")));
        tapRow(pick, R.id.name, "李建国");
        String other = storedAddress("ad71").get("formatAddress").getAsString();
        waitFor("the picked address", () -> showsText(confirm.getWindow().getDecorView(), other));
        tap(view(confirm, R.id.tv_order_at_once));
        waitForStart(CheckoutCounterActivity.class);
        JsonArray orders = shopArea().getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("u10002", order.get("userId").getAsString());
        assertEquals(other, order.get("userAddress").getAsString());
    }

    // 王芳's address in 上海市徐汇区, outside 翠苑便利店's service area, is greyed in the checkout's pick and can't be picked; 收货地址 opens it
    @Test
    public void anAddressOutsideTheStoresAreaIsGreyedAtTheCheckout() throws Exception {
        logIn("13800000005");
        MainActivity main = open(MainActivity.class, waitForStart(MainActivity.class));
        ProductConfirmActivity confirm = checkout(main, "u10005");
        MineOrderAddressActivity pick = addressPick(confirm, "ad97");
        waitFor("her addresses", () -> texts(pick, R.id.name).equals(Arrays.asList("王芳", "王建军")));
        List<View> far = new ArrayList<>();
        find(pick.getWindow().getDecorView(), R.id.name, "王建军", far);
        assertEquals(0xffaaaaaa, ((TextView) far.get(0)).getCurrentTextColor());
        assertEquals(1, texts(pick, R.id.check).size());
        tapRow(pick, R.id.name, "王建军");
        assertFalse(pick.isFinishing());
        assertTrue(showsText(confirm.getWindow().getDecorView(), storedAddress("ad97").get("formatAddress").getAsString()));
        tap(((android.widget.LinearLayout) view(main, R.id.main_tabs)).getChildAt(4));
        tap(main.getTabFragment(4).getView().findViewById(R.id.my_address_layout));
        Activity list = open(com.braberel.activity.location.MineAddressActivity.class,
                waitForStart(com.braberel.activity.location.MineAddressActivity.class));
        ListView rows = view(list, R.id.lv_assess);
        waitFor("her addresses", () -> texts(list, R.id.name).equals(Arrays.asList("王芳", "王建军")));
        tap(rows.getChildAt(1));
        MyReceiverAddressAddActivity edit = open(MyReceiverAddressAddActivity.class, waitForStart(MyReceiverAddressAddActivity.class));
        assertEquals("漕溪北路88号2幢501", ((TextView) view(edit, R.id.et_address_detail)).getText().toString());
    }

    // the owner deletes his only address from the checkout pick's address manager: the pick then lists none
    @Test
    public void theOnlyAddressDeletedLeavesTheCheckoutPickEmpty() throws Exception {
        MineOrderAddressActivity pick = addressPick(checkout(signIn(), "u10001"), "ad1");
        waitFor("his address", () -> texts(pick, R.id.name).size() == 1);
        JsonObject ad1 = storedAddress("ad1").deepCopy();
        try {
            List<View> manager = new ArrayList<>();
            find(pick.getWindow().getDecorView(), View.NO_ID, pick.getString(R.string.location_address_manager), manager);
            tap(manager.get(0));
            Activity list = open(com.braberel.activity.location.MineAddressActivity.class,
                    waitForStart(com.braberel.activity.location.MineAddressActivity.class));
            waitFor("his address listed", () -> texts(list, R.id.name).size() == 1);
            tap(((ListView) view(list, R.id.lv_assess)).getChildAt(0));
            MyReceiverAddressAddActivity edit = open(MyReceiverAddressAddActivity.class, waitForStart(MyReceiverAddressAddActivity.class));
            List<View> delete = new ArrayList<>();
            find(edit.getWindow().getDecorView(), View.NO_ID, edit.getString(R.string.location_del_address), delete);
            tap(delete.get(0));
            tap(((android.app.AlertDialog) shownDialogSaying(edit.getString(R.string.location_sure_del_address_hint)))
                    .getButton(DialogInterface.BUTTON_POSITIVE));
            waitFor("the address deleted", () -> storedAddress("ad1") == null);
            waitFor("the pick emptied", () -> texts(pick, R.id.name).isEmpty());
        } finally {
            synchronized (server.store()) {
                if (storedAddress("ad1") == null) {
                    area("shop").getAsJsonArray("addresses").add(ad1);
                }
            }
        }
    }

    /** The confirmation of a new cart order of g1 (36.00), for an owner with the payment password 123456. */
    private static ProductConfirmActivity walletOrder() throws Exception {
        ownerPaysWith123456();
        fillCart("g1", 1);
        return confirmCart();
    }

    /** The owner's payment password made 123456, with no wrong tries (before signing in, which reads it). */
    private static void ownerPaysWith123456() throws Exception {
        Method user = server.store().getClass().getDeclaredMethod("userByPhone", String.class);
        user.setAccessible(true);
        JsonObject owner = (JsonObject) user.invoke(server.store(), OWNER_PHONE);
        owner.addProperty("payPassword", PWD_123456);
        owner.remove("payPwdErrors");
    }

    /** The checkout of the confirmation's order, paid from the wallet with the password (the bound card if card). */
    private static CheckoutCounterActivity payFromWallet(ProductConfirmActivity confirm, String password, boolean card) throws Exception {
        tap(view(confirm, R.id.tv_order_at_once));
        return payFromWallet(waitForStart(CheckoutCounterActivity.class), password, card);
    }

    // a cart order paid at the checkout from the wallet's balance with the payment password
    @Test
    public void anOrderIsPaidFromTheWalletBalance() throws Exception {
        int before = ordersOf("g1").size();
        java.math.BigDecimal balance = new java.math.BigDecimal(wallet().get("balance").getAsString());
        ProductConfirmActivity confirm = walletOrder();
        CheckoutCounterActivity pay = payFromWallet(confirm, "123456", false);
        waitFor("the checkout to close", pay::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(1, ordersOf("g1").get(before).get("orderStatus").getAsInt());
        assertEquals(balance.subtract(new java.math.BigDecimal("36.00")).toPlainString(), wallet().get("balance").getAsString());
        // The paid checkout's answer takes the confirmation to the success page; it finishes and is left.
        shadowOf(confirm).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        waitForStart(com.braberel.activity.server.PaySucessActivity.class);
        assertTrue(confirm.isFinishing());
        leave(confirm);
    }

    /** WeChat on the phone: it takes the app's requests, which are kept. */
    @Implements(WXAPIFactory.class)
    public static class WeChat {
        static final List<BaseReq> requests = new ArrayList<>();

        @Implementation
        protected static IWXAPI createWXAPI(android.content.Context context, String appId, boolean checkSignature) {
            return (IWXAPI) java.lang.reflect.Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (api, method, args) -> {
                if (method.getName().equals("sendReq")) {
                    requests.add((BaseReq) args[0]);
                }
                return method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? 0 : null;
            });
        }
    }

    /** The shown number of the order in 我的 → 我的订单. */
    private static View orderNumber(MainActivity main, String serial) throws Exception {
        tap(((android.widget.LinearLayout) view(main, R.id.main_tabs)).getChildAt(4));
        tap(main.getTabFragment(4).getView().findViewById(R.id.my_order_layout));
        MyOrderActivity orders = open(MyOrderActivity.class, waitForStart(MyOrderActivity.class));
        List<View> rows = new ArrayList<>();
        waitFor("the order", () -> {
            rows.clear();
            find(orders.getWindow().getDecorView(), R.id.tv_serial_number, "(" + serial + ")", rows);
            rows.removeIf(v -> !v.getGlobalVisibleRect(new android.graphics.Rect()));
            return !rows.isEmpty();
        });
        return rows.get(0);
    }

    /** The order's row in 我的 → 我的订单. */
    private static View orderRow(MainActivity main, String serial) throws Exception {
        View row = orderNumber(main, serial);
        while (!(row.getParent() instanceof android.widget.AdapterView || row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The order's detail, opened from its row in 我的 → 我的订单. */
    private static Activity orderDetail(MainActivity main, String serial) throws Exception {
        tap(orderNumber(main, serial));
        return open(com.belvabex.xflc.order.MyOrderDetailActivity.class, waitForStart(com.belvabex.xflc.order.MyOrderDetailActivity.class));
    }

    // a cart order with no packet (g1, 36.00) left unpaid, then paid from 我的订单 with the wallet: its detail reads what is due, then what was paid
    @Test
    public void anOrderPaidFromMyOrdersShowsWhatWasPaid() throws Exception {
        ownerPaysWith123456();
        fillCart("g1", 1);
        int before = ordersOf("g1").size();
        MainActivity main = signIn();
        tap(view(confirmCart(main), R.id.tv_order_at_once));
        waitForStart(CheckoutCounterActivity.class);
        String serial = ordersOf("g1").get(before).get("serialNumber").getAsString();
        Activity unpaid = orderDetail(main, serial);
        waitFor("the money due", () -> texts(unpaid, R.id.real_money).contains("¥36.00"));
        assertEquals(unpaid.getString(R.string.should_pay_money_colon), texts(unpaid, R.id.real_or_has_pay).get(0));
        assertFalse(view(unpaid, R.id.layout_pack_counts).isShown());
        leave(unpaid);
        tap(orderRow(main, serial).findViewById(R.id.tv_btn));
        CheckoutCounterActivity pay = payFromWallet(waitForStart(CheckoutCounterActivity.class), "123456", false);
        waitFor("the checkout to close", pay::isFinishing);
        Activity paid = orderDetail(main, serial);
        waitFor("the money paid", () -> texts(paid, R.id.real_or_has_pay).contains(paid.getString(R.string.actually_paid_counts)));
        assertEquals("¥36.00", texts(paid, R.id.real_money).get(0));
    }

    // 慧支付: an unpaid order offering it (pay type 23), from my orders: the checkout opens the bank's mini program by WeChat
    @Test
    @Config(shadows = WeChat.class)
    public void huiPayOpensTheBanksMiniProgram() throws Exception {
        tap(orderRow(signIn(), "SP202612150031").findViewById(R.id.tv_btn));
        CheckoutCounterActivity pay = open(CheckoutCounterActivity.class, waitForStart(CheckoutCounterActivity.class));
        tap(view(pay, R.id.llHuiPay));
        tap(view(pay, R.id.tvPay));
        waitFor("WeChat's request", () -> !WeChat.requests.isEmpty());
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) WeChat.requests.get(0);
        assertEquals(shopArea().getAsJsonObject("huiPay").get("appletId").getAsString(), req.userName);
        assertEquals("packageWo/pages/index/index?orderIds=so31&money=36.00", req.path);
    }

    // rule: a wrong payment password is refused; nothing is paid or taken
    @Test
    public void aWrongPaymentPasswordPaysNothing() throws Exception {
        int before = ordersOf("g1").size();
        String balance = wallet().get("balance").getAsString();
        CheckoutCounterActivity pay = payFromWallet(walletOrder(), "654321", false);
        shownDialogSaying("支付密码错误，还可输入2次");
        assertTrue(!pay.isFinishing());
        assertEquals(0, ordersOf("g1").get(before).get("orderStatus").getAsInt());
        assertEquals(balance, wallet().get("balance").getAsString());
    }

    // a cart order paid by the bound card: the bank refuses the debit; the checkout says so and stays, unpaid
    @Test
    public void aRefusedCardDebitPaysNothing() throws Exception {
        int before = ordersOf("g1").size();
        String balance = wallet().get("balance").getAsString();
        CheckoutCounterActivity pay = payFromWallet(walletOrder(), "123456", true);
        shownDialogSaying(pay.getString(R.string.checkout_counter_payment_result_failed_dialog_title));
        shownDialogSaying("银行卡扣款未完成，订单仍待支付");
        assertTrue(!pay.isFinishing());
        synchronized (server.store()) {
            assertEquals(0, ordersOf("g1").get(before).get("orderStatus").getAsInt());
            assertEquals(balance, wallet().get("balance").getAsString());
        }
    }
}
