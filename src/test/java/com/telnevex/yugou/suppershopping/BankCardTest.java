/*
 * Robolectric tests of the bank-card screens: listing cards, deleting one after a confirmation
 * dialog, picking one for a withdrawal, and adding one with field checks. Each test signs in its
 * own account, so each starts from that account's cards. Dialog buttons are found by their visible
 * text in the view tree of the latest dialog.
 */
package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.Screens.assertStarted;
import static com.telnevex.yugou.suppershopping.Screens.click;
import static com.telnevex.yugou.suppershopping.Screens.nextActivity;
import static com.telnevex.yugou.suppershopping.Screens.signIn;
import static com.telnevex.yugou.suppershopping.Screens.toast;
import static com.telnevex.yugou.suppershopping.Screens.type;
import static com.telnevex.yugou.suppershopping.Screens.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.telnevex.yugou.suppershopping.ui.commison.AddBrandCardActivity;
import com.telnevex.yugou.suppershopping.ui.commison.GetMoneyActivity;
import com.telnevex.yugou.suppershopping.ui.commison.MyBankCardActivity;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J15 list my bank cards, J16 delete one, J17 choose the card to withdraw to, J18 add one. Users 60-62 of the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
	@Before
	public void signedOut() {
		// Signs out and clears recorded toasts, so each test's toast checks see only its own
		// messages.
		MyApplication.getUserModel().clearUser();
		Screens.clearToasts();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The card list once the server's answer is shown. */
	private static ListView cards(Activity screen) {
		ListView list = screen.findViewById(R.id.bankList);
		// Waits for at least one row, so it cannot serve for an empty list.
		waitFor("the cards", () -> list.getChildCount() > 0);
		return list;
	}

	/** The view showing this text in the dialog shown last. */
	private static View inDialog(String label) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog must still be showing; a dismissed one fails here.
		assertTrue(dialog.isShowing());
		return find(dialog.getWindow().getDecorView(), label);
	}

	private static View find(View v, String label) {
		// contentEquals compares any CharSequence, so styled text matches as well as plain
		// Strings.
		if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
			return v;
		}
		// Depth-first: the instanceof test in the condition stops at leaves, the first match wins,
		// and null comes back when none matches.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void cardsShowBankIconNameAndMaskedNumber() {
		signIn("13700060060", "123456");
		ListView list = cards(Robolectric.buildActivity(MyBankCardActivity.class).setup().get());
		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(0);
		assertEquals("工商银行", text(row, R.id.bankName));
		// Only the last six digits are shown; the rest are stars.
		assertEquals("************233445", text(row, R.id.bankCard));
		// Checks which drawable resource the icon was created from, not just that one is set.
		assertEquals(R.drawable.gongshangyinhang, shadowOf(((ImageView) row.findViewById(R.id.bankIcon)).getDrawable()).getCreatedFromResId());
		assertEquals("中国银行", text(list.getChildAt(1), R.id.bankName));
		assertEquals("************456789", text(list.getChildAt(1), R.id.bankCard));
	}

	@Test
	public void deleteAsksFirstAndRemovesTheCardOnTheServer() {
		signIn("13700060062", "123456");
		MyBankCardActivity screen = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
		ListView list = cards(screen);
		assertEquals(2, list.getChildCount());
		list.getChildAt(0).performClick();
		assertNotNull(inDialog("确定删除该银行卡吗?"));
		// Cancelling closes the dialog with no toast and no removal.
		inDialog("取消").performClick();
		assertNull(ShadowToast.getLatestToast());
		assertEquals(2, list.getCount());
		list.getChildAt(0).performClick();
		inDialog("确定").performClick();
		assertEquals("删除成功", toast());
		// The row count drops at once, and a fresh screen then checks that the card is gone on the
		// server too.
		assertEquals(1, list.getCount());
		list = cards(Robolectric.buildActivity(MyBankCardActivity.class).setup().get());
		assertEquals(1, list.getChildCount());
		assertEquals("中国农业银行", text(list.getChildAt(0), R.id.bankName));
	}

	@Test
	public void pickedCardIsTheOneToWithdrawTo() {
		signIn("13700060060", "123456");
		GetMoneyActivity money = Robolectric.buildActivity(GetMoneyActivity.class).setup().get();
		waitFor("the first card", () -> !text(money.getWindow().getDecorView(), R.id.number).isEmpty());
		click(money, R.id.brand_card_li);
		Intent pick = nextActivity();
		assertStarted(MyBankCardActivity.class, pick);
		MyBankCardActivity screen = Robolectric.buildActivity(MyBankCardActivity.class, pick).setup().get();
		// Opened from the withdraw screen, a tap returns the card with RESULT_OK instead of asking
		// to delete it.
		cards(screen).getChildAt(1).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The result is handed back by hand to the withdraw screen.
		shadowOf(money).receiveResult(pick, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		assertEquals("中国银行", text(money.getWindow().getDecorView(), R.id.name));
		assertEquals("************456789", text(money.getWindow().getDecorView(), R.id.number));
	}

	@Test
	public void addNeedsAllThreeFieldsAndTheListShowsTheBankNameDecoded() throws Exception {
		signIn("13700060061", "123456");
		ActivityController<MyBankCardActivity> list = Robolectric.buildActivity(MyBankCardActivity.class).setup();
		// the list refreshes itself 100 ms after it shows; that request is its own, not the add's
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		click(list.get(), R.id.linearLayout2);
		Intent add = nextActivity();
		assertStarted(AddBrandCardActivity.class, add);
		AddBrandCardActivity screen = Robolectric.buildActivity(AddBrandCardActivity.class, add).setup().get();
		type(screen, R.id.name, "孙添卡");
		type(screen, R.id.cardNumber, "6214830012345678");
		click(screen, R.id.submit);
		// The bank name is still empty here, so the required-fields toast appears.
		assertEquals("此三项为必须输入项", toast());
		Screens.clearToasts();
		type(screen, R.id.bankName, "招商银行");
		// Now all three fields are filled but the number has only five digits, giving the
		// card-number toast.
		type(screen, R.id.cardNumber, "62148");
		click(screen, R.id.submit);
		assertEquals("请输入正确的银行卡号", toast());
		Screens.clearToasts();
		type(screen, R.id.cardNumber, "6214830012345678");
		// This click sends exactly one request, the add-card call.
		assertEquals(asList("https://api.shop.example/front/topmen/addbankcard.do"), Screens.sent(() -> click(screen, R.id.submit)));
		assertEquals("添加成功", toast());
		assertTrue(screen.isFinishing());
		// Lets delayed work on the main looper run before the list screen resumes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Pausing and resuming the list screen makes it load the cards again, now including the
		// new one.
		list.pause().resume();
		View row = cards(list.get()).getChildAt(0);
		assertEquals("招商银行", text(row, R.id.bankName));
		// The number keeps its last six digits, "345678", behind twelve stars.
		assertEquals("************345678", text(row, R.id.bankCard));
	}
}
