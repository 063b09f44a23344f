package gg.normetro.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;

import garden.juice.tasks.BotActivity;
import gg.normetro.minigames.overlay.InfoBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.runelite.api.Actions;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.events.XpDropEvent;
import net.runelite.client.plugins.PluginStarter;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.events.InventoryChanged;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SquireSorceressGardenTest
{
	private static final WorldPoint GARDEN = new WorldPoint(2910, 5480, 0);
	private static final TileObject TREE = new TileObject(12943, "Garden tree", new WorldPoint(2915, 5490, 0), "Pick-fruit");

	private PluginStarter<SquireSorceressGarden> client;
	private SquireSorceressGarden plugin;

	@BeforeEach
	void startPlugin() throws Exception
	{
		Arrays.fill(Inventory.SLOTS, null);
		Bank.ITEMS.clear();
		Bank.close();
		NPCs.AROUND.clear();
		TileObjects.AROUND.clear();
		TREE.setReachable(true);
		Actions.RECEIVED.clear();
		Movement.runEnergy = 100;
		if (Movement.isRunEnabled())
		{
			Movement.toggleRun();
		}
		Players.getLocal().setWorldLocation(GARDEN);
		client = new PluginStarter<>(SquireSorceressGarden.class);
		client.start();
		plugin = client.getPlugin();
	}

	@Test
	void startAddsTheOverlayAndStopRemovesItAndResetsTheSpecialCount() throws Exception
	{
		List<?> overlays = client.get(OverlayManager.class).getOverlays();
		assertTrue(overlays.get(0) instanceof InfoBox);
		assertTrue(plugin.getStarted() != null);
		added(10845);
		client.stop();
		assertTrue(overlays.isEmpty());
		assertEquals(0, plugin.getSpecialItemCount());
	}

	@Test
	void eachTickTheFirstTaskThatActsIsCurrent() throws Exception
	{
		TileObjects.AROUND.add(TREE);
		give(5, 10845, "Sq'irk");
		Bank.open();
		tick();
		assertEquals("Banking", task());
		assertFalse(Bank.isOpen());
		// banking deposits only a full inventory; the minigame waits for the next tick
		assertEquals(5, Inventory.getAll().size());
		assertTrue(Actions.RECEIVED.isEmpty());
		tick();
		assertEquals("Completing Minigame", task());
	}

	@Test
	void eachTaskGivesWayOutsideItsActivity() throws Exception
	{
		give(28, 10849, "Sq'irkjuice");
		set("botActivity", BotActivity.MAKE);
		tick();
		assertEquals("Making Juice", task());
		assertEquals(GARDEN, Players.getLocal().getWorldLocation());
		Inventory.SLOTS[0] = null;
		Bank.close();
		set("botActivity", BotActivity.EXCHANGE);
		tick();
		assertEquals("Turning In Juice", task());
	}

	@Test
	void bankingWalksToTheBankOpensItDepositsAndCloses() throws Exception
	{
		give(28, 10845, "Sq'irk");
		tick();
		assertTrue(BankLocation.AL_KHARID_BANK.getArea().contains(Players.getLocal()));
		assertFalse(Bank.isOpen());
		tick();
		assertTrue(Bank.isOpen());
		tick();
		assertEquals(0, Inventory.getAll().size());
		assertEquals(28, Bank.ITEMS.size());
		tick();
		assertFalse(Bank.isOpen());
		assertEquals("Banking", task());
	}

	@Test
	void bankingWithStaminasClosesOnceTheInventoryHoldsAnyItemElseWithdrawsThem() throws Exception
	{
		// a stamina is found by its hidden name, "", which every name contains
		give(1, 10845, "Sq'irk");
		set("useStaminas", true);
		Bank.open();
		tick();
		assertFalse(Bank.isOpen());

		// with nothing in the inventory it withdraws staminas, whose name is hidden: null, which no name contains
		Arrays.fill(Inventory.SLOTS, null);
		Bank.ITEMS.add(new Item(12625, "Stamina potion(4)"));
		Bank.open();
		assertThrows(NullPointerException.class, this::tick);
	}

	@Test
	void minigameTurnsRunOnAndActsOnTheReachableGardenObject() throws Exception
	{
		TileObjects.AROUND.add(TREE);
		Movement.runEnergy = 25;
		tick();
		assertTrue(Movement.isRunEnabled());
		// the action is hidden: null
		assertEquals(List.of("Garden tree: null"), Actions.RECEIVED);
		assertEquals("Completing Minigame", task());
	}

	@Test
	void minigameKeepsRunOffUnder25WalksToAnUnreachableObjectAndPicksOnlyHerbsWhenSet() throws Exception
	{
		TileObjects.AROUND.add(TREE);
		Movement.runEnergy = 24;
		TREE.setReachable(false);
		tick();
		assertFalse(Movement.isRunEnabled());
		assertEquals(new WorldPoint(2916, 5489, 0), Players.getLocal().getWorldLocation());
		assertTrue(Actions.RECEIVED.isEmpty());

		// herbs are found by their hidden name, null, which no object has
		TREE.setReachable(true);
		set("pickHerbs", true);
		tick();
		assertTrue(Actions.RECEIVED.isEmpty());
		assertEquals("Completing Minigame", task());
	}

	@Test
	void makingJuiceUsesThePestleOnEachFruit() throws Exception
	{
		set("botActivity", BotActivity.MAKE);
		give(1, 233, "Pestle and mortar");
		give(2, 10845, "Sq'irk");
		give(1, 1919, "Beer glass");
		tick();
		assertEquals(Collections.nCopies(2, "Pestle and mortar -> Sq'irk"), Actions.RECEIVED);
		assertEquals("Making Juice", task());
	}

	@Test
	void makingJuiceRestocksInItsOrder() throws Exception
	{
		set("botActivity", BotActivity.MAKE);
		give(1, 233, "Pestle and mortar");
		give(1, 10849, "Sq'irkjuice");
		give(1, 10845, "Sq'irk");
		bank(10, 1919, "Beer glass");
		bank(25, 10845, "Sq'irk");
		tick();
		assertTrue(Bank.isOpen());
		tick();
		assertEquals(0, Inventory.getCount(10849));
		tick();
		assertEquals(9, Inventory.getCount(1919));
		tick();
		// one fruit is too few to grind: 20 more asked for, 17 fit
		assertEquals(18, Inventory.getCount(10845));
		assertTrue(Actions.RECEIVED.isEmpty());
	}

	@Test
	void turningInWalksToTheBuyerWhomItCannotFindByItsHiddenName() throws Exception
	{
		set("botActivity", BotActivity.EXCHANGE);
		NPCs.AROUND.add(new NPC("Juice buyer", new WorldPoint(2912, 5480, 0)));
		give(3, 10849, "Sq'irkjuice");
		tick();
		assertEquals(new WorldPoint(3287, 3182, 0), Players.getLocal().getWorldLocation());
		assertTrue(Actions.RECEIVED.isEmpty());
		assertEquals("Turning In Juice", task());
	}

	@Test
	void turningInOpensTheBankAndWithdrawsAllJuiceOrOneItemOnLowEnergy() throws Exception
	{
		set("botActivity", BotActivity.EXCHANGE);
		bank(1, 1919, "Beer glass");
		bank(3, 10849, "Sq'irkjuice");
		tick();
		assertTrue(Bank.isOpen());
		tick();
		assertEquals(3, Inventory.getCount(10849));
		assertEquals(1, Bank.ITEMS.size());

		// the juice's hidden name is "", which every name contains
		Bank.depositInventory();
		Movement.runEnergy = 40;
		tick();
		assertEquals(List.of(1919), Inventory.getAll().stream().map(Item::getId).collect(Collectors.toList()));
	}

	@Test
	void thievingXpDropActsOnTheStallAndOtherSkillsDoNot() throws Exception
	{
		TileObjects.AROUND.add(new TileObject(10355, "Stall", new WorldPoint(3268, 3167, 0), "Steal-from"));
		client.post(new XpDropEvent(Skill.FARMING));
		assertTrue(Actions.RECEIVED.isEmpty());
		client.post(new XpDropEvent(Skill.THIEVING));
		// the action is hidden: ""
		assertEquals(List.of("Stall: "), Actions.RECEIVED);
	}

	@Test
	void itemsAddedAreCountedAndRemovedOnesAreNot() throws Exception
	{
		for (int itemId : new int[]{10845, 249, 2481, 267, 1919})
		{
			added(itemId);
		}
		client.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_REMOVED, 249));
		assertEquals(1, plugin.getSpecialItemCount());
		assertEquals(3, plugin.getMatchingItemCount());
		assertEquals(1, plugin.getItem249Count());
		assertEquals(1, plugin.getItem2481Count());
		assertEquals(1, plugin.getItem267Count());
		assertEquals(0, plugin.getItem251Count());
	}

	@Test
	void overlayDrawsRunTimeCurrentTaskAndSpecialCount() throws Exception
	{
		added(10845);
		added(10845);
		tick();
		Graphics2D graphics = graphics();
		assertEquals(5, lines(graphics));
		List<Object> drawn = mockingDetails(graphics).getInvocations().stream()
			.filter(i -> i.getMethod().getName().equals("drawString"))
			.map(i -> i.getArgument(0))
			.collect(Collectors.toList());
		assertTrue(drawn.contains("Completing Minigame"));
		assertTrue(drawn.stream().anyMatch(s -> s.toString().matches("\\d\\d:\\d\\d:\\d\\d")));
		// the count, then the hourly rate
		assertTrue(drawn.stream().anyMatch(s -> s.toString().startsWith("2")));
	}

	@Test
	void overlayLayoutsBySettingsAndNothingWhilePaintIsDisabled() throws Exception
	{
		set("pickHerbs", true);
		assertEquals(4, lines(graphics()));
		set("breakDownHerbs", true);
		assertEquals(14, lines(graphics()));

		plugin.setPaintDisabled(true);
		Graphics2D graphics = graphics();
		assertNull(client.get(OverlayManager.class).getOverlays().get(0).render(graphics));
		assertTrue(mockingDetails(graphics).getInvocations().isEmpty());
	}

	@Test
	void settingsHaveDefaultsAndTakeTheValuesSet()
	{
		SquireSorceressGardenConfig config = client.get(SquireSorceressGardenConfig.class);
		assertEquals(BotActivity.MINIGAME, config.botActivity());
		assertFalse(config.pickHerbs() || config.breakDownHerbs() || config.useStaminas());
		assertEquals(1, config.stamAmount());
		set("botActivity", BotActivity.EXCHANGE);
		set("pickHerbs", true);
		set("breakDownHerbs", true);
		set("useStaminas", true);
		set("stamAmount", 3);
		assertEquals(BotActivity.EXCHANGE, config.botActivity());
		assertTrue(config.pickHerbs() && config.breakDownHerbs() && config.useStaminas());
		assertEquals(3, config.stamAmount());
	}

	private void tick() throws IllegalAccessException
	{
		client.post(new GameTick());
	}

	private String task()
	{
		return plugin.getManager().getCurrentTask();
	}

	private void set(String key, Object value)
	{
		client.get(ConfigManager.class).setConfiguration("squiresorceressgarden", key, value);
	}

	private void added(int itemId) throws IllegalAccessException
	{
		client.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, itemId));
	}

	private static void give(int count, int id, String name)
	{
		put(Inventory::add, count, id, name);
	}

	private static void bank(int count, int id, String name)
	{
		put(Bank.ITEMS::add, count, id, name);
	}

	private static void put(Consumer<Item> place, int count, int id, String name)
	{
		for (int i = 0; i < count; i++)
		{
			place.accept(new Item(id, name));
		}
	}

	private static Graphics2D graphics()
	{
		return mock(Graphics2D.class, delegatesTo(new BufferedImage(320, 400, BufferedImage.TYPE_INT_RGB).createGraphics()));
	}

	/**
	 * Renders the overlay and tells how many lines it drew, from the height it took.
	 */
	private int lines(Graphics2D graphics)
	{
		int height = client.get(OverlayManager.class).getOverlays().get(0).render(graphics).height;
		return (height - 20) / graphics.getFontMetrics().getHeight();
	}
}
