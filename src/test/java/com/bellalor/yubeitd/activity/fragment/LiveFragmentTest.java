/*
 * Robolectric tests for the live Q&A page reached from home, with one analyst (teacher 7) and
 * numbered answers seeded in the stub store. Each answer's id is its index and its show time grows
 * with it, so a higher index means a newer answer. The tests cover list order, the analyst header
 * opening LiveDialogActivity, a posted question reaching the store and the mailbox, the
 * 200-character limit and the empty check, refresh of an empty list, and the 5 s timer together
 * with paging. tearDown restores the static isNeedAutoRefresh, which one test switches off.
 */
package com.bellalor.yubeitd.activity.fragment;

import static com.bellalor.yubeitd.activity.fragment.NewsTests.click;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.expect;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.find;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.idle;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.rec;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.LiveDialogActivity;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Home → 实盘直播: the analysts, their live answers (newest first, by live_id), questions to them and my questions. */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

	@After
	public void tearDown() {
		// The timer test sets this static to false; resetting it keeps the timer running in later
		// tests of any class.
		LiveFragment.isNeedAutoRefresh = true;
		NewsTests.finish();
	}

	private static Store liveRecords(int answers) {
		// Empties only the analyst, wordlive and question kinds, so questions posted earlier are
		// not counted.
		Store store = NewsTests.store("analyst", "wordlive", "question");
		store.add("analyst", rec("teacher_id", 7, "teacher_name", "王老师", "teacher_introduce", "十年黄金交易",
				"image_url", "http://static.example/img/teacher-7.png?w=60&h=60"));
		for (int i = 1; i <= answers; i++)
			addAnswer(store, i);
		return store;
	}

	private static void addAnswer(Store store, int i) {
		// The nested related_question supplies the asker and the question text that the row shows
		// next to the answer.
		store.add("wordlive", rec("id", i, "teacher_id", 7, "teacher_name", "王老师", "teacher_introduce", "十年黄金交易", "image_url", "",
				"show_time", "2024-05-06 10:" + (10 + i) + ":00", "live_content", "解答" + i,
				"related_question", rec("user_name", "张三", "question_content", "问题" + i, "time", "2024-05-06 10:00:00")));
	}

	private static ListView list(MainActivity main) {
		return (ListView) find(main, LiveFragment.class).getView().findViewById(R.id.lv_live_express);
	}

	@Test
	public void liveAnswersAndAnalystsShowAndAQuestionReachesTheMailbox() {
		Store store = liveRecords(3);
		MainActivity main = NewsTests.start();
		// Sending a question needs a user; signIn places user 77 and its token straight into
		// GlobalData.
		NewsTests.signIn();
		click(main, R.id.home_live);
		// Three answers, newest first: row 0 holds answer 3 together with its question 3.
		expect(main, () -> rows(list(main)).size() == 3);
		assertTrue(rows(list(main)).get(0).contains("解答3"));
		assertTrue(rows(list(main)).get(0).contains("问题3"));
		LinearLayout analysts = (LinearLayout) find(main, LiveFragment.class).getView().findViewById(R.id.live_header_ll);
		// One seeded analyst gives one child in the header strip.
		expect(main, () -> analysts.getChildCount() == 1);

		analysts.getChildAt(0).performClick();
		// Robolectric records the started intent instead of opening the activity, so the test
		// builds LiveDialogActivity from that intent.
		Intent ask = shadowOf(main).getNextStartedActivity();
		assertEquals(LiveDialogActivity.class.getName(), ask.getComponent().getClassName());
		LiveDialogActivity dialog = Robolectric.buildActivity(LiveDialogActivity.class, ask).setup().get();
		assertEquals("王老师", ((TextView) dialog.findViewById(R.id.tv_name_dialog)).getText().toString());
		((EditText) dialog.findViewById(R.id.et_question_custome)).setText("  白银还能涨吗？ ");
		// The text has leading and trailing spaces; the stored question asserted below has them
		// trimmed.
		dialog.findViewById(R.id.analyst_question_transport).performClick();
		// Waits for the dialog to close itself after the post succeeds.
		NewsTests.until(dialog::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		List<com.google.gson.JsonObject> asked = store.list("question");
		assertEquals(1, asked.size());
		assertEquals("白银还能涨吗？", asked.get(0).get("question_content").getAsString());
		// teacher_id comes from the analyst that was clicked.
		assertEquals("7", asked.get(0).get("teacher_id").getAsString());

		click(main, R.id.bt_message_mail);
		MailBoxFragment mailbox = find(main, MailBoxFragment.class);
		ListView mails = (ListView) mailbox.getView().findViewById(R.id.lv_full_mail);
		// The mailbox lists the user's own questions, here the one just sent.
		expect(main, () -> rows(mails).size() == 1);
		assertTrue(rows(mails).get(0).contains("白银还能涨吗？"));
	}

	@Test
	public void questionIsCutAtTwoHundredCharactersAndAnEmptyOneIsNotSent() {
		liveRecords(0);
		NewsTests.signIn();
		// Builds the dialog directly with the teachId and teachName extras, with no MainActivity.
		Intent ask = new Intent().putExtra("teachId", 7).putExtra("teachName", "王老师");
		LiveDialogActivity dialog = Robolectric.buildActivity(LiveDialogActivity.class, ask).setup().get();
		EditText text = (EditText) dialog.findViewById(R.id.et_question_custome);
		// 250 identical characters: the field keeps 200 and shows the limit toast.
		text.setText(new String(new char[250]).replace('\0', '金'));
		assertEquals(200, text.getText().length());
		assertEquals("问题内容最多只能200字哦！", ShadowToast.getTextOfLatestToast());

		text.setText("");
		// Empty input only shows a toast; after 500 ms the dialog must still be open.
		dialog.findViewById(R.id.analyst_question_transport).performClick();
		assertEquals("您还没有输入问题呢？", ShadowToast.getTextOfLatestToast());
		idle(500);
		assertTrue(!dialog.isFinishing());
	}

	@Test
	public void pullingTheEmptyListAsksForTheNewestAnswers() {
		// No answers, so the first load shows an empty list.
		Store store = liveRecords(0);
		MainActivity main = NewsTests.start();
		click(main, R.id.home_live);
		idle(500);
		LiveFragment live = find(main, LiveFragment.class);
		live.onLoadMore(); // nothing shown yet: the footer just closes
		addAnswer(store, 1);
		// After answer 1 is added, a refresh must fetch the newest answers.
		live.onRefresh();
		expect(main, () -> rows(list(main)).size() == 1);
		assertTrue(rows(list(main)).get(0).contains("解答1"));
	}

	@Test
	public void timerTakesTheAnswersJustNewerAndReloadsWhenMoreCameIn() {
		Store store = liveRecords(3);
		MainActivity main = NewsTests.start();
		click(main, R.id.home_live);
		expect(main, () -> rows(list(main)).size() == 3);
		LiveFragment live = find(main, LiveFragment.class);

		addAnswer(store, 4);
		expect(main, () -> rows(list(main)).get(0).contains("解答4")); // the 5 s timer asks for what came after 3
		assertEquals(4, rows(list(main)).size());

		// Adds 5 to 16: 12 answers newer than 4, more than a page of 10 can hold.
		for (int i = 5; i <= 16; i++)
			addAnswer(store, i);
		// 12 came after 4, a page holds 10: the newest is past the page, so the list restarts from the newest
		expect(main, () -> rows(list(main)).get(0).contains("解答16"));
		// The restarted list holds one page, answers 16 down to 7.
		assertEquals(10, rows(list(main)).size());

		// Stops the timer so it does not reload the list while older pages load.
		LiveFragment.isNeedAutoRefresh = false;
		live.onLoadMore(); // history before the oldest shown (7)
		expect(main, () -> rows(list(main)).size() == 16);
		// has compares whole texts, so answers 10 to 16 cannot match answer 1. Row 15 is the
		// oldest: 10 shown plus 6 older (6 down to 1) makes 16.
		assertTrue(NewsTests.has(rows(list(main)).get(15), "解答1"));
	}
}
