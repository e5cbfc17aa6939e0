/*
 * Walks the distributor's bank card and withdrawal screens reached from the dashboard: listing
 * cards, adding one across two screens, refusing incomplete input, deleting after a confirm
 * dialog, and withdrawing within and above the balance. Robolectric does not deliver a finished
 * activity's result by itself, so back() hands each result to the activity that started it. Chains
 * of screens are unwound from the last to the first. Dialogs that close themselves are checked
 * after idling the main looper for 1500 ms. dashboard(), click() and row() come from
 * DistributionTest.
 */
package com.evsavo.xingke.pc.distribution;

import static com.evsavo.xingke.pc.distribution.DistributionTest.click;
import static com.evsavo.xingke.pc.distribution.DistributionTest.dashboard;
import static com.evsavo.xingke.pc.distribution.DistributionTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavo.pojo.Account;
import com.evsavo.xingke.R;
import com.evsavo.xingke.T;
import com.syroro.utils.IntentCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Issue 13: bank cards (list, add in two steps, delete) and withdrawing. */
@RunWith(RobolectricTestRunner.class)
public class BankcardWithdrawTest {

    @Before
    public void setUp() throws Exception {
        T.server();
        T.login();
    }

    /** Hands the finished activity's result back to the one that started it. */
    static void back(Activity from, Activity to) {
        // to.getIntent() is passed as the request intent, which receiveResult matches against the
        // intents from has started, so to must have been started by from.
        assertTrue(to.isFinishing());
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    static pc_DB_Bankcard_Activity cards() throws InterruptedException {
        pc_DB_Activity db = dashboard();
        click(db.getWindow().getDecorView(), "银行卡");
        pc_DB_Bankcard_Activity cards = (pc_DB_Bankcard_Activity) T.next(db);
        // The card list loads after the screen starts; the wait on srl keeps row reads from seeing
        // an empty list.
        T.waitFor(() -> !cards.srl.isRefreshing());
        return cards;
    }

    @Test
    public void aCardAddedInTwoStepsIsListed() throws Exception {
        pc_DB_Bankcard_Activity cards = cards();
        // One card is on the server at the start, shown as bank, number, holder and a delete
        // label.
        assertEquals(Arrays.asList("工商银行", "6222000011112222", "小明", "删除"), row(cards.rv, 0));

        click(cards.getWindow().getDecorView(), "添加银行卡");
        pc_DB_AddBC_Activity step1 = (pc_DB_AddBC_Activity) T.next(cards);
        T.type(step1, R.id.et_name, "小明");
        T.type(step1, R.id.et_cnum, "6228000033334444");
        // The number field groups the digits in fours as they are typed, so 6228000033334444 shows
        // as 6228 0000 3333 4444, while step 2 receives cnum without the spaces.
        assertEquals("6228 0000 3333 4444", ((EditText) step1.findViewById(R.id.et_cnum)).getText().toString());
        click(step1.getWindow().getDecorView(), "下一步");
        pc_DB_AddBCIn_Activity step2 = (pc_DB_AddBCIn_Activity) T.next(step1);
        assertEquals("6228000033334444", step2.cnum);
        T.type(step2, R.id.et_bname, "建设银行");
        T.type(step2, R.id.et_cname, "上海分行");
        T.type(step2, R.id.et_pnum, "13800000001");
        click(step2.getWindow().getDecorView(), "完成");
        // The success dialog shows while step2 is still open. 1500 ms of main-looper time both
        // closes the dialog and lets step2 finish, which back() then requires.
        T.waitFor(() -> ShadowDialog.getLatestDialog() != null && T.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("添加成功"));
        Dialog suc = ShadowDialog.getLatestDialog();
        assertFalse(step2.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(suc.isShowing());

        // Results go back from the last screen first: step2's result reaches step1, which then
        // finishes with INTENT_CODE_DB_ADDBC_SUC and passes that code on to the card list.
        back(step1, step2);
        back(cards, step1);
        assertEquals(IntentCode.INTENT_CODE_DB_ADDBC_SUC, shadowOf(step1).getResultCode());
        // The list reloads to two cards, and the new one, second, carries the holder name typed in
        // step 1.
        T.waitFor(() -> cards.list_bankcard.size() == 2);
        assertEquals(Arrays.asList("建设银行", "6228000033334444", "小明", "删除"), row(cards.rv, 1));
    }

    @Test
    public void emptyCardFieldsAreRefused() throws Exception {
        // Only the name is filled; with the number empty, the tap shows a toast and starts
        // nothing.
        pc_DB_AddBC_Activity step1 = T.start(pc_DB_AddBC_Activity.class);
        T.type(step1, R.id.et_name, "小明");
        click(step1.getWindow().getDecorView(), "下一步");
        assertEquals("请填写持卡人姓名和卡号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step1).getNextStartedActivity());

        // Step 2 is started directly with name and cnum extras. Leaving et_cname empty is enough
        // for the refusal, and no success dialog is made.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), pc_DB_AddBCIn_Activity.class).putExtra("name", "小明").putExtra("cnum", "6228");
        pc_DB_AddBCIn_Activity step2 = T.start(pc_DB_AddBCIn_Activity.class, i);
        T.type(step2, R.id.et_bname, "建设银行");
        T.type(step2, R.id.et_pnum, "13800000001");
        click(step2.getWindow().getDecorView(), "完成");
        assertEquals("请填写完整的银行卡信息", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCardIsDeletedAfterTheConfirmDialog() throws Exception {
        pc_DB_Bankcard_Activity cards = cards();
        click(cards.rv.getChildAt(0), "删除");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and keeps the single card.
        confirm.findViewById(R.id.dialog_tv_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(1, cards.rv.getChildCount());

        click(cards.rv.getChildAt(0), "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_ok).performClick();
        // After ok the test waits for list_bankcard to empty. The result dialog then reads 删除成功,
        // the list has no rows, ll appears, and the dialog's own ok closes it.
        T.waitFor(() -> cards.list_bankcard.isEmpty());
        Dialog deleted = ShadowDialog.getLatestDialog();
        assertEquals("删除成功", ((TextView) deleted.findViewById(R.id.dialog_tv_msg)).getText().toString());
        assertEquals(0, cards.rv.getChildCount());
        assertEquals(View.VISIBLE, cards.ll.getVisibility());
        deleted.findViewById(R.id.dialog_tv_ok).performClick();
        assertFalse(deleted.isShowing());

        // A fresh card screen also loads an empty list, so the delete reached the server and did
        // not only change the local list.
        pc_DB_Bankcard_Activity again = cards();
        assertTrue(again.list_bankcard.isEmpty());
    }

    @Test
    public void aWithdrawalWithinTheBalanceLowersItAndIsListed() throws Exception {
        pc_DB_Activity db = dashboard();
        click(db.getWindow().getDecorView(), "提现");
        pc_DB_Withdraw_Activity w = (pc_DB_Withdraw_Activity) T.next(db);
        // This withdrawable 20.60 is the figure the later balance of 15.00 is measured from.
        assertEquals("20.60", w.tv_canadv.getText().toString());

        ((View) w.tv_cnum.getParent()).performClick();
        // Tapping the parent of tv_cnum opened this chooser, which finishes on a row tap; back()
        // then hands its result to w.
        pc_DB_Withdraw_BC_Activity choose = (pc_DB_Withdraw_BC_Activity) T.next(w);
        T.waitFor(() -> choose.list_bankcard.size() == 1);
        choose.rv.getChildAt(0).performClick();
        back(w, choose);
        assertEquals("6222000011112222", w.tv_cnum.getText().toString());
        assertEquals("工商银行", w.tv_bname.getText().toString());

        // 5.60 out of 20.60 passes the balance check. The success screen repeats the card and the
        // amount, and after 完成 the results go back through w to the dashboard.
        T.type(w, R.id.et, "5.60");
        click(w.getWindow().getDecorView(), "提现");
        T.waitFor(() -> shadowOf(w).peekNextStartedActivity() != null);
        pc_DB_Withdraw_Suc_Activity suc = (pc_DB_Withdraw_Suc_Activity) T.next(w);
        assertTrue(T.texts(suc).containsAll(Arrays.asList("到账银行卡 6222000011112222", "提现金额 ¥5.60")));
        click(suc.getWindow().getDecorView(), "完成");
        back(w, suc);
        back(db, w);

        // The dashboard refreshes to 20.60 − 5.60 = 15.00, its withdrawal list grows to 2 records,
        // and fragment2 is the one shown.
        T.waitFor(() -> ((TextView) db.findViewById(R.id.tv)).getText().toString().equals("15.00") && db.fragment2.list_advance.size() == 2);
        assertFalse(db.fragment2.isHidden());
        // Entries 0, 2 and 3 of the newest row are compared (name 提现2, status 审核中 and the amount);
        // entry 1 is left unchecked.
        assertEquals(Arrays.asList("提现2", "审核中", "¥5.60"), Arrays.asList(
                row(db.fragment2.rv, 0).get(0), row(db.fragment2.rv, 0).get(2), row(db.fragment2.rv, 0).get(3)));
    }

    @Test
    public void aWithdrawalAboveTheBalanceOrWithoutACardIsRefused() throws Exception {
        // The screen is started directly with an Account whose first value, 20.60, is the
        // withdrawable amount that 全部提现 later copies.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), pc_DB_Withdraw_Activity.class)
                .putExtra("account", new Account("20.60", "30.60", "10.00"));
        pc_DB_Withdraw_Activity w = T.start(pc_DB_Withdraw_Activity.class, i);
        T.type(w, R.id.et, "5");
        click(w.getWindow().getDecorView(), "提现");
        // Any amount is refused while no card is chosen.
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());

        ((View) w.tv_cnum.getParent()).performClick();
        // Instead of driving the chooser, the test answers its start request with RESULT_OK and a
        // BankCard under the extra bankCard.
        Intent chosen = new Intent().putExtra("bankCard", new com.evsavo.pojo.BankCard("1", "小明", "6222000011112222", "工商银行", "北京分行", "13800000001"));
        shadowOf(w).receiveResult(shadowOf(w).getNextStartedActivity(), Activity.RESULT_OK, chosen);
        // 20.61 is one cent over 20.60. A dialog reports it and closes after 1500 ms of looper
        // time, and no activity is started.
        T.type(w, R.id.et, "20.61");
        click(w.getWindow().getDecorView(), "提现");
        Dialog oob = ShadowDialog.getLatestDialog();
        assertEquals("提现金额超出可提现金额", ((TextView) oob.findViewById(R.id.dialog_tv_msg)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(oob.isShowing());
        assertNull(shadowOf(w).getNextStartedActivity());

        // 全部提现 fills et with the full 20.60.
        click(w.getWindow().getDecorView(), "全部提现");
        assertEquals("20.60", w.et.getText().toString());
    }
}
