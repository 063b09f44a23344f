/* Stand-in for the game client, which no registry serves: plays the client's part for the plugin.
 * It starts the plugin, sets up a small stand-in world for one bot activity, sends game ticks and
 * events, draws the registered overlays to a PNG file, and stops the plugin. */
package example;

import garden.juice.tasks.BotActivity;
import gg.normetro.minigames.SquireSorceressGarden;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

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
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.events.InventoryChanged;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

public final class ClientExample
{
	public static void main(String[] args) throws Exception
	{
		BotActivity activity = args.length > 0 ? BotActivity.valueOf(args[0]) : BotActivity.MINIGAME;
		PluginStarter<SquireSorceressGarden> client = new PluginStarter<>(SquireSorceressGarden.class);
		client.start();

		Players.getLocal().setWorldLocation(new WorldPoint(3270, 3165, 0));
		TileObjects.AROUND.add(new TileObject(10355, "Stall", new WorldPoint(3268, 3167, 0), "Steal-from"));
		switch (activity)
		{
			case MINIGAME:
				Players.getLocal().setWorldLocation(new WorldPoint(2910, 5480, 0));
				TileObjects.AROUND.add(new TileObject(12943, "Garden tree", new WorldPoint(2915, 5490, 0), "Pick-fruit"));
				add(28, 10845, "Sq'irk", true);
				break;
			case MAKE:
				add(1, 233, "Pestle and mortar", true);
				add(9, 1919, "Beer glass", false);
				add(4, 10845, "Sq'irk", false);
				break;
			case EXCHANGE:
				NPCs.AROUND.add(new NPC("Juice buyer", new WorldPoint(3290, 3180, 0)));
				add(3, 10849, "Sq'irkjuice", false);
				break;
		}
		client.get(ConfigManager.class).setConfiguration("squiresorceressgarden", "botActivity", activity);

		for (int tick = 1; tick <= 5; tick++)
		{
			client.post(new GameTick());
			System.out.printf("tick %d: task %s, player at %s, bank open %b, %d items in the inventory%n", tick,
				client.getPlugin().getManager().getCurrentTask(), Players.getLocal().getWorldLocation(), Bank.isOpen(), Inventory.getAll().size());
			printActions();
		}

		client.post(new XpDropEvent(Skill.THIEVING));
		for (int itemId : new int[]{10845, 10845, 249, 257, 249})
		{
			client.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, itemId));
		}
		System.out.println("after a thieving xp drop and 5 items added:");
		printActions();

		BufferedImage image = new BufferedImage(320, 360, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.GRAY);
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		for (OverlayPanel overlay : client.get(OverlayManager.class).getOverlays())
		{
			overlay.render(graphics);
		}
		graphics.dispose();
		File png = new File("target", "overlay-" + activity + ".png");
		png.getParentFile().mkdirs();
		ImageIO.write(image, "png", png);
		System.out.println("overlay drawn to " + png.getAbsolutePath());

		client.stop();
		System.out.println("stopped, overlays left: " + client.get(OverlayManager.class).getOverlays().size());
	}

	private static void add(int count, int id, String name, boolean toInventory)
	{
		for (int i = 0; i < count; i++)
		{
			if (toInventory)
			{
				Inventory.add(new Item(id, name));
			}
			else
			{
				Bank.ITEMS.add(new Item(id, name));
			}
		}
	}

	private static void printActions()
	{
		Actions.RECEIVED.forEach(action -> System.out.println("  the game received " + action));
		Actions.RECEIVED.clear();
	}
}
