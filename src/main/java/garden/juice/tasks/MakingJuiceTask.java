package garden.juice.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.minigames.SquireSorceressGardenConfig;

import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Making Juice")
public class MakingJuiceTask extends Task
{
	private final SquireSorceressGardenConfig config;

	@Inject
	public MakingJuiceTask(SquireSorceressGardenConfig config)
	{
		super();

		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (notEquals(config.botActivity(), BotActivity.MAKE))
		{
			return false;
		}

		if (hasIngredients())
		{
			useIngredientOnItems();
			return true;
		}
		else
		{
			return openBank();
		}
	}

	/**
	 * Check if the inventory has the ingredients needed
	 */
	private boolean hasIngredients()
	{
		return Inventory.contains(10845) && Inventory.getCount(10845) >= 2 && Inventory.contains(1919);
	}

	/**
	 * Opens the bank, or restocks the inventory once it is open
	 */
	private boolean openBank()
	{
		if (Bank.isOpen())
		{
			return withdrawIngredients();
		}

		Bank.open();
		return true;
	}

	/**
	 * Deposits the made items and withdraws whatever ingredient is missing
	 */
	private boolean withdrawIngredients()
	{
		// Deposit the made items
		if (Inventory.contains(10849))
		{
			Bank.depositAll(10849);
			return true;
		}

		// If inventory is missing the first ingredient, withdraw it
		if (!Inventory.contains(1919))
		{
			Bank.withdraw(1919, 9, Bank.WithdrawMode.ITEM);
			return true;
		}

		// If inventory holds fewer than two items to grind, withdraw them
		if (Inventory.getCount(10845) < 2)
		{
			Bank.withdraw(10845, 20, Bank.WithdrawMode.ITEM);
			return true;
		}

		return false;
	}

	private void useIngredientOnItems()
	{
		Item pestle = Inventory.getFirst(233);
		for (int i = 0; i < Inventory.getAll().size(); i++)
		{
			Item item = Inventory.getItem(i);

			if (notNull(item))
			{
				if (equals(item.getId(), 10845))
				{
					pestle.useOn(item);
				}
			}
		}
	}

	private static boolean notNull(Object object) {
		return object != null;
	}

	private static boolean notEquals(Object first, Object second) {
		return first != second;
	}

	private static boolean equals(int first, int second) {
		return first == second;
	}
}
