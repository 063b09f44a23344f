/* Stand-in for the game client's API, which no registry serves: the stand-in game's bank. Deposits
 * and withdrawals move items between it and the inventory, as many as fit. */
package net.unethicalite.api.items;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;

public final class Bank
{
	public static final List<Item> ITEMS = new ArrayList<>();
	private static boolean open;

	private Bank()
	{
	}

	public static boolean isOpen()
	{
		return open;
	}

	public static void open()
	{
		open = true;
	}

	public static void close()
	{
		open = false;
	}

	public static void depositInventory()
	{
		depositAll(item -> true);
	}

	public static void depositAll(int... ids)
	{
		depositAll(Inventory.withId(ids));
	}

	private static void depositAll(Predicate<Item> filter)
	{
		for (int i = 0; i < Inventory.SLOTS.length; i++)
		{
			if (Inventory.SLOTS[i] != null && filter.test(Inventory.SLOTS[i]))
			{
				ITEMS.add(Inventory.SLOTS[i]);
				Inventory.SLOTS[i] = null;
			}
		}
	}

	public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode)
	{
		int withdrawn = 0;
		for (Item item : new ArrayList<>(ITEMS))
		{
			if (withdrawn < amount && filter.test(item) && Inventory.add(item))
			{
				ITEMS.remove(item);
				withdrawn++;
			}
		}
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		withdraw(Inventory.withId(id), amount, mode);
	}

	public static void withdrawAll(int id, WithdrawMode mode)
	{
		withdraw(id, Integer.MAX_VALUE, mode);
	}

	public enum WithdrawMode
	{
		ITEM
	}
}
