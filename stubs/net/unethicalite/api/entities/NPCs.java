/* Stand-in for the game client's API, which no registry serves: the NPCs around the player. */
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.NPC;

public final class NPCs
{
	public static final List<NPC> AROUND = new ArrayList<>();

	private NPCs()
	{
	}

	public static NPC getNearest(String... names)
	{
		return AROUND.stream()
			.filter(npc -> Arrays.asList(names).contains(npc.getName()))
			.min(Comparator.comparingInt(npc -> npc.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}
}
