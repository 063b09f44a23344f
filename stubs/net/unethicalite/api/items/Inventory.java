/* Stand-in for the game client's API, which no registry serves: the stand-in game's 28 inventory slots. */
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.Item;

public final class Inventory
{
	public static final Item[] SLOTS = new Item[28];

	private Inventory()
	{
	}

	/**
	 * Puts the item in the first free slot.
	 *
	 * @return false when no slot is free
	 */
	public static boolean add(Item item)
	{
		for (int i = 0; i < SLOTS.length; i++)
		{
			if (SLOTS[i] == null)
			{
				SLOTS[i] = item;
				return true;
			}
		}
		return false;
	}

	public static boolean isFull()
	{
		return getAll().size() == SLOTS.length;
	}

	public static List<Item> getAll()
	{
		return Arrays.stream(SLOTS).filter(Objects::nonNull).collect(Collectors.toList());
	}

	public static Item getItem(int slot)
	{
		return SLOTS[slot];
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll().stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(withId(ids));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(int... ids)
	{
		return contains(withId(ids));
	}

	public static int getCount(int... ids)
	{
		return (int) getAll().stream().filter(withId(ids)).count();
	}

	static Predicate<Item> withId(int... ids)
	{
		return item -> IntStream.of(ids).anyMatch(id -> id == item.getId());
	}
}
