/*
 * Plays the game from its menu through taps and the Android dialogs it raises: the trial and the
 * full version, free mode, shop upgrades, the banana shop, and saving across launches. The static
 * helpers are shared with the other shop tests. Dialogs come from the render thread at no fixed
 * time, so dialog polls the main looper until a new one shows the expected text. billingPays swaps
 * GameActivity.purchase for a stub that answers at once.
 */
package belsavia.riffraff_monkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/** Jobs 9 and 15-18: full version, free mode, shop and upgrades, banana shop, saved progress. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {
	GameHost host;

	@After
	public void stop() throws InterruptedException {
		host.stop();
	}

	/** Launches the game and taps the opening screen: the menu, slid in. */
	static GameHost menu() {
		GameHost host = new GameHost(true).start();
		host.toMenu();
		assertEquals(GameCanvas.ST_MENU, GameCanvas.gameStatus);
		return host;
	}

	/** Menu button 2, and the shop panel slid in (index 16). */
	static void toShop(GameHost host) {
		host.tap(780, 445);
		host.frames(11);
		assertEquals(GameCanvas.ST_SHOP, GameCanvas.gameStatus);
	}

	/** Resets what the shop reads: no upgrades, the first ammo capacities, the weapon tab. */
	static void noUpgrades(int gold) {
		Engine.gold = gold;
		Engine.lev_up = new byte[4];
		Engine.lev_up2 = new byte[4];
		Engine.lev_up3 = new byte[4];
		Engine.up_attack = new short[5];
		Engine.up_hp = Engine.up_def = 0;
		Engine.up_speed = 0;
		// The first capacities; weapon 0 has no ammo upgrade.
		Engine.bulletNumMax = new int[] { 999, 400, 8, 15, 1 };
		GameCanvas.shopIndex = 0;
	}

	/**
	 * The dialog last returned. dialog skips it, so an answered dialog is never matched again
	 * while it is still the latest.
	 */
	private static AlertDialog last;

	/** A new dialog saying text (title or message), polled since the render thread raises some. */
	static AlertDialog dialog(String text) throws InterruptedException {
		// Up to 250 polls 20 ms apart, about 5 s, before failing.
		for (int i = 0; i < 250; i++) {
			// Idling the main looper runs dialogs posted to it, so they can appear.
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// String.valueOf turns a missing message or title into "null" instead of throwing.
			if (d != null && d != last && (text.equals(String.valueOf(shadowOf(d).getMessage()))
					|| text.equals(String.valueOf(shadowOf(d).getTitle())))) {
				return last = d;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog " + text);
	}

	static void click(AlertDialog d, int button) {
		d.getButton(button).performClick();
		// Idling runs the button's handlers before the test reads state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Answers the render thread's upgrade dialog: its button starts a new render thread and
	 * returns to the shop; the old thread then ends. */
	static void answer(String text) throws InterruptedException {
		click(dialog(text), AlertDialog.BUTTON_POSITIVE);
		// The shop comes back on a new thread, so this waits up to about 5 s for ST_SHOP.
		for (int i = 0; i < 250 && GameCanvas.gameStatus != GameCanvas.ST_SHOP; i++) {
			Thread.sleep(20);
		}
		assertEquals(GameCanvas.ST_SHOP, GameCanvas.gameStatus);
	}

	/** Billing that answers paid: lives among the tests only. */
	static void billingPays() {
		GameActivity.purchase = new Purchase() {
			@Override
			public void order(Context context, String payCode, OnPurchaseListener listener) {
				HashMap<String, String> info = new HashMap<String, String>();
				info.put("Paycode", payCode);
				// The listener gets code 102 and the pay code at once, on the calling thread; the
				// paid test shows the game counts this as paid.
				listener.onBillingFinish(102, info);
			}
		};
	}

	@Test
	public void trialRankAsksForFullVersionAndUnpaidOrderGoesBackToMenu() throws Exception {
		GameCanvas.isdemo = true;
		host = menu();
		// With unstubbed billing, both answers land back on the menu with the trial still on; only
		// the positive answer records pay code 1.
		for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
			GameActivity.temp_payCode = 0;
			// The story mode button; after nine frames, rank 3 is at 428, 135.
			host.tap(240, 259);
			host.frames(9);
			host.tap(428, 135); // rank 3
			click(dialog("开启正版"), button);
			assertEquals(GameCanvas.ST_MENU, GameCanvas.gameStatus);
			assertTrue(GameCanvas.isdemo);
			assertEquals(button == AlertDialog.BUTTON_POSITIVE ? 1 : 0, GameActivity.temp_payCode);
			host.frames(6);
		}
	}

	@Test
	public void paidAnswersEndTheTrialAndBuyBananasOnce() throws Exception {
		GameCanvas.isdemo = true;
		GameActivity.isPayNewGift = false;
		Engine.gold = 100;
		host = menu();
		billingPays();
		host.tap(240, 259);
		host.frames(9);
		host.tap(428, 135);
		click(dialog("开启正版"), AlertDialog.BUTTON_POSITIVE);
		assertFalse(GameCanvas.isdemo);
		// Setting the flag back and then loading shows the paid state was written to the save.
		GameCanvas.isdemo = true;
		GameCanvas.loadRMS();
		assertFalse("saved", GameCanvas.isdemo);

		host.back();
		host.frames(6);
		toShop(host);
		// Opens the banana shop list.
		host.tap(749, 24);
		shadowOf(dialog("商城")).clickOnItem(0);
		click(dialog("新手香蕉礼包"), AlertDialog.BUTTON_POSITIVE);
		// The new-player pack adds 288 gold and is marked bought.
		assertEquals(100 + 288, Engine.gold);
		assertTrue(GameActivity.isPayNewGift);
		host.tap(749, 24);
		AlertDialog list = dialog("商城");
		// One item fewer than the 15 shown before buying, so the pack is gone and item 0 is now
		// the 288 order.
		assertEquals(14, shadowOf(list).getItems().length);
		shadowOf(list).clickOnItem(0);
		click(dialog("购买288香蕉"), AlertDialog.BUTTON_POSITIVE);
		assertEquals(100 + 288 + 288, Engine.gold);
	}

	@Test
	public void bananaShopOrdersThroughBillingWhichAnswersUnpaid() throws Exception {
		GameActivity.isPayNewGift = false;
		GameActivity.temp_payCode = 0;
		Engine.gold = 100;
		host = menu();
		// The billing setup reports its result as a toast once the menu is up.
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
		toShop(host);
		host.tap(749, 24);
		AlertDialog list = dialog("商城");
		assertEquals(15, shadowOf(list).getItems().length);
		assertEquals("新手香蕉礼包", shadowOf(list).getItems()[0]);
		shadowOf(list).clickOnItem(14); // 取消
		shadowOf(Looper.getMainLooper()).idle();
		// The last item raises no new dialog, so the list is still the latest.
		assertEquals(list, ShadowAlertDialog.getLatestAlertDialog());
		shadowOf(list).clickOnItem(3);
		// Declining the order sets no pay code.
		click(dialog("购买988香蕉"), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, GameActivity.temp_payCode);
		host.tap(749, 24);
		shadowOf(dialog("商城")).clickOnItem(0);
		click(dialog("新手香蕉礼包"), AlertDialog.BUTTON_POSITIVE);
		// Accepting sets pay code 2. The unpaid answer adds no gold, leaves the pack unbought and
		// keeps the shop open.
		assertEquals(2, GameActivity.temp_payCode);
		assertEquals(100, Engine.gold);
		assertFalse(GameActivity.isPayNewGift);
		assertEquals(GameCanvas.ST_SHOP, GameCanvas.gameStatus);
	}

	@Test
	public void shopUpgradesPayGoldOrSayNotEnoughAndReturn() throws Exception {
		// 12000 gold covers exactly the 2000 attack level and the 10000 hp level, so the third buy
		// finds none left.
		noUpgrades(12000);
		host = menu();
		toShop(host);
		host.tap(164, 253);
		assertEquals(1, GameCanvas.shopIndex);
		host.tap(164, 146);
		assertEquals(0, GameCanvas.shopIndex);

		host.tap(572, 124); // weapon 0 attack
		assertEquals(GameCanvas.ST_UPGRADE, GameCanvas.gameStatus);
		assertEquals(2000, GameCanvas.price);
		host.tap(330, 240); // cancel
		assertEquals(GameCanvas.ST_SHOP, GameCanvas.gameStatus);
		assertEquals(12000, Engine.gold);
		host.tap(572, 124);
		host.tap(523, 240); // buy
		assertEquals(10000, Engine.gold);
		assertEquals(1, Engine.lev_up[0]);
		assertEquals(1, Engine.up_attack[0]);
		answer("升级成功!");

		host.tap(164, 253);
		host.tap(572, 124); // hp
		assertEquals(10000, GameCanvas.price);
		host.tap(523, 240);
		assertEquals(0, Engine.gold);
		assertEquals(1, Engine.lev_up3[0]);
		assertEquals(10, Engine.up_hp);
		answer("升级成功!");

		host.tap(164, 146);
		host.tap(767, 214); // weapon 1 ammo
		assertEquals(4000, GameCanvas.price);
		host.tap(523, 240);
		assertEquals(0, Engine.gold);
		// Refused for lack of gold, so level and capacity are unchanged.
		assertEquals(0, Engine.lev_up2[1]);
		assertEquals(400, Engine.bulletNumMax[1]);
		answer("金钱不足!");

		// This button leaves the shop for the menu.
		host.tap(164, 361);
		assertEquals(GameCanvas.ST_MENU, GameCanvas.gameStatus);
	}

	@Test
	public void upgradesShowInPlay() throws Exception {
		noUpgrades(0);
		// 20 hp lifts hpMax from 100 to 120; defence 2 makes a 10 hit cost 8. Speed 30 is added to
		// a base of 170 before dividing by 33, attack 2 adds to the pistol's 3, and lev_up3[3] at
		// 2 picks the gold per kill.
		Engine.up_hp = 20;
		Engine.up_def = 2;
		Engine.up_speed = 30;
		Engine.up_attack[0] = 2;
		Engine.lev_up3[3] = 2;
		GameCanvas.isdemo = true;
		host = menu();
		host.tap(240, 259);
		host.frames(9);
		host.tap(339, 135); // rank 1
		host.frames(100);
		// Story ranks show a tip screen after loading; 265, 445 leaves it.
		assertEquals(GameCanvas.ST_TIP, GameCanvas.gameStatus);
		host.tap(265, 445);
		assertEquals(GameCanvas.ST_PLAY, GameCanvas.gameStatus);
		Engine.startTime = Long.MAX_VALUE; // no 100 ms ticks: the rank's robots stay away
		GameSprite hero = Engine.sprite;
		assertEquals(120, hero.hpMax);
		hero.reduceHp(10);
		assertEquals(120 - 8, hero.hp);

		host.touch(android.view.MotionEvent.ACTION_DOWN, 125, 405); // stick right
		host.frames(1);
		host.touch(android.view.MotionEvent.ACTION_UP, 125, 405);
		// 200 / 33 is 6 in integer division.
		assertEquals((170 + 30) / 33, hero.spriteSpeed);

		Engine.addEnemyToEnemys((byte) 1, (byte) 0, hero.x + 300, hero.y, (byte) 0, false, false);
		Enemy robot = Engine.enemys.lastElement();
		Engine.addBulletToBullets((byte) 0, robot.x, robot.y - 65, 0, 0, hero.x, hero.y, robot.y, (byte) 0, (byte) 1);
		host.frames(1);
		// The hit costs the pistol's 3 plus attack 2.
		assertEquals(robot.hpMax - (3 + 2), robot.hp);
		robot.hp = 1;
		Engine.addBulletToBullets((byte) 0, robot.x, robot.y - 65, 0, 0, hero.x, hero.y, robot.y, (byte) 0, (byte) 1);
		// The kill's gold can take several frames, so the loop waits up to 60.
		for (int i = 0; i < 60 && Engine.gold == 0; i++) {
			host.frames(1);
		}
		assertEquals(Data.gold_enemy[1][2], Engine.gold);
	}

	@Test
	public void freeModePlaysUntilDeathAndTheScoreEntersTheTopFive() throws Exception {
		GameCanvas.isdemo = true;
		GameCanvas.top = new int[] { 900, 700, 500, 300, 100 };
		host = menu();
		host.tap(427, 259);
		// In the trial, the free mode button is refused with a toast and the menu stays.
		assertEquals(GameCanvas.ST_MENU, GameCanvas.gameStatus);
		assertEquals("别太心急哦~请先游玩第一个模式吧！", ShadowToast.getTextOfLatestToast());
		GameCanvas.isdemo = false;
		host.tap(427, 259);
		assertEquals(GameCanvas.ST_LOAD, GameCanvas.gameStatus);
		// Mode 1 is free mode.
		assertEquals(1, Engine.mode);
		host.frames(100);
		// Free mode has its own tip screen, left by 427, 240.
		assertEquals(GameCanvas.ST_TIP2, GameCanvas.gameStatus);
		host.tap(427, 240);
		assertEquals(GameCanvas.ST_PLAY, GameCanvas.gameStatus);

		int time = Engine.gameTime;
		host.ticks(31);
		// 31 ticks of 100 ms add 3100 to the free-mode clock.
		assertEquals(time + 3100, Engine.gameTime);
		assertEquals(1, Data.giveEnemys2[0][0][3]); // its first row, at 3000, has come
		assertEquals(1, Engine.enemys.size());

		Engine.score = 600;
		Engine.sprite.hp = 1;
		// Clearing wdTime keeps invincibility from absorbing the hit, so 1 hp and a hit of 5 end
		// the run.
		Engine.sprite.wdTime = 0;
		Engine.sprite.reduceHp(5);
		host.frames(10);
		assertEquals(GameCanvas.ST_SCORE, GameCanvas.gameStatus);
		// 600 enters third, between 700 and 500, and 100 drops off.
		assertArrayEquals(new int[] { 900, 700, 600, 500, 300 }, GameCanvas.top);
		host.frames(24);
		host.tap(297, 430); // retry
		assertEquals(GameCanvas.ST_LOAD, GameCanvas.gameStatus);
		// A retry stays in free mode.
		assertEquals(1, Engine.mode);
	}

	@Test
	public void progressIsSavedAndANewLaunchLoadsIt() throws Exception {
		noUpgrades(2500);
		host = menu();
		toShop(host);
		host.tap(572, 124);
		host.tap(523, 240);
		answer("升级成功!");
		host.stop();

		// Wiping the fields in memory means the values below can only come from the save file.
		noUpgrades(0);
		host = new GameHost(true).start();
		// 2500 less the 2000 the attack level cost.
		assertEquals(500, Engine.gold);
		assertEquals(1, Engine.lev_up[0]);
		assertEquals(1, Engine.up_attack[0]);
	}
}
