/*
 * Checks the shop's upgrade rules, the top-five sort and the save round trip without playing a
 * rank. ROWS drives tap loops over every upgrade button, and levels, price and effect pick the
 * Engine arrays for a row's group. shopState and saved turn the relevant static fields into one
 * string, so a whole before-and-after state compares in a single assertion. The shop tests reach
 * the shop through ShopTest's menu helpers and answer its result dialogs with ShopTest.answer.
 */
package belsavia.riffraff_monkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

/** The rules under the shop and the save: caps, prices, paying, the top five, the save file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndShopRulesTest {
	private GameHost host;

	/** Shop upgrade buttons: tab, x, y, level group (lev_up, lev_up2, lev_up3), item, cap, effect step. */
	private static final int[][] ROWS = { { 0, 572, 124, 0, 0, 4, 1 }, { 0, 572, 214, 0, 1, 4, 1 },
			{ 0, 572, 304, 0, 2, 4, 3 }, { 0, 572, 394, 0, 3, 4, 5 }, { 0, 767, 214, 1, 1, 5, 100 },
			{ 0, 767, 304, 1, 2, 5, 2 }, { 0, 767, 394, 1, 3, 5, 5 }, { 1, 572, 124, 2, 0, 4, 10 },
			{ 1, 572, 214, 2, 1, 4, 1 }, { 1, 572, 304, 2, 2, 4, 10 }, { 1, 572, 394, 2, 3, 4, 5 } };

	@After
	public void stop() throws InterruptedException {
		// host stays null in tests that never launch one, such as the sort test.
		if (host != null) {
			host.stop();
		}
	}

	private static byte[] levels(int group) {
		// Any group other than 0 or 1 reads lev_up3.
		return group == 0 ? Engine.lev_up : group == 1 ? Engine.lev_up2 : Engine.lev_up3;
	}

	private static int price(int group, int item, int level) {
		// The table is indexed by item and current level, so price(0, 0, 0) is the cost of the
		// first attack level of weapon 0.
		return group == 0 ? Engine.lev_gold[item][level]
				: group == 1 ? Engine.lev_gold2[item][level] : Engine.lev_gold3[item][level];
	}

	/** What each upgrade raises: attack, ammo capacity, hp, defence, speed, gold per kill. */
	private static int effect(int group, int item) {
		if (group == 0) {
			return Engine.up_attack[item];
		} else if (group == 1) {
			return Engine.bulletNumMax[item];
		}
		// The values are read fresh on each call. Item 3 is a type 1 robot's gold at the current
		// lev_up3[3], so buying a level moves it one table entry on.
		return new int[] { Engine.up_hp, Engine.up_def, Engine.up_speed,
				Data.gold_enemy[1][Engine.lev_up3[3]] }[item];
	}

	private static String shopState() {
		// Gold plus every upgrade array and value, so a refused purchase can be shown to change
		// none of them.
		return Engine.gold + Arrays.toString(Engine.lev_up) + Arrays.toString(Engine.lev_up2)
				+ Arrays.toString(Engine.lev_up3) + Arrays.toString(Engine.up_attack)
				+ Arrays.toString(Engine.bulletNumMax) + Engine.up_hp + "/" + Engine.up_def + "/" + Engine.up_speed;
	}

	private void openShop() {
		ShopTest.noUpgrades(0);
		host = ShopTest.menu();
		ShopTest.toShop(host);
	}

	private void tapRow(int[] row) {
		// The tab buttons sit at x 164, tab 0 at y 146 and tab 1 at y 253; the row's tab is picked
		// before its button is tapped.
		host.tap(164, row[0] == 0 ? 146 : 253);
		host.tap(row[1], row[2]);
	}

	@Test
	public void upgradesOpenBelowTheirCapAtTheTablePriceOfTheLevel() {
		openShop();
		for (int[] row : ROWS) {
			// Every level from 0 to the cap is tried: with a cap of 4, levels 0 to 3 open and
			// level 4 is refused.
			for (int level = 0; level <= row[5]; level++) {
				levels(row[3])[row[4]] = (byte) level;
				tapRow(row);
				if (level < row[5]) {
					assertEquals(GameCanvas.ST_UPGRADE, GameCanvas.gameStatus);
					// The upgrade screen shows the table price for the current level.
					assertEquals(price(row[3], row[4], level), GameCanvas.price);
					// Cancel, which returns to the shop without buying.
					host.tap(330, 240);
				}
				assertEquals(GameCanvas.ST_SHOP, GameCanvas.gameStatus);
			}
		}
		host.tap(767, 124); // weapon 0's ammo is unlimited: no upgrade
		assertEquals(GameCanvas.ST_SHOP, GameCanvas.gameStatus);
	}

	@Test
	public void tooLittleGoldChangesNothingAndThePriceBuysOneLevel() throws Exception {
		openShop();
		for (int[] row : ROWS) {
			// The last level below the cap, where the row still opens.
			int group = row[3], item = row[4], level = row[5] - 1;
			levels(group)[item] = (byte) level;
			Engine.gold = price(group, item, level) - 1;
			String before = shopState();
			tapRow(row);
			// The upgrade screen's buy button.
			host.tap(523, 240);
			assertEquals(before, shopState());
			ShopTest.answer("金钱不足!");

			// Exactly the price buys one level and leaves 0 gold. For hp at level 3, up_hp rises
			// by the row's 10.
			Engine.gold = price(group, item, level);
			int was = effect(group, item);
			tapRow(row);
			host.tap(523, 240);
			assertEquals(0, Engine.gold);
			assertEquals(level + 1, levels(group)[item]);
			assertEquals(was + row[6], effect(group, item));
			ShopTest.answer("升级成功!");
		}
	}

	@Test
	public void sortTopPlacesAScoreAboveTheLastAndDropsTheRest() {
		int[] top = { 50, 40, 30, 20, 10 };
		// sortTop puts a score into its place in a descending array of five and drops the old
		// last: 35 goes between 40 and 30, and 10 falls off.
		GameCanvas.sortTop(top, 35);
		assertArrayEquals(new int[] { 50, 40, 35, 30, 20 }, top);
		GameCanvas.sortTop(top, 60);
		assertArrayEquals(new int[] { 60, 50, 40, 35, 30 }, top);
		// A score equal to the last (30) or below it (5) leaves the array as it was; 31 beats the
		// last and replaces it.
		GameCanvas.sortTop(top, 30); // a tie with the last
		GameCanvas.sortTop(top, 5);
		assertArrayEquals(new int[] { 60, 50, 40, 35, 30 }, top);
		GameCanvas.sortTop(top, 31);
		assertArrayEquals(new int[] { 60, 50, 40, 35, 31 }, top);
	}

	private static String saved() {
		return Arrays.toString(Engine.bulletNumMax) + Arrays.deepToString(Engine.rankData) + Engine.gold
				+ Arrays.toString(Engine.lev_up) + Arrays.toString(Engine.lev_up2) + Arrays.toString(Engine.lev_up3)
				+ Arrays.toString(Engine.up_attack) + Engine.up_hp + "/" + Engine.up_def + "/" + Engine.up_speed + "/"
				+ Engine.up_gold + GameActivity.isPayNewGift + GameCanvas.isdemo + Arrays.toString(GameCanvas.top);
	}

	private static void fill(int k) {
		// k = 0 writes the first-launch values; k = 3 gives values that differ from them in every
		// field.
		Engine.bulletNumMax = new int[] { 999 + k, 400 + k, 8 + k, 15 + k, 1 + k };
		for (int i = 0; i < 20; i++) {
			// At k = 0 rank 0 is open and every other rank locked, all unrated.
			Engine.rankData[i] = new byte[] { (byte) (k == 0 ? (i == 0 ? 1 : 0) : i % 3), (byte) (k == 0 ? -1 : i % 4) };
		}
		Engine.gold = 7 * k;
		Engine.lev_up = new byte[] { (byte) k, 1, 2, 3 };
		Engine.lev_up2 = new byte[] { 0, (byte) k, 4, 5 };
		Engine.lev_up3 = new byte[] { 3, 2, (byte) k, 1 };
		Engine.up_attack = new short[] { (short) k, 2, 6, 15, 0 };
		Engine.up_hp = 10 * k;
		Engine.up_def = k;
		Engine.up_speed = (byte) (10 * k);
		Engine.up_gold = 3 * k;
		// These two flags follow k's parity, so k = 0 and k = 3 differ in both.
		GameActivity.isPayNewGift = k % 2 == 1;
		GameCanvas.isdemo = k % 2 == 0;
		GameCanvas.top = new int[] { 500 * k, 400 * k, 300, 200, 100 * k };
	}

	@Test
	public void firstLaunchKeepsTheDefaultsAndSaveThenLoadGivesBackEveryField() {
		fill(0);
		String defaults = saved();
		host = new GameHost(true).start();
		// A first launch finds no save file, writes none, and leaves the defaults as fill(0) set
		// them.
		assertFalse(new File(host.activity.getFilesDir(), "belsavia_riffraff_monkey_save").exists());
		assertEquals(defaults, saved());

		fill(3);
		String progress = saved();
		GameCanvas.saveRMS();
		fill(0);
		// Overwriting with defaults first means only loadRMS can bring back the fill(3) values.
		GameCanvas.loadRMS();
		assertEquals(progress, saved());
	}
}
