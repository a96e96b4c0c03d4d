/*
 * Robolectric tests that start the door, visitor, face, smart-lock, intercom and steward services
 * from the "all services" icons of a signed-in main screen, against an in-process backend whose
 * "door" area the tests seed beforehand and inspect afterwards. Two shadow classes replace the
 * native init of the soft-key and soft-card classes, so those classes can load on the host. Before
 * each test, resetDoorState empties passes, open logs and faces. tapService waits for the home
 * page to finish loading the owner and the house before it taps an icon. The dialog and text
 * helpers search view trees, and a test that changes backend data restores it in a finally block.
 */
package com.braberel.door;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.applet.door.BleConfigConstant;
import com.belvabex.applet.door.BleDoorOpenActivity;
import com.belvabex.applet.face.FacePassageActivity;
import com.belvabex.applet.face.FacePassageMidActivity;
import com.belvabex.applet.face.FacePassagePassActivity;
import com.belvabex.applet.remote_door.RemoteDoorOpenActivity;
import com.belvabex.applet.steward.OneKeyStewardActivity;
import com.belvabex.applet.visitor.BuildQRCodeActivity;
import com.belvabex.applet.visitor.MyPassActivity;
import com.belvabex.applet.visitor.PassCheckActivity;
import com.belvabex.common.base.ZcyktProtocolActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.home.MainActivity;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.braberel.activity.application.grid.OneClickGridActivity;
import com.braberel.activity.server.fitment.FitmentProtocolActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selratro.ccks.JNISoftCard;
import com.selratro.ccks.JNIUtil;
import com.selratro.locksdk.ui.AboutUsActivity;
import com.selratro.locksdk.ui.DoorMainActivity;
import com.selratro.locksdk.ui.LockLoadingActivity;
import com.selratro.locksdk.ui.LockScanActivity;
import com.selratro.locksdk.ui.OpenHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Doors, visitors, face passage and the steward call, from the service icons that open them. */
@Config(shadows = {DoorJobsTest.SoftKeyJni.class, DoorJobsTest.SoftCardJni.class})
public class DoorJobsTest extends AppTestCase {

    /**
     * Stands in for the native side of JNIUtil (libsoftkey.so, not in the tree), which the host can't load: as a
     * class the host instruments, its System.loadLibrary is passed over, and its native init does nothing.
     */
    @Implements(JNIUtil.class)
    public static class SoftKeyJni {
        /**
         * Robolectric sends every call to JNIUtil.init with these parameter types here; the empty
         * body leaves nothing initialised, and no exception is thrown.
         */
        @Implementation
        protected void init(Context context, int logLevel, String logPath) {
        }
    }

    /** Stands in for the native side of JNISoftCard (libsoftcard.so, not in the tree), as SoftKeyJni does. */
    @Implements(JNISoftCard.class)
    public static class SoftCardJni {
        /**
         * Same role as SoftKeyJni.init, here for JNISoftCard.init with the same parameter types.
         */
        @Implementation
        protected void init(Context context, int logLevel, String logPath) {
        }
    }

    /** The door area's state in the backend stand-in. */
    private static JsonObject doorArea() throws Exception {
        // Returns the live JSON object the backend answers from, so anything a test adds to or
        // removes from it is what the next request sees.
        return area("door");
    }

    // Finds the owner's record by reading the store's private "users" map through reflection and
    // matching OWNER_PHONE; the object returned is the stored one, so a property set on it changes
    // what the backend answers afterwards.
    private static JsonObject owner() throws Exception {
        // Looked up on the store's runtime class: if that field is renamed, this throws
        // NoSuchFieldException and every caller fails.
        Field users = server.store().getClass().getDeclaredField("users");
        users.setAccessible(true);
        // With more than one user holding the phone, the first in the map's iteration order wins.
        for (Object u : ((Map<?, ?>) users.get(server.store())).values()) {
            JsonObject user = (JsonObject) u;
            if (OWNER_PHONE.equals(user.get("phone").getAsString())) {
                return user;
            }
        }
        // Fails the test at once rather than return null into a caller that would fail later with
        // a less clear error.
        throw new AssertionError("no owner");
    }

    // Runs before every test, so lookups such as passes.get(0) and assertEquals(1, logs.size())
    // count only what that test caused; passLogs, intercoms and butlers are not touched here, so
    // tests using them count from the present size or restore them themselves.
    @Before
    public void resetDoorState() throws Exception {
        // The same store monitor the other tests hold while they change data, so a server thread
        // never answers from a half-reset area.
        synchronized (server.store()) {
            JsonObject area = doorArea();
            area.add("passes", new JsonArray());
            area.add("openLogs", new JsonArray());
            area.add("faces", new JsonObject());
        }
    }

