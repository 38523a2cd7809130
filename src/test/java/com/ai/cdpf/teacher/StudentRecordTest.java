/*
 * Drives PersonalActivity under Robolectric against a freshly reset server, signing in as teacher1
 * before the form is built so the saved record can carry createUserId T1001. Helpers type into
 * fields, and the tests press save by calling modify(null) directly. The first test breaks one
 * required field at a time, in the order the form checks them, and reads the latest toast after
 * each refusal. The second saves a full form and reads the stored JSON record under the server
 * lock. The third drives the address popup and the three date dialogs and reads the fields they
 * fill.
 */
package com.ai.cdpf.teacher;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.ai.cdpf.teacher.view.AddrSelectorPopupWindow;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** NOTES 8.2: the student record form (PersonalActivity): its checks, and saving through asynPost over HTTPS. */
@RunWith(RobolectricTestRunner.class)
public class StudentRecordTest {
    /**
     * An ID number the form accepts; the saved record must echo it as certNum, and the first test
     * restores it after the check-digit case.
     */
    private static final String VALID_CERT = "110105201905120028";
    /**
     * Its data() JSON is also touched by request threads, so every read here holds the server's
     * monitor.
     */
    private StandInServer server;
    private PersonalActivity form;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshServer();
        TestSupport.signIn("teacher1", "123456");
        // setup() runs create, start and resume, so the views can be looked up straight away.
        form = Robolectric.buildActivity(PersonalActivity.class).setup().get();
    }

    /**
     * Casts to TextView so one helper fills both editable fields and display fields that pickers
     * normally fill.
     */
    private void type(int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /**
     * Fills exactly the required fields, in the order the checks run; sex position 2 is a real
     * choice and is later stored as "2", while position 0 is refused.
     */
    private void fillValid() {
        type(R.id.personal_certNum, VALID_CERT);
        type(R.id.personal_name, "张小雨");
        ((Spinner) form.findViewById(R.id.personal_sex)).setSelection(2);
        type(R.id.personal_birthday, "2019-05-12");
        type(R.id.personal_guardian, "张伟");
    }

    /**
     * Resets the toast record first, so a check that shows no toast yields null rather than the
     * previous message.
     */
    private String refusal() {
        ShadowToast.reset();
        form.modify(null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Counts stored records under the lock, since requests are handled on other threads.
     */
    private int records() {
        synchronized (server) {
            return server.data().getAsJsonArray("studentRecords").size();
        }
    }

    @Test
    public void checksRunInOrderAndRefuseWithoutSending() throws Exception {
        // The button reads 保存 (save) while the form is editable.
        assertEquals("保存", ((TextView) form.findViewById(R.id.personal_modifyBtn)).getText().toString());
        fillValid();
        // Each step restores the field broken before and then breaks the next, so exactly one
        // check fails and its message shows which check ran first.
        type(R.id.personal_certNum, "");
        assertEquals("身份证号不能为空", refusal());
        // A number of the right length whose check character does not match is refused with the
        // check-digit message, not the empty one.
        type(R.id.personal_certNum, "330106198604181227");
        assertEquals("身份证号校验位不正确", refusal());
        type(R.id.personal_certNum, VALID_CERT);
        // A single space is refused as empty, so the name is trimmed before the check.
        type(R.id.personal_name, " ");
        assertEquals("学生名不能为空", refusal());
        type(R.id.personal_name, "张小雨");
        ((Spinner) form.findViewById(R.id.personal_sex)).setSelection(0);
        assertEquals("请选择性别", refusal());
        ((Spinner) form.findViewById(R.id.personal_sex)).setSelection(2);
        type(R.id.personal_birthday, "");
        assertEquals("出生日期不能为空", refusal());
        type(R.id.personal_birthday, "2019-05-12");
        type(R.id.personal_guardian, "");
        assertEquals("监护人不能为空", refusal());
        // The pause gives any request that slipped out time to reach the server before asserting
        // that nothing was stored.
        Thread.sleep(300);
        assertEquals(0, records());
    }

    @Test
    public void validFormIsSavedOverHttpsAndLocks() throws Exception {
        fillValid();
        ((Spinner) form.findViewById(R.id.personal_relation)).setSelection(1);
        type(R.id.personal_postCode, "310000");
        type(R.id.personal_fatherName, "张伟");
        ((Spinner) form.findViewById(R.id.personal_eduF)).setSelection(5);
        type(R.id.personal_motherName, "林芳");
        ((Spinner) form.findViewById(R.id.personal_stateM)).setSelection(1);
        ShadowToast.reset();
        form.modify(null);
        // The reply arrives off the main thread; waitUntil keeps idling the main looper until a
        // toast shows, for up to 15 seconds.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 15000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After a successful save the button reads 编辑 (edit) and the fields are disabled.
        assertEquals("编辑", ((TextView) form.findViewById(R.id.personal_modifyBtn)).getText().toString());
        assertFalse(form.findViewById(R.id.personal_name).isEnabled());

        JsonObject record;
        // Copies the record while holding the lock so later asserts cannot race a server write.
        synchronized (server) {
            JsonArray all = server.data().getAsJsonArray("studentRecords");
            assertEquals(1, all.size());
            record = all.get(0).getAsJsonObject().deepCopy();
        }
        JsonObject base = record.getAsJsonObject("baseInfo");
        assertEquals("张小雨", base.get("studentName").getAsString());
        assertEquals("2", base.get("sex").getAsString());
        assertEquals(VALID_CERT, base.get("certNum").getAsString());
        assertEquals("2019-05-12", base.get("birthday").getAsString());
        assertEquals("张伟", base.get("guardian").getAsString());
        assertEquals("T1001", base.get("createUserId").getAsString());
        assertEquals("310000", base.get("zipCode").getAsString());
        assertEquals("1", base.get("guardianRelation").getAsString());
        JsonArray parents = record.getAsJsonArray("parentInfo");
        // parentInfo lists the mother (type 2) first and the father (type 1) second, even though
        // the father's fields were filled first.
        JsonObject mother = parents.get(0).getAsJsonObject();
        JsonObject father = parents.get(1).getAsJsonObject();
        assertEquals("2", mother.get("type").getAsString());
        assertEquals("林芳", mother.get("name").getAsString());
        assertEquals("1", mother.get("auditionStatus").getAsString());
        assertEquals("1", father.get("type").getAsString());
        assertEquals("张伟", father.get("name").getAsString());
        assertEquals("5", father.get("education").getAsString());

        // a locked form opens again for editing
        form.modify(null);
        // A second modify(null) on the locked form switches it back to editing.
        assertEquals("保存", ((TextView) form.findViewById(R.id.personal_modifyBtn)).getText().toString());
        assertTrue(form.findViewById(R.id.personal_name).isEnabled());
    }

    /** Picks the date in the dialog the picker opened and returns the text of the field it fills. */
    private String pickDate(Runnable picker, int field, int year, int month, int day) {
        picker.run();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 4 is written as 05 in the field.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the click run before the field is read.
        ShadowLooper.idleMainLooper();
        return ((TextView) form.findViewById(field)).getText().toString();
    }

    @Test
    public void addressAndDatePickersFillTheirFields() {
        // addrSelector(null) shows an AddrSelectorPopupWindow, which the shadow application
        // records as the latest popup.
        form.addrSelector(null);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof AddrSelectorPopupWindow && popup.isShowing());
        ((Spinner) popup.getContentView().findViewById(R.id.addr_prov)).setSelection(2);
        ShadowLooper.idleMainLooper();
        ((Spinner) popup.getContentView().findViewById(R.id.addr_city)).setSelection(1);
        ShadowLooper.idleMainLooper();
        ((Spinner) popup.getContentView().findViewById(R.id.addr_dist)).setSelection(1);
        // OK writes province, city and district joined with no separator into personal_bornAddr
        // and closes the popup.
        popup.getContentView().findViewById(R.id.addr_ok).performClick();
        assertFalse(popup.isShowing());
        assertEquals("广东省深圳市南山区", ((TextView) form.findViewById(R.id.personal_bornAddr)).getText().toString());

        // Each date button fills its own field, zero-padding month and day: month 0 with day 9
        // gives 01-09.
        assertEquals("2019-05-02", pickDate(() -> form.pickDate(null), R.id.personal_birthday, 2019, 4, 2));
        assertEquals("1985-11-03", pickDate(() -> form.pickDate2(null), R.id.personal_fatherAge, 1985, 10, 3));
        assertEquals("1987-01-09", pickDate(() -> form.pickDate3(null), R.id.personal_motherAge, 1987, 0, 9));
    }
}
