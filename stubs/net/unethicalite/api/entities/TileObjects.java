/* Stand-in for the game client's API, which no registry serves: the objects around the player. */
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

public final class TileObjects
{
	public static final List<TileObject> AROUND = new ArrayList<>();

	private TileObjects()
	{
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return AROUND.stream()
			.filter(filter)
			.min(Comparator.comparingInt(o -> o.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(withId(ids));
	}

	public static List<TileObject> getAt(WorldPoint point, int... ids)
	{
		return AROUND.stream().filter(o -> o.getWorldLocation().equals(point)).filter(withId(ids)).collect(Collectors.toList());
	}

	private static Predicate<TileObject> withId(int... ids)
	{
		return o -> IntStream.of(ids).anyMatch(id -> id == o.getId());
	}
}