    /** Taps the service's icon in "all services" and returns the screen it opens. */
    private static Intent tapService(MainActivity main, String name, Class<? extends Activity> screen)
            throws Exception {
        // The user the app holds is the previous test's until the home page's request for the owner's info answers.
        int status = owner().get("realnameApproveStatus").getAsInt();
        // The status is read from the backend before the wait, so when a test has set the owner to
        // "0" the wait is for 0 and still passes; Gson's getAsInt parses the string property.
        waitFor("the owner's info", () -> DataConstants.getCurrentUser().getRealnameApproveStatus() == status);
        // The home page then settles the house it shows (its address history is written, the community updated and
        // the stored Bluetooth doors cleared): a screen opened before would see that happen under it.
        waitFor("the home's house", () -> !PreferenceUtils.getOrgAddressHistory().isEmpty());
        // Forgets dialogs shown so far, so dialogSaying only searches dialogs opened after this
        // tap.
        ShadowDialog.reset();
        tapAllServicesIcon(main, name);
        // Returns the intent the tap started; callers hand it to open to build that screen.
        return waitForStart(screen);
    }

    // Throws ClassCastException if the id is not a TextView, and a NullPointerException if the
    // screen lacks it.
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }


    // Agreeing once stores a per-user flag, after which the Bluetooth screen loads the owner's
    // three doors and, with no device in range, disables the key.
    @Test
    public void bleDoorAgreedOnFirstUseKeepsTheOwnersDoorsAndFindsNoDevice() throws Exception {
        MainActivity main = signIn();
        FitmentProtocolActivity agreement = open(FitmentProtocolActivity.class,
                tapService(main, "蓝牙开门", FitmentProtocolActivity.class));
        touch(agreement.findViewById(R.id.agree));
        Intent next = waitForStart(BleDoorOpenActivity.class);
        // The key ends in u10001, the user id the door area uses for this owner (as in faces and
        // in the passes).
        assertTrue(PreferenceUtils.getPrefBoolean(app(), "Bluetooth_OPEN_DOORu10001", false));
        // Bluetooth is switched on and the location permissions granted before the screen is
        // built, so it starts with both already in place.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The screen scans on a timer until it is destroyed, as it is when the user leaves it.
        ActivityController<BleDoorOpenActivity> screen = Robolectric.buildActivity(BleDoorOpenActivity.class, next).setup();
        try {
            BleDoorOpenActivity door = screen.get();
            waitFor("the doors", () -> PreferenceUtils.getBleDoorInfoList().size() == 3);
            // d5001 is the east gate's id, the same door the remote-door and Bluetooth-home tests
            // check in the logs.
            assertEquals("d5001", PreferenceUtils.getBleDoorInfoList().get(0).getDoorId());
            assertEquals("0", PreferenceUtils.getBleOpenStatus());
            // The Bluetooth stand-in finds no device in range: no door to open, the key stays locked.
            waitFor("the scan", () -> BleConfigConstant.NOT_DETECTED_DEVICE.equals(text(door, R.id.tv_door_info)));
            assertFalse(door.findViewById(R.id.iv_key).isEnabled());
        } finally {
            // The lifecycle is stepped down in order, so the scan timer stops even when an
            // assertion above fails.
            screen.pause().stop().destroy();
        }
    }

    // Hands the home a found gate directly and checks that the failed connection is logged once
    // and shown as a toast.
    @Test
    public void theHomeConnectsToTheBluetoothDoorItFoundAndLogsTheTry() throws Exception {
        MainActivity main = signIn();
        com.belvabex.xflc.home.NewScrollHomeFragment home = null;
        // Keeps the last NewScrollHomeFragment among the manager's fragments; if there is none,
        // home stays null and the ViewModel lookup fails.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.belvabex.xflc.home.NewScrollHomeFragment) {
                home = (com.belvabex.xflc.home.NewScrollHomeFragment) f;
            }
        }
        JsonArray logs = doorArea().getAsJsonArray("passLogs");
        // passLogs is not reset before each test, so the count starts from its current size: with
        // 4 entries before, the wait is for 5, and index 4 is the new entry.
        int before = logs.size();
        // The east gate in reach (the Bluetooth stand-in has no radio to find it): the home connects to it.
        com.belvabex.common.entity.BleDoorInfo gate = new com.belvabex.common.entity.BleDoorInfo();
        gate.setDoorId("d5001");
        gate.setDoorType("1");
        gate.setScanResult(new com.clj.fastble.data.BleDevice("0A:1B:2C:3D:4E:5F", "EQ-0001", -40, new byte[0]));
        forgetTaps();
        // ViewModelProviders.of(home) returns the model instance scoped to that fragment, the one
        // the home observes, so setting the default door here drives the home's connect logic.
        android.arch.lifecycle.ViewModelProviders.of(home).get(com.belvabex.applet.door.BleDoorModel.class).setDefaultBleDoor(gate);
        // No device answers: the try is logged as failed and the user told so.
        waitFor("the try logged", () -> logs.size() == before + 1);
        // Index before is the first entry added after the count, as traced above.
        JsonObject log = logs.get(before).getAsJsonObject();
        assertEquals("d5001", log.get("doorId").getAsString());
        assertEquals("2", log.get("status").getAsString());
        assertTrue(ShadowToast.showedToast(app().getString(R.string.door_opening_failed_please_retry)));
    }

    @Test
    public void aShakeOnTheHomeAsksTheDoorsAndScansForThem() throws Exception {
        // The accelerometer is registered with the sensor manager before signIn, so the home finds
        // it when it registers its shake listener.
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = signIn();
        // Same settle as in tapService: the shake comes only after the home has written its
        // address history.
        waitFor("the home's house", () -> !PreferenceUtils.getOrgAddressHistory().isEmpty());
        settle();
        // One reading with x at 20 m/s², beside 9.8 on z for gravity, is sent to every registered
        // listener.
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder
                .newBuilder(accelerometer, new float[]{20f, 0f, 9.8f}).build());
        // The shake asks the owner's doors, then scans for them: the Bluetooth stand-in finds no device.
        waitFor("the doors", () -> PreferenceUtils.getBleDoorInfoList().size() == 3);
        // Looked up on tab 0 with the same fragment scope, so this is the model the home updates.
        com.belvabex.applet.door.BleDoorModel model = android.arch.lifecycle.ViewModelProviders
                .of(main.getTabFragment(0)).get(com.belvabex.applet.door.BleDoorModel.class);
        // getValue is null until the scan reports, so it is checked before getDoorName is read.
        waitFor("the scan", () -> model.getDefaultBleDoor().getValue() != null
                && BleConfigConstant.NOT_DETECTED_DEVICE.equals(model.getDefaultBleDoor().getValue().getDoorName()));
    }

    // The first listed remote door is opened, and exactly one open log is written with the door
    // and the owner's room.
    @Test
    public void remoteDoorListsTheRemoteDoorsAndOpensTheChosenOne() throws Exception {
        MainActivity main = signIn();
        RemoteDoorOpenActivity door = open(RemoteDoorOpenActivity.class,
                tapService(main, "远程开门", RemoteDoorOpenActivity.class));
        waitFor("the first door", () -> "翠苑小区东门".equals(text(door, R.id.tv_door_info)));
        touch(door.findViewById(R.id.open_door_btn));
        waitFor("the door to open", () -> "开门成功".equals(text(door, R.id.door_status_txt)));
        JsonArray logs = doorArea().getAsJsonArray("openLogs");
        // Exactly 1 holds because @Before emptied openLogs.
        assertEquals(1, logs.size());
        assertEquals("d5001", logs.get(0).getAsJsonObject().get("doorId").getAsString());
        assertEquals("r3001", logs.get(0).getAsJsonObject().get("roomId").getAsString());
    }

    // rule: doors are asked only for an approved owner; one awaiting approval is told so and leaves.
    @Test
    public void remoteDoorOfAnOwnerAwaitingApprovalAsksNoDoorsAndLeaves() throws Exception {
        // The stored owner is switched to awaiting approval before signIn, so the app loads that
        // status; tapService then waits for 0.
        owner().addProperty("realnameApproveStatus", "0");
        try {
            MainActivity main = signIn();
            RemoteDoorOpenActivity door = open(RemoteDoorOpenActivity.class,
                    tapService(main, "远程开门", RemoteDoorOpenActivity.class));
            // The positive button of the wait-for-approval dialog makes the screen finish.
            AlertDialog waiting = dialogSaying(app().getString(R.string.common_wait_real_authentication));
            touch(waiting.getButton(DialogInterface.BUTTON_POSITIVE));
            waitFor("the screen to leave", door::isFinishing);
            // The door text never reached the first door's name, so no door list was shown.
            assertNotEquals("翠苑小区东门", text(door, R.id.tv_door_info));
        } finally {
            // In finally, so later tests see the approved owner even when an assertion above
            // fails.
            owner().addProperty("realnameApproveStatus", "1");
        }
    }

    /** Waits for the dialog on screen that says the text (other screens' dialogs may be shown beside it). */
    @SuppressWarnings("unchecked")
    private static <D extends Dialog> D dialogSaying(String text) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable; it holds the
        // dialog the last successful check found.
        Dialog[] found = new Dialog[1];
        waitFor("a dialog saying " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // isShowing keeps only dialogs still on screen; says matches any visible TextView
                // in the dialog whose text contains the given text.
                if (d.isShowing() && says(d.getWindow().getDecorView(), text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        // Unchecked: the caller's type decides the cast, so a caller expecting the support
        // AlertDialog gets a ClassCastException if the dialog found is a framework one.
        return (D) found[0];
    }

    // Depth-first search that checks only each TextView's own visibility, not its parents', unlike
    // shows below; matching is by substring.
    private static boolean says(android.view.View v, String text) {
        if (v instanceof TextView && v.getVisibility() == android.view.View.VISIBLE
                && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (says(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    // SmartOpenDoorActivity, which the service opens once "SMART_OPEN_DOOR<userId>" is set, is not in the tree
    // (nothing sets that key, nothing says what the screen shows): the service's agreement leads to the Bluetooth door.
    @Test
    public void smartOpenDoorServiceAgreedLeadsToTheBluetoothDoor() throws Exception {
        // The agreement is the same one as for the Bluetooth door; afterwards only the Bluetooth
        // flag is set, and the flow lands on the Bluetooth screen with the smart-door title.
        MainActivity main = signIn();
        FitmentProtocolActivity agreement = open(FitmentProtocolActivity.class,
                tapService(main, "智能开门", FitmentProtocolActivity.class));
        // The agreement screen gets 1 in "from" here and 8 for the intercom below, so the same
        // screen tells which service it was opened for.
        assertEquals(1, agreement.getIntent().getExtras().getInt("from"));
        touch(agreement.findViewById(R.id.agree));
        Intent next = waitForStart(BleDoorOpenActivity.class);
        // startsWith, so any text the screen appends after the service name is allowed.
        assertTrue(next.getStringExtra("title").startsWith("智能开门"));
        assertTrue(PreferenceUtils.getPrefBoolean(app(), "Bluetooth_OPEN_DOORu10001", false));
        assertFalse(PreferenceUtils.getPrefBoolean(app(), "SMART_OPEN_DOORu10001", false));
    }


    @Test
    public void facePassageIsSwitchedOnThenAsksForThePhoto() throws Exception {
        MainActivity main = signIn();
        // With no face stored for the owner, the middle screen asks whether to switch the feature
        // on.
        open(FacePassageMidActivity.class, tapService(main, "人脸通行", FacePassageMidActivity.class));
        AlertDialog question = dialogSaying("是否启用人脸识别快速通行");
        touch(question.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = waitForStart(FacePassageActivity.class);
        assertEquals("人脸通行", next.getStringExtra("title"));
        // faces was emptied before the test, so this record was written by the backend when the
        // user answered yes.
        assertEquals("1", doorArea().getAsJsonObject("faces").getAsJsonObject("u10001").get("face_status").getAsString());
    }

    @Test
    public void aRegisteredFaceShowsItsDoorsAndCanBeSwitchedOff() throws Exception {
        // A face stored before signIn sends the middle screen straight to the pass screen, which
        // is told with "http" that the image is remote.
        JsonObject face = new JsonObject();
        face.addProperty("face_status", "1");
        // The image URL points at the test server, so any load of the picture goes to it.
        face.addProperty("face_image", server.baseUrl() + "face.jpg");
        doorArea().getAsJsonObject("faces").add("u10001", face);
        MainActivity main = signIn();
        open(FacePassageMidActivity.class, tapService(main, "人脸通行", FacePassageMidActivity.class));
        Intent next = waitForStart(FacePassagePassActivity.class);
        assertTrue(next.getBooleanExtra("http", false));
        FacePassagePassActivity pass = open(FacePassagePassActivity.class, next);
        touch(pass.findViewById(R.id.tv_open_door_access));
        // The face doors of the owner's community: the east gate and the garage.
        android.app.AlertDialog doors = dialogSaying("开门权限");
        // The dialog's items come in the backend's order: east gate, then garage.
        assertEquals("翠苑小区东门", doors.getListView().getAdapter().getItem(0));
        assertEquals("地下车库入口", doors.getListView().getAdapter().getItem(1));
        doors.dismiss();
        // rightTv is the title bar's right-hand text field, touched directly to switch the feature
        // off.
        touch(((TitleBar) pass.findViewById(R.id.title_bar)).rightTv);
        AlertDialog off = dialogSaying("确认关闭功能");
        touch(off.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the switch-off", pass::isFinishing);
        // The assertion reads the same object the test stored, so it passes only if the backend
        // updates that record in place.
        assertEquals("0", face.get("face_status").getAsString());
    }

    @Test
    public void visitorPassIsIssuedForTheOwnersHouseAndShownAsACode() throws Exception {
        MainActivity main = signIn();
        // Issuing a pass stores it in the door area, and the code screen must show the stored
        // code.
        PassCheckActivity check = open(PassCheckActivity.class, tapService(main, "访客通行", PassCheckActivity.class));
        type(check.findViewById(R.id.surName), "张");
        // the house the pass is for, as the screen's request answers it
        waitFor("the address", () -> says(check.getWindow().getDecorView(), "1幢"));
        touch(check.findViewById(R.id.btn_homerepair_submit));
        Intent qr = waitForStart(BuildQRCodeActivity.class);
        PassCodeInfo info = (PassCodeInfo) qr.getSerializableExtra("codeInfo");
        // Index 0 is this pass, because passes was emptied before the test.
        JsonObject stored = doorArea().getAsJsonArray("passes").get(0).getAsJsonObject();
        assertEquals(stored.get("passCode").getAsString(), info.getPassCode());
        // scheduleAt defaults to today by the host clock, in ISO form, as LocalDate.toString
        // writes it.
        assertEquals(LocalDate.now().toString(), info.getScheduleAt());
        assertEquals("翠苑小区", info.getCommunityName());
        assertTrue(stored.get("ownerAddress").getAsString().contains("1幢"));
        BuildQRCodeActivity code = open(BuildQRCodeActivity.class, qr);
        // The screen groups the code with spaces or dashes; both are removed before comparing.
        assertEquals(info.getPassCode(), text(code, R.id.exp_code).replaceAll("[ -]", ""));
    }

    @Test
    public void visitorWithACarNeedsAWholePlate() throws Exception {
        MainActivity main = signIn();
        PassCheckActivity check = open(PassCheckActivity.class, tapService(main, "访客通行", PassCheckActivity.class));
        type(check.findViewById(R.id.surName), "张");
        // switchButton turns on the car option, which makes a plate required.
        touch(check.findViewById(R.id.switchButton));
        waitFor("the address", () -> says(check.getWindow().getDecorView(), "1幢"));
        touch(check.findViewById(R.id.btn_homerepair_submit));
        // the plate is asked for at once, and no pass is asked of the server
        assertTrue(ShadowToast.showedToast(app().getString(R.string.please_input_license_plate)));
        // Still zero: the empty plate stopped the pass before any request reached the server.
        assertEquals(0, doorArea().getAsJsonArray("passes").size());
    }


    @Test
    public void visitorWithACarGetsAPassWithThePlateAndSharesIt() throws Exception {
        MainActivity main = signIn();
        PassCheckActivity check = open(PassCheckActivity.class, tapService(main, "访客通行", PassCheckActivity.class));
        type(check.findViewById(R.id.surName), "李");
        touch(check.findViewById(R.id.switchButton));
        waitFor("the address", () -> says(check.getWindow().getDecorView(), "1幢"));
        // The province keyboard: 浙, then the rest of the plate typed.
        android.support.v7.widget.RecyclerView provinces = check.findViewById(R.id.recycler_view_province);
        // Position of 浙 in the province keyboard's array; indexOf gives -1 if it is missing, and
        // the scroll and lookup below would fail.
        int zhe = java.util.Arrays.asList(app().getResources().getStringArray(R.array.province)).indexOf("浙");
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled there and the main looper idled first.
        provinces.scrollToPosition(zhe);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        touch(provinces.findViewHolderForAdapterPosition(zhe).itemView);
        // Typed in lower case; the stored plate and the code screen show 浙A7K29B, so the app
        // upper-cases what is typed.
        type(check.findViewById(R.id.plate_edit_text), "a7k29b");
        touch(check.findViewById(R.id.btn_homerepair_submit));
        Intent qr = waitForStart(BuildQRCodeActivity.class);
        JsonObject stored = doorArea().getAsJsonArray("passes").get(0).getAsJsonObject();
        assertEquals("浙A7K29B", stored.get("plateNumber").getAsString());
        BuildQRCodeActivity code = open(BuildQRCodeActivity.class, qr);
        assertEquals("浙A7K29B", text(code, R.id.user_tel));
        // The text shared carries the pass's link, once the screen has it.
        Field msg = BuildQRCodeActivity.class.getDeclaredField("msg");
        msg.setAccessible(true);
        waitFor("the link", () -> ((String) msg.get(code)).contains("/visitor/" + stored.get("passCode").getAsString()));
        android.view.ViewGroup share = code.findViewById(R.id.share_view);
        assertFalse(share.isShown());
        touch(code.findViewById(R.id.tv_qr_code_bottom_send));
        assertTrue(share.isShown());
        // The system's share sheet gets the pass card as a picture.
        touch(share.getChildAt(3));
        Intent sheet = shadowOf(code).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        // The chooser wraps the real share intent, and EXTRA_STREAM on that inner intent carries
        // the picture.
        assertNotNull(((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // Builds a pass row as the backend stores it, always for u10001 with a car, in the community
    // 翠苑小区; an empty arrived string means no arrival time.
    private static JsonObject pass(String code, String surname, String day, String arrived) {
        JsonObject p = new JsonObject();
        p.addProperty("userId", "u10001");
        p.addProperty("passCode", code);
        p.addProperty("surname", surname);
        p.addProperty("gender", 1);
        p.addProperty("hasCar", 1);
        p.addProperty("scheduleAt", day);
        p.addProperty("arriveTime", arrived);
        p.addProperty("communityName", "翠苑小区");
        return p;
    }

    @Test
    public void myPassesSplitNotComeFromComeAndAValidOneShowsItsCode() throws Exception {
        // One pass due today with no arrival and one from yesterday that arrived at 10:00; the
        // tabs below show them split on that arrival.
        JsonArray passes = doorArea().getAsJsonArray("passes");
        passes.add(pass("11112222", "李", LocalDate.now().toString(), ""));
        // LocalDate plus a string concatenates its ISO form, giving "date 10:00:00".
        passes.add(pass("33334444", "王", LocalDate.now().minusDays(1).toString(), LocalDate.now().minusDays(1) + " 10:00:00"));
        MainActivity main = signIn();
        PassCheckActivity check = open(PassCheckActivity.class, tapService(main, "访客通行", PassCheckActivity.class));
        touch(((TitleBar) check.findViewById(R.id.title_bar)).rightTv);
        MyPassActivity mine = open(MyPassActivity.class, waitForStart(MyPassActivity.class));
        List<android.support.v4.app.Fragment> tabs = new java.util.ArrayList<>();
        for (android.support.v4.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.belvabex.applet.visitor.MyPassFragment) {
                tabs.add(f);
            }
        }
        // Exactly two pass tabs; fragment order gives the not-come tab first.
        assertEquals(2, tabs.size());
        android.support.v7.widget.RecyclerView notCome = rows(tabs.get(0));
        android.support.v7.widget.RecyclerView come = rows(tabs.get(1));
        // Waiting on adapter counts, not laid-out rows, because row binds the first item itself.
        waitFor("both tabs", () -> notCome.getAdapter().getItemCount() == 1 && come.getAdapter().getItemCount() == 1);
        assertTrue(row(notCome).startsWith("李"));
        assertTrue(row(come).startsWith("王"));
        // A pass still valid opens its code again.
        ShadowDialog.reset();
        shadowOf(app()).clearNextStartedActivities();
        // The holder exists only if the row is laid out; it is null otherwise.
        touch(notCome.findViewHolderForAdapterPosition(0).itemView);
        PassCodeInfo shown = (PassCodeInfo) waitForStart(BuildQRCodeActivity.class).getSerializableExtra("codeInfo");
        assertEquals("11112222", shown.getPassCode());
    }

    // The list inside a pass tab, by the id the tab's layout gives it.
    private static android.support.v7.widget.RecyclerView rows(android.support.v4.app.Fragment tab) {
        return tab.getView().findViewById(R.id.recycle_view);
    }

    /** The first row as the list's adapter binds it (the list may not be laid out under test). */
    @SuppressWarnings("unchecked")
    private static android.support.v7.widget.RecyclerView.ViewHolder bound(android.support.v7.widget.RecyclerView list) {
        // Raw adapter cast to the holder type; item 0 must exist, which the wait on both tabs
        // ensures.
        android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creates a holder of item 0's view type and binds it, as the list would, so the text is
        // there even without layout.
        android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder;
    }

    private static String row(android.support.v7.widget.RecyclerView list) {
        // pass_name begins with the visitor's surname, which the tests match with startsWith.
        return ((TextView) bound(list).itemView.findViewById(R.id.pass_name)).getText().toString();
    }

    // Agreeing opens the lock app's loading screen with the login phone as its user id and turns
    // the lock-app preference on.
    @Test
    public void smartLockStartsItsLoadingScreenForTheLoginPhoneOnceAgreed() throws Exception {
        MainActivity main = signIn();
        ZcyktProtocolActivity agreement = open(ZcyktProtocolActivity.class,
                tapService(main, "智能门锁", ZcyktProtocolActivity.class));
        touch(agreement.findViewById(R.id.agreeBtn));
        Intent loading = waitForStart(LockLoadingActivity.class);
        assertEquals(OWNER_PHONE, loading.getStringExtra("key_ext_user_id"));
        assertTrue(PreferenceUtils.isZczns());
    }

    @Test
    public void smartLockWithoutTheSoftKeyStopsAtItsLoadingScreenWithARetry() throws Exception {
        // A clickable tip is the retry offer, and the screen stays open rather than finishing.
        LockLoadingActivity loading = lockLoading();
        assertTrue(loading.findViewById(R.id.tvLockLoadingTip).isClickable());
        assertFalse(loading.isFinishing());
    }

    /** Enters the lock app from its service icon, as far as it goes: the loading screen, at the soft key's failure. */
    private static LockLoadingActivity lockLoading() throws Exception {
        MainActivity main = signIn();
        ZcyktProtocolActivity agreement = open(ZcyktProtocolActivity.class,
                tapService(main, "智能门锁", ZcyktProtocolActivity.class));
        touch(agreement.findViewById(R.id.agreeBtn));
        Intent next = waitForStart(LockLoadingActivity.class);
        // Storage permission is granted before the screen opens, so it goes on to the soft key's
        // setup.
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LockLoadingActivity loading = open(LockLoadingActivity.class, next);
        // The string resource holds HTML; fromHtml turns it into the plain text the TextView
        // shows, so the two compare equal.
        String retry = android.text.Html.fromHtml(app().getString(R.string.lock_string_safe_kj_loading_failure_retry)).toString();
        waitFor("the secure element's failure", () -> retry.equals(text(loading, R.id.tvLockLoadingTip)));
        return loading;
    }

    /**
     * The keys, unlocking, history, adding a lock and about are reached from the lock home, which the loading
     * screen opens once the soft key's secure element is set up (DoorMainActivity.setup with the card user's id):
     * here the app stops before, so the lock home is opened with that intent after the loading screen has failed.
     */
    private static DoorMainActivity lockHome() throws Exception {
        // Called to walk the same path to the failure first; its screen is not used here.
        lockLoading();
        return open(DoorMainActivity.class, new Intent(app(), DoorMainActivity.class).putExtra("key_c_user_id", ""));
    }

    /** Chooses an entry of the lock home's side menu. */
    private static void lockMenu(DoorMainActivity home, int item) throws Exception {
        // ivDMUserInfo starts the side menu opening; the loop below steps the slide.
        touch(home.findViewById(R.id.ivDMUserInfo));
        android.support.v4.widget.DrawerLayout drawer = home.findViewById(R.id.drawerLayoutLockMain);
        android.support.design.widget.NavigationView menu = home.findViewById(R.id.nvDM);
        // No frames are drawn under the test: the drawer's slide is stepped as each frame would.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(menu); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawer.computeScroll();
        }
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // Finds the views showing the menu item's title and touches the first; an empty result
        // fails with "the menu's entry".
        menu.findViewsWithText(found, menu.getMenu().findItem(item).getTitle(), android.view.View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the menu's entry", found.isEmpty());
        touch(found.get(0));
    }

    // The key list comes from the lock server in requests sealed with the soft key: without it no key is listed.
    @Test
    public void lockHomeWithoutTheSoftKeyListsNoKeysAndOffersARetry() throws Exception {
        // With no soft key, the key list fails, its error text offers a retry, and the list itself
        // is hidden.
        DoorMainActivity home = lockHome();
        String retry = android.text.Html.fromHtml(app().getString(R.string.lock_string_data_refresh_failure_click_retry)).toString();
        waitFor("the key list's failure", () -> retry.equals(text(home, R.id.tvLDMError)));
        assertTrue(home.findViewById(R.id.tvLDMError).isClickable());
        assertEquals(android.view.View.GONE, home.findViewById(R.id.recyclerviewDM).getVisibility());
    }

    // The history is kept per card: without the soft card there is none to load.
    @Test
    public void lockHistoryFromTheMenuWithoutACardLoadsNothing() throws Exception {
        DoorMainActivity home = lockHome();
        lockMenu(home, R.id.menu_open_history);
        OpenHistoryActivity history = open(OpenHistoryActivity.class, waitForStart(OpenHistoryActivity.class));
        assertEquals(android.view.View.GONE, history.findViewById(R.id.llLoadingStateContainer).getVisibility());
        // The history adapter's data is empty, and its loading panel is gone.
        assertTrue(((com.selratro.recycleradapter.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView)
                history.findViewById(R.id.rcvOHis)).getAdapter()).getData().isEmpty());
    }

    // The scanner asks for the camera first, then opens on it (a scanned code is only logged by the screen).
    @Test
    public void lockScanAsksForTheCameraThenShowsTheScanner() throws Exception {
        DoorMainActivity home = lockHome();
        touch(home.findViewById(R.id.ivDMScan));
        // Only the first permission of the last request is checked, the camera.
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        // The grant is delivered by calling the callback directly with the last request's code, as
        // the system would.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{android.Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        LockScanActivity scan = open(LockScanActivity.class, waitForStart(LockScanActivity.class));
        assertFalse(scan.isFinishing());
    }

    @Test
    public void lockAboutFromTheMenuShowsTheVersion() throws Exception {
        DoorMainActivity home = lockHome();
        lockMenu(home, R.id.menu_about_us);
        AboutUsActivity about = open(AboutUsActivity.class, waitForStart(AboutUsActivity.class));
        // The version text is the resource's prefix followed by 1.0.0.
        assertEquals(app().getString(R.string.lock_string_sesame_open_the_door) + "1.0.0", text(about, R.id.tvABUVersion));
    }

    @Test
    public void videoIntercomAgreedOnceHandsTheHousesDoorStationToThePlayer() throws Exception {
        // The SDK's static instance is cleared through reflection, so this test's run creates it
        // afresh with the key the app receives.
        Field sdk = com.videogo.openapi.EZOpenSDK.class.getDeclaredField("instance");
        sdk.setAccessible(true);
        sdk.set(null, null);
        MainActivity main = signIn();
        // Waits until the home has stored the owner's house id, so the intercom has a house to ask
        // about.
        waitFor("the house lived in", () -> !PreferenceUtils.getOwnerAssetId().isEmpty());
        FitmentProtocolActivity agreement = open(FitmentProtocolActivity.class,
                tapService(main, "可视对讲", FitmentProtocolActivity.class));
        assertEquals(8, agreement.getIntent().getExtras().getInt("from"));
        // The agreement finishes as it asks for the door station, and is destroyed before the backend,
        // held back till then, answers (a network slower than the destroy).
        synchronized (server.store()) {
            // Touch and leave run under the store lock, so no backend answer can arrive until the
            // agreement is destroyed.
            touch(agreement.findViewById(R.id.agree));
            leave(agreement);
        }
        // The per-user intercom flag is already set once the agree tap returns.
        assertTrue(PreferenceUtils.getPrefBoolean(app(), "REAL_VIDEO_INTERCOM" + "u10001", false));
        // The intercom SDK gets the station's key and a token before the player opens.
        waitForStart(com.braberel.activity.server.EZRealPlayActivity.class);
        Field key = com.videogo.openapi.EZOpenSDK.class.getDeclaredField("appKey");
        key.setAccessible(true);
        // appKey read from the new instance; its value ends in the community id c1001.
        assertEquals("ezkey-c1001", key.get(sdk.get(null)));
    }

    /** Taps the shown text of the screen. */
    private static void tapText(Activity a, String text) throws Exception {
        // Collects views whose text contains the given text and touches the first; none found
        // fails with that text as the message.
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        touch(found.get(0));
    }

    /** A visitor calls the owner's house from the door station of building 1. */
    private static JsonObject stationRinging() throws Exception {
        // Changes the first door station in place: callStatus "1" and an empty signal list, so
        // signal indexes count only this test's signals.
        JsonObject station = doorArea().getAsJsonArray("intercoms").get(0).getAsJsonObject();
        station.addProperty("callStatus", "1");
        station.add("signals", new JsonArray());
        return station;
    }

    // Signs in, agrees to the intercom and opens the player screen that the agreement starts.
    private com.braberel.activity.server.EZRealPlayActivity intercom() throws Exception {
        MainActivity main = signIn();
        waitFor("the house lived in", () -> !PreferenceUtils.getOwnerAssetId().isEmpty());
        FitmentProtocolActivity agreement = open(FitmentProtocolActivity.class,
                tapService(main, "可视对讲", FitmentProtocolActivity.class));
        touch(agreement.findViewById(R.id.agree));
        return open(com.braberel.activity.server.EZRealPlayActivity.class, waitForStart(com.braberel.activity.server.EZRealPlayActivity.class));
    }

    @Test
    public void theIntercomAnswersTheDoorStationsCallAndOpensItsDoor() throws Exception {
        JsonObject station = stationRinging();
        com.braberel.activity.server.EZRealPlayActivity player = intercom();
        waitFor("the call", () -> says(player.getWindow().getDecorView(), "门口机正在呼叫"));
        tapText(player, "接听");
        // Answering moves the station to callStatus "2", the value asserted next.
        waitFor("the call answered", () -> says(player.getWindow().getDecorView(), "通话中"));
        assertEquals("2", station.get("callStatus").getAsString());
        tapText(player, "开门");
        waitFor("the door opened", () -> ShadowToast.showedToast("开门成功"));
        // The second signal recorded is the open command, carrying the owner's user id.
        JsonObject open = station.getAsJsonArray("signals").get(1).getAsJsonObject();
        assertEquals("open", open.get("cmd").getAsString());
        assertEquals("u10001", open.get("userId").getAsString());
        tapText(player, "挂断");
        // Hanging up returns the screen to its idle text.
        waitFor("the call ended", () -> says(player.getWindow().getDecorView(), "空闲"));
    }

    @Test
    public void noCallToAnswerOnceTheStationIsIdle() throws Exception {
        JsonObject station = stationRinging();
        // Set to "0" before signIn, so the player starts with an idle station.
        station.addProperty("callStatus", "0");
        com.braberel.activity.server.EZRealPlayActivity player = intercom();
        waitFor("the station idle", () -> says(player.getWindow().getDecorView(), "空闲"));
        tapText(player, "接听");
        settle();
        // Tapping answer on an idle station changes neither the status nor the signal list.
        assertEquals("0", station.get("callStatus").getAsString());
        assertEquals(0, station.getAsJsonArray("signals").size());
    }

    @Test
    public void oneKeyStewardShowsTheCommunitysButler() throws Exception {
        MainActivity main = signIn();
        OneKeyStewardActivity steward = open(OneKeyStewardActivity.class,
                tapService(main, "一键管家", OneKeyStewardActivity.class));
        // The butler's name comes from the door area's butlers.
        waitFor("the butler", () -> "张管家".equals(text(steward, R.id.mName)));
    }

    @Test
    public void oneClickGridShowsTheGridAdministrator() throws Exception {
        MainActivity main = signIn();
        OneClickGridActivity grid = open(OneClickGridActivity.class,
                tapService(main, "一键网格", OneClickGridActivity.class));
        // Same screen shape as the steward, filled with the grid administrator.
        waitFor("the administrator", () -> "赵网格".equals(text(grid, R.id.mName)));
    }

    @Test
    public void stewardOfACommunityWithoutButlerSaysItIsNotSet() throws Exception {
        // remove returns what it took out, and finally puts it back for later tests.
        JsonElement butlers = doorArea().remove("butlers");
        try {
            MainActivity main = signIn();
            OneKeyStewardActivity steward = open(OneKeyStewardActivity.class,
                    tapService(main, "一键管家", OneKeyStewardActivity.class));
            // Matched inside the no-content layout only.
            waitFor("the no-butler text", () -> shows(steward.findViewById(R.id.mNoContentLayout), "管家信息还未设置"));
            assertFalse("张管家".equals(text(steward, R.id.mName)));
        } finally {
            doorArea().add("butlers", butlers);
        }
    }

    // Like says, but isShown requires the view and all its ancestors to be visible, so text under
    // a hidden parent does not count.
    private static boolean shows(android.view.View v, String part) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }
}
