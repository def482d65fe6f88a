/*
 * Checks the commission overview, the order list reached from home, withdrawals and the income
 * journal under Robolectric, using three accounts with different data. Screens are built with
 * buildActivity and read through their text views. Every read of loaded data sits behind waitFor.
 * Pull gestures are built as touch streams: pull drags the list frames, and pullToRefresh also
 * fires the spinner's animation end that the refresh layout waits for. The withdraw test relies on
 * order: it checks the balance shown right after withdrawing, then the balance loaded after a
 * refresh.
 */
package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.Screens.assertStarted;
import static com.telnevex.yugou.suppershopping.Screens.click;
import static com.telnevex.yugou.suppershopping.Screens.nextActivity;
import static com.telnevex.yugou.suppershopping.Screens.signIn;
import static com.telnevex.yugou.suppershopping.Screens.toast;
import static com.telnevex.yugou.suppershopping.Screens.type;
import static com.telnevex.yugou.suppershopping.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.telnevex.yugou.suppershopping.adpter.commision.IncomeInfoListAdapter;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.commison.CommisionManagerActivity;
import com.telnevex.yugou.suppershopping.ui.commison.GetMoneyActivity;
import com.telnevex.yugou.suppershopping.ui.commison.IncomeInfoActivity;
import com.telnevex.yugou.suppershopping.ui.home.HomeActivity;
import com.telnevex.yugou.suppershopping.ui.order.AllOrderActivity;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J14 commission overview, the orders screen, J19 withdraw, J20 income journal. Users 60, 63, 64 of the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommissionTest {
	/**
	 * The application's single user model. It is cleared before each test and read back to check
	 * what a refresh stored.
	 */
	private UserModel user;

	@Before
	public void signedOut() {
		user = MyApplication.getUserModel();
		user.clearUser();
		Screens.clearToasts();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** A finger dragging the view's content down (dy > 0) or up (dy < 0) in steps, then lifting. */
	private static void pull(View v, int dy) {
		// A pull down starts 10 pixels from the top and a pull up 10 from the bottom, so the whole
		// drag stays inside the view. For example, pull(frame, -300) on a 600-pixel view starts at
		// y 590 and ends at 290.
		float x = v.getWidth() / 2f, y = dy > 0 ? 10 : v.getHeight() - 10;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Eight MOVE events 10 ms apart, each a further eighth of dy, so the view sees a gradual
		// drag past its touch slop instead of one jump.
		for (int i = 1; i <= 8; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 8f, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
		// Runs the main-looper work the gesture posted before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Pulls the refresh layout down. The layout tells its listener from its spinner's View.onAnimationEnd, which
	 * only a drawn frame calls and Robolectric draws none, so that end is called here as the frame would.
	 */
	private static void pullToRefresh(Activity a) throws Exception {
		SwipeRefreshLayout layout = a.findViewById(R.id.home_refresh);
		pull(layout, 400);
		// Asserted before the animation end is forced, so the drag itself must have started the
		// refresh.
		assertTrue(layout.isRefreshing());
		// Depends on the support library's private field name. If that field is renamed,
		// getDeclaredField throws NoSuchFieldException.
		Field spinner = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
		Method end = View.class.getDeclaredMethod("onAnimationEnd");
		spinner.setAccessible(true);
		end.setAccessible(true);
		end.invoke(spinner.get(layout));
	}

	/** The row of this position, scrolled into view. */
	private static View row(ListView list, int position) {
		// setSelection scrolls the row to the top, and idling lays the list out again.
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		// The child index is the position minus the first visible position; e.g. position 10 with
		// first visible 10 is child 0.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	@Test
	public void overviewSumsPaidOrdersCountsCardsAndPullDownRefreshes() throws Exception {
		signIn("13700060060", "123456");
		CommisionManagerActivity c = Robolectric.buildActivity(CommisionManagerActivity.class).setup().get();
		// Waits on both texts, since the card label reads just 银行卡 until its count is filled in.
		waitFor("the sums", () -> !text(c, R.id.sumFeeText).isEmpty() && !text(c, R.id.myBankCardText).equals("银行卡"));
		assertEquals("480", text(c, R.id.sumFeeText));
		assertEquals("2银行卡", text(c, R.id.myBankCardText));
		// Before any refresh, the sales sum reads 0.
		assertEquals("分享累计成交金额0", text(c, R.id.sumSaleText));
		assertEquals("可提现佣金860元", text(c, R.id.giveCommisionText));
		pullToRefresh(c);
		waitFor("the sales sum", () -> !text(c, R.id.sumSaleText).equals("分享累计成交金额0"));
		assertEquals("分享累计成交金额4800", text(c, R.id.sumSaleText));
		// The refresh also stores the sum in the user model.
		assertEquals(4800, user.getSumSale());
		click(c, R.id.orderLi);
		assertStarted(AllOrderActivity.class, nextActivity());
	}

	@Test
	public void ordersFromHomeComeTenAtATimeMoreOnPullUpPageOneOnPullDown() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn("13700060060", "123456")).setup().get();
		GridView grid = home.findViewById(R.id.gridView);
		// Grid cell 2 on the home screen opens the order list.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent orders = nextActivity();
		assertStarted(AllOrderActivity.class, orders);
		// Robolectric only records the start, so the order screen is built from the recorded
		// intent.
		AllOrderActivity o = Robolectric.buildActivity(AllOrderActivity.class, orders).setup().get();
		ListView list = o.findViewById(R.id.orderList);
		waitFor("page one", () -> list.getChildCount() > 0);
		// Page one holds ten orders.
		assertEquals(10, list.getCount());
		View row = list.getChildAt(0);
		assertEquals("订单号YG2016071160", text(row, R.id.orderSn));
		assertEquals("羊毛大衣", text(row, R.id.order_item_name));
		assertEquals("驼色", text(row, R.id.color));
		assertEquals("L", text(row, R.id.type));
		assertEquals("x2", text(row, R.id.num));
		// Commission and order total are separated by three tab characters.
		assertEquals("可获得佣金90元\t\t\t订单金额900元", text(row, R.id.numprice));
		assertEquals("快递送", text(row, R.id.deliveryWay));
		assertEquals("待收货", text(row, R.id.orderState));
		View frame = o.findViewById(R.id.rotate_header_list_view_frame);
		// The last row must be on screen before the pull up can ask for page two.
		row(list, 9);
		pull(frame, -300);
		waitFor("page two", () -> list.getCount() > 10);
		// This account has eleven orders, so page two adds one.
		assertEquals(11, list.getCount());
		row = row(list, 10);
		assertEquals("订单号YG2016070160", text(row, R.id.orderSn));
		assertEquals("及时送", text(row, R.id.deliveryWay));
		assertEquals("待支付", text(row, R.id.orderState));
		row(list, 0);
		// A pull down from the top reloads page one and replaces the list, so the count drops back
		// to 10.
		pull(frame, 300);
		waitFor("page one again", () -> list.getCount() == 10);
	}

	@Test
	public void withdrawChecksTheAmountThenLowersTheBalanceAndAddsAJournalLine() throws Exception {
		signIn("13700060063", "123456");
		GetMoneyActivity g = Robolectric.buildActivity(GetMoneyActivity.class).setup().get();
		waitFor("the first card", () -> !text(g, R.id.number).isEmpty());
		assertEquals("中国建设银行", text(g, R.id.name));
		assertEquals("************222333", text(g, R.id.number));
		// The hint states this account's withdrawal limit of 300.
		assertEquals("本次最多提现300元", ((EditText) g.findViewById(R.id.phoneNumber)).getHint().toString());
		// An empty amount, an amount above 300 and an eleven-digit amount each give their own
		// toast. Toasts are cleared in between so toast() reads only the newest.
		click(g, R.id.submit);
		assertEquals("请输入要提现的金额", toast());
		Screens.clearToasts();
		type(g, R.id.phoneNumber, "301");
		click(g, R.id.submit);
		assertEquals("余额不足", toast());
		Screens.clearToasts();
		type(g, R.id.phoneNumber, "99999999999");
		click(g, R.id.submit);
		assertEquals("请输入正确的提现金额", toast());
		Screens.clearToasts();
		// 120 is within the limit, so the request goes out and the screen closes on success.
		type(g, R.id.phoneNumber, "120");
		click(g, R.id.submit);
		assertEquals("申请提现成功!", toast());
		assertTrue(g.isFinishing());

		IncomeInfoActivity in = Robolectric.buildActivity(IncomeInfoActivity.class).setup().get();
		ListView journal = in.findViewById(R.id.incomeInfoListView);
		waitFor("the journal", () -> journal.getChildCount() > 0);
		// This account's journal holds only the new withdrawal, dated today.
		assertEquals(1, journal.getCount());
		View row = journal.getChildAt(0);
		assertEquals("提款", text(row, R.id.type));
		assertEquals("120元", text(row, R.id.money));
		assertTrue(text(row, R.id.date).startsWith("今天\n"));

		CommisionManagerActivity c = Robolectric.buildActivity(CommisionManagerActivity.class).setup().get();
		// Read before any wait: the overview still shows 300.
		assertEquals("可提现佣金300元", text(c, R.id.giveCommisionText));
		waitFor("the sums", () -> !text(c, R.id.sumFeeText).isEmpty());
		pullToRefresh(c);
		waitFor("the server's balance", () -> !text(c, R.id.giveCommisionText).equals("可提现佣金300元"));
		// After the refresh it shows the loaded 180, which is 300 minus the 120 withdrawn.
		assertEquals("可提现佣金180元", text(c, R.id.giveCommisionText));
	}

	@Test
	public void withdrawWithoutACardIsRefusedByTheServer() {
		signIn("13700060064", "123456");
		GetMoneyActivity g = Robolectric.buildActivity(GetMoneyActivity.class).setup().get();
		type(g, R.id.phoneNumber, "50");
		click(g, R.id.submit);
		// The amount passes the local checks, and the card prompt comes back as a toast and as the
		// card label.
		assertEquals("请选择银行卡", toast());
		assertEquals("请选择银行卡", text(g, R.id.name));
	}

	@Test
	public void journalRowsShowTypeDateAndAmountNewestFirst() {
		signIn("13700060060", "123456");
		IncomeInfoActivity in = Robolectric.buildActivity(IncomeInfoActivity.class).setup().get();
		ListView journal = in.findViewById(R.id.incomeInfoListView);
		waitFor("the journal", () -> journal.getChildCount() > 0);
		assertEquals(4, journal.getCount());
		// Newest first. Each date is year, month and day, a newline, then hour and minute without
		// zero padding, e.g. 8点5分 for 08:05.
		String[][] rows = {{"系统返还", "2016年7月10\n8点5分", "15元"}, {"提款", "2016年7月8\n20点45分", "200元"},
				{"分佣", "2016年7月5\n14点20分", "120元"}, {"推荐分佣", "2016年7月2\n9点30分", "50元"}};
		for (int i = 0; i < rows.length; i++) {
			// Each row is scrolled into view before it is read.
			View row = row(journal, i);
			assertEquals(rows[i][0], text(row, R.id.type));
			assertEquals(rows[i][1], text(row, R.id.date));
			assertEquals(rows[i][2], text(row, R.id.money));
		}
	}

	@Test
	public void journalDatesShowTodayTheWeekdayWithinSevenDaysElseTheDate() {
		// Only getWeek is used, so the adapter gets null as its second argument.
		IncomeInfoListAdapter adapter = new IncomeInfoListAdapter(RuntimeEnvironment.getApplication(), null);
		// Builds input in the yyyy-MM-dd HH:mm:ss.S form that getWeek parses.
		SimpleDateFormat sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 13);
		day.set(Calendar.MINUTE, 5);
		// A time on the same day shows 今天 plus the time.
		assertEquals("今天\n13点5分", adapter.getWeek(sent.format(day.getTime())));
		// Three days back falls inside seven days, so the expected text is the Chinese weekday
		// name.
		day.add(Calendar.DAY_OF_MONTH, -3);
		assertEquals(new SimpleDateFormat("EEEE", Locale.CHINA).format(day.getTime()) + "\n13点5分", adapter.getWeek(sent.format(day.getTime())));
		day = Calendar.getInstance();
		// Seven days and one hour back is just past the seven-day window, so the full date is
		// shown.
		day.add(Calendar.HOUR_OF_DAY, -7 * 24 - 1);
		assertEquals(new SimpleDateFormat("yyyy年M月d\nH点m分").format(day.getTime()), adapter.getWeek(sent.format(day.getTime())));
		// A date with no time part gives an empty string rather than an exception.
		assertEquals("", adapter.getWeek("2016-07-10"));
	}
}
