/*
 * Shows StopProfitAndLossSetDialog in a bare AppCompatActivity with the given prices and statuses.
 * It checks the trigger values, their allowed ranges, the percentage texts and what the callback
 * sends on confirm. show() builds and displays the dialog and records the nine callback values as
 * strings in sent, so each case compares a single list literal.
 */
package com.bellalor.yubeitd.newtranscationtd.page.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.newtranscationtd.view.TransactionValueModifierView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The stop checks of the stop-profit/stop-loss dialog: default triggers, their ranges and the change shown. */
@RunWith(RobolectricTestRunner.class)
public class StopProfitAndLossSetDialogTest {

	/**
	 * Written by the callback on each confirm and cleared first, so it holds only the last
	 * confirm's nine values.
	 */
	private final List<String> sent = new ArrayList<>();
	/**
	 * Passed to newInstance as the position direction; JUnit builds a fresh instance per test, so
	 * the 2 set for the short case does not carry over.
	 */
	private int direction = 1;

	/** Sides off: triggers default to 106% / 94% of the last settlement, within market +-10% and a step away from it. */
	@Test
	public void defaultsAndRangesOfAClosedStop() {
		View v = show("", "4000", "4000", "0", "0", "0", "0", -1, -1);
		TransactionValueModifierView profit = v.findViewById(R.id.stop_profit_stop_loss_dialog_profit_trigger_price_edit);
		TransactionValueModifierView loss = v.findViewById(R.id.stop_profit_stop_loss_dialog_loss_trigger_price_edit);
		// 4000 settlement × 1.06 = 4240 and × 0.94 = 3760, shown with two decimals.
		assertEquals("4240.00", profit.getValue());
		assertEquals("3760.00", loss.getValue());
		assertEquals("+6.00%", text(v, R.id.stop_profit_stop_loss_dialog_profit_trigger_price_proportion));
		assertEquals("-6.00%", text(v, R.id.stop_profit_stop_loss_dialog_loss_trigger_price_proportion));
		// Market 4000 ± 10% bounds the ranges at 3600 and 4400, and each trigger stays one unit
		// away from the market: profit from 4001, loss up to 3999.
		assertEquals(4001, profit.getMin(), 0.001);
		assertEquals(4400, profit.getMax(), 0.001);
		assertEquals(3600, loss.getMin(), 0.001);
		assertEquals(3999, loss.getMax(), 0.001);
		assertEquals(View.GONE, v.findViewById(R.id.stop_profit_stop_loss_dialog_profit_commission_price).getVisibility());

		// switching the profit side on shows its entrust price; confirm sends the statuses and the texts
		v.findViewById(R.id.stop_profit_stop_loss_dialog_profit_price_open_icon).performClick();
		assertEquals(View.VISIBLE, v.findViewById(R.id.stop_profit_stop_loss_dialog_profit_commission_price).getVisibility());
		v.findViewById(R.id.tv_ensure).performClick();
		// Order: order number, product, direction, profit status (now 1), loss status (still -1),
		// then profit trigger and entrust, loss trigger and entrust; each entrust equals its
		// trigger's default.
		assertEquals("[, Au(T+D), 1, 1, -1, 4240.00, 4240.00, 3760.00, 3760.00]", sent.toString());
	}

	/** A stop set: its own triggers are shown, and switching a side off sends -1 for it. */
	@Test
	public void openStopShowsItsTriggers() {
		// Market 4000, settlement 3900, profit trigger/entrust 4100/4099, loss trigger/entrust
		// 3950/3951, both sides on.
		View v = show("T000001", "4000", "3900", "4100", "4099", "3950", "3951", 1, 1);
		assertEquals("4100.00", ((TransactionValueModifierView) v.findViewById(R.id.stop_profit_stop_loss_dialog_profit_trigger_price_edit)).getValue());
		assertEquals("3951.00", ((TransactionValueModifierView) v.findViewById(R.id.stop_profit_stop_loss_dialog_loss_commission_price_edit)).getValue());
		// Proportions are measured against the 3900 settlement: (4100 - 3900) / 3900 = 5.128%
		// gives +5.13%, and (3950 - 3900) / 3900 = 1.282% gives +1.28%.
		assertEquals("+5.13%", text(v, R.id.stop_profit_stop_loss_dialog_profit_trigger_price_proportion));
		assertEquals("+1.28%", text(v, R.id.stop_profit_stop_loss_dialog_loss_trigger_price_proportion));
		v.findViewById(R.id.stop_profit_stop_loss_dialog_loss_price_open_icon).performClick();
		v.findViewById(R.id.tv_ensure).performClick();
		// Only the loss status turns to -1; the prices sent keep the stop's own values.
		assertEquals("[T000001, Au(T+D), 1, 1, -1, 4100.00, 4099.00, 3950.00, 3951.00]", sent.toString());
	}

	/** A short position gains as the price falls: its profit side takes the range and default below the market, its loss side those above. */
	@Test
	public void aShortPositionsProfitSideLiesBelowTheMarket() {
		direction = 2;
		View v = show("", "4000", "4000", "0", "0", "0", "0", -1, -1);
		TransactionValueModifierView profit = v.findViewById(R.id.stop_profit_stop_loss_dialog_profit_trigger_price_edit);
		TransactionValueModifierView loss = v.findViewById(R.id.stop_profit_stop_loss_dialog_loss_trigger_price_edit);
		// For direction 2 the defaults swap: profit is 94% of 4000 = 3760 and loss is 106% = 4240,
		// and the ranges swap with them.
		assertEquals("3760.00", profit.getValue());
		assertEquals("4240.00", loss.getValue());
		assertEquals(3600, profit.getMin(), 0.001);
		assertEquals(3999, profit.getMax(), 0.001);
		assertEquals(4001, loss.getMin(), 0.001);
		assertEquals(4400, loss.getMax(), 0.001);
	}

	private View show(String orderNo, String market, String settle, String pt, String pe, String lt, String le, int ps, int ls) {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		StopProfitAndLossSetDialog dialog = StopProfitAndLossSetDialog.newInstance("Au(T+D)", direction, orderNo, "1", market, settle, pt, pe, lt, le, ps, ls);
		dialog.setCallback((no, code, direction, profitStatus, lossStatus, a, b, c, d) -> {
			sent.clear();
			for (Object o : new Object[] { no, code, direction, profitStatus, lossStatus, a, b, c, d })
				sent.add(String.valueOf(o));
		});
		dialog.show(activity.getSupportFragmentManager(), "stop");
		// Idling the main looper runs the dialog fragment's show transaction, so getView returns
		// the created view.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog.getView();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
